// Stand-in for Ice and Fire's DragonUtils: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.util;

import com.github.alexthe666.iceandfire.IafConfig;
import com.github.alexthe666.iceandfire.block.IDragonProof;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Objects;
import java.util.UUID;

public class DragonUtils {
    /** Dragons grief unless the config's griefing level is 2 (none). */
    public static boolean canGrief(EntityDragonBase dragon) {
        return IafConfig.dragonGriefing < 2;
    }

    /** Anything but air and dragon-proof blocks. */
    public static boolean canDragonBreak(BlockState state, Entity dragon) {
        return !state.m_60795_() && !(state.m_60734_() instanceof IDragonProof);
    }

    public static boolean isAnimaniaMob(Entity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id != null && "animania".equals(id.m_135827_());
    }

    /** Allied by team, or one owns the other, or both have the same owner. */
    public static boolean onSameTeam(Entity a, Entity b) {
        if (a.m_7307_(b)) {
            return true;
        }
        UUID ownerA = a instanceof TamableAnimal t ? t.m_21805_() : null;
        UUID ownerB = b instanceof TamableAnimal t ? t.m_21805_() : null;
        return ownerA != null && (ownerA.equals(b.m_20148_()) || Objects.equals(ownerA, ownerB))
                || ownerB != null && ownerB.equals(a.m_20148_());
    }

    public static boolean isInHomeDimension(EntityDragonBase dragon) {
        return dragon.homePos != null
                && dragon.homePos.getDimension().equals(dragon.m_9236_().m_46472_().m_135782_().toString());
    }
}
