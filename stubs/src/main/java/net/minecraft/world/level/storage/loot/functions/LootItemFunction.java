// Stand-in for Minecraft's LootItemFunction and its types' registry: only what the loot tables' entries apply.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** Turns an entry's rolled stack into the stack that drops, given the loot context's entity (null where there is none, as in chests). */
public interface LootItemFunction {
    /** The loot function types by id (the game's loot_function_type registry), each reading its function from the function's JSON. */
    Registry<Function<JsonObject, LootItemFunction>> TYPES = BuiltInRegistries.registry(new ResourceLocation("loot_function_type"));

    ItemStack apply(ItemStack stack, Entity thisEntity);
}
