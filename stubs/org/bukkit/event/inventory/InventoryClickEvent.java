// Stand-in for Bukkit's InventoryClickEvent: a player clicked in an inventory.
package org.bukkit.event.inventory;

public class InventoryClickEvent
{
}
