// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
}
