// Stand-in for Minecraft's PartPose: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

public class PartPose {
}
