// Stand-in for Ice and Fire's EntityLightningDragon: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.IafConfig;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityLightningDragon extends EntityDragonBase {
    private static final String[] VARIANTS = {"electric_", "amythest_", "copper_", "black_"};

    public EntityLightningDragon(EntityType<? extends EntityLightningDragon> type, Level level) {
        super(type, level, DragonType.LIGHTNING, 1.0D, 1 + IafConfig.dragonAttackDamage,
                IafConfig.dragonHealth * 0.04D, IafConfig.dragonHealth, 0.15D, 0.4D);
    }

    @Override
    public String getVariantName(int variant) {
        // An index outside 0 to 3 wraps here, so 5 gives "amythest_"; Ice and Fire returns
        // "electric_" instead.
        return VARIANTS[Math.floorMod(variant, VARIANTS.length)];
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }
}
