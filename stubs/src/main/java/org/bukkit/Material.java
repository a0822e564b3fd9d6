// Stand-in for the Bukkit API, written for this project.
package org.bukkit;

public enum Material {
	AIR, WOOD_SWORD, IRON_PICKAXE, IRON_SWORD, DIAMOND, NAME_TAG
}
