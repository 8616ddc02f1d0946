// Stand-in for a Minecraft server's world: its chunks, made on first use, and the entities lying in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World
{
	private final Map<String, Chunk> chunks = new HashMap<String, Chunk>();
	private final List<Entity> entities = new ArrayList<Entity>();

	/** Loads a new, empty world under the name, in place of any loaded before under it. */
	public World(String name)
	{
		Bukkit.worlds.put(name, this);
	}

	public Chunk getChunkAt(int x, int z)
	{
		String key = x + "," + z;
		if(!chunks.containsKey(key))
		{
			chunks.put(key, new Chunk(this, x, z));
		}
		return chunks.get(key);
	}

	public List<Entity> getEntities()
	{
		return entities;
	}

	public Item dropItem(Location location, ItemStack item)
	{
		return new Item(location, item);
	}
}
