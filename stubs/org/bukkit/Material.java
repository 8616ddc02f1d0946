// Stand-in for Bukkit's Material: a handful of the server's item types.
package org.bukkit;

public enum Material
{
	STONE, DIRT, WOOL, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD;

	/** Returns null for an unknown name. */
	public static Material getMaterial(String name)
	{
		for(Material material : values())
		{
			if(material.name().equals(name))
			{
				return material;
			}
		}
		return null;
	}
}
