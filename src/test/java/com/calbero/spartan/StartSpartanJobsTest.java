// Jobs A6 and A3 with Spartan Fire present from the start, a launcher setting: the build runs this class in its own
// JVM with standin.mods=spartanfire,spartanweaponry (StartJobsTest has the absent case).
package com.calbero.spartan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonTab;
import java.util.List;
import krelox.spartantoolkit.WeaponType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import standin.Game;
import standin.TestHost;

/**
 * The class runs only when the standin.mods system property contains spartanfire; otherwise JUnit
 * skips it as disabled instead of failing it.
 */
@EnabledIfSystemProperty(named = "standin.mods", matches = ".*spartanfire.*")
class StartSpartanJobsTest {
    @Test
    void spartanfireRegistersEveryMaterialWeaponAndFindsItsMaterial_A6() {
        // Each test calls start itself so it can run alone; per TestHost's own note, the game is
        // started once per JVM, so the second call reuses it.
        TestHost.start();
        assertTrue(SpartanCompat.isLoaded());
        assertEquals(12, WaterDragonSpartanWeaponry.MATERIALS.size());
        // One weapon is registered for each material and weapon type pair: 12 × 24 = 288.
        assertEquals(12 * 24, WaterDragonSpartanWeaponry.WEAPONS.size());
        // This counts every id in the calbero namespace: 324 besides the weapons plus the 288
        // weapons, 612 in all.
        assertEquals(324 + 12 * 24, BuiltInRegistries.f_257033_.m_6566_().stream().filter(id -> id.m_135827_().equals("calbero")).count());
        ItemStack glaive = new ItemStack(WaterDragonSpartanWeaponry.WEAPONS.get(WaterDragonSpartanWeaponry.RUBY, WeaponType.GLAIVE).get());
        assertTrue(WaterDragonSpartanWeaponry.isWeaponOfMaterial(glaive, WaterDragonSpartanWeaponry.RUBY));
        // Matching is by the exact material, so a ruby glaive is not a sapphire weapon.
        assertFalse(WaterDragonSpartanWeaponry.isWeaponOfMaterial(glaive, WaterDragonSpartanWeaponry.SAPPHIRE));
        assertTrue(WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(glaive, "ruby"));
        // The whole name must match, so a near name such as rubies fails.
        assertFalse(WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(glaive, "rubies"));
        ItemStack bone = new ItemStack(WaterDragonSpartanWeaponry.WEAPONS.get(WaterDragonSpartanWeaponry.ABYSSAL_DRAGON_BONE, WeaponType.DAGGER).get());
        assertTrue(WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(bone, "abyssal_dragon_bone"));
        // Both bone materials end in _dragon_bone, yet only the full name matches.
        assertFalse(WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(bone, "reaper_dragon_bone"));
        // A plain calbero ruby sword is not one of the Spartan weapons, so even the right material
        // name gives false.
        assertFalse(WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(new ItemStack(WaterDragonItems.RUBY_SWORD.get()), "ruby"));
    }

    @Test
    void spartanTabListsTheArsenalThenWeaponsByMaterial_A3() {
        TestHost.start();
        List<ItemStack> tab = Game.World.TAB_CONTENTS.get(WaterDragonTab.SPARTAN_TAB.get());
        // The four arsenal items come first, then the 288 weapons, for 292 entries.
        assertEquals(4 + 12 * 24, tab.size());
        // DRAGON_DAGGER and WYRMBREAKER are the first and last of the four arsenal entries at
        // indexes 0 and 3.
        assertSame(WaterDragonItems.DRAGON_DAGGER.get(), tab.get(0).m_41720_());
        assertSame(WaterDragonItems.WYRMBREAKER.get(), tab.get(3).m_41720_());
        for (int m = 0; m < 12; m++) {
            for (int t = 0; t < 24; t++) {
                // Weapons run material by material in MATERIALS order, then in WeaponType
                // declaration order, so the index is 4 + m × 24 + t; material 1 with type 0 sits
                // at 28.
                assertSame(WaterDragonSpartanWeaponry.WEAPONS.get(WaterDragonSpartanWeaponry.MATERIALS.get(m), WeaponType.values()[t]).get(),
                        tab.get(4 + m * 24 + t).m_41720_());
            }
        }
    }
}
