// Stand-in for Minecraft's EnchantmentHelper: only the members calbero calls or overrides.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;

/** Enchantments live in the stack's tag as a list of {id, lvl} ("StoredEnchantments" on books). */
public class EnchantmentHelper {
    private static Registry<Enchantment> registry() {
        return BuiltInRegistries.registry(new ResourceLocation("enchantment"));
    }

    private static String key(ItemStack stack) {
        return stack.m_41720_() instanceof EnchantedBookItem ? "StoredEnchantments" : "Enchantments";
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return map;
        ListTag list = tag.m_128437_(key(stack), Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Levels are taken as stored; Minecraft clamps each level it reads to 0 to 255.
            registry().m_6612_(new ResourceLocation(entry.m_128461_("id")))
                    .ifPresent(e -> map.put(e, entry.m_128451_("lvl")));
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            ResourceLocation id = registry().m_7981_(enchantment);
            // Levels of zero or below are dropped and levels are saved as int; Minecraft keeps
            // every entry and saves the level as a short.
            if (id == null || level <= 0) return;
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", id.toString());
            entry.m_128405_("lvl", level);
            list.add(entry);
        });
        if (list.isEmpty()) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_(key(stack));
        } else {
            stack.m_41784_().m_128365_(key(stack), list);
        }
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return m_44831_(stack).getOrDefault(enchantment, 0);
    }
}
