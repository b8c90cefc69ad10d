// Stand-in for Minecraft's HumanoidModel: only the members calbero calls or overrides.
package net.minecraft.client.model;

public class HumanoidModel<T> {
    public static class ArmPose {
    }
}
