// Stand-in for the Bukkit API, written for this project.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY, KNOCKBACK, DIG_SPEED, DAMAGE_ALL
}
