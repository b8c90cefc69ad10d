// Stand-in for Minecraft's Tiers: only the members calbero calls or overrides.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    IRON(2, 250, 2.0F, () -> Ingredient.m_43929_(Items.f_42416_)),
    DIAMOND(3, 1561, 3.0F, () -> Ingredient.m_43929_(Items.f_42415_)),
    NETHERITE(4, 2031, 4.0F, () -> Ingredient.m_43929_(Items.f_42418_));

    private final int level;
    private final int uses;
    private final float damage;
    private final Supplier<Ingredient> repair;

    Tiers(int level, int uses, float damage, Supplier<Ingredient> repair) {
        this.level = level;
        this.uses = uses;
        this.damage = damage;
        this.repair = repair;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public Ingredient m_6282_() {
        // A new Ingredient each call here; Minecraft's Tiers builds it once lazily and reuses it.
        return repair.get();
    }
}
