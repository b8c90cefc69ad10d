// Stand-in for Minecraft's EntityDataSerializers: only the members calbero calls or overrides.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
