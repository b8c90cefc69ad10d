// Stand-in for Ice and Fire's IafConfig: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire;

/** Ice and Fire's common config values (plain static fields, as Ice and Fire bakes them). */
public class IafConfig {
    public static int dragonAttackDamage = 17;
    public static double dragonHealth = 500;
    public static int dragonTargetSearchLength = 128;
    public static int dragonGriefing = 0;
    public static double dragonFlightSpeedMod = 1.0D;
    public static int dragonsteelBaseArmor = 12;
    public static float dragonsteelBaseArmorToughness = 6.0F;
}
