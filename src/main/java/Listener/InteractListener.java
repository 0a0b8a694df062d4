/*
 * Right-clicks on chests by survival players during the INGAME state open a generated loot
 * inventory instead of the real chest. The inventory is remembered per block location, so later
 * clicks on that chest reopen the same contents rather than rolling new loot. Survival players who
 * right-click any block before or after INGAME are blocked with a message, and spectators are
 * blocked from right-clicking blocks in every state. The config is read once, when the listener is
 * built.
 */
package Listener;

import Main.QSG;

import Utils.GameManager;
import Utils.GameState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InteractListener implements Listener {
	/**
	 * Maps a chest's block location to its generated inventory; entries are only added, never
	 * removed, so a chest keeps its loot for the lifetime of this listener instance.
	 */
	HashMap<Location, Inventory> kiste = new HashMap<Location, Inventory>();
	File file = new File("plugins//QSG//config.yml");
	/**
	 * Loaded once at construction, so edits to the config file are not seen until a new listener
	 * instance is created.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onInter(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only right-clicks on a block are handled; left-clicks and clicks into the air pass
		// through untouched.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (p.getGameMode() == GameMode.SURVIVAL) {
				// This gate covers any block, not just chests: outside INGAME the else branch
				// cancels the click and sends a message.
				if (GameManager.getGamestate() == GameState.INGAME) {

					if (e.getClickedBlock().getType() == Material.CHEST) {
						if (!kiste.containsKey(e.getClickedBlock().getLocation())) {
							// Cancelling the event keeps the vanilla chest from opening, so the
							// player sees only the generated inventory.
							e.setCancelled(true);
							Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
							p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
							// The 50 entries act as a weighted pool because duplicates raise an
							// item's odds: for example, four WOOD_SWORD entries give 4/50 = 8% per
							// draw, against 1/50 for IRON_SWORD.
							List<ItemStack> loot = new ArrayList<ItemStack>();
							loot.add(new ItemStack(Material.IRON_SWORD));
							loot.add(new ItemStack(Material.STONE_SWORD));
							loot.add(new ItemStack(Material.STONE_SWORD));
							loot.add(new ItemStack(Material.WOOD_SWORD));
							loot.add(new ItemStack(Material.WOOD_SWORD));
							loot.add(new ItemStack(Material.WOOD_SWORD));
							loot.add(new ItemStack(Material.WOOD_SWORD));
							loot.add(new ItemStack(Material.WOOD_AXE));
							loot.add(new ItemStack(Material.WOOD_AXE));
							loot.add(new ItemStack(Material.WOOD_AXE));
							loot.add(new ItemStack(Material.DIAMOND_CHESTPLATE));
							loot.add(new ItemStack(Material.IRON_HELMET));
							loot.add(new ItemStack(Material.IRON_CHESTPLATE));
							loot.add(new ItemStack(Material.IRON_LEGGINGS));
							loot.add(new ItemStack(Material.IRON_BOOTS));
							loot.add(new ItemStack(Material.GOLD_HELMET));
							loot.add(new ItemStack(Material.GOLD_CHESTPLATE));
							loot.add(new ItemStack(Material.GOLD_LEGGINGS));
							loot.add(new ItemStack(Material.GOLD_BOOTS));
							loot.add(new ItemStack(Material.GOLD_HELMET));
							loot.add(new ItemStack(Material.GOLD_CHESTPLATE));
							loot.add(new ItemStack(Material.GOLD_LEGGINGS));
							loot.add(new ItemStack(Material.GOLD_BOOTS));
							loot.add(new ItemStack(Material.LEATHER_HELMET));
							loot.add(new ItemStack(Material.LEATHER_CHESTPLATE));
							loot.add(new ItemStack(Material.LEATHER_LEGGINGS));
							loot.add(new ItemStack(Material.LEATHER_BOOTS));
							loot.add(new ItemStack(Material.LEATHER_HELMET));
							loot.add(new ItemStack(Material.LEATHER_CHESTPLATE));
							loot.add(new ItemStack(Material.LEATHER_LEGGINGS));
							loot.add(new ItemStack(Material.LEATHER_BOOTS));
							loot.add(new ItemStack(Material.LEATHER_HELMET));
							loot.add(new ItemStack(Material.LEATHER_CHESTPLATE));
							loot.add(new ItemStack(Material.LEATHER_LEGGINGS));
							loot.add(new ItemStack(Material.LEATHER_BOOTS));
							loot.add(new ItemStack(Material.APPLE));
							loot.add(new ItemStack(Material.APPLE));
							loot.add(new ItemStack(Material.APPLE));
							loot.add(new ItemStack(Material.COOKED_BEEF));
							loot.add(new ItemStack(Material.COOKED_BEEF));
							loot.add(new ItemStack(Material.RAW_BEEF));
							loot.add(new ItemStack(Material.RAW_BEEF));
							loot.add(new ItemStack(Material.RAW_BEEF));
							loot.add(new ItemStack(Material.TNT));
							loot.add(new ItemStack(Material.TNT));
							loot.add(new ItemStack(Material.TNT));
							loot.add(new ItemStack(Material.TNT));
							loot.add(new ItemStack(Material.FISHING_ROD));
							loot.add(new ItemStack(Material.FISHING_ROD));
							loot.add(new ItemStack(Material.FISHING_ROD));

							Random r = new Random();
							// Three independent draws with replacement, so the same item can be
							// chosen more than once.
							int l = r.nextInt(loot.size());
							int l2 = r.nextInt(loot.size());
							int l3 = r.nextInt(loot.size());
							// Math.random() lies in [0,1), so the slot lies in [1,27) and
							// truncates to 1..26; for example, 0.5 gives 0.5*26+1 = 14. Slot 0 of
							// the 27-slot chest is never filled. If two slots match, the later
							// setItem overwrites the earlier one, leaving fewer than three items.
							int slot = (int) (Math.random() * 26 + 1);
							int slot2 = (int) (Math.random() * 26 + 1);
							int slot3 = (int) (Math.random() * 26 + 1);
							inv.setItem(slot, loot.get(l));
							inv.setItem(slot2, loot.get(l2));
							inv.setItem(slot3, loot.get(l3));
							if (cfg.getBoolean("settings.deletechestwhenopened")) {
								// The block is removed before the map entry is stored, so the
								// location is still recorded even though no chest remains there.
								e.getClickedBlock().setType(Material.AIR);
							}
							p.openInventory(inv);
							kiste.put(e.getClickedBlock().getLocation(), inv);
						} else {
							// Reopens the same Inventory object, so items taken by one player are
							// gone for every later player.
							e.setCancelled(true);
							p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
							p.openInventory(kiste.get(e.getClickedBlock().getLocation()));
						}

					}

				} else {
					e.setCancelled(true);
					p.sendMessage(QSG.Prefix + "Das Spiel läuft noch nicht");
				}
			} else if (p.getGameMode() == GameMode.SPECTATOR) {
				e.setCancelled(true);
				p.sendMessage(QSG.Prefix + "Du lebst nicht mehr");
			}
		}
	}
}
