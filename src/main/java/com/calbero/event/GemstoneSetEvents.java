/*
 * Grants gemstone advancement triggers by checking each server player's items every 20 ticks.
 * onPlayerTick gets item ids from collectItemIds and fires the per-set trigger for each complete
 * set. It then asks earnedSets which set advancements the player already holds, which drive the
 * any-set and collector triggers. SETS is the shared table: its keys are both the trigger argument
 * and part of the advancement path.
 */
package com.calbero.event;

import com.calbero.advancement.GemstoneAnySetTrigger;
import com.calbero.advancement.GemstoneCollectorTrigger;
import com.calbero.advancement.GemstoneSetTrigger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "calbero")
public class GemstoneSetEvents {

    /**
     * Each key maps to four item ids in namespace:path form, the same strings addId produces. The
     * key also builds the advancement id in earnedSets, e.g. "ruby" becomes
     * calbero:gemstone_set/ruby.
     */
    private static final Map<String, List<String>> SETS = Map.of(
        "amethyst", List.of(
            "calbero:amethyst_helmet",
            "calbero:amethyst_chestplate",
            "calbero:amethyst_leggings",
            "calbero:amethyst_boots"
        ),
        "aquamarine", List.of(
            "calbero:aquamarine_helmet",
            "calbero:aquamarine_chestplate",
            "calbero:aquamarine_leggings",
            "calbero:aquamarine_boots"
        ),
        "ruby", List.of(
            "calbero:ruby_helmet",
            "calbero:ruby_chestplate",
            "calbero:ruby_leggings",
            "calbero:ruby_boots"
        ),
        "sapphire", List.of(
            "calbero:sapphire_helmet",
            "calbero:sapphire_chestplate",
            "calbero:sapphire_leggings",
            "calbero:sapphire_boots"
        )
    );

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase keeps the check from running twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Triggers and advancement lookups need a ServerPlayer, so other player instances are
        // skipped.
        if (!(event.player instanceof ServerPlayer player)) return;
        // only once per second
        if (player.f_19797_ % 20 != 0) return;
        Set<String> inventory = collectItemIds(player);
        for (Map.Entry<String, List<String>> entry : SETS.entrySet()) {
            // Items only need to be somewhere in the scanned slots, not worn; because ids sit in a
            // set, stack sizes and duplicates make no difference.
            if (inventory.containsAll(entry.getValue())) {
                GemstoneSetTrigger.INSTANCE.trigger(player, entry.getKey());
            }
        }
        // This is read from advancement progress, not the inventory, so a set counted here stays
        // counted after its items leave the inventory.
        Set<String> earned = earnedSets(player);
        if (!earned.isEmpty()) {
            GemstoneAnySetTrigger.INSTANCE.trigger(player);
        }
        // Equal size means every gem key is earned: with three of four sets only the any-set
        // trigger fires, and with all four both fire.
        if (earned.size() == SETS.size()) {
            GemstoneCollectorTrigger.INSTANCE.trigger(player);
        }
    }

    /**
     * A gem whose id finds no advancement is left out, so it can never count toward the collector.
     */
    private static Set<String> earnedSets(ServerPlayer player) {
        ServerAdvancementManager advMgr = player.f_8924_.m_129889_();
        PlayerAdvancements progress = player.m_8960_();
        Set<String> earned = new HashSet<>();
        for (String gem : SETS.keySet()) {
            ResourceLocation id = new ResourceLocation("calbero", "gemstone_set/" + gem);
            Advancement adv = advMgr.m_136041_(id);
            if (adv != null && progress.m_135996_(adv).m_8193_()) {
                earned.add(gem);
            }
        }
        return earned;
    }

    private static Set<String> collectItemIds(Player player) {
        Set<String> ids = new HashSet<>();
        Inventory inv = player.m_150109_();
        // Inventory uses public NonNullList<ItemStack> fields:
        //   inv.items : 36 main and hotbar slots
        //   inv.armor : 4 armor slots
        //   inv.offhand: 1 off-hand slot
        for (ItemStack stack : inv.f_35974_) addId(ids, stack);
        for (ItemStack stack : inv.f_35975_) addId(ids, stack);
        // offhand is a NonNullList<ItemStack> with one element
        addId(ids, inv.f_35976_.get(0));
        return ids;
    }

    /**
     * Records the item's registry key as a string, such as calbero:ruby_helmet; a stack for which
     * m_41619_ returns true adds nothing.
     */
    private static void addId(Set<String> ids, ItemStack stack) {
        if (!stack.m_41619_()) {
            ids.add(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        }
    }
}
