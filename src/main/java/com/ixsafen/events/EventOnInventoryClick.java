/*
 * Inventory click listener that keeps a reference to the plugin; its handler leaves every click
 * event unchanged.
 */
package com.ixsafen.events;

import com.github.drako900.MainAllBank;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EventOnInventoryClick implements Listener {
	
	//OBJETOS AJENOS 
	@SuppressWarnings("unused")
	MainAllBank plugin;

	 public EventOnInventoryClick(MainAllBank plugin)
	 {
		 this.plugin = plugin; 
	 }
	 
	 @EventHandler
	 public void playerInventoryEvent(InventoryClickEvent event)
	 {

		 
	 }

}
