// The weapon jobs (F6 gem and metal weapons, F7 arsenal): arm a player, attack as the game does, read the target back.
package com.calbero.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.TestHost.hit;

import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonEnchantments;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.PlayerActions;
import standin.TestHost;

/**
 * Equips a ServerPlayer with arm(), spawns a target with armour at 0 and health at 1000 through
 * target(), then strikes it with TestHost.hit (whose return value is compared as the damage dealt)
 * or PlayerActions. The tests check each weapon's extra damage, fire, looting, healing, pull,
 * smelting and kill rewards. Every test takes a fresh level from TestHost.level and a player from
 * player(), which first sets a block under the origin. Expected damage figures are built from the
 * value arm() returns, so arm() must run before the hit whose damage is compared.
 */
class WeaponJobsTest {
    /**
     * Entity types made once for the class; target() creates a new entity from them on each call,
     * so no two assertions share a target unless a test keeps one on purpose.
     */
    private static final EntityType<Blaze> BLAZE = EntityType.Builder.<Blaze>m_20704_(Blaze::new, MobCategory.MONSTER).m_20719_().m_20712_("blaze");
    private static final EntityType<Stray> STRAY = EntityType.Builder.<Stray>m_20704_(Stray::new, MobCategory.MONSTER).m_20712_("stray");

    /** The item in the player's main hand, its attribute modifiers applied by a tick; returns the player's attack damage. */
    private static float arm(ServerPlayer player, ItemStack stack) {
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        player.m_8119_();
        // Read after the tick, so the value already includes the held item's modifiers. It is cast
        // to float because every damage assertion compares floats.
        return (float) player.m_21133_(Attributes.f_22281_);
    }

    /**
     * Builds a new one-item stack on every call, so wear or enchantments from an earlier stack do
     * not carry into the next arming.
     */
    private static float arm(ServerPlayer player, RegistryObject<Item> item) {
        return arm(player, new ItemStack(item.get()));
    }

    /** A target without armour and with health to spare, so the health it loses is the hit's amount. */
    private static <T extends LivingEntity> T target(ServerLevel level, EntityType<T> type, double x) {
        T target = type.m_20615_(level);
        // Armour goes to 0 and the f_22276_ attribute is raised before m_21153_(1000), so 1000 can
        // be set as the current value.
        target.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        target.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        target.m_21153_(1000.0F);
        // Placed on the x axis at y 64, so x is the distance from the player at the origin. Tests
        // pick x to sit either side of a range rule, for example 3 and 6 for the pull and 4 and 5
        // for the reach bonus.
        target.m_6034_(x, 64, 0);
        level.m_7967_(target);
        return target;
    }


    /** A player standing on a block at the origin. */
    private static ServerPlayer player(ServerLevel level) {
        // The block at y 63 is directly below the player's feet at y 64.
        level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        ServerPlayer player = TestHost.player(level);
        player.m_6034_(0, 64, 0);
        return player;
    }

