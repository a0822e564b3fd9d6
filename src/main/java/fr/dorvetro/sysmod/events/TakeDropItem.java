/*
 * Whenever a moderator in Commands.isModeration walks over an item, the pickup is blocked and the
 * moderation kit is written back into the hotbar. The kit is a knockback wooden sword, an
 * efficiency iron pickaxe, a sharpness iron sword, a named diamond and a named name tag. The
 * diamond's display name must match the string RandomTP compares. The pickaxe's type and
 * enchantments are what noBreak checks, and the two swords are the only items PvP lets a moderator
 * hit with. Changing any of these here changes those features.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TakeDropItem implements Listener {

    @EventHandler
    public void onTakeDrop(PlayerPickupItemEvent event) {
        Player p = event.getPlayer();
        // Each pickup by a moderator is cancelled, since leaving the interface would destroy the
        // item, and slots 0, 1, 2, 4 and 5 are rewritten with the kit.
        if (Commands.isModeration.contains(p)) {
            event.setCancelled(true);

            // The items are built again on every pickup rather than kept from an earlier one.
            ItemStack kb = new ItemStack(Material.WOOD_SWORD);
            ItemMeta kbM = kb.getItemMeta();
            // The third argument, true, lifts the vanilla level caps, which allows Knockback 5
            // here and Efficiency 10 and Sharpness 10 below.
            kbM.addEnchant(Enchantment.DURABILITY, 3, true);
            kbM.addEnchant(Enchantment.KNOCKBACK, 5, true);
            kbM.setDisplayName("§6Test de recul §7(Niv.5)");
            kb.setItemMeta(kbM);
            p.getInventory().setItem(0, kb);

            ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
            ItemMeta pickaxeM = pickaxe.getItemMeta();
            pickaxeM.addEnchant(Enchantment.DIG_SPEED, 10, true);
            pickaxeM.addEnchant(Enchantment.DURABILITY, 3, true);
            pickaxeM.setDisplayName("§eEfficacité §7(Niv.10)");
            pickaxe.setItemMeta(pickaxeM);
            p.getInventory().setItem(1, pickaxe);

            ItemStack sword = new ItemStack(Material.IRON_SWORD);
            ItemMeta swordM = sword.getItemMeta();
            swordM.addEnchant(Enchantment.DURABILITY, 3, true);
            swordM.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
            swordM.setDisplayName("§bEpée tranchant §7(Niv.10)");
            sword.setItemMeta(swordM);
            p.getInventory().setItem(2, sword);

            ItemStack rtp = new ItemStack(Material.DIAMOND);
            ItemMeta rtpM = rtp.getItemMeta();
            rtpM.setDisplayName("§6Téléportation aléatoire");
            rtp.setItemMeta(rtpM);
            // This is the item RandomTP reacts to, and that check compares the display name
            // exactly, colour codes included.
            p.getInventory().setItem(4, rtp);

            // The name tag carries only a display name and no enchantments.
            ItemStack vanish = new ItemStack(Material.NAME_TAG);
            ItemMeta vanishM = vanish.getItemMeta();
            vanishM.setDisplayName("§3Visibilité");
            vanish.setItemMeta(vanishM);
            p.getInventory().setItem(5, vanish);
        }
    }
}
