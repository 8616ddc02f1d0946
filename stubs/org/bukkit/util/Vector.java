// Stand-in for Bukkit's Vector: a motion in three axes.
package org.bukkit.util;

public class Vector
{
	final double x;
	final double y;
	final double z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
