/*
 * Enables the plug-in: opens the SQLite database under its data folder, registers the block-place
 * and inventory-click listeners, then schedules the item watcher as a sync repeating task.
 */
package com.github.drako900;

import com.ixsafen.banks.ItemWatcher;
import com.ixsafen.events.EventOnBlockPlace;
import com.ixsafen.events.EventOnInventoryClick;

import java.io.File;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MainAllBank extends JavaPlugin
{
	public Database database;

	@Override
	public void onEnable()
	{
		try
		{
			database = new Database(new File(getDataFolder(), "database.db"));
		}
		catch (SQLException e)
		{
			// If the database cannot be opened, enabling stops here: no listener or watcher is
			// registered and database stays null.
			e.printStackTrace();
			return;
		}
		Bukkit.getPluginManager().registerEvents(new EventOnBlockPlace(this), this);
		Bukkit.getPluginManager().registerEvents(new EventOnInventoryClick(this), this);
		// Starts after one second, then checks the display items every five seconds.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new ItemWatcher(this), 20L, 100L);
	}
}
