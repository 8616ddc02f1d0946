/*
 * Block place listener that keeps a reference to the plugin; its handler takes no action when a
 * block is placed.
 */
package com.ixsafen.events;

import com.github.drako900.MainAllBank;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class EventOnBlockPlace implements Listener {
	
	//OBJETOS AJENOS 
	@SuppressWarnings("unused")
	MainAllBank plugin;

	 public EventOnBlockPlace(MainAllBank plugin)
	 {
		 this.plugin = plugin; 
	 }
	 
	
	 @EventHandler
	 public void onplaceblock(BlockPlaceEvent event)
	 {
	 }

}
