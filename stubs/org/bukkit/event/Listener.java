// Stand-in for Bukkit's Listener: a class whose methods handle the server's events.
package org.bukkit.event;

public interface Listener
{
}
