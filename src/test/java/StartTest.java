import static org.junit.Assert.assertEquals;

import com.github.drako900.Database;

import java.io.File;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.junit.Test;

public class StartTest
{
	@Test
	public void startDropsMissingListedItem() throws Exception
	{
		File file = new File("plugins/Banks/database.db");
		// Deleting first leaves the table holding only the row inserted next, so the later
		// unfiltered select reads that row.
		file.delete();
		new Database(file).connection.createStatement().executeUpdate("INSERT INTO itemdisplay VALUES ('gone', 0, -1, 'world', '10_64_-3', 'DIAMOND', 0)");

		// With 25 ticks, the watcher's first run falls on tick 20 and its next on tick 120, so it
		// runs exactly once.
		StandInServer.main(new String[] { "25" });

		Entity[] entities = Bukkit.getWorld("world").getChunkAt(0, -1).getEntities();
		assertEquals(1, entities.length);
		ResultSet row = new Database(file).connection.createStatement().executeQuery("SELECT uniqueid FROM itemdisplay");
		assertEquals(entities[0].getUniqueId().toString(), row.getString(1));
		assertEquals("DIAMOND", ((Item) entities[0]).getItemStack().getType().name());
	}
}
