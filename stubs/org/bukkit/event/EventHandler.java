// Stand-in for Bukkit's EventHandler: marks a listener's method that handles an event.
package org.bukkit.event;

public @interface EventHandler
{
}
