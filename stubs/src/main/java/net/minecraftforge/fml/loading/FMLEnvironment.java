// Stand-in for Forge's FMLEnvironment: only the members calbero calls or overrides.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The running side; the stand-in loader sets it before the mod is built. */
    public static Dist dist = Dist.CLIENT;
}
