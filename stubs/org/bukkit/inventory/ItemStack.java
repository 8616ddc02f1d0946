// Stand-in for Bukkit's ItemStack: an amount of one material with its data value.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final Material type;
	private final short durability;

	public ItemStack(Material type, int amount, short durability)
	{
		this.type = type;
		this.durability = durability;
	}

	public Material getType()
	{
		return type;
	}

	public short getDurability()
	{
		return durability;
	}
}
