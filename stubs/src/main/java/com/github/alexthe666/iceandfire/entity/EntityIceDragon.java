// Stand-in for Ice and Fire's EntityIceDragon: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.IafConfig;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityIceDragon extends EntityDragonBase {
    private static final String[] VARIANTS = {"blue_", "white_", "sapphire_", "silver_"};

    public EntityIceDragon(EntityType<? extends EntityIceDragon> type, Level level) {
        super(type, level, DragonType.ICE, 1.0D, 1 + IafConfig.dragonAttackDamage,
                IafConfig.dragonHealth * 0.04D, IafConfig.dragonHealth, 0.15D, 0.4D);
    }

    @Override
    public String getVariantName(int variant) {
        // An index outside 0 to 3 wraps here, so 5 gives "white_"; Ice and Fire returns "blue_"
        // instead.
        return VARIANTS[Math.floorMod(variant, VARIANTS.length)];
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }
}
