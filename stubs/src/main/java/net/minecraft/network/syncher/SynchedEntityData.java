// Stand-in for Minecraft's SynchedEntityData: only the members calbero calls or overrides.
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
