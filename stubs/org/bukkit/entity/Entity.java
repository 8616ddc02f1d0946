// Stand-in for Bukkit's Entity: something with its own UUID that lies at a location of a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity
{
	private final UUID uniqueId = UUID.randomUUID();
	private Location location;
	/** Kept, not simulated: the stand-in world has no physics. */
	private Vector velocity;

	public Entity(Location location)
	{
		teleport(location);
	}

	public UUID getUniqueId()
	{
		return uniqueId;
	}

	public Location getLocation()
	{
		return location;
	}

	public void setVelocity(Vector velocity)
	{
		this.velocity = velocity;
	}

	public boolean teleport(Location location)
	{
		if(this.location != null)
		{
			remove();
		}
		this.location = location;
		location.getWorld().getEntities().add(this);
		return true;
	}

	public void remove()
	{
		location.getWorld().getEntities().remove(this);
	}
}
