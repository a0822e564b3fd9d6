// Stand-in for the Bukkit API, written for this project.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** Copies the target, so that two entities never share one Location. */
	public void teleport(Location to) {
		location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
	}

	public void teleport(Entity target) {
		teleport(target.getLocation());
	}
}
