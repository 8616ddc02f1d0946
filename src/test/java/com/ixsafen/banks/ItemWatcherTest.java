package com.ixsafen.banks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.drako900.MainAllBank;

import java.io.File;
import java.sql.PreparedStatement;
import java.util.Collections;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class ItemWatcherTest
{
	World world;
	MainAllBank plugin;
	ItemWatcher watcher;

	@Before
	public void enable()
	{
		// Deleting before onEnable makes Database recreate both tables empty; the watcher task
		// onEnable schedules never runs, since no test ticks the scheduler.
		new File("plugins/Banks/database.db").delete();
		world = new World("world");
		plugin = new MainAllBank();
		plugin.onEnable();
		watcher = new ItemWatcher(plugin);
	}

	/** Lists an item at block x, 64, z and returns its chunk. */
	Chunk list(String uuid, int x, int z) throws Exception
	{
		PreparedStatement statement = plugin.database.connection.prepareStatement("INSERT INTO itemdisplay VALUES (?, ?, ?, 'world', ?, 'EMERALD', 3)");
		statement.setString(1, uuid);
		// Shifting right by 4 rounds down, so x 10 gives chunk 0 and z -3 gives chunk -1.
		statement.setInt(2, x >> 4);
		statement.setInt(3, z >> 4);
		// The location key takes the form x_64_z, for example 10_64_-3, which listed looks up.
		statement.setString(4, x + "_64_" + z);
		statement.executeUpdate();
		return world.getChunkAt(x >> 4, z >> 4);
	}

	String listed(int x, int z) throws Exception
	{
		PreparedStatement statement = plugin.database.connection.prepareStatement("SELECT uniqueid FROM itemdisplay WHERE location = ?");
		statement.setString(1, x + "_64_" + z);
		return statement.executeQuery().getString(1);
	}

	Item drop(int x, int z)
	{
		return world.dropItem(new Location(world, x, 64, z), new ItemStack(Material.STONE, 1, (short) 0));
	}

	@Test
	public void startLoadsListedChunksOnce() throws Exception
	{
		// a and b both fall in chunk 0,-1 (-5 >> 4 is also -1), c in chunk 2,3, and the itemchunk
		// row adds 5,5: three distinct chunks, and the second start must add none.
		Chunk first = list("a", 10, -3);
		list("b", 12, -5);
		Chunk second = list("c", 40, 50);
		plugin.database.connection.createStatement().executeUpdate("INSERT INTO itemchunk VALUES (5, 5, 'world')");

		watcher.StartWatcher();
		watcher.StartWatcher();

		assertEquals(3, watcher.loaded_items);
		assertEquals(3, watcher.Chunks.size());
		assertTrue(watcher.alreadyLoaded(first) && watcher.alreadyLoaded(second) && watcher.alreadyLoaded(world.getChunkAt(5, 5)));
	}

	@Test
	public void runDropsMissingItemsOnce() throws Exception
	{
		// Expected after two runs: the listed item here gets pickup delay Integer.MAX_VALUE, while
		// the unlisted one at x 11 in the same chunk keeps the default 10. The row gone has no
		// entity, so one emerald with data 3 appears at block centre 40.5, 64, 50.5 and its UUID
		// replaces gone. The nether item, listed in its own world, is left alone.
		Item lying = drop(10, -3);
		Chunk chunk = list(lying.getUniqueId().toString(), 10, -3);
		Item unlisted = drop(11, -3);
		Chunk missing = list("gone", 40, 50);
		World nether = new World("nether");
		Item other = nether.dropItem(new Location(nether, 40, 64, 50), new ItemStack(Material.STONE, 1, (short) 0));
		plugin.database.connection.createStatement().executeUpdate("INSERT INTO itemdisplay VALUES ('" + other.getUniqueId() + "', 2, 3, 'nether', '40_64_50', 'STONE', 0)");

		watcher.run();
		watcher.run();

		assertEquals(Collections.singletonList(other), nether.getEntities());

		assertEquals(Integer.MAX_VALUE, lying.getPickupDelay());
		assertEquals(10, unlisted.getPickupDelay());
		assertEquals(2, chunk.getEntities().length);
		assertEquals(1, missing.getEntities().length);
		Item dropped = (Item) missing.getEntities()[0];
		Location at = dropped.getLocation();
		assertEquals(dropped.getUniqueId().toString(), listed(40, 50));
		assertEquals("40.5 64.0 50.5 EMERALD 3 " + Integer.MAX_VALUE, at.getX() + " " + at.getY() + " " + at.getZ() + " "
				+ dropped.getItemStack().getType() + " " + dropped.getItemStack().getDurability() + " " + dropped.getPickupDelay());
	}

	@Test
	public void removeItemTakesOnlyThatEntity() throws Exception
	{
		Item removed = drop(10, -3);
		Item kept = drop(12, -5);
		list(removed.getUniqueId().toString(), 10, -3);

		// Removing a listed UUID should take only its entity and keep its row; an unknown UUID
		// should change nothing.
		watcher.removeItem(removed.getUniqueId().toString());
		watcher.removeItem("unknown");

		assertEquals(Collections.singletonList(kept), world.getEntities());
		assertEquals(removed.getUniqueId().toString(), listed(10, -3));
	}

	@Test
	public void chunkTracking() throws Exception
	{
		plugin.database.connection.createStatement().executeUpdate("INSERT INTO itemchunk VALUES (5, 5, 'world')");
		// A chunk read from itemchunk is expected to count as loaded yet have no UUID set.
		watcher.loadChunks();
		assertTrue(watcher.alreadyLoaded(world.getChunkAt(5, 5)));
		assertNull(watcher.getItemsUUID(world.getChunkAt(5, 5)));

		Item first = drop(20, 20);
		Chunk chunk = first.getLocation().getChunk();
		assertNull(watcher.getItemsUUID(chunk));
		// Both drops land in chunk 1,1; the second addChunk, after the drop at 21,21, is expected
		// to leave only the first item's UUID recorded.
		watcher.addChunk(chunk);
		drop(21, 21);
		watcher.addChunk(chunk);
		assertEquals(Collections.singleton(first.getUniqueId().toString()), watcher.getItemsUUID(chunk));

		watcher.removeChunk(chunk);
		assertFalse(watcher.alreadyLoaded(chunk));
		assertNull(watcher.getItemsUUID(chunk));
	}
}
