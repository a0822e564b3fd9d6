// Stand-in for the Bukkit API, written for this project.
package org.bukkit;

/** The one world "world", whose spawn is 0 64 0. */
public class World {
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}
}
