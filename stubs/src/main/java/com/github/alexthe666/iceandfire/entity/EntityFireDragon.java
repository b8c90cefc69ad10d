// Stand-in for Ice and Fire's EntityFireDragon: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.IafConfig;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityFireDragon extends EntityDragonBase {
    private static final String[] VARIANTS = {"red_", "green_", "bronze_", "gray_"};

    public EntityFireDragon(EntityType<? extends EntityFireDragon> type, Level level) {
        super(type, level, DragonType.FIRE, 1.0D, 1 + IafConfig.dragonAttackDamage,
                IafConfig.dragonHealth * 0.04D, IafConfig.dragonHealth, 0.15D, 0.4D);
    }

    @Override
    public String getVariantName(int variant) {
        // An index outside 0 to 3 wraps here, so 5 gives "green_"; Ice and Fire returns "red_"
        // instead.
        return VARIANTS[Math.floorMod(variant, VARIANTS.length)];
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }
}
