// Stand-in for Bukkit's Item: an item stack lying on the ground.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity
{
	private final ItemStack itemStack;
	private int pickupDelay = 10;

	public Item(Location location, ItemStack itemStack)
	{
		super(location);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack()
	{
		return itemStack;
	}

	public int getPickupDelay()
	{
		return pickupDelay;
	}

	public void setPickupDelay(int delay)
	{
		pickupDelay = delay;
	}
}
