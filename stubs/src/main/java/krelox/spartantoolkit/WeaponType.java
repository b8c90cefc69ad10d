// Stand-in for Spartan Toolkit's WeaponType: only the members calbero calls or overrides.
package krelox.spartantoolkit;

import com.oblivioussp.spartanweaponry.api.data.recipe.ConditionalShapelessRecipeBuilder;
import net.minecraft.data.recipes.FinishedRecipe;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The weapon kinds an add-on makes of each material; each knows its crafting recipe. */
public enum WeaponType {
    DAGGER, PARRYING_DAGGER, LONGSWORD, KATANA, SABER, RAPIER, GREATSWORD, BATTLE_HAMMER, WARHAMMER, SPEAR,
    HALBERD, PIKE, LANCE, LONGBOW, HEAVY_CROSSBOW, THROWING_KNIFE, TOMAHAWK, JAVELIN, BOOMERANG, BATTLEAXE,
    FLANGED_MACE, GLAIVE, QUARTERSTAFF, SCYTHE;

    public interface Recipe {
        void accept(WeaponMap weapons, Consumer<FinishedRecipe> consumer, SpartanMaterial material);
    }

    /** Default recipe: the material's repair tag on the material's handle. */
    public final Recipe recipe = (weapons, consumer, material) -> consumer.accept(new ConditionalShapelessRecipeBuilder.Result(
            weapons.get(material, this).get(), List.of(material.getRepairTag(), material.getHandle().get()),
            "spartanweaponry:" + this.name().toLowerCase(), null, Map.of("has_" + material.getMaterialName(), material.getRepairTag())));
}
