// Stand-in for Ice and Fire's loot function that gives a dead dragon's scale and skull drops its own variant.
package com.github.alexthe666.iceandfire.loot;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * {"function": "iceandfire:dragon_drop", "drop": "scale" or "skull"}: on a dragon's loot the scale entry becomes
 * the dragon's variant scale (same count) and the skull entry its skull; with no dragon the stack stays.
 */
public record DragonDropFunction(boolean skull) implements LootItemFunction {
    public static DragonDropFunction fromJson(JsonObject json) {
        String drop = json.get("drop").getAsString();
        if (!drop.equals("scale") && !drop.equals("skull")) throw new JsonParseException("Unknown dragon drop " + drop);
        return new DragonDropFunction(drop.equals("skull"));
    }

    @Override
    public ItemStack apply(ItemStack stack, Entity thisEntity) {
        if (!(thisEntity instanceof EntityDragonBase dragon)) return stack;
        return skull ? dragon.getSkull() : new ItemStack(dragon.getVariantScale(dragon.getVariant()), stack.m_41613_());
    }
}
