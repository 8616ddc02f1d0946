/*
 * Keeps display item entities in place by tracking the chunks that should hold them and
 * re-dropping any that have vanished. run() first calls StartWatcher, which loads chunk
 * coordinates from the itemchunk table and item rows from itemdisplay into the shared Chunks set
 * and ItemChunks map on its first call only. checkItems then walks every tracked chunk, compares
 * the item entities present with the uniqueid rows stored for that chunk, and calls RespawnItem
 * for each missing one. RespawnItem drops a fresh immovable item and rewrites the row's uniqueid
 * to the new entity's id, so the next check finds it.
 */
package com.ixsafen.banks;

import com.github.drako900.MainAllBank;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ItemWatcher implements Runnable {

	MainAllBank plugin;
	
	public ItemWatcher(MainAllBank plugin)
	{
		this.plugin = plugin;
	}
	
	
	/**
	 * Chunks is the set checked on every run; ItemChunks maps a chunk to item UUID strings, and
	 * removeChunk drops a chunk from Chunks while leaving its ItemChunks entry.
	 */
	HashSet<Chunk> Chunks = new HashSet<Chunk>();
	HashMap<Chunk,HashSet<String>> ItemChunks = new HashMap<Chunk, HashSet<String>>();
	
	/*
	 *  Metodos para la administracion de los chunks donde deben estar los items
	 */
	public boolean alreadyLoaded(Chunk chunk)
	{
		return Chunks.contains(chunk);
	}
	
	public void addChunk(Chunk chunk)
	{
		// A chunk is registered once; on first registration ItemChunks is seeded with the UUID of
		// every item entity already lying in it, display item or not.
		if(!Chunks.contains(chunk))
		{
			Chunks.add(chunk);
			HashSet<String> ItemsUUID = new HashSet<String>();
			for(Entity e: chunk.getEntities().clone())
			{
				if(e instanceof Item)
				{
					ItemsUUID.add(e.getUniqueId().toString());
				}
			}
			ItemChunks.put(chunk, ItemsUUID);
		}
	}
	
	public void removeChunk(Chunk chunk)
	{
		if(Chunks.contains(chunk))
		{
			Chunks.remove(chunk);
		}
	}
	
	/**
	 * Returns null for a chunk absent from Chunks, even if ItemChunks still holds an entry for it.
	 */
	public HashSet<String> getItemsUUID(Chunk chunk)
	{
		if(Chunks.contains(chunk))
		{
			return ItemChunks.get(chunk);
		}
		return null;
		
	}
	
	/**
	 * Adds the chunk at (x, z) of each itemchunk row to Chunks without creating an ItemChunks
	 * entry for it.
	 */
	public void loadChunks()
	{
		try {
			Statement conexion1 = plugin.database.connection.createStatement();
			ResultSet resultados1 = conexion1.executeQuery("SELECT * FROM itemchunk");
			while(resultados1.next())
			{
				
				int x = resultados1.getInt("x");
				int z = resultados1.getInt("z");
				String world = resultados1.getString("world");
				Chunk chunk = Bukkit.getWorld(world).getChunkAt(x, z);
				
				if(!Chunks.contains(chunk))
				{
					Chunks.add(chunk);
				}
				
			}
			conexion1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/*
	 * Metodos para la administracion
	 * de itemstack dentro de la base de datos
	 */
	
	
	int loaded_items = 0; 
	
	/**
	 * Counts every itemdisplay row into loaded_items and files its uniqueid under its chunk; the
	 * else branch covers a chunk already in Chunks from loadChunks, which has no ItemChunks set
	 * yet.
	 */
	public void loadItems()
	{
		try {
			Statement conexion1 = plugin.database.connection.createStatement();
			ResultSet resultados1 = conexion1.executeQuery("SELECT * FROM itemdisplay");
			while(resultados1.next())
			{
				loaded_items = loaded_items + 1;
				int x = resultados1.getInt("chunk_x");
				int z = resultados1.getInt("chunk_z");
				String world = resultados1.getString("chunk_world");
				Chunk chunk = Bukkit.getWorld(world).getChunkAt(x, z);
				String UUID = resultados1.getString("uniqueid");
				
				if(!Chunks.contains(chunk))
				{
					addChunk(chunk);
				}
				if(ItemChunks.containsKey(chunk))
				{
					ItemChunks.get(chunk).add(UUID);
				}
				else
				{
					HashSet<String> temporal = new HashSet<String>();
					temporal.add(UUID);
					ItemChunks.put(chunk, temporal);
				}
				
				
			}
			conexion1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	int respawned = 0;
	
	/**
	 * Each row with this UUID is dropped again as a one-item stack of the stored material and data
	 * byte, then its row is pointed at the new entity.
	 */
	public void RespawnItem(String UUID)
	{
		try 
		{
			PreparedStatement conexion1 = plugin.database.connection.prepareStatement("SELECT * FROM itemdisplay WHERE uniqueid = ?");
			conexion1.setString(1, UUID);
			ResultSet resultados1 = conexion1.executeQuery();
			while(resultados1.next())
			{
				respawned = respawned + 1;
				
				//Obtenemos los datos de donde estan los objetos
				int chunk_x = resultados1.getInt("chunk_x");
				int chunk_z = resultados1.getInt("chunk_z");
				String chunk_world = resultados1.getString("chunk_world");
				// location is stored as "x_y_z" and split into three parts.
				String[] item_location = resultados1.getString("location").split("_");
				String MaterialType = resultados1.getString("MaterialType");
				int MaterialByte = resultados1.getInt("MaterialByte");
				
				World world = Bukkit.getWorld(chunk_world);
				Chunk chunk = world.getChunkAt(chunk_x, chunk_z);

				
				if(!Chunks.contains(chunk))
				{
					addChunk(chunk);
				}
				// Adding 0.5 to x and z centres the item on the block: "10_64_-3" gives (10.5,
				// 64.0, -2.5).
				Location loc = new Location(world, Double.parseDouble(item_location[0]) + 0.5, Double.parseDouble(item_location[1]), Double.parseDouble(item_location[2]) + 0.5);
				
				Item item = chunk.getWorld().dropItem(loc, new ItemStack(Material.getMaterial(MaterialType), 1, (byte) MaterialByte));
			    
				// Zeroing the velocity and teleporting back to loc keep the item on its spot
				// instead of drifting.
				item.setVelocity(new Vector(0,0,0));
			    item.teleport(loc);
			    
			    // The maximum pickup delay stops players from collecting the item.
			    item.setPickupDelay(Integer.MAX_VALUE);
			    
			    // The old id no longer names any entity, so the row is rewritten with the new one;
			    // checkItems matches against this value on its next pass.
			    PreparedStatement conexion2 = plugin.database.connection.prepareStatement("UPDATE itemdisplay SET uniqueid = ? WHERE uniqueid = ?");
			    conexion2.setString(1, item.getUniqueId().toString());
			    conexion2.setString(2, UUID);
			    conexion2.executeUpdate();
			    conexion2.close();
			}
			conexion1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Looks only in the chunk named by the database row and removes the matching item entity;
	 * neither the database nor the tracked sets change.
	 */
	public void removeItem(String UUID)
	{
		try 
		{
			PreparedStatement conexion1 = plugin.database.connection.prepareStatement("SELECT * FROM itemdisplay WHERE uniqueid = ?");
			conexion1.setString(1, UUID);
			ResultSet resultados1 = conexion1.executeQuery();
			while(resultados1.next())
			{
				int chunk_x = resultados1.getInt("chunk_x");
				int chunk_z = resultados1.getInt("chunk_z");
				String chunk_world = resultados1.getString("chunk_world");
				World world = Bukkit.getWorld(chunk_world);
				Chunk chunk = world.getChunkAt(chunk_x, chunk_z);
				
				for(Entity e : chunk.getEntities().clone())
				{
					if(e instanceof Item)
					{
						if(e.getUniqueId().toString().equals(UUID))
						{
							e.remove();
						}
					}
				}
			}
			conexion1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * Metodos para verificar los chunks registrados y volver a generar
	 * los items que falten en ellos
	 */
	
	HashSet<String> ProtectedItems = new HashSet<String>();
	
	/**
	 * For each chunk, the stored UUIDs are gathered and each one still present as an item is
	 * struck off; whatever remains is missing and respawned. With rows {a, b, c} and entities a
	 * and c present, only b is respawned and itemslost becomes 1. ProtectedItems ensures the
	 * pickup delay is reset once per surviving entity.
	 */
	public void checkItems()
	{
		
		int itemslost = 0;
		for(Chunk current_chunk : Chunks)
		{
			HashSet<String> itemsUUID = new HashSet<String>();
			try {
				
				Statement conexion1 = plugin.database.connection.createStatement();
				// The query filters only on coordinates, so rows from other worlds with the same x
				// and z are discarded by the world check below.
				ResultSet resultados1 = conexion1.executeQuery("SELECT * FROM itemdisplay WHERE chunk_x = '"+current_chunk.getX()+"' AND chunk_z = '"+current_chunk.getZ()+"'");
				while(resultados1.next())
				{
					if(Bukkit.getWorld(resultados1.getString("chunk_world")) == current_chunk.getWorld())
					{
						itemsUUID.add(resultados1.getString("uniqueid"));
					}
				}
				conexion1.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			for(Entity e : current_chunk.getEntities().clone())
			{
				if(e instanceof Item && itemsUUID.contains(e.getUniqueId().toString()))
				{
					itemsUUID.remove(e.getUniqueId().toString());
					
					Item item = (Item) e;
					
					if(!ProtectedItems.contains(item.getUniqueId().toString()))
					{
						item.setPickupDelay(Integer.MAX_VALUE);

						ProtectedItems.add(item.getUniqueId().toString());
					}

				}
			}
			itemslost = itemslost + itemsUUID.size();
			for(String UUID : itemsUUID)
			{
				RespawnItem(UUID);
			}
		}
		// respawned therefore counts only within a single pass; itemslost is local and is not
		// reported.
		respawned = 0;
	}
	//Fin de Metodos para chunks
	
	boolean started = false;
	
	public void StartWatcher()
	{
		// The started flag makes loading and logging happen once, although run calls this on every
		// pass.
		if(!started)
		{
			loadChunks();
			loadItems();
			plugin.getLogger().info("-------- Scheduler (Beta v1) --------");
			plugin.getLogger().info("Starting Item Watcher for AllBanks (Bank-BuyItem)");
			plugin.getLogger().info("Starting Item Watcher for AllBanks (Bank-SellItem)");
			plugin.getLogger().info(loaded_items+" items loaded.");
			plugin.getLogger().info(Chunks.size()+" chunks loaded.");
			plugin.getLogger().info("--------------------------------------");
			started = true;
		}
	}
	
	/**
	 * Each run loads state on first use, then checks every tracked chunk.
	 */
	@Override
	public void run() 
	{
		StartWatcher();
		checkItems();
	}

}
