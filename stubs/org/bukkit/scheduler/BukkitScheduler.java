// Stand-in for Bukkit's scheduler: sync repeating tasks, run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<long[]> times = new ArrayList<long[]>();
	private long tick = 0;

	/** Runs the task on the tick delay ticks from now, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(task);
		times.add(new long[] { tick + delay, period });
		return tasks.size();
	}

	/** One server tick: runs the tasks that are due on it. */
	public void tick()
	{
		tick++;
		for(int i = 0; i < tasks.size(); i++)
		{
			long[] time = times.get(i);
			if(time[0] <= tick)
			{
				time[0] += time[1];
				tasks.get(i).run();
			}
		}
	}
}
