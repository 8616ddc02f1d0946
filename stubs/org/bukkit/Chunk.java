// Stand-in for Bukkit's Chunk: a column of 16 by 16 blocks of a world.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class Chunk
{
	private final World world;
	private final int x;
	private final int z;

	Chunk(World world, int x, int z)
	{
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public int getX()
	{
		return x;
	}

	public int getZ()
	{
		return z;
	}

	public World getWorld()
	{
		return world;
	}

	/** The entities lying in this chunk now. */
	public Entity[] getEntities()
	{
		List<Entity> found = new ArrayList<Entity>();
		for(Entity e : world.getEntities())
		{
			if(e.getLocation().getChunk() == this)
			{
				found.add(e);
			}
		}
		return found.toArray(new Entity[0]);
	}
}
