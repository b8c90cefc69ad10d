// The effect and protection jobs (F11 effects, F12 dragon breath protection, F13 water dragon knockback):
// let the game tick and hurt an entity, read its health, armour, effects and motion back.
package com.calbero.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.registry.AbyssalDragonItems;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.TestHost;

/**
 * Each test makes players through TestHost, lets the game tick or hurt them, and reads health,
 * armour, effects or motion back. Players start at 20 health, which the expected values below
 * assume.
 */
class EffectJobsTest {
    /** A player set alight for one second under the effects, ticked until the fire first hurts; returns the health lost. */
    private static float burn(ServerLevel level, MobEffect... effects) {
        ServerPlayer player = TestHost.player(level);
        for (MobEffect effect : effects) player.m_7292_(new MobEffectInstance(effect, 200));
        player.m_20254_(1);
        while (player.m_21223_() == 20.0F && player.m_6060_()) player.m_8119_();
        return 20.0F - player.m_21223_();
    }

    @Test
    void soulEffectsMultiplyFireDamage_F11() {
        ServerLevel level = TestHost.level("overworld");
        assertEquals(1.0F, burn(level), 1e-4);
        assertEquals(2.0F, burn(level, WaterDragonEffects.BURNING_SOUL.get()), 1e-4);
        assertEquals(1.5F, burn(level, WaterDragonEffects.CORRUPTED_SOUL.get()), 1e-4);
        // With both effects a 1-point burn becomes 3, which is 1 × 2 × 1.5. The multipliers
        // combine by multiplying; adding them would give 2.5.
        assertEquals(3.0F, burn(level, WaterDragonEffects.BURNING_SOUL.get(), WaterDragonEffects.CORRUPTED_SOUL.get()), 1e-4);
        ServerPlayer player = TestHost.player(level);
        player.m_7292_(new MobEffectInstance(WaterDragonEffects.BURNING_SOUL.get(), 200));
        // An m_269425_ hit of 2 under Burning Soul costs exactly 2 health, from 20 down to 18.
        player.m_6469_(player.m_269291_().m_269425_(), 2.0F);
        assertEquals(18.0F, player.m_21223_(), 1e-4, "only fire damage is multiplied");
    }

