// Stand-in for SpartanFire's SpartanFire: only the members calbero calls or overrides.
package krelox.spartanfire;

import krelox.spartantoolkit.SpartanAddon;
import krelox.spartantoolkit.SpartanMaterial;
import krelox.spartantoolkit.WeaponMap;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import java.util.List;
import java.util.function.Consumer;

/**
 * SpartanFire's add-on (Ice and Fire materials for Spartan weapons). With spartanfire present the
 * host calls init with its mod bus: it queues its weapons and registers its items.
 */
public class SpartanFire extends SpartanAddon {
    public static final String MODID = "spartanfire";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final WeaponMap WEAPONS = new WeaponMap();
    public static final SpartanMaterial DRAGON_BONE = new SpartanMaterial("dragon_bone", MODID, Tiers.DIAMOND,
            ItemTags.create(new ResourceLocation("forge:bones/dragon")));
    public static final RegistryObject<Item> WITHERBONE_HANDLE = ITEMS.register("witherbone_handle", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WITHERBONE_POLE = ITEMS.register("witherbone_pole", () -> new Item(new Item.Properties()));

    public SpartanFire() {
        this.registerSpartanWeapons(ITEMS);
    }

    public static void init(IEventBus modBus) {
        new SpartanFire();
        ITEMS.register(modBus);
    }

    @Override
    public String modid() {
        return MODID;
    }

    @Override
    public List<SpartanMaterial> getMaterials() {
        // Only dragon bone here; the real SpartanFire adds further Ice and Fire materials.
        return List.of(DRAGON_BONE);
    }

    @Override
    public WeaponMap getWeaponMap() {
        return WEAPONS;
    }

    @Override
    protected void buildCraftingRecipes(Consumer<FinishedRecipe> consumer) {
        WEAPONS.forEach((key, item) -> key.second().recipe.accept(WEAPONS, consumer, key.first()));
    }
}
