package com.ixsafen.events;

import com.github.drako900.MainAllBank;

import org.bukkit.event.block.BlockPlaceEvent;

public class EventOnBlockPlace {
	
	//OBJETOS AJENOS 
	@SuppressWarnings("unused")
	MainAllBank plugin;

	 public EventOnBlockPlace(MainAllBank MainAllBank)
	 {
		 this.plugin =MainAllBank; 
	 }
	 
	
	 public void onplaceblock(BlockPlaceEvent event)
	 {
	 }

}
