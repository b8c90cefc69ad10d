// Jobs A1-A6 (spartanfire absent): the mod as the launcher starts it, read back from the game's registries and world.
package com.calbero.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.config.CalbeRoConfig;
import com.calbero.entity.EntityAbyssalDragonEgg;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.entity.EntityReaperDragonEgg;
import com.calbero.entity.EntityWaterDragonEgg;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;
import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;
import standin.TestHost;

class StartJobsTest {
    @TempDir
    Path configDir;

    @Test
    void modStartFillsRegistriesTriggersConfigAndCommands_A1() {
        TestHost.start();
        Map<String, Integer> expected = Map.ofEntries(Map.entry("item", 324), Map.entry("block", 90),
                Map.entry("entity_type", 14), Map.entry("block_entity_type", 11), Map.entry("menu", 3),
                Map.entry("creative_mode_tab", 2), Map.entry("sound_event", 11), Map.entry("particle_type", 1),
                Map.entry("mob_effect", 6), Map.entry("enchantment", 1), Map.entry("recipe_type", 3),
                Map.entry("recipe_serializer", 3), Map.entry("worldgen/structure_type", 7),
                Map.entry("worldgen/structure_piece", 7), Map.entry("worldgen/feature", 4),
                Map.entry("worldgen/tree_decorator_type", 2));
        // For each registry, the stream counts only ids whose namespace is calbero and compares
        // that with the expected count. The registry name is passed as the message, so a failure
        // names the registry whose count differs.
        expected.forEach((registry, count) -> assertEquals(count, (int) BuiltInRegistries.registry(new ResourceLocation(registry))
                .m_6566_().stream().filter(id -> id.m_135827_().equals("calbero")).count(), registry));
        for (String trigger : List.of("sea_serpent_tamed", "gemstone_set", "gemstone_collector", "gemstone_any_set",
                "primal_dragon", "found_dread_temple")) {
            // Each trigger is looked up under calbero:<name>, and a null result fails the test
            // with that trigger's name.
            assertNotNull(CriteriaTriggers.m_10597_(new ResourceLocation("calbero", trigger)), trigger);
        }
        // The mod's common config entry must hold the very same spec object as
        // CalbeRoConfig.COMMON_SPEC, which assertSame checks by identity rather than by equal
        // contents.
        assertSame(CalbeRoConfig.COMMON_SPEC, calberoConfig().getSpec());
        // Running the command as the world would also checks its result value, which must be 1.
        assertEquals(1, Game.World.command("/calbero ores 1"));
    }

    @Test
    void attributeEventsGiveLivingTypesTheirSetsAndMissingArmour_A2() {
        ServerLevel level = TestHost.level("overworld");
        // The egg is built straight from its entity type in the overworld level, so its values
        // come only from the attribute set given to that type.
        EntityWaterDragonEgg egg = WaterDragonEntities.WATER_DRAGON_EGG.get().m_20615_(level);
        assertEquals(10.0, egg.m_21133_(Attributes.f_22276_));
        assertEquals(1.0, egg.m_21133_(Attributes.f_22278_));
        assertEquals(0.08, egg.m_21133_(ForgeMod.ENTITY_GRAVITY.get()));
        // Neither of these asserts a number. They only require that the egg carries an entry for
        // each of these two attributes.
        assertNotNull(egg.m_21051_(Attributes.f_22284_));
        assertNotNull(egg.m_21051_(Attributes.f_22285_));
        LivingEntity queen = WaterDragonEntities.DREAD_QUEEN.get().m_20615_(level);
        // The queen is read as a plain LivingEntity, and these three values come from its own
        // attribute set.
        assertEquals(487.5, queen.m_21133_(Attributes.f_22276_));
        assertEquals(6.0, queen.m_21133_(Attributes.f_22281_));
        assertEquals(0.36, queen.m_21133_(Attributes.f_22279_));
        // a type that has armour keeps its own value
        assertEquals(4.0, WaterDragonEntities.WATER_DRAGON.get().m_20615_(level).m_21133_(Attributes.f_22284_));
    }

