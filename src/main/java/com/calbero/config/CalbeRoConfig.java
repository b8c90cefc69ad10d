/*
 * Builds one Forge common config spec holding the sea dragon, reaper dragon and egg tuning values,
 * and registers it with the mod loading context. The static initializer creates a builder, lets
 * the Common constructor define every entry on it, then builds it into COMMON_SPEC, so COMMON and
 * COMMON_SPEC describe the same entries. Other code reads values through the typed fields of
 * COMMON, and register() hands the spec to Forge under the COMMON type.
 */
package com.calbero.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * All tunable values, exposed as Forge common config entries.
 */
public class CalbeRoConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Common must be constructed before build() is called, because its constructor defines the
        // entries on this builder and the spec can only capture entries that already exist.
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    /**
     * Registers COMMON_SPEC with whatever mod loading context is active on the calling thread, so
     * it has to be called while the owning mod's context is current.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
    }

    public static class Common {

        // --- Sea dragons ---
        public final ForgeConfigSpec.DoubleValue seaDragonBaseHealth;
        public final ForgeConfigSpec.DoubleValue seaDragonAttackDamage;
        public final ForgeConfigSpec.IntValue seaDragonRoarCooldown;

        // --- Reaper dragons ---
        public final ForgeConfigSpec.DoubleValue reaperDragonBaseHealth;
        public final ForgeConfigSpec.DoubleValue reaperDragonAttackDamage;
        public final ForgeConfigSpec.IntValue reaperDragonRoarCooldown;

        // --- Eggs ---
        public final ForgeConfigSpec.IntValue waterDragonEggHatchTime;
        public final ForgeConfigSpec.IntValue reaperDragonEggHatchTime;
        public final ForgeConfigSpec.IntValue abyssalDragonEggHatchTime;

        /**
         * Each push is matched by a pop, which places the keys under the sea_dragons,
         * reaper_dragons and eggs sections. A missing pop would nest the next section inside the
         * previous one. Every defineInRange call takes a default, a minimum and a maximum, in that
         * order.
         */
        public Common(ForgeConfigSpec.Builder builder) {
            builder.push("sea_dragons");
            this.seaDragonBaseHealth = builder
                    .comment("Max health for sea dragons (reached at full growth)")
                    .defineInRange("seaDragonBaseHealth", 500.0D, 1.0D, 10000.0D);
            this.seaDragonAttackDamage = builder
                    .comment("Max attack damage for sea dragons (reached at full growth)")
                    .defineInRange("seaDragonAttackDamage", 12.0D, 1.0D, 1000.0D);
            // A roar cooldown may be 0, unlike health and damage, whose minimum is 1.
            this.seaDragonRoarCooldown = builder
                    .comment("Roar cooldown in ticks for sea dragons")
                    .defineInRange("seaDragonRoarCooldown", 80, 0, 10000);
            builder.pop();

            builder.push("reaper_dragons");
            this.reaperDragonBaseHealth = builder
                    .comment("Base max health for reaper dragons")
                    .defineInRange("reaperDragonBaseHealth", 1250.0D, 1.0D, 10000.0D);
            this.reaperDragonAttackDamage = builder
                    .comment("Base attack damage for reaper dragons")
                    .defineInRange("reaperDragonAttackDamage", 20.0D, 1.0D, 1000.0D);
            this.reaperDragonRoarCooldown = builder
                    .comment("Roar cooldown in ticks for reaper dragons")
                    .defineInRange("reaperDragonRoarCooldown", 100, 0, 10000);
            builder.pop();

            builder.push("eggs");
            // Hatch times have a minimum of 1, which keeps the abyssal egg's getHatchProgress from
            // ever dividing by zero.
            this.waterDragonEggHatchTime = builder
                    .comment("Ticks for a water dragon egg to hatch (20 ticks = 1 second, 7200 = 6 minutes)")
                    .defineInRange("waterDragonEggHatchTime", 7200, 1, 1_000_000);
            this.reaperDragonEggHatchTime = builder
                    .comment("Ticks for a reaper dragon egg to hatch (20 ticks = 1 second, 7200 = 6 minutes)")
                    .defineInRange("reaperDragonEggHatchTime", 7200, 1, 1_000_000);
            this.abyssalDragonEggHatchTime = builder
                    .comment("Ticks for an abyssal dragon egg to hatch (20 ticks = 1 second, 7200 = 6 minutes)")
                    .defineInRange("abyssalDragonEggHatchTime", 7200, 1, 1_000_000);
            builder.pop();
        }
    }
}