    @Test
    void gemWeaponsHitTheirFoesHarder_F6() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        float amethyst = arm(player, WaterDragonItems.AMETHYST_SWORD);
        // Amethyst adds 5 against the lightning dragon and nothing against the fire dragon. Each
        // target is new, so earlier hits cannot change the figures.
        assertEquals(amethyst + 5.0F, hit(player, target(level, IafEntityRegistry.LIGHTNING_DRAGON.get(), 2)), 1e-4);
        assertEquals(amethyst, hit(player, target(level, IafEntityRegistry.FIRE_DRAGON.get(), 2)), 1e-4);
        float sapphire = arm(player, WaterDragonItems.SAPPHIRE_SWORD);
        assertEquals(sapphire + 5.0F, hit(player, target(level, BLAZE, 2)), 1e-4);
        assertEquals(sapphire, hit(player, target(level, STRAY, 2)), 1e-4);
        float ruby = arm(player, WaterDragonItems.RUBY_SWORD);
        Stray stray = target(level, STRAY, 2);
        assertEquals(ruby + 5.0F, hit(player, stray), 1e-4);
        assertTrue(stray.m_6060_());
        Blaze blaze = target(level, BLAZE, 2);
        assertEquals(ruby, hit(player, blaze), 1e-4);
        // The blaze's type was built with m_20719_(), and after the same ruby hit that left the
        // stray with m_6060_ true, m_20094_ must still read 0.
        assertEquals(0, blaze.m_20094_(), "fire-immune targets are not set alight");
        // The same stray, seen, is struck twice, once with ruby and once with sapphire; its 1000
        // health leaves room for both hits.
        Stray seen = target(level, STRAY, 2);
        assertTrue(TestHost.seenByClient(seen, () -> hit(player, seen)).emitted.contains(ParticleTypes.f_123744_), "the flame burst reaches the client");
        arm(player, WaterDragonItems.SAPPHIRE_SWORD);
        // Here the check is a count, exactly 8 recorded emissions, not a particle type.
        assertEquals(8, TestHost.seenByClient(seen, () -> hit(player, seen)).emitted.size(), "so does the sapphire burst");
    }

    @Test
    void aquamarineSwordAddsLootingAndUmbraciteSwordHeals_F6() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        Stray stray = target(level, STRAY, 2);
        // The event starts at looting 2, so 3 means the sword adds one level, and the staff,
        // answering 2, adds none.
        assertEquals(3, looting(player, stray, WaterDragonItems.AQUAMARINE_SWORD));
        assertEquals(2, looting(player, stray, WaterDragonItems.AQUAMARINE_STAFF));
        arm(player, WaterDragonItems.UMBRACITE_SWORD);
        player.m_21153_(10.0F);
        // Player health is set to 10 first, then 40 hits land on the 1000-health stray. The check
        // only needs health above 10 afterwards.
        for (int i = 0; i < 40; i++) hit(player, stray);
        assertTrue(player.m_21223_() > 10.0F);
    }

    private static int looting(ServerPlayer player, LivingEntity killed, RegistryObject<Item> weapon) {
        arm(player, weapon);
        // A LootingLevelEvent is built directly with a starting level of 2 and posted to the Forge
        // bus, so the handlers run without a real kill; the returned level is whatever they leave.
        LootingLevelEvent event = new LootingLevelEvent(killed, player.m_269291_().m_269075_(player), 2);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getLootingLevel();
    }

    @Test
    void waterDragonsteelPullsTargetsWithinFiveBlocks_F6() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        arm(player, WaterDragonItems.WATER_DRAGONSTEEL_SWORD);
        LivingEntity near = target(level, STRAY, 3);
        LivingEntity far = target(level, STRAY, 6);
        hit(player, near);
        hit(player, far);
        // The player is at x 0 and both targets at positive x, so a negative x velocity points
        // back toward the attacker, while the far one at x 6 must not have one.
        assertTrue(near.m_20184_().f_82479_ < 0.0D, "pulled toward the attacker: " + near.m_20184_());
        assertTrue(far.m_20184_().f_82479_ >= 0.0D, "out of range: " + far.m_20184_());
    }

    @Test
    void rubyPickaxeSmeltsWhatItBreaks_F6() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        // Kept as its own stack so its wear can be read after the break.
        ItemStack pick = new ItemStack(WaterDragonItems.RUBY_PICKAXE.get());
        arm(player, pick);
        BlockState ore = WaterDragonBlocks.RUBY_ORE.get().m_49966_();
        BlockPos pos = new BlockPos(1, 64, 1);
        level.m_46597_(pos, ore);
        PlayerActions.breakBlock(player, pos);
        assertTrue(level.m_8055_(pos).m_60795_());
        // Every ItemEntity in the level is collected. The result must be exactly one RUBY item, so
        // a drop of the ore block itself, or any extra drop, fails.
        List<Item> dropped = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
        assertEquals(List.of(WaterDragonItems.RUBY.get()), dropped);
        // Exactly one point of wear from a single break.
        assertEquals(1, pick.m_41773_());
    }

    @Test
    void dragonslayerHitsDragonsHarderAndRewardsTheKill_F7() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        float damage = arm(player, WaterDragonItems.DRAGONSLAYER);
        LivingEntity dragon = target(level, IafEntityRegistry.FIRE_DRAGON.get(), 2);
        // With damage 10, the dragon takes 15 and the stray 10, within 1e-3.
        assertEquals(damage * 1.5F, hit(player, dragon), 1e-3);
        assertEquals(damage, hit(player, target(level, STRAY, 2)), 1e-3);
        // Health 1 makes the next hit a kill; the kill must then leave both effects on the player
        // at amplifier 1.
        dragon.m_21153_(1.0F);
        hit(player, dragon);
        assertTrue(dragon.m_21224_());
        assertEquals(1, player.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(1, player.m_21124_(MobEffects.f_19617_).m_19564_());
    }

    @Test
    void arsenalAndDragonsbaneScaleDragonDamage_F7() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        ItemStack wyrmbreaker = new ItemStack(WaterDragonItems.WYRMBREAKER.get());
        float damage = arm(player, wyrmbreaker);
        assertEquals(damage * 1.25F, hit(player, target(level, IafEntityRegistry.ICE_DRAGON.get(), 2)), 1e-3);
        // Dragonsbane 3 is written onto the wyrmbreaker stack that was passed to arm(), with no
        // re-arming, and must multiply on top. For example, damage 10 gives 10 × 1.25 × 1.3 =
        // 16.25.
        EnchantmentHelper.m_44865_(Map.of(WaterDragonEnchantments.DRAGONSBANE.get(), 3), wyrmbreaker);
        assertEquals(damage * 1.25F * 1.3F, hit(player, target(level, IafEntityRegistry.ICE_DRAGON.get(), 2)), 1e-3);
        // Even enchanted, a stray takes only the plain damage.
        assertEquals(damage, hit(player, target(level, STRAY, 2)), 1e-3);
        ItemStack stick = new ItemStack(Items.f_42398_);
        EnchantmentHelper.m_44865_(Map.of(WaterDragonEnchantments.DRAGONSBANE.get(), 3), stick);
        float bare = arm(player, stick);
        // For a Marigold Black Frost the expected value is bare × 1.3 + 3; a bare value of 1.0
        // gives 4.3.
        assertEquals(bare * 1.3F + 3.0F, hit(player, target(level, WaterDragonEntities.MARIGOLD_BLACK_FROST.get(), 2)), 1e-3,
                "Dragonsbane strikes Marigold bosses once more, a point per level");
    }

    @Test
    void dragonsReachHitsHarderBeyondFourBlocks_F7() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        float damage = arm(player, WaterDragonItems.DRAGONS_REACH);
        // A target at x 5 gets × 1.5 and one at x 4 does not, so a distance of exactly 4 falls
        // outside the bonus.
        assertEquals(damage * 1.5F, hit(player, target(level, STRAY, 5)), 1e-3);
        assertEquals(damage, hit(player, target(level, STRAY, 4)), 1e-3);
    }

    @Test
    void dragonDaggerCombosStackToHalfAgainAndEndAtLogout_F7() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = player(level);
        float damage = arm(player, WaterDragonItems.DRAGON_DAGGER);
        LivingEntity target = target(level, STRAY, 2);
        // Each hit on the same target raises the multiplier by 0.125 from 1.0 until it reaches
        // 1.5. The sixth value repeats 1.5 to show it stops there.
        float[] multipliers = {1.0F, 1.125F, 1.25F, 1.375F, 1.5F, 1.5F};
        for (float multiplier : multipliers) assertEquals(damage * multiplier, hit(player, target), 1e-3);
        // Posting PlayerLoggedOutEvent directly must end the combo, so the next hit is back to the
        // plain damage.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertEquals(damage, hit(player, target), 1e-3);
    }
}
