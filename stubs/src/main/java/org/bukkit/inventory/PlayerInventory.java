// Stand-in for the Bukkit API, written for this project.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** 36 slots, empty ones null, and the slot held in hand. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private int heldSlot;

	public void clear() {
		Arrays.fill(slots, null);
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** The first empty slot, or -1 when the inventory is full. */
	public int firstEmpty() {
		return Arrays.asList(slots).indexOf(null);
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	/** An AIR stack when the held slot is empty. */
	public ItemStack getItemInHand() {
		return slots[heldSlot] == null ? new ItemStack(Material.AIR) : slots[heldSlot];
	}
}
