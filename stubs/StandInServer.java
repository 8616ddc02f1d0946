// Stand-in for the Minecraft server, the host that loads this plug-in. It loads the worlds named on
// its command line ("world" when none is), enables the plug-in that plugin.yml names, then ticks the
// scheduler 20 times a second, for the number of ticks given on the command line or until stopped.
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer
{
	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
		long ticks = Long.MAX_VALUE;
		int worlds = 0;
		for(String arg : args)
		{
			if(arg.matches("\\d+"))
			{
				ticks = Long.parseLong(arg);
			}
			else
			{
				new World(arg);
				worlds++;
			}
		}
		if(worlds == 0)
		{
			new World("world");
		}
		Properties description = JavaPlugin.loadDescription();
		System.out.println("[Server] Enabling " + description.getProperty("name") + " " + description.getProperty("version"));
		((JavaPlugin) Class.forName(description.getProperty("main")).newInstance()).onEnable();
		for(long tick = 0; tick < ticks; tick++)
		{
			Bukkit.getScheduler().tick();
			Thread.sleep(50);
		}
	}
}
