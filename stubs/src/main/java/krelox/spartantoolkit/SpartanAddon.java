// Stand-in for Spartan Toolkit's SpartanAddon: only the members calbero calls or overrides.
package krelox.spartantoolkit;

import it.unimi.dsi.fastutil.Pair;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import java.util.List;
import java.util.function.Consumer;

/** A Spartan add-on: registers one weapon per material and type and builds their recipes. */
public abstract class SpartanAddon {
    public abstract String modid();

    public abstract List<SpartanMaterial> getMaterials();

    public abstract WeaponMap getWeaponMap();

    protected abstract void buildCraftingRecipes(Consumer<FinishedRecipe> consumer);

    /** Registers "<material>_<type>" for every material and weapon type into the weapon map. */
    protected void registerSpartanWeapons(DeferredRegister<Item> items) {
        for (SpartanMaterial material : this.getMaterials()) {
            for (WeaponType type : WeaponType.values()) {
                RegistryObject<Item> item = items.register(material.getMaterialName() + "_" + type.name().toLowerCase(),
                        () -> new WeaponItem(material));
                this.getWeaponMap().put(Pair.of(material, type), item);
            }
        }
    }

    /** The unlock criterion "has this item". */
    protected static ItemLike has(ItemLike item) {
        return item;
    }
}
