// Stand-in for Forge's ForgeTier: only the members calbero calls or overrides.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class ForgeTier implements Tier {
    private final int level;
    private final int uses;
    private final float attackDamageBonus;
    private final Supplier<Ingredient> repairIngredient;

    /**
     * Speed, enchantment value and tag are dropped here, while Forge's tier keeps them and returns
     * them.
     */
    public ForgeTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue,
                     TagKey<Block> tag, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.attackDamageBonus = attackDamageBonus;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public Ingredient m_6282_() {
        return repairIngredient.get();
    }
}
