// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class, described by its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class JavaPlugin
{
	private final String name = loadDescription().getProperty("name");

	/** The plugin.yml on the class path; its flat "key: value" lines read as properties. */
	public static Properties loadDescription()
	{
		Properties description = new Properties();
		try(InputStream in = JavaPlugin.class.getResourceAsStream("/plugin.yml"))
		{
			description.load(in);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return description;
	}

	public Logger getLogger()
	{
		return Logger.getLogger(name);
	}

	/** plugins/<name> in the server's folder. */
	public File getDataFolder()
	{
		return new File("plugins", name);
	}

	public void onEnable()
	{
	}
}
