// Stand-in for Ice and Fire's IafItemRegistry: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import com.github.alexthe666.iceandfire.IceAndFire;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class IafItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, IceAndFire.MODID);

    public static final RegistryObject<Item> DRAGON_HORN = ITEMS.register("dragon_horn", ItemDragonHorn::new);
    public static final RegistryObject<Item> SAPPHIRE_GEM = ITEMS.register("sapphire_gem", () -> new Item(new Item.Properties()));
    /**
     * Here each summoning crystal is a plain item stacking to one; Ice and Fire's crystals are
     * their own item class that summons dragons.
     */
    public static final RegistryObject<Item> SUMMONING_CRYSTAL_FIRE = crystal("summoning_crystal_fire");
    public static final RegistryObject<Item> SUMMONING_CRYSTAL_ICE = crystal("summoning_crystal_ice");
    public static final RegistryObject<Item> SUMMONING_CRYSTAL_LIGHTNING = crystal("summoning_crystal_lightning");
    public static final RegistryObject<Item> DREAD_QUEEN_SWORD = ITEMS.register("dread_queen_sword", () -> new ItemModSword(Tiers.NETHERITE));
    public static final RegistryObject<Item> DREAD_QUEEN_STAFF = ITEMS.register("dread_queen_staff",
            () -> new Item(new Item.Properties().m_41487_(1)));

    private static RegistryObject<Item> crystal(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41487_(1)));
    }
}
