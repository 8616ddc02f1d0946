// Stand-in for Bukkit's BlockPlaceEvent: a player placed a block.
package org.bukkit.event.block;

public class BlockPlaceEvent
{
}
