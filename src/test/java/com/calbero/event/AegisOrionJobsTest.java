// The Aegis and Orion combat jobs (F8): arm a player, let the game tick and hurt, read players and targets back.
package com.calbero.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.TestHost.hit;

import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonItems;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.TestHost;

class AegisOrionJobsTest {
    /**
     * A stray type built inside the test class and shared by every test. mob() sets both
     * 1000-value calls on each instance, so a reading of 997 means exactly 3 damage.
     */
    private static final EntityType<Stray> STRAY = EntityType.Builder.<Stray>m_20704_(Stray::new, MobCategory.MONSTER).m_20712_("stray");

    /** A player standing on a block at the origin, holding the item, its modifiers applied by a tick, at that health. */
    private static ServerPlayer wielder(ServerLevel level, ItemStack weapon, float health) {
        level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        ServerPlayer player = TestHost.player(level);
        player.m_6034_(0, 64, 0);
        player.m_8061_(EquipmentSlot.MAINHAND, weapon);
        player.m_21153_(health);
        // A single tick applies the held item's modifiers and any health-based effect for the
        // starting health.
        player.m_8119_();
        return player;
    }

    /**
     * The armour argument lets one test compare hits against 10 armour with hits against none.
     */
    private static <T extends LivingEntity> T mob(ServerLevel level, EntityType<T> type, double x, double z, double armour) {
        T mob = type.m_20615_(level);
        mob.m_21051_(Attributes.f_22284_).m_22100_(armour);
        mob.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        mob.m_21153_(1000.0F);
        mob.m_6034_(x, 64, z);
        level.m_7967_(mob);
        return mob;
    }


    private static void charge(ServerPlayer player) {
        while (player.m_36403_(0.0F) < 1.0F) player.m_8119_();
    }

    private static double attr(ServerPlayer player, Attribute attribute) {
        return player.m_21133_(attribute);
    }

