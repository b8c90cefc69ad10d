// Stand-in for Minecraft's MultiPlayerGameMode: only the members calbero calls or overrides.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    public GameType localPlayerMode;

    public MultiPlayerGameMode(GameType localPlayerMode) {
        this.localPlayerMode = localPlayerMode;
    }

    public GameType m_105295_() {
        return localPlayerMode;
    }
}
