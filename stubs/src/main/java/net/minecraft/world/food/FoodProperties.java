// Stand-in for Minecraft's FoodProperties: only the members calbero calls or overrides.
package net.minecraft.world.food;

public class FoodProperties {
    public static class Builder {
    }
}
