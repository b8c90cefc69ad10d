// Stand-in for Forge's ForgeConfigSpec: only the members calbero calls or overrides.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
    }
    public static class DoubleValue {
    }
    public static class IntValue {
    }
}