    @Test
    void creativeTabsListTheirItemsInCodeOrder_A3() {
        TestHost.start();
        // TAB_CONTENTS holds the stacks each tab listed, in the order they were added. The checks
        // therefore follow code order: index 0 is the spawn egg, index 4 is the indigo egg and
        // index 317 is the last of the 318 entries.
        List<ItemStack> water = Game.World.TAB_CONTENTS.get(WaterDragonTab.WATER_DRAGON_TAB.get());
        assertEquals(318, water.size());
        assertSame(WaterDragonItems.WATER_DRAGON_SPAWN_EGG.get(), water.get(0).m_41720_());
        assertSame(WaterDragonItems.WATER_DRAGON_EGG_INDIGO.get(), water.get(4).m_41720_());
        assertSame(DreadwoodItems.DREADWOOD_SIGN.get(), water.get(317).m_41720_());
        // The tab's icon is checked apart from its contents, against the water dragonsteel ingot.
        assertSame(WaterDragonItems.WATER_DRAGONSTEEL_INGOT.get(), WaterDragonTab.WATER_DRAGON_TAB.get().m_40787_().m_41720_());
        // Because spartanfire is absent, the Spartan tab still resolves but lists no items.
        assertTrue(Game.World.TAB_CONTENTS.get(WaterDragonTab.SPARTAN_TAB.get()).isEmpty());
    }

    @Test
    void tiersSortAfterTheirNamedTiersAndArmourGivesItsMaterialValues_A4() {
        TestHost.start();
        // A smaller index means a tier sorts earlier. Each assertion checks one ordering rule, for
        // example dragonsteel after netherite and the dragonbone sword tier after dragonsteel.
        List<Tier> sorted = TierSortingRegistry.getSortedTiers();
        assertTrue(sorted.indexOf(Tiers.NETHERITE) < sorted.indexOf(WaterDragonSteelToolTier.DRAGONSTEEL_TIER));
        assertTrue(sorted.indexOf(WaterDragonSteelToolTier.DRAGONSTEEL_TIER) < sorted.indexOf(WaterDragonSteelToolTier.DRAGONBONE_SWORD_TIER));
        assertTrue(sorted.indexOf(Tiers.IRON) < sorted.indexOf(RubyToolTier.RUBY_TIER));
        assertTrue(sorted.indexOf(Tiers.DIAMOND) < sorted.indexOf(ReaperDragonBoneToolTier.REAPER_DRAGONBONE_TIER));
        assertTrue(sorted.indexOf(ReaperDragonBoneToolTier.REAPER_DRAGONBONE_TIER) < sorted.indexOf(ReaperDragonSteelToolTier.REAPER_DRAGONSTEEL_TIER));
        // The ruby tier's ingredient test must accept a stack of rubies.
        assertTrue(RubyToolTier.RUBY_TIER.m_6282_().test(new ItemStack(WaterDragonItems.RUBY.get())));

        ItemStack chest = new ItemStack(WaterDragonItems.HERO_CHESTPLATE.get());
        // The stack reports 220 from the HERO material before anyone wears it.
        assertEquals(220, chest.m_41776_());
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer wearer = TestHost.player(level);
        wearer.m_8061_(EquipmentSlot.CHEST, chest);
        // The level ticks once between equipping the chestplate and reading the wearer's
        // attributes.
        level.tick();
        assertEquals(7.0, wearer.m_21133_(Attributes.f_22284_));
        assertEquals(1.0, wearer.m_21133_(Attributes.f_22285_));
        // The HERO material's ingredient test must accept a pelagium ingot.
        assertTrue(HeroArmorMaterial.HERO.m_6230_().test(new ItemStack(WaterDragonItems.PELAGIUM_INGOT.get())));
    }

