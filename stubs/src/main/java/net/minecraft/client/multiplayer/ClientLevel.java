// Stand-in for Minecraft's ClientLevel: only the members calbero calls or overrides.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// The client's copy of a level; its particles go to the particle engine.
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, RecipeManager recipes, long seed) {
        super(dimension, true, null, registryAccess, recipes, seed);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
        Minecraft.m_91087_().f_91061_.m_107370_(particle, this, x, y, z, xd, yd, zd);
    }

    // The client's ambient block effects around the player: every block in range shows them once
    // (the game samples random blocks in range each tick).
    public void animateTick(BlockPos center, int radius) {
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius), center.m_7918_(radius, radius, radius))) {
            BlockState state = m_8055_(pos);
            if (!state.m_60795_()) state.m_60734_().m_214162_(state, this, pos.m_7949_(), f_46441_);
        }
    }
}
