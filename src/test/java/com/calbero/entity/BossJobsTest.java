// The boss jobs (H1 Dread Queen, H2 Marigold Black Frost, H3 arena, F14 shield break): the queen is seated as the
// temple seats her, players hit through PlayerActions / m_6469_, the level ticks, and the test reads the world back.
package com.calbero.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.TestHost.hit;

import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.world.structure.DreadArena;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;
import standin.PlayerActions;
import standin.TestHost;

/**
 * Builders set up a floored arena level, a seated queen, a Black Frost and sturdy players. Each
 * test then hits or ticks and reads back health, targets, seal state, boss bars and dropped items.
 */
class BossJobsTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 62, 0);
    /**
     * The throne position comes from ORIGIN plus DreadArena's local offsets, so it follows any
     * change to those constants.
     */
    private static final BlockPos THRONE = ORIGIN.m_7918_(DreadArena.THRONE_LOCAL_X, DreadArena.THRONE_LOCAL_Y, DreadArena.THRONE_LOCAL_Z);
    /**
     * The stone layer is at y 62, so its top face is at 63, where the bosses and players are
     * placed.
     */
    private static final double FLOOR = 63.0D;

    /** A fresh level with a stone floor under the whole arena (its walking surface one above the origin). */
    private static ServerLevel arena() {
        ServerLevel level = TestHost.level("calbero:boss_arena");
        // The stone covers x and z from -4 to 48 at y 62, which takes in every position the tests
        // use.
        for (int x = -4; x <= 48; x++) {
            for (int z = -4; z <= 48; z++) level.m_46597_(new BlockPos(x, 62, z), Blocks.f_50069_.m_49966_());
        }
        level.m_46597_(THRONE.m_7495_(), Blocks.f_50069_.m_49966_());
        return level;
    }

    /** The queen seated on her throne as the temple piece seats her. */
    private static EntityMarigoldDreadQueen queen(ServerLevel level) {
        EntityMarigoldDreadQueen queen = new EntityMarigoldDreadQueen(WaterDragonEntities.DREAD_QUEEN.get(), level);
        // She is made dormant before being added to the level, so she is asleep from her first
        // tick.
        queen.setDormantOnThrone(THRONE, 270.0F);
        level.m_7967_(queen);
        return queen;
    }

    /** A Black Frost standing on the floor, knowing its arena as the morph hands it over, without armour. */
    private static EntityMarigoldBlackFrost frost(ServerLevel level, double x, double z, BlockPos arena) {
        EntityMarigoldBlackFrost frost = WaterDragonEntities.MARIGOLD_BLACK_FROST.get().m_20615_(level);
        frost.setArenaOrigin(arena);
        // With this attribute at 0, the damage figures the tests expect come out exact and
        // unreduced.
        frost.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        frost.m_6034_(x, FLOOR, z);
        level.m_7967_(frost);
        return frost;
    }

    /** A player joined to the level, standing on the floor, with the given attack damage and health to spare. */
    private static ServerPlayer player(ServerLevel level, double x, double z, double attack) {
        ServerPlayer player = TestHost.player(level);
        player.m_6034_(x, FLOOR, z);
        player.m_21051_(Attributes.f_22281_).m_22100_(attack);
        player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        // Every player starts at 1000 health, so damage taken reads as 1000 minus current health
        // and no boss hit kills them.
        player.m_21153_(1000.0F);
        return player;
    }


    /** Ticks the level until the condition holds (at most max ticks); returns the ticks taken. */
    private static int tickUntil(ServerLevel level, BooleanSupplier done, int max) {
        int ticks = 0;
        // The condition is checked before each tick, so 0 is returned if it already holds. The
        // assertion after the loop turns a timeout into a failure instead of returning max.
        while (!done.getAsBoolean() && ticks < max) {
            level.tick();
            ticks++;
        }
        assertTrue(done.getAsBoolean(), "not reached in " + max + " ticks");
        return ticks;
    }

    private static List<Object> bars(ServerPlayer player) {
        // Maps each bar the player sees to the value compared with the bosses' TITLE constants. An
        // empty list means the player sees no bar.
        return player.bossBars.stream().map(BossEvent::m_18861_).map(Object.class::cast).toList();
    }

    @Test
    void dreadQueenSleepsOnHerThroneUntilAPlayerHitSealsTheArenaAndShowsHerBar_H1() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        ServerPlayer player = player(level, 12.5, 23.5, 5.0D);
        // Twenty idle ticks with a player nearby must neither wake her nor move her off the
        // throne.
        for (int i = 0; i < 20; i++) level.tick();
        assertTrue(queen.isDormantOnThrone());
        assertEquals(THRONE, queen.m_20183_());
        assertEquals(List.of(), bars(player), "her bar is withheld while she sleeps");
        assertFalse(DreadArena.isSealed(level, ORIGIN));

        assertTrue(PlayerActions.attack(player, queen));
        assertFalse(queen.isDormantOnThrone());
        assertSame(player, queen.m_5448_());
        assertTrue(DreadArena.isSealed(level, ORIGIN));
        assertEquals(List.of(EntityMarigoldDreadQueen.TITLE), bars(player));
    }

    @Test
    void dreadQueenShieldsHitsFromTheFrontAndCapsEveryHit() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        queen.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        ServerPlayer front = player(level, 13.5, 23.5, 30.0D);
        ServerPlayer behind = player(level, 0.5, 23.5, 30.0D);
        // A 30-damage hit is cut to 16. The tick that follows lets her react before the next hit.
        assertEquals(16.0F, hit(front, queen), 1e-3, "the waking hit is capped, unshielded");
        level.tick();
        assertTrue(queen.isShieldRaised(), "a target 2 to 8 blocks away raises the guard");
        // 30 × 0.4 = 12, which is below the cap of 16.
        assertEquals(12.0F, hit(front, queen), 1e-3, "the raised shield takes 60% of a hit from the front");
        assertEquals(16.0F, hit(behind, queen), 1e-3, "hits from behind pass the shield, capped");
        behind.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(WaterDragonItems.ORION.get()));
        queen.f_19802_ = 0;
        float before = queen.m_21223_();
        // A direct damage call from the behind player, who now holds Orion: 30 is cut to 20
        // instead of 16.
        queen.m_6469_(behind.m_269291_().m_269075_(behind), 30.0F);
        assertEquals(20.0F, before - queen.m_21223_(), 1e-3, "Orion raises the cap to 20");
    }

    @Test
    void dreadQueenTeleportsToHerTargetAndStrikesWithABonusHit() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        ServerPlayer player = player(level, 16.5, 23.5, 1.0D);
        PlayerActions.attack(player, queen);
        tickUntil(level, () -> player.m_21223_() < 1000.0F, 40);
        assertEquals(8.0F + EntityMarigoldDreadQueen.DREAD_QUEEN_BONUS_DAMAGE, 1000.0F - player.m_21223_(), 1e-3);
        // She is expected at x 13.5 = 16.5 − 3 after the strike.
        assertEquals(16.5D - 3.0D, queen.m_20185_(), 1e-6, "she arrives three blocks short of her target");
    }

    @Test
    void dreadQueenIceSlamRaisesIceSpikesThatMeltBackAfterFourSeconds() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        ServerPlayer player = player(level, 11.5, 23.5, 1.0D);
        PlayerActions.attack(player, queen);
        tickUntil(level, () -> player.m_21223_() < 1000.0F, 80);
        assertEquals(EntityMarigoldDreadQueen.ICE_SLAM_DAMAGE + EntityMarigoldDreadQueen.DREAD_QUEEN_BONUS_DAMAGE, 1000.0F - player.m_21223_(), 1e-3);
        assertTrue(ice(level) > 0, "the slam raises ice spikes");
        // The spikes must not replace the stone at y 62 under the player.
        assertEquals(Blocks.f_50069_, level.m_8055_(new BlockPos(11, 62, 23)).m_60734_(), "the floor stays");
        for (int i = 0; i < EntityMarigoldDreadQueen.ICE_SPIKE_LIFETIME_TICKS; i++) level.tick();
        assertEquals(0, ice(level), "the spikes melt back into what was there");
    }

    private static int ice(ServerLevel level) {
        int count = 0;
        // Scans x 0 to 24, y 60 to 72 and z 12 to 36 (8125 positions) around the player at 11.5,
        // 23.5 and counts blocks of the spike type.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(0, 60, 12), new BlockPos(24, 72, 36))) {
            if (level.m_8055_(pos).m_60734_() == Blocks.f_50354_) count++;
        }
        return count;
    }

    @Test
    void bossesKeepTheirSleepTheirArenaAndTheirSpentLootThroughASaveAndLoad() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen saved = queen(level);
        EntityMarigoldDreadQueen queen = new EntityMarigoldDreadQueen(WaterDragonEntities.DREAD_QUEEN.get(), level);
        // Writes the sleeping queen to a tag and reads it into a fresh queen. The arena origin was
        // never set on her directly, so ORIGIN must come from the throne position.
        queen.m_20258_(saved.m_20240_(new CompoundTag()));
        assertTrue(queen.isDormantOnThrone());
        assertEquals(ORIGIN, queen.getArenaOrigin());

        EntityMarigoldBlackFrost dead = frost(level, 23.5, 23.5, ORIGIN);
        dead.m_6667_(level.m_269111_().generic());
        // The frost is killed and stood down before saving, so the tag holds its spent state.
        dead.standDown();
        EntityMarigoldBlackFrost frost = WaterDragonEntities.MARIGOLD_BLACK_FROST.get().m_20615_(level);
        frost.m_20258_(dead.m_20240_(new CompoundTag()));
        assertEquals(ORIGIN, frost.getArenaOrigin());
        level.m_7967_(frost);
        player(level, 25.5, 23.5, 1.0D);
        for (int i = 0; i < 5; i++) level.tick();
        assertEquals(null, frost.m_5448_(), "it still waits for a hit");
        // The drops are counted before the loaded copy dies, so a second death must add nothing
        // near it.
        int drops = level.m_45976_(ItemEntity.class, frost.m_20191_().m_82400_(2)).size();
        frost.m_6667_(level.m_269111_().generic());
        assertEquals(drops, level.m_45976_(ItemEntity.class, frost.m_20191_().m_82400_(2)).size(), "its loot drops once");
    }

    @Test
    void dreadQueenShootsAHomingShardAtATamedDragonEvenWithoutATarget() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        // A generic hit with no attacker wakes her but leaves her without a target.
        queen.m_6469_(level.m_269111_().generic(), 1.0F);
        assertFalse(queen.isDormantOnThrone(), "any hit wakes her");
        assertEquals(null, queen.m_5448_(), "only a player becomes her target");
        EntityDragonBase dragon = IafEntityRegistry.ICE_DRAGON.get().m_20615_(level);
        dragon.m_7105_(true);
        dragon.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        dragon.m_21153_(1000.0F);
        dragon.m_6034_(20.5, FLOOR, 23.5);
        level.m_7967_(dragon);
        tickUntil(level, () -> dragon.m_21223_() < 1000.0F, 40);
        // More than 12 damage and at least FREEZE_TICKS on the value read here must show within 40
        // ticks, with no target set.
        assertTrue(1000.0F - dragon.m_21223_() > 12.0F, "the anti-dragon shard hits far harder than a plain one");
        assertTrue(dragon.m_146888_() >= EntityMarigoldBlackFrost.FREEZE_TICKS);
    }

    @Test
    void dreadQueenMorphsIntoTheBlackFrostAtTheArenaCentreBelowThirtyPercent() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        queen.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        ServerPlayer player = player(level, 12.5, 23.5, 30.0D);
        level.tick();
        hit(player, queen);
        // After the waking hit her health is forced to 160, so the capped 16 of the next hit
        // leaves 144.
        queen.m_21153_(160.0F);
        hit(player, queen);
        assertEquals(144.0F, queen.m_21223_(), 1e-3);
        assertEquals(0.0F, hit(player, queen), "no hit lands during the morph");
        // Up to 500 ticks are allowed for the morph to finish and the queen to be gone.
        tickUntil(level, queen::m_213877_, 500);
        List<EntityMarigoldBlackFrost> frosts = level.m_45976_(EntityMarigoldBlackFrost.class, queen.m_20191_().m_82400_(64));
        assertEquals(1, frosts.size());
        EntityMarigoldBlackFrost frost = frosts.get(0);
        BlockPos centre = DreadArena.center(ORIGIN);
        assertEquals(centre.m_123341_() + 0.5D, frost.m_20185_(), 1e-6);
        assertEquals(centre.m_123343_() + 0.5D, frost.m_20189_(), 1e-6);
        // 144 × 3 = 432, carried over from her health when the morph began.
        assertEquals(144.0F * 3.0F, frost.m_21223_(), 1e-3, "the new form carries three times her health");
        assertEquals(ORIGIN, frost.getArenaOrigin());
        assertSame(player, frost.m_5448_());
        assertEquals(List.of(EntityMarigoldBlackFrost.TITLE), bars(player), "the bar passes to the new form");
    }

    @Test
    void blackFrostCapsHitsSealsItsArenaAndDropsItsLootOnDeath_H2() {
        ServerLevel level = arena();
        EntityMarigoldBlackFrost frost = frost(level, 23.5, 23.5, ORIGIN);
        ServerPlayer player = player(level, 25.5, 23.5, 30.0D);
        // 30 is cut to 9 by the Black Frost's cap.
        assertEquals(9.0F, hit(player, frost), 1e-3);
        assertTrue(DreadArena.isSealed(level, ORIGIN));
        frost.m_21153_(5.0F);
        hit(player, frost);
        assertFalse(frost.m_6084_());
        assertFalse(DreadArena.isSealed(level, ORIGIN), "its death reopens the arena");
        List<Item> drops = new ArrayList<>();
        for (ItemEntity item : level.m_45976_(ItemEntity.class, frost.m_20191_().m_82400_(2))) {
            // Each stack is flattened into one entry per item, so the four ingots appear four
            // times.
            for (int i = 0; i < item.m_32055_().m_41613_(); i++) drops.add(item.m_32055_().m_41720_());
        }
        // remove drops at most one disc and does not fail if none dropped, so the disc is allowed
        // but not required. The rest must match in this exact order.
        drops.remove(WaterDragonItems.MARIGOLD_MUSIC_DISC.get());
        Item ingot = WaterDragonItems.GLACITITE_INGOT.get();
        assertEquals(List.of(IafItemRegistry.DREAD_QUEEN_SWORD.get(), IafItemRegistry.DREAD_QUEEN_STAFF.get(), ingot, ingot, ingot, ingot,
                WaterDragonItems.GLACITITE_UPGRADE_TEMPLATE.get()), drops);
    }

    @Test
    void blackFrostScalesWeakSwingsAndTamedDragonsBeforeItsCaps() {
        ServerLevel level = arena();
        EntityMarigoldBlackFrost frost = frost(level, 23.5, 23.5, ORIGIN);
        ServerPlayer player = player(level, 25.5, 23.5, 20.0D);
        // The first hit only wakes the boss. The value read on the next line is the baseline for
        // the swing after it.
        hit(player, frost);
        frost.f_19802_ = 0;
        float before = frost.m_21223_();
        PlayerActions.attack(player, frost);
        // The player's attack of 20 lands as 2.
        assertEquals(2.0F, before - frost.m_21223_(), 1e-3, "a weak swing deals a tenth");
        EntityDragonBase dragon = IafEntityRegistry.ICE_DRAGON.get().m_20615_(level);
        dragon.m_7105_(true);
        frost.f_19802_ = 0;
        before = frost.m_21223_();
        frost.m_6469_(level.m_269111_().m_269333_(dragon), 40.0F);
        // 40 × 0.15 = 6 from a tamed dragon's damage source.
        assertEquals(6.0F, before - frost.m_21223_(), 1e-3, "a tamed dragon's hit counts 15%");
        EntityDragonBase water = WaterDragonEntities.WATER_DRAGON.get().m_20615_(level);
        water.m_7105_(true);
        frost.f_19802_ = 0;
        before = frost.m_21223_();
        // The water dragon's own attack routine must be scaled the same way, 40 to 6.
        water.logic.attackTarget(frost, null, 40.0F);
        assertEquals(6.0F, before - frost.m_21223_(), 1e-3, "and so does a tamed water dragon's bite");
    }

    @Test
    void blackFrostRotatesChargeSlamSweepShardAndShockwave() {
        ServerLevel level = arena();
        // A null arena origin means this boss has no arena to seal.
        EntityMarigoldBlackFrost frost = frost(level, 2.5, 23.5, null);
        ServerPlayer player = player(level, 7.0, 23.5, 1.0D);
        List<String> moves = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingDamageEvent.class, e -> {
            // At LOWEST priority the listener sees the final amount of each Black Frost strike on
            // the player, truncated to an int.
            if (e.getEntity() == player && e.getSource().m_276093_(WaterDragonDamageSources.BLACK_FROST_STRIKE)) moves.add(String.valueOf((int) e.getAmount()));
        });
        boolean charging = false;
        // Stops at 400 ticks or once six moves are recorded.
        for (int tick = 0; tick < 400 && moves.size() < 6; tick++) {
            // the player keeps 4.5 blocks east of the boss, out of reach of its charges
            player.m_6034_(frost.m_20185_() + 4.5D, FLOOR, frost.m_20189_());
            player.m_20256_(Vec3.f_82478_);
            // Health is refilled and motion cleared each tick, so knockback and damage never
            // change the distance or end the test.
            player.m_21153_(1000.0F);
            level.tick();
            // A charge is recorded only on the tick the flag turns from false to true, so one long
            // charge counts once.
            if (frost.m_20142_() && !charging) moves.add("charge");
            charging = frost.m_20142_();
        }
        assertEquals(List.of("charge", "16", "16", "12", "10", "charge"), moves, "charge, slam, sweep, shard, shockwave, then round again");
    }

    @Test
    void aPlayersDeathUnsealsTheArenaAndResetsTheBossWhileASealedArenaKeepsItsBlocks_H3() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        queen.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        ServerPlayer player = player(level, 12.5, 23.5, 30.0D);
        // The hit wakes her and seals the arena, which blocks the break attempt below.
        hit(player, queen);
        BlockPos floor = new BlockPos(20, 62, 20);
        assertFalse(PlayerActions.breakBlock(player, floor), "blocks of a sealed arena can't be broken");
        assertFalse(level.m_8055_(floor).m_60795_());

        // 5000 damage is far above the player's 1000 health, so the player dies.
        player.m_6469_(level.m_269111_().generic(), 5000.0F);
        assertFalse(DreadArena.isSealed(level, ORIGIN));
        assertEquals(queen.m_21233_(), queen.m_21223_(), 1e-3, "the boss is healed");
        assertEquals(null, queen.m_5448_(), "and stands down");
        ServerPlayer next = player(level, 14.5, 23.5, 30.0D);
        // Sixty ticks with a new player nearby and no hit must leave that player untouched.
        for (int i = 0; i < 60; i++) level.tick();
        assertEquals(1000.0F, next.m_21223_(), "she waits for a new hit");
        assertTrue(PlayerActions.breakBlock(next, floor), "an open arena's blocks break");
        hit(next, queen);
        // One tick after the hit, the new player is her target and the arena is sealed again.
        level.tick();
        assertSame(next, queen.m_5448_());
        assertTrue(DreadArena.isSealed(level, ORIGIN));
    }

    @Test
    void aMarigoldBossHitDisablesABlockingShield_F14() {
        ServerLevel level = arena();
        EntityMarigoldDreadQueen queen = queen(level);
        ServerPlayer player = player(level, 9.5, 23.5, 1.0D);
        player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(WaterDragonItems.DREAD_SHIELD.get()));
        PlayerActions.use(player, InteractionHand.OFF_HAND);
        // Using the off-hand shield puts the player into blocking.
        assertTrue(player.m_21254_());
        // Damage from an ice dragon source leaves the block up.
        player.m_6469_(level.m_269111_().m_269333_(IafEntityRegistry.ICE_DRAGON.get().m_20615_(level)), 2.0F);
        assertTrue(player.m_21254_(), "other attackers leave the shield up");
        player.f_19802_ = 0;
        // The queen's own attack must both land and lower the shield, then put the shield item on
        // cooldown.
        assertTrue(queen.m_7327_(player));
        assertFalse(player.m_21254_());
        assertTrue(player.m_36335_().m_41519_(WaterDragonItems.DREAD_SHIELD.get()), "the shield goes on cooldown");
    }
}