    @Test
    void corruptedHeartCutsArmourWhileItLasts_F11() {
        ServerPlayer player = TestHost.player(TestHost.level("overworld"));
        player.m_21051_(Attributes.f_22284_).m_22100_(20.0D);
        // With base armour 20 and a 2-tick effect, m_21230_ must read 11 at once. After two ticks
        // the effect has run out and the reading returns to 20.
        player.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 2));
        assertEquals(11, player.m_21230_());
        player.m_8119_();
        player.m_8119_();
        assertEquals(20, player.m_21230_());
    }

    @Test
    void conflictingWillsHurtsAndWearsArmour_F11() {
        ServerPlayer player = TestHost.player(TestHost.level("overworld"));
        // Aegis goes in slot 1 and Orion in slot 2 of f_35974_. Over 41 ticks the player must lose
        // 4 health, at ticks 10, 20, 30 and 40, and the helmet must take 2 damage, at ticks 20 and
        // 40.
        player.m_150109_().f_35974_.set(1, new ItemStack(WaterDragonItems.AEGIS.get()));
        player.m_150109_().f_35974_.set(2, new ItemStack(WaterDragonItems.ORION.get()));
        ItemStack helmet = new ItemStack(WaterDragonItems.AMETHYST_HELMET.get());
        player.m_8061_(EquipmentSlot.HEAD, helmet);
        for (int i = 0; i < 41; i++) player.m_8119_();
        assertEquals(16.0F, player.m_21223_(), 1e-4, "one point every ten ticks");
        assertEquals(2, helmet.m_41773_(), "one durability every twenty ticks");
    }

    @Test
    void rawUmbraciteCarriedGivesCorruptedHeart_F11() {
        ServerPlayer player = TestHost.player(TestHost.level("overworld"));
        // Slot 20 holds raw umbracite. Once it is removed, the effect must be gone within 40
        // ticks.
        player.m_150109_().f_35974_.set(20, new ItemStack(WaterDragonItems.RAW_UMBRACITE.get()));
        for (int i = 0; i < 100; i++) player.m_8119_();
        assertTrue(player.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get()), "kept while carried");
        player.m_150109_().f_35974_.set(20, ItemStack.f_41583_);
        for (int i = 0; i < 40; i++) player.m_8119_();
        assertFalse(player.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get()), "runs out once it is gone");
    }

    @Test
    void scaleAndDragonsteelArmourCutDragonBreath_F12() {
        ServerLevel level = TestHost.level("overworld");
        // Hurt before the player's next tick applies the armour's defence, so the loss is the breath share alone.
        ServerPlayer chestOnly = TestHost.player(level);
        chestOnly.m_8061_(EquipmentSlot.CHEST, new ItemStack(ReaperDragonItems.REAPER_DRAGONSTEEL_CHESTPLATE.get()));
        chestOnly.m_6469_(TestHost.damage(level, IafDamageRegistry.DRAGON_ICE_TYPE, null), 10.0F);
        // 10 ice damage leaves the player at 13, a loss of 7, so the single chestplate cuts 30%.
        assertEquals(13.0F, chestOnly.m_21223_(), 1e-4);
        ServerPlayer mixed = TestHost.player(level);
        mixed.m_8061_(EquipmentSlot.HEAD, new ItemStack(WaterDragonItems.WATER_DRAGON_HELMET_INDIGO.get()));
        mixed.m_8061_(EquipmentSlot.CHEST, new ItemStack(ReaperDragonItems.REAPER_CHESTPLATE_ASH.get()));
        mixed.m_8061_(EquipmentSlot.LEGS, new ItemStack(AbyssalDragonItems.ABYSSAL_LEGGINGS_PEARL.get()));
        mixed.m_8061_(EquipmentSlot.FEET, new ItemStack(WaterDragonItems.WATER_DRAGONSTEEL_BOOTS.get()));
        mixed.m_6469_(TestHost.damage(level, IafDamageRegistry.DRAGON_FIRE_TYPE, null), 10.0F);
        // Four pieces from three dragon families cut 10 fire damage to a loss of 3, a 70% cut.
        assertEquals(17.0F, mixed.m_21223_(), 1e-4);
        mixed.f_19802_ = 0;
        // A second 10-point m_269425_ hit takes the full 10, from 17 to 7.
        mixed.m_6469_(mixed.m_269291_().m_269425_(), 10.0F);
        assertEquals(7.0F, mixed.m_21223_(), 1e-4, "other damage is not cut");
    }

    @Test
    void waterDragonKnockbackIsHalved_F13() {
        ServerLevel level = TestHost.level("overworld");
        assertEquals(-0.2D, knockedBy(level, WaterDragonEntities.WATER_DRAGON.get().m_20615_(level)), 1e-6);
        // The attacker stands at +x, so the push is negative x. The water dragon's push of -0.2 is
        // half the fire dragon's -0.4.
        assertEquals(-0.4D, knockedBy(level, IafEntityRegistry.FIRE_DRAGON.get().m_20615_(level)), 1e-6);
    }

    /** A player hit by the mob's attack from two blocks east; returns the player's motion along x. */
    private static double knockedBy(ServerLevel level, Mob attacker) {
        attacker.m_6034_(2, 64, 0);
        // The attacker is placed and added to the level before the player exists. The player then
        // takes 1 damage from m_269333_(attacker), and the returned value is read straight after
        // that single hit.
        level.m_7967_(attacker);
        ServerPlayer player = TestHost.player(level);
        player.m_6034_(0, 64, 0);
        player.m_6469_(attacker.m_269291_().m_269333_(attacker), 1.0F);
        return player.m_20184_().f_82479_;
    }
}