    @Test
    void aegisBelowSixHealthOpensEyeOfMarkovAndBurstsOnHits_F8() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = wielder(level, new ItemStack(WaterDragonItems.AEGIS.get()), 20.0F);
        // Both attributes are read at 20 health, before the effect opens, as the baseline for
        // later comparisons.
        double speed = attr(player, Attributes.f_22283_), damage = attr(player, Attributes.f_22281_);
        player.m_21153_(5.0F);
        player.m_8119_();
        assertTrue(player.m_21023_(WaterDragonEffects.EYE_OF_MARKOV.get()));
        assertEquals(speed + 2.0D, attr(player, Attributes.f_22283_), 1e-6);
        assertEquals(damage * 0.5D, attr(player, Attributes.f_22281_), 1e-6);
        // The target is 2 blocks from the player. The near stray is 1.5 blocks from the target.
        // The far one is 8 blocks from the player along z.
        LivingEntity target = mob(level, STRAY, 2, 0, 0);
        LivingEntity near = mob(level, STRAY, 2, 1.5, 0);
        LivingEntity far = mob(level, STRAY, 0, 8, 0);
        hit(player, target);
        assertTrue(target.m_6060_(), "the struck target burns");
        assertEquals(997.0F, near.m_21223_(), 1e-4, "the burst hurts bystanders within two blocks");
        assertTrue(near.m_6060_());
        assertEquals(1000.0F, far.m_21223_());
        // The shockwave scales with distance from the player. For the far stray at 8 blocks, 25 ×
        // (1 − 8/12 × 0.5) is about 16.67, leaving roughly 983.33.
        for (int i = 0; i < 3; i++) hit(player, target);
        assertEquals(1000.0F - 25.0F * (1.0F - 8.0F / 12.0F * 0.5F), far.m_21223_(), 1e-3, "the fourth burst is a full shockwave");
        // At exactly 6 health the effect ends and both attributes return to baseline, so the
        // threshold is strictly below six.
        player.m_21153_(6.0F);
        player.m_8119_();
        assertFalse(player.m_21023_(WaterDragonEffects.EYE_OF_MARKOV.get()));
        assertEquals(speed, attr(player, Attributes.f_22283_), 1e-6);
        assertEquals(damage, attr(player, Attributes.f_22281_), 1e-6);
    }

    @Test
    void thirdChargedAegisHitCancelsArmourAndWeaponsHitDragonsHarder() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = wielder(level, new ItemStack(WaterDragonItems.AEGIS.get()), 20.0F);
        float damage = (float) attr(player, Attributes.f_22281_);
        LivingEntity armoured = mob(level, STRAY, 2, 0, 10);
        // Against 10 armour the first two charged hits deal the same reduced amount. The third
        // deals the full damage attribute.
        float first = hit(player, armoured);
        assertTrue(first < damage, "armour counts on the first charged hit");
        assertEquals(first, hit(player, armoured), 1e-4);
        assertEquals(damage, hit(player, armoured), 1e-3, "the third charged hit goes through the armour");
        // With no armour, dragons take 1.25 times Aegis damage and 1.4 times Orion damage.
        assertEquals(damage * 1.25F, hit(player, mob(level, IafEntityRegistry.FIRE_DRAGON.get(), 2, 0, 0)), 1e-3);
        ServerPlayer orion = wielder(level, new ItemStack(WaterDragonItems.ORION.get()), 20.0F);
        float orionDamage = (float) attr(orion, Attributes.f_22281_);
        assertEquals(orionDamage * 1.4F, hit(orion, mob(level, IafEntityRegistry.FIRE_DRAGON.get(), 2, 0, 0)), 1e-3);
    }

    @Test
    void orionNearFullHealthOpensEyeOfOrionAndImplodes_F8() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = wielder(level, new ItemStack(WaterDragonItems.ORION.get()), 20.0F);
        // At full health the effect is present straight after the wielding tick.
        assertTrue(player.m_21023_(WaterDragonEffects.EYE_OF_ORION.get()));
        double speed = attr(player, Attributes.f_22283_), damage = attr(player, Attributes.f_22281_);
        LivingEntity target = mob(level, STRAY, 2, 0, 0);
        LivingEntity near = mob(level, STRAY, 2, 2, 0);
        LivingEntity far = mob(level, STRAY, 0, -8, 0);
        target.m_20254_(5);
        hit(player, target);
        assertFalse(target.m_6060_(), "the implosion puts the target out");
        assertEquals(997.0F, near.m_21223_(), 1e-4);
        // The near stray sits at z = 2 and must move in −z, toward the target at z = 0. The far
        // one at z = −8 is pulled in +z toward the player.
        assertTrue(near.m_20184_().f_82481_ < 0.0D, "pulled toward the target: " + near.m_20184_());
        for (int i = 0; i < 3; i++) hit(player, target);
        assertTrue(far.m_21223_() < 1000.0F && far.m_20184_().f_82481_ > 0.0D, "the fourth hit implodes toward the player");
        player.m_21153_(12.0F);
        player.m_8119_();
        assertFalse(player.m_21023_(WaterDragonEffects.EYE_OF_ORION.get()));
        // Compared with the effect's absence, the effect accounts for 0.2 less speed and a damage
        // factor of 1.5.
        assertEquals(speed + 0.2D, attr(player, Attributes.f_22283_), 1e-6);
        assertEquals(damage / 1.5D, attr(player, Attributes.f_22281_), 1e-6);
    }

    @Test
    void orionBelowHalfHealthLifebendsAndRegenerates_F8() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = wielder(level, new ItemStack(WaterDragonItems.ORION.get()), 6.0F);
        // Amplifier 1 is level II of the effect, given to a wielder at 6 health.
        assertEquals(1, player.m_21124_(MobEffects.f_19605_).m_19564_(), "Regeneration II");
        float damage = (float) attr(player, Attributes.f_22281_);
        LivingEntity target = mob(level, STRAY, 2, 0, 0);
        charge(player);
        // Health is read after charging, since regeneration can raise it during those ticks. At 6
        // health the bonus would be 6 + 10 × 0.7 = 13.
        float health = player.m_21223_();
        float expected = damage + 6.0F + 10.0F * (1.0F - health / 20.0F);
        assertEquals(expected, hit(player, target), 1e-3, "the strike adds lifebending damage");
        assertEquals(health - 2.0F, player.m_21223_(), 1e-4, "paid for with two health");
        // At 10, half of 20, the wielder is no longer below half, so the effect is removed.
        player.m_21153_(10.0F);
        player.m_8119_();
        assertNull(player.m_21124_(MobEffects.f_19605_));
    }

    @Test
    void carryingAegisAndOrionGivesConflictingWills_F8() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = TestHost.player(level);
        // Carrying only the Aegis gives nothing. Adding the Orion in another inventory list
        // triggers the effect on the next tick, and emptying the Aegis slot clears it again.
        player.m_150109_().f_35974_.set(5, new ItemStack(WaterDragonItems.AEGIS.get()));
        player.m_8119_();
        assertFalse(player.m_21023_(WaterDragonEffects.CONFLICTING_WILLS.get()));
        player.m_150109_().f_35976_.set(0, new ItemStack(WaterDragonItems.ORION.get()));
        player.m_8119_();
        assertTrue(player.m_21023_(WaterDragonEffects.CONFLICTING_WILLS.get()));
        player.m_150109_().f_35974_.set(5, ItemStack.f_41583_);
        player.m_8119_();
        assertFalse(player.m_21023_(WaterDragonEffects.CONFLICTING_WILLS.get()));
    }
}