    @Test
    void configFileValuesChangeReaperDragonsAndEggs_A5() throws IOException {
        ServerLevel level = TestHost.level("overworld");
        // This first dragon is spawned before the config is changed. Its first roar starts an
        // animation, the animation is then cleared, and a second roar leaves no animation, so the
        // second roar has no effect under the starting cooldown.
        EntityReaperDragon roaring = WaterDragonEntities.REAPER_DRAGON.get().m_20615_(level);
        roaring.roar();
        roaring.setAnimation(IAnimatedEntity.NO_ANIMATION);
        roaring.roar();
        assertSame(IAnimatedEntity.NO_ANIMATION, roaring.getAnimation());
        // Every config value is saved before the load, and the finally block puts them back so the
        // other tests see the same values as before.
        Map<String, Object> saved = values();
        try {
            // The roar cooldown lies below its range, so it is clamped to 0.
            loadConfig("[reaper_dragons]\nreaperDragonBaseHealth = 300.0\nreaperDragonAttackDamage = 10.0\nreaperDragonRoarCooldown = -5\n"
                    + "[eggs]\nwaterDragonEggHatchTime = 4\nreaperDragonEggHatchTime = 8\nabyssalDragonEggHatchTime = 16\n");
            // This dragon is spawned after the new config has loaded.
            EntityReaperDragon dragon = WaterDragonEntities.REAPER_DRAGON.get().m_20615_(level);
            // At 125 days old the asserted values are 500.0 for the configured base of 300.0, and
            // 11.0 times the trust multiplier for the configured base of 10.0.
            dragon.setAgeInDays(125);
            assertEquals(500.0, dragon.m_21133_(Attributes.f_22276_));
            assertEquals(11.0 * dragon.getTrustDamageMultiplier(), dragon.m_21133_(Attributes.f_22281_), 1e-6);
            dragon.roar();
            dragon.setAnimation(IAnimatedEntity.NO_ANIMATION);
            dragon.roar();
            // Here the cooldown is clamped to 0. Unlike with the first dragon, the second roar
            // still sets an animation.
            assertNotSame(IAnimatedEntity.NO_ANIMATION, dragon.getAnimation());
            CompoundTag halfOfFour = new CompoundTag();
            // The same tag with HatchAge 2 is read into all three eggs. Against hatch times of 4,
            // 8 and 16, progress comes out as 2/4 = 0.5, 2/8 = 0.25 and 2/16 = 0.125.
            halfOfFour.m_128405_("HatchAge", 2);
            EntityWaterDragonEgg water = WaterDragonEntities.WATER_DRAGON_EGG.get().m_20615_(level);
            water.m_7378_(halfOfFour);
            assertEquals(0.5F, water.getHatchProgress(0));
            EntityReaperDragonEgg reaper = WaterDragonEntities.REAPER_DRAGON_EGG.get().m_20615_(level);
            reaper.m_7378_(halfOfFour);
            assertEquals(0.25F, reaper.getHatchProgress(0));
            EntityAbyssalDragonEgg abyssal = WaterDragonEntities.ABYSSAL_DRAGON_EGG.get().m_20615_(level);
            abyssal.m_7378_(halfOfFour);
            assertEquals(0.125F, abyssal.getHatchProgress(0));
        } finally {
            restore(saved);
        }
    }

    @Test
    void withoutSpartanfireNoWeaponIsRegisteredOrFound_A6() {
        TestHost.start();
        // Each check reads the case where spartanfire is not loaded: the weapon list is empty and
        // the Spartan longsword id is missing from the registry.
        assertFalse(SpartanCompat.isLoaded());
        assertTrue(WaterDragonSpartanWeaponry.WEAPONS.isEmpty());
        assertFalse(BuiltInRegistries.f_257033_.m_6566_().contains(new ResourceLocation("calbero", "ruby_longsword")));
        ItemStack sword = new ItemStack(WaterDragonItems.RUBY_SWORD.get());
        // Both lookups, by material name and by the RUBY constant, must answer false for a plain
        // ruby sword.
        assertFalse(WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(sword, "ruby"));
        assertFalse(WaterDragonSpartanWeaponry.isWeaponOfMaterial(sword, WaterDragonSpartanWeaponry.RUBY));
    }

    /**
     * The mod's common config is found by its file name, and orElseThrow fails the test if no
     * config with that name is known.
     */
    private static ModConfig calberoConfig() {
        return ModLoadingContext.get().getConfigs().stream()
                .filter(c -> c.getFileName().equals("calbero-common.toml")).findFirst().orElseThrow();
    }

    /** Forge re-reads a config file that changed on disk. */
    private void loadConfig(String toml) throws IOException {
        // Starting first makes sure the config entry exists before the TOML is written into the
        // temporary folder and loaded from it.
        TestHost.start();
        Files.writeString(configDir.resolve("calbero-common.toml"), toml);
        calberoConfig().load(configDir);
    }

    /**
     * LinkedHashMap keeps the values in the order getValues gives them. Each entry stores the
     * value that is current at the time of the call.
     */
    private static Map<String, Object> values() {
        Map<String, Object> values = new LinkedHashMap<>();
        CalbeRoConfig.COMMON_SPEC.getValues().forEach((path, value) -> values.put(path, value.get()));
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void restore(Map<String, Object> values) {
        // Each saved value is set back on the entry found under the same path. The raw casts let
        // one lambda handle entries of different value types.
        values.forEach((path, value) -> ((ForgeConfigSpec.ConfigValue) CalbeRoConfig.COMMON_SPEC.getValues().get(path)).set((Comparable) value));
    }
}
