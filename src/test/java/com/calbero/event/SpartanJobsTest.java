// The Spartan part of F6 (weapon tooltips and hit effects). Spartan Fire must be present from the start, a launcher
// setting: the build runs this class in its own JVM with standin.mods=spartanfire,spartanweaponry.
package com.calbero.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.spartan.WaterDragonSpartanWeaponry;
import java.util.List;
import java.util.Map;
import krelox.spartantoolkit.SpartanMaterial;
import krelox.spartantoolkit.WeaponType;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import standin.PlayerActions;
import standin.TestHost;

/**
 * Checks the longsword built for each material in WaterDragonSpartanWeaponry.WEAPONS. For each
 * material it compares the second line of the list that the stack's m_41651_ returns with the
 * expected description key and colour, and it expects PELAGIUM to return a single line. It then
 * arms a player with the ruby longsword and checks the health a Stray loses and that its m_6060_
 * turns true. Finally it checks that a reaper hit sends a particle to the client. JUnit runs the
 * class only when the standin.mods system property contains spartanfire.
 */
@EnabledIfSystemProperty(named = "standin.mods", matches = ".*spartanfire.*")
class SpartanJobsTest {
    /**
     * TestHost.start() runs on every call, so the registry lookup always comes after a start,
     * whichever material a test asks for first. The stack returned holds one LONGSWORD of that
     * material.
     */
    private static ItemStack weapon(SpartanMaterial material) {
        TestHost.start();
        return new ItemStack(WaterDragonSpartanWeaponry.WEAPONS.get(material, WeaponType.LONGSWORD).get());
    }

    @Test
    void spartanWeaponsNameTheirMaterialAndHitAsIt_F6() {
        // Map.of gives no iteration order, so each entry is checked on its own and no assertion
        // depends on which material comes first.
        Map<SpartanMaterial, ChatFormatting> colours = Map.of(WaterDragonSpartanWeaponry.AMETHYST, ChatFormatting.LIGHT_PURPLE,
                WaterDragonSpartanWeaponry.AQUAMARINE, ChatFormatting.GOLD, WaterDragonSpartanWeaponry.RUBY, ChatFormatting.RED,
                WaterDragonSpartanWeaponry.SAPPHIRE, ChatFormatting.AQUA, WaterDragonSpartanWeaponry.WATER_DRAGONSTEEL, ChatFormatting.BLUE);
        colours.forEach((material, colour) -> {
            ItemStack stack = weapon(material);
            // A null first argument and a supplier answering false; index 1 must equal the stack's
            // m_41778_() key with ".desc" appended, styled in the material's colour.
            List<Component> lines = stack.m_41651_(null, () -> false);
            assertEquals(Component.m_237115_(stack.m_41778_() + ".desc").m_130940_(colour), lines.get(1));
        });
        // UMBRACITE is kept out of the map because its expected key is one fixed umbracite_weapon
        // key, not one built from the stack.
        assertEquals(Component.m_237115_("item.calbero.umbracite_weapon.desc").m_130940_(ChatFormatting.DARK_PURPLE),
                weapon(WaterDragonSpartanWeaponry.UMBRACITE).m_41651_(null, () -> false).get(1));
        // Exactly one line for PELAGIUM, so this material shows no description line at index 1.
        assertEquals(1, weapon(WaterDragonSpartanWeaponry.PELAGIUM).m_41651_(null, () -> false).size());

        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = TestHost.player(level);
        player.m_8061_(EquipmentSlot.MAINHAND, weapon(WaterDragonSpartanWeaponry.RUBY));
        player.m_8119_();
        Stray stray = EntityType.Builder.<Stray>m_20704_(Stray::new, MobCategory.MONSTER).m_20712_("stray").m_20615_(level);
        float before = stray.m_21223_();
        PlayerActions.attack(player, stray);
        // Expected loss is the attribute read after the tick plus 5. For example, an attribute of
        // 7.0 means the Stray must drop by 12.0 health, within 1e-4.
        assertEquals((float) player.m_21133_(Attributes.f_22281_) + 5.0F, before - stray.m_21223_(), 1e-4);
        assertTrue(stray.m_6060_());
        // No m_8119_ follows this swap, and the check below only asks that ParticleTypes.f_123745_
        // is among the particles TestHost.seenByClient records while TestHost.hit runs.
        player.m_8061_(EquipmentSlot.MAINHAND, weapon(WaterDragonSpartanWeaponry.REAPER_DRAGONSTEEL));
        assertTrue(TestHost.seenByClient(stray, () -> TestHost.hit(player, stray)).emitted.contains(ParticleTypes.f_123745_),
                "a reaper weapon's soul burst reaches the client");
    }
}
