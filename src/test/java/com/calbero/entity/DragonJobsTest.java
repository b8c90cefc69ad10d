// Jobs G1-G5, G7, G8: the mod's dragons, eggs, personalities, breath helpers and projectiles, run in a started level.
package com.calbero.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.config.CalbeRoConfig;
import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafDragonAttacks;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.PlayerActions;
import standin.TestHost;

class DragonJobsTest {
    /**
     * Tests that place a block at ORIGIN put it in the row just above the stone floor at y 63,
     * where eggs and dragons spawned at y 64 stand.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    /** A level with a stone floor at y 63 around the origin. */
    private static ServerLevel level() {
        ServerLevel level = TestHost.level("overworld");
        // Both loops run from -12 to 12 inclusive, a 25 by 25 square of 625 floor blocks.
        // countBlocks scans the same x and z range, so block counts only ever see the area
        // prepared here.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        }
        return level;
    }

    /**
     * setup runs after the position is set and before the entity joins the level. Age, variant,
     * owner and persistent data are therefore in place before the first tick. A setup of d -> { }
     * keeps the type's defaults, which the baby and egg tests rely on.
     */
    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z, Consumer<T> setup) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        setup.accept(entity);
        level.m_7967_(entity);
        return entity;
    }

    private static ServerPlayer player(ServerLevel level, double x, double z) {
        // The player is placed at y 64, on the floor row built by level().
        ServerPlayer player = new ServerPlayer(level.m_7654_(), level, new PlayerAdvancements());
        player.m_6034_(x, 64, z);
        level.m_7967_(player);
        return player;
    }

    private static void tick(ServerLevel level, int ticks) {
        // Each iteration advances the whole level once, so dragons, eggs, projectiles and players
        // all move in step. A tick count is the exact window an assertion covers.
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private static DamageSource source(ServerLevel level, String id) {
        // Looks up a damage type by its id in the level's registry and wraps it in a source. The
        // abyssal test uses it to get the "lightning_bolt" source by name.
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id))));
    }

    // ---- G1 water dragon ----

    // A wild grown water dragon chooses its breath itself on taking a target.
    @Test
    void waterDragonDrownsAndSlowsItsTarget_G1() {
        ServerLevel level = level();
        ServerPlayer target = player(level, 0, 7);
        EntityWaterDragon dragon = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        dragon.m_6710_(target);
        // No groundAttack is forced here, unlike the reaper and abyssal breath tests. Any drowning
        // damage and slowing within these 60 ticks must come from the dragon's own choice.
        tick(level, 60);
        assertTrue(target.m_21223_() < target.m_21233_());
        // Checks the kind of the last damage, not just that health fell, so another attack could
        // not satisfy the test.
        assertTrue(target.m_21225_().m_276093_(WaterDragonDamageSources.WATER_DRAGON_DROWN));
        assertTrue(target.m_21023_(MobEffects.f_19597_));
    }

    // An empty hand on a dead sand water dragon drops its body's table; from the tenth of its age in stages on, the
    // skeleton's; scales and skull of its own variant.
    @Test
    void deadWaterDragonIsHarvestedForItsLoot_G1() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 0, 4);
        EntityWaterDragon dragon = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.setVariant(1);
        });
        // Before death, an empty hand on the dragon returns PASS, so harvesting depends on the
        // dragon being dead.
        assertEquals(InteractionResult.PASS, PlayerActions.useOn(player, InteractionHand.MAIN_HAND, dragon));
        dragon.m_21153_(0.0F);
        Set<String> body = harvest(level, player, dragon);
        assertTrue(body.containsAll(Set.of("water_dragon_blood", "water_dragon_flesh")), body.toString());
        // The first harvest moves the death stage from 0 to 1 and yields the body items.
        assertEquals(1, dragon.getDeathStage());
        while (dragon.getDeathStage() < 6) body.addAll(harvest(level, player, dragon));
        // Of all drops through stage 6, the only scale or skull item is the sand scale, matching
        // variant 1. No skull has dropped yet.
        assertEquals(Set.of("water_dragon_scale_sand"), body.stream().filter(n -> n.contains("scale") || n.contains("skull")).collect(Collectors.toSet()));
        // The harvest at stage 6 yields exactly the sand skull and nothing else.
        assertEquals(Set.of("water_dragon_skull_sand"), harvest(level, player, dragon));
    }

    // A player's empty hand on the dragon; returns the item paths it dropped, and clears them away.
    private static Set<String> harvest(ServerLevel level, ServerPlayer player, EntityWaterDragon dragon) {
        // The interaction result is ignored here; only the item entities it leaves behind are
        // read.
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, dragon);
        Set<String> dropped = new HashSet<>();
        // List.copyOf snapshots the entities, so clearing items inside the loop does not disturb
        // the iteration. Items are cleared after they are recorded so that the next call reports
        // only its own drops.
        for (Entity e : List.copyOf(level.getAllEntities())) {
            if (e instanceof ItemEntity item && !item.m_213877_()) {
                // Records just the path of the item's registry id, without its namespace, for
                // example water_dragon_scale_sand.
                dropped.add(BuiltInRegistries.f_257033_.m_7981_(item.m_32055_().m_41720_()).m_135815_());
                item.m_146870_();
            }
        }
        return dropped;
    }

    @Test
    void wildGrownWaterDragonsAlwaysChooseBreathAndBabiesNever() {
        ServerLevel level = level();
        EntityWaterDragon adult = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        EntityWaterDragon baby = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 5, 64, 0, d -> { });
        // randomizeAttacks could land on FIRE by chance, so it is called 30 times. The grown
        // dragon must pick FIRE every time and the default-age baby never.
        for (int i = 0; i < 30; i++) {
            adult.randomizeAttacks();
            baby.randomizeAttacks();
            assertEquals(IafDragonAttacks.Ground.FIRE, adult.groundAttack);
            assertNotEquals(IafDragonAttacks.Ground.FIRE, baby.groundAttack);
        }
    }

    @Test
    void waterDragonBiteDrownsWhatItBites() {
        ServerLevel level = level();
        ServerPlayer target = player(level, 0, 3);
        EntityWaterDragon dragon = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        dragon.m_6710_(target);
        // Forcing BITE rules out the breath as the cause of drowning damage. The target stands 3
        // blocks away, nearer than the 7 used in the breath test.
        dragon.groundAttack = IafDragonAttacks.Ground.BITE;
        tick(level, 20);
        assertTrue(target.m_21225_().m_276093_(WaterDragonDamageSources.WATER_DRAGON_DROWN));
    }

    @Test
    void riderBreathSoaksTheGroundTheRiderLooksAt() {
        ServerLevel level = level();
        ServerPlayer rider = player(level, 0, 0);
        EntityWaterDragon dragon = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            // The dragon is owned by the rider so that the use that follows mounts it.
            d.m_21816_(rider.m_20148_());
        });
        PlayerActions.useOn(rider, InteractionHand.MAIN_HAND, dragon);
        // The rider's look is set to 50 before breathing, so the water placed comes from where
        // that look meets the floor.
        rider.m_146926_(50.0F);
        dragon.setRiderBreathKey(true);
        tick(level, 60);
        // Any positive count inside the scanned box passes; the exact spread of the water is not
        // pinned.
        assertTrue(countBlocks(level, Blocks.f_49990_) > 0);
    }

    @Test
    void waterDragonRefusesItsOwnHitsAndRoarsOnlyAfterCooldown() {
        ServerLevel level = level();
        EntityWaterDragon dragon = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        // Damage from a source built from the dragon itself is refused with false.
        assertFalse(dragon.m_6469_(level.m_269111_().m_269333_(dragon), 5.0F));
        dragon.roar();
        assertEquals(EntityDragonBase.ANIMATION_ROAR, dragon.getAnimation());
        // Clearing the animation means the next roar can fail only because of time, not because a
        // roar is still playing.
        dragon.setAnimation(EntityDragonBase.NO_ANIMATION);
        // The test pins two points: a roar 40 ticks after the first is refused, and one 81 ticks
        // after the first is accepted.
        tick(level, 40);
        dragon.roar();
        assertEquals(EntityDragonBase.NO_ANIMATION, dragon.getAnimation());
        tick(level, 41);
        dragon.roar();
        assertEquals(EntityDragonBase.ANIMATION_ROAR, dragon.getAnimation());
    }

    @Test
    void ownedGrownWaterDragonTurnsPrimalAndKeepsItAndSwimmingThroughNbt() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, 0, 8);
        level.m_46597_(ORIGIN, Blocks.f_49990_.m_49966_());
        EntityWaterDragon dragon = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0.5, 64, 0.5, d -> d.setAgeInDays(125));
        // With no owner yet, makePrimal leaves the dragon unchanged.
        dragon.makePrimal();
        assertFalse(dragon.isPrimal());
        dragon.m_21816_(owner.m_20148_());
        // This value is read before the change; the primal dragon must report exactly double it.
        double health = dragon.m_21233_();
        dragon.makePrimal();
        assertTrue(dragon.isPrimal());
        assertEquals(health * 2, dragon.m_21233_(), 1e-6);
        // One tick lets the dragon react to the block placed at ORIGIN, which it occupies at (0.5,
        // 64, 0.5).
        tick(level, 1);
        assertTrue(dragon.m_6069_());
        // A fresh entity loaded from the saved tag must keep primal, the m_6069_ flag and the
        // doubled value. All three must survive a save and load.
        EntityWaterDragon loaded = WaterDragonEntities.WATER_DRAGON.get().m_20615_(level);
        loaded.m_20258_(dragon.m_20240_(new CompoundTag()));
        assertTrue(loaded.isPrimal());
        assertTrue(loaded.m_6069_());
        assertEquals(health * 2, loaded.m_21233_(), 1e-6);
    }

    // ---- G2 reaper dragon ----

    @Test
    void reaperSoulBreathCursesTargetAndHealsTheDragon_G2() {
        ServerLevel level = level();
        // The target is a grown fire dragon at full health, 8 blocks away, so any drop in its
        // health shows breath damage.
        EntityDragonBase target = spawn(level, IafEntityRegistry.FIRE_DRAGON.get(), 0, 64, 8, d -> {
            d.setAgeInDays(60);
            d.m_21153_(d.m_21233_());
        });
        EntityReaperDragon dragon = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        // The reaper is lowered 50 below its maximum so it has room to heal; after the breath it
        // must read above this value.
        dragon.m_21153_(dragon.m_21233_() - 50.0F);
        float hurt = dragon.m_21223_();
        dragon.m_6710_(target);
        // Setting both groundAttack and usingGroundAttack forces the breath at once, instead of
        // waiting for the dragon to choose.
        dragon.groundAttack = IafDragonAttacks.Ground.FIRE;
        dragon.usingGroundAttack = true;
        tick(level, 60);
        assertTrue(target.m_21023_(WaterDragonEffects.BURNING_SOUL.get()));
        assertTrue(target.m_21223_() < target.m_21233_());
        assertTrue(dragon.m_21223_() > hurt);
    }

    @Test
    void reaperTrustFallsOnHitsNotOnExplosionsAndScalesDamage() {
        ServerLevel level = level();
        EntityReaperDragon dragon = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        ServerPlayer player = player(level, 0, 5);
        double startDamage = dragon.m_21133_(Attributes.f_22281_);
        // An explosion source with no entities is refused, and trust stays at TRUST_START.
        assertFalse(dragon.m_6469_(level.m_269111_().m_269036_(null, null), 10.0F));
        assertEquals(EntityReaperDragon.TRUST_START, dragon.getTrust());
        // A 10-point hit from a player is accepted and costs exactly 4 trust.
        assertTrue(dragon.m_6469_(level.m_269111_().m_269075_(player), 10.0F));
        assertEquals(EntityReaperDragon.TRUST_START - 4, dragon.getTrust());
        // The damage attribute becomes startDamage / 0.7 * 0.66, so a factor of 0.7 at the start
        // is replaced by 0.66. For example, a value of 7.0 would fall to 6.6.
        assertEquals(startDamage / 0.7 * 0.66, dragon.m_21133_(Attributes.f_22281_), 1e-6);
    }

    @Test
    void devotedReaperRoarStrengthensItAndItsOwnerOncePerCooldown() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, 0, 5);
        EntityReaperDragon dragon = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.m_21816_(owner.m_20148_());
            d.m_7105_(true);
        });
        // One point below TRUST_DEVOTED, the roar gives the owner nothing.
        dragon.setTrust(EntityReaperDragon.TRUST_DEVOTED - 1);
        dragon.roar();
        assertFalse(owner.m_21023_(MobEffects.f_19600_));
        dragon.setTrust(EntityReaperDragon.TRUST_DEVOTED);
        dragon.setAnimation(EntityDragonBase.NO_ANIMATION);
        // Even at TRUST_DEVOTED this immediate roar gives nothing. Only after waiting the
        // configured reaperDragonRoarCooldown does a roar apply the effect to both owner and
        // dragon.
        dragon.roar();
        assertFalse(owner.m_21023_(MobEffects.f_19600_));
        tick(level, CalbeRoConfig.COMMON.reaperDragonRoarCooldown.get());
        dragon.setAnimation(EntityDragonBase.NO_ANIMATION);
        dragon.roar();
        assertTrue(owner.m_21023_(MobEffects.f_19600_));
        assertTrue(dragon.m_21023_(MobEffects.f_19600_));
        tick(level, 10);
        // After 10 ticks the owner's effect reads 190, so it was given 200. The owner's timer runs
        // down separately from the dragon's.
        assertEquals(190, owner.m_21124_(MobEffects.f_19600_).m_19557_(), "each keeps its own effect's time");
    }

    @Test
    void devotedReaperFliesFasterThanAWaryOne() {
        ServerLevel level = level();
        ServerPlayer target = player(level, 0, 12);
        // Both dragons start the same distance from the target at (0, 64, 12). Each is 6 across, 6
        // up and 12 along, the square root of 216, about 14.7 blocks. Any gap after 3 ticks
        // therefore comes from speed alone.
        EntityReaperDragon wary = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), -6, 70, 0, d -> d.setAgeInDays(60));
        EntityReaperDragon devoted = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), 6, 70, 0, d -> {
            d.setAgeInDays(60);
            d.setTrust(EntityReaperDragon.TRUST_DEVOTED);
        });
        for (EntityReaperDragon d : List.of(wary, devoted)) {
            d.setFlying(true);
            d.m_6710_(target);
        }
        tick(level, 3);
        assertTrue(devoted.m_20280_(target) < wary.m_20280_(target) - 0.1);
    }

    @Test
    void ownedReaperGainsTrustNearItsOwnerAndFasterWhileRidden_G2() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, 0, 5);
        EntityReaperDragon dragon = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.m_21816_(owner.m_20148_());
            d.m_7105_(true);
        });
        // Near its owner, 3600 ticks add exactly one trust. After the owner uses the dragon, 1200
        // ticks add another, so the ridden gain is at least three times as fast.
        tick(level, 3600);
        assertEquals(EntityReaperDragon.TRUST_START + 1, dragon.getTrust());
        PlayerActions.useOn(owner, InteractionHand.MAIN_HAND, dragon);
        tick(level, 1200);
        assertEquals(EntityReaperDragon.TRUST_START + 2, dragon.getTrust());
    }

    @Test
    void stayingReaperTurnsOnItsTeamOnlyWhenStarvedAndDistrustful() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, 0, 10);
        EntityDragonBase mate = spawn(level, IafEntityRegistry.FIRE_DRAGON.get(), 6, 64, 0, d -> d.m_21816_(owner.m_20148_()));
        EntityReaperDragon reaper = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.m_21816_(owner.m_20148_());
            d.m_7105_(true);
            // At hunger 50 with the PLAYFUL personality, one tick is enough for the reaper to
            // target its owner's other dragon.
            d.setHunger(50);
            d.getPersistentData().m_128359_(DragonPersonality.NBT_KEY, DragonPersonality.PLAYFUL.name());
        });
        tick(level, 1);
        assertEquals(mate, reaper.m_5448_());
        reaper.m_6710_(null);
        // The command is changed by writing it into the saved tag and loading that back. The
        // target is cleared first, so any new target comes from the next tick.
        CompoundTag tag = reaper.m_20240_(new CompoundTag());
        tag.m_128405_("Command", EntityReaperDragon.COMMAND_STAY);
        reaper.m_20258_(tag);
        tick(level, 1);
        // Under COMMAND_STAY at hunger 50 it holds off. Dropping hunger to 0 makes it turn on the
        // mate again.
        assertNull(reaper.m_5448_());
        reaper.setHunger(0);
        tick(level, 1);
        assertEquals(mate, reaper.m_5448_());
    }

    @Test
    void reaperEggOnAnAdultReaperGivesABabyOfItsVariantAndWaterDragonsGiveNone_G2() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 0, 5);
        EntityReaperDragon parent = spawn(level, WaterDragonEntities.REAPER_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.setVariant(2);
        });
        // A stack of 2 makes the egg's use visible: exactly one item must remain.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ReaperDragonItems.REAPER_DRAGON_SPAWN_EGG.get(), 2));
        assertEquals(InteractionResult.SUCCESS, PlayerActions.useOn(player, InteractionHand.MAIN_HAND, parent));
        // The baby is found as the only reaper dragon other than the parent.
        EntityReaperDragon baby = (EntityReaperDragon) level.getAllEntities().stream().filter(e -> e instanceof EntityReaperDragon && e != parent).findFirst().orElseThrow();
        assertEquals(2, baby.getVariant());
        assertTrue(baby.m_6162_());
        assertEquals(EntityReaperDragon.TRUST_START, baby.getTrust());
        assertEquals(1, player.m_21205_().m_41613_());
        EntityWaterDragon water = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), -4, 64, 0, d -> d.setAgeInDays(60));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(WaterDragonItems.WATER_DRAGON_SPAWN_EGG.get()));
        // The entity count is taken before the use, so a PASS that spawns nothing is proven. The
        // single water egg must also stay unused.
        int entities = level.getAllEntities().size();
        assertEquals(InteractionResult.PASS, PlayerActions.useOn(player, InteractionHand.MAIN_HAND, water));
        assertEquals(entities, level.getAllEntities().size());
        assertEquals(1, player.m_21205_().m_41613_());
    }

    // ---- G3 abyssal dragon ----

    @Test
    void abyssalVoidBreathCorruptsTargetAndVoidburnsGround_G3() {
        ServerLevel level = level();
        ServerPlayer target = player(level, 0, 8);
        EntityAbyssalDragon dragon = spawn(level, WaterDragonEntities.ABYSSAL_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        dragon.m_6710_(target);
        dragon.groundAttack = IafDragonAttacks.Ground.FIRE;
        dragon.usingGroundAttack = true;
        tick(level, 60);
        assertTrue(target.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get()));
        // Besides the effect on the target, the breath must leave VOID_FIRE somewhere in the
        // scanned box.
        assertTrue(countBlocks(level, AbyssalBlocks.VOID_FIRE.get()) > 0);
    }

    @Test
    void abyssalIgnoresLightningAndExplosionsAndCaveSleeperWakesOnAHit() {
        ServerLevel level = level();
        EntityAbyssalDragon dragon = spawn(level, WaterDragonEntities.ABYSSAL_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.getPersistentData().m_128379_(EntityAbyssalDragon.CAVE_SLEEPER_TAG, true);
            d.m_21837_(true);
        });
        // Day time is set to 6000 before the first tick; after that tick the cave sleeper must
        // report m_5803_ as true.
        level.setDayTime(6000);
        tick(level, 1);
        assertTrue(dragon.m_5803_());
        // Lightning and a sourceless explosion are both refused and leave it asleep. A single
        // point of damage from a player is accepted and wakes it.
        assertFalse(dragon.m_6469_(source(level, "lightning_bolt"), 10.0F));
        assertFalse(dragon.m_6469_(level.m_269111_().m_269036_(null, null), 10.0F));
        assertTrue(dragon.m_5803_());
        assertTrue(dragon.m_6469_(level.m_269111_().m_269075_(player(level, 0, 5)), 1.0F));
        assertFalse(dragon.m_5803_());
    }

    @Test
    void abyssalBreathLagsTwelveTicksBehindItsTarget() {
        ServerLevel level = level();
        EntityDragonBase target = spawn(level, IafEntityRegistry.FIRE_DRAGON.get(), 0, 64, 8, d -> {
            d.setAgeInDays(60);
            d.m_21153_(d.m_21233_());
        });
        EntityAbyssalDragon dragon = spawn(level, WaterDragonEntities.ABYSSAL_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        dragon.m_6710_(target);
        dragon.groundAttack = IafDragonAttacks.Ground.FIRE;
        dragon.usingGroundAttack = true;
        // For 15 ticks the target stands at (0, 64, 8), then it jumps to (8, 64, 8).
        tick(level, 15);
        target.m_6034_(8, 64, 8);
        tick(level, 10);
        // Ten ticks after the jump, fewer than twelve, the burn point's x is still within 4 of 0.
        // Five ticks later, fifteen after the jump, it has passed x = 4 toward the new spot.
        assertTrue(Math.abs(dragon.burnParticleX) < 4);
        tick(level, 5);
        assertTrue(dragon.burnParticleX > 4);
    }

    // A rider's charge shot, one roll in five, breathes four blocks along the rider's look once the charge reaches tick 20.
    @Test
    void reaperAndAbyssalRiderChargeShotsBreatheAheadOfTheHead() {
        ServerLevel level = level();
        ServerPlayer rider = player(level, 0, 8);
        rider.m_146926_(-90.0F);
        for (EntityType<? extends EntityDragonBase> type : List.of(WaterDragonEntities.REAPER_DRAGON.get(), WaterDragonEntities.ABYSSAL_DRAGON.get())) {
            EntityDragonBase dragon = spawn(level, type, 0, 64, 0, d -> d.setAgeInDays(60));
            // Each try forces animation tick 20 and shoots, for up to 200 tries, until the burn
            // point lies within 5 of the head. At one roll in five, 200 misses in a row has odds
            // of about 0.8^200, roughly 4e-20.
            for (int i = 0; i < 200 && dragon.getHeadPosition().m_82554_(new Vec3(dragon.burnParticleX, dragon.burnParticleY, dragon.burnParticleZ)) > 5; i++) {
                dragon.setAnimationTick(20);
                dragon.riderShootFire(rider);
            }
            Vec3 burn = new Vec3(dragon.burnParticleX, dragon.burnParticleY, dragon.burnParticleZ);
            // Once a shot lands, the burn point must be 4 blocks from the head, within 0.1.
            assertEquals(4.0D, dragon.getHeadPosition().m_82554_(burn), 0.1D);
        }
    }

    private static int countBlocks(ServerLevel level, Block block) {
        int n = 0;
        // The box spans x and z from -12 to 12 and y from 60 to 70, so 25 × 11 × 25 = 6875
        // positions are checked.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-12, 60, -12), new BlockPos(12, 70, 12))) {
            if (level.m_8055_(pos).m_60713_(block)) n++;
        }
        return n;
    }

    // ---- G4 eggs ----

    @Test
    void reaperEggHatchesInSoulFireIntoOwnedBaby_G4() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, 3, 3);
        level.m_46597_(ORIGIN.m_7495_(), Blocks.f_50136_.m_49966_());
        level.m_46597_(ORIGIN, Blocks.f_50084_.m_49966_());
        // The hatch time is cut to 20 ticks and restored in finally, so other tests keep the
        // configured value even if an assertion fails.
        int saved = CalbeRoConfig.COMMON.reaperDragonEggHatchTime.get();
        CalbeRoConfig.COMMON.reaperDragonEggHatchTime.set(20);
        try {
            EntityReaperDragonEgg egg = spawn(level, WaterDragonEntities.REAPER_DRAGON_EGG.get(), 0.5, 64, 0.5, e -> {
                e.setEggVariant(2);
                e.setOwnerId(owner.m_20148_());
            });
            // The egg is still present after 19 ticks and gone on the 20th, matching the
            // configured hatch time exactly.
            tick(level, 19);
            assertFalse(egg.m_213877_());
            tick(level, 1);
            assertTrue(egg.m_213877_());
        } finally {
            CalbeRoConfig.COMMON.reaperDragonEggHatchTime.set(saved);
        }
        // The baby carries the egg's owner and variant 2.
        EntityReaperDragon baby = only(level, EntityReaperDragon.class);
        assertEquals(owner.m_20148_(), baby.m_21805_());
        assertEquals(2, baby.getVariant());
        assertTrue(baby.m_6162_());
    }

    @Test
    void eggsCountOnlyOnTheirGroundAndTurnBackIntoTheirItemWhenHit() {
        ServerLevel level = level();
        int savedWater = CalbeRoConfig.COMMON.waterDragonEggHatchTime.get();
        int savedAbyssal = CalbeRoConfig.COMMON.abyssalDragonEggHatchTime.get();
        CalbeRoConfig.COMMON.waterDragonEggHatchTime.set(10);
        CalbeRoConfig.COMMON.abyssalDragonEggHatchTime.set(10);
        try {
            // The stone egg stands on the plain floor. The sand egg stands on sand placed at (5,
            // 63, 5). The void egg stands inside VOID_FIRE placed at (-5, 64, 5).
            EntityWaterDragonEgg stoneEgg = spawn(level, WaterDragonEntities.WATER_DRAGON_EGG.get(), 0.5, 64, 0.5, e -> { });
            level.m_46597_(new BlockPos(5, 63, 5), Blocks.SAND.m_49966_());
            EntityWaterDragonEgg sandEgg = spawn(level, WaterDragonEntities.WATER_DRAGON_EGG.get(), 5.5, 64, 5.5, e -> { });
            level.m_46597_(new BlockPos(-5, 64, 5), AbyssalBlocks.VOID_FIRE.get().m_49966_());
            EntityAbyssalDragonEgg voidEgg = spawn(level, WaterDragonEntities.ABYSSAL_DRAGON_EGG.get(), -4.5, 64, 5.5, e -> { });
            tick(level, 10);
            // After 10 ticks only the eggs on their own ground have hatched. only() then finds
            // exactly one water dragon, which has no owner because its egg had none.
            assertFalse(stoneEgg.m_213877_());
            assertTrue(sandEgg.m_213877_());
            assertTrue(voidEgg.m_213877_());
            assertNull(only(level, EntityWaterDragon.class).m_21805_());
            assertTrue(only(level, EntityAbyssalDragon.class).m_6162_());
        } finally {
            CalbeRoConfig.COMMON.waterDragonEggHatchTime.set(savedWater);
            CalbeRoConfig.COMMON.abyssalDragonEggHatchTime.set(savedAbyssal);
        }
        EntityReaperDragonEgg egg = spawn(level, WaterDragonEntities.REAPER_DRAGON_EGG.get(), -5.5, 64, -5.5, e -> e.setEggVariant(1));
        // Hit by a player, the variant 1 reaper egg is removed and leaves exactly one item entity,
        // REAPER_EGG_BLOOD.
        assertTrue(egg.m_6469_(level.m_269111_().m_269075_(player(level, -3, -3)), 1.0F));
        assertTrue(egg.m_213877_());
        assertEquals(ReaperDragonItems.REAPER_EGG_BLOOD.get(), only(level, ItemEntity.class).m_32055_().m_41720_());
    }

    private static <T extends Entity> T only(ServerLevel level, Class<T> type) {
        // Skips entities whose m_213877_ is true, then demands exactly one match, naming the class
        // in the failure message.
        List<T> found = level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
        assertEquals(1, found.size(), type.getSimpleName());
        return found.get(0);
    }

    // ---- G5 personalities ----

    @Test
    void ownedDragonGetsAPersonalityAndATimidOneFlees_G5() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, 0, 5);
        ServerPlayer threat = player(level, 4, 0);
        EntityDragonBase dragon = spawn(level, IafEntityRegistry.FIRE_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.m_21816_(owner.m_20148_());
            d.m_7105_(true);
        });
        // One tick gives the owned dragon a name under NBT_KEY that fromName resolves to a
        // personality.
        tick(level, 1);
        assertNotNull(DragonPersonality.fromName(dragon.getPersistentData().m_128461_(DragonPersonality.NBT_KEY)));
        // The personality is overwritten with TIMID before the threat at (4, 64, 0) hurts and is
        // targeted.
        dragon.getPersistentData().m_128359_(DragonPersonality.NBT_KEY, DragonPersonality.TIMID.name());
        dragon.m_6469_(level.m_269111_().m_269075_(threat), 1.0F);
        dragon.m_6710_(threat);
        tick(level, 20);
        // After 20 ticks the dragon has dropped its target. Its navigation goal lies below x =
        // -10, more than 14 blocks beyond the threat on the far side.
        assertNull(dragon.m_5448_());
        Vec3 goal = dragon.m_21573_().getTarget();
        assertTrue(goal != null && goal.f_82479_ < -10);
    }

    @Test
    void lazyDragonsSleepAtNightAwayFromTheirOwner() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, 0, 5);
        EntityDragonBase fire = spawn(level, IafEntityRegistry.FIRE_DRAGON.get(), 0, 64, 0, d -> {
            d.setAgeInDays(60);
            d.m_21816_(owner.m_20148_());
            d.m_7105_(true);
            d.getPersistentData().m_128359_(DragonPersonality.NBT_KEY, DragonPersonality.LAZY.name());
        });
        EntityWaterDragon water = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 5, 64, 0, d -> {
            d.setAgeInDays(60);
            d.m_21816_(owner.m_20148_());
            d.m_7105_(true);
            // The water dragon gets its personality through setPersonality rather than raw
            // persistent data, so both paths are covered.
            d.setPersonality(DragonPersonality.LAZY);
        });
        // At the starting day time neither dragon sleeps. After day time 14000 and one tick, both
        // do.
        tick(level, 1);
        assertFalse(fire.m_5803_());
        assertFalse(water.m_5803_());
        level.setDayTime(14000);
        tick(level, 1);
        assertTrue(fire.m_5803_());
        assertTrue(water.m_5803_());
    }

    @Test
    void breathCadenceStopsAFiftyTickBurstThenRests_G7() {
        ServerLevel level = level();
        EntityDragonBase dragon = spawn(level, IafEntityRegistry.FIRE_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        DragonBreathCadence cadence = new DragonBreathCadence();
        dragon.setBreathingFire(true);
        // 49 ticks leave the breath running, and the 50th tick stops it.
        for (int i = 0; i < 49; i++) cadence.tick(dragon, false);
        assertTrue(dragon.isBreathingFire());
        cadence.tick(dragon, false);
        assertFalse(dragon.isBreathingFire());
        assertFalse(cadence.canBreathe());
        // The rest ends somewhere between 35 and 80 ticks after the stop: still blocked after 34,
        // open after 80.
        for (int i = 0; i < 34; i++) cadence.tick(dragon, false);
        assertFalse(cadence.canBreathe());
        for (int i = 0; i < 46; i++) cadence.tick(dragon, false);
        assertTrue(cadence.canBreathe());
        // Once the rest is over, a tick called with true keeps canBreathe true.
        cadence.tick(dragon, true);
        assertTrue(cadence.canBreathe());
    }

    @Test
    void trackingDropsATargetOutOfRangeForSixtyTicksAndCapsFollowRange() {
        ServerLevel level = level();
        ServerPlayer target = player(level, 0, 5);
        EntityDragonBase dragon = spawn(level, IafEntityRegistry.FIRE_DRAGON.get(), 0, 64, 0, d -> d.setAgeInDays(60));
        // Setting the attribute to 5000, far above the cap, shows that one tracking.tick brings it
        // down to maxTrackingRange().
        dragon.m_21051_(Attributes.f_22277_).m_22100_(5000);
        DragonTracking tracking = new DragonTracking();
        dragon.m_6710_(target);
        tracking.tick(dragon);
        assertEquals(DragonTracking.maxTrackingRange(), dragon.m_21172_(Attributes.f_22277_));
        // The target is moved 10 blocks past the cap along z.
        target.m_6034_(0, 64, DragonTracking.maxTrackingRange() + 10);
        // 59 ticks out of range keep the target; the 60th drops it. The tick before the move does
        // not count toward the 60.
        for (int i = 0; i < 59; i++) tracking.tick(dragon);
        assertNotNull(dragon.m_5448_());
        tracking.tick(dragon);
        assertNull(dragon.m_5448_());
    }

    // ---- G8 projectiles ----

    @Test
    void waterChargeDrownsAndSlowsWhatItHitsAndPutsOutFire_G8() {
        ServerLevel level = level();
        ServerPlayer target = player(level, 0, 4);
        EntityWaterDragon dragon = spawn(level, WaterDragonEntities.WATER_DRAGON.get(), 0, 64, -6, d -> d.setAgeInDays(60));
        // The charge is fired along +z from its spot at (0, 64.5, 0) toward the player at z = 4,
        // and must be gone within 5 ticks.
        EntityDragonWaterCharge shot = new EntityDragonWaterCharge(WaterDragonEntities.WATER_DRAGON_CHARGE.get(), level, dragon, 0, 0, 1.0);
        shot.m_6034_(0, 64.5, 0);
        level.m_7967_(shot);
        tick(level, 5);
        assertTrue(shot.m_213877_());
        assertTrue(target.m_21225_().m_276093_(WaterDragonDamageSources.WATER_DRAGON_DROWN));
        assertTrue(target.m_21023_(MobEffects.f_19597_));
        assertTrue(target.m_21023_(MobEffects.f_19604_));

        level.m_46597_(new BlockPos(8, 64, 8), Blocks.f_50083_.m_49966_());
        // The second charge starts at (7.5, 66, 7.5), moving down at -0.5, above the block placed
        // at (8, 64, 8). Within 10 ticks it must land and leave that spot m_60795_.
        EntityDragonWaterCharge down = new EntityDragonWaterCharge(WaterDragonEntities.WATER_DRAGON_CHARGE.get(), level, dragon, 0, -0.5, 0);
        down.m_6034_(7.5, 66, 7.5);
        level.m_7967_(down);
        tick(level, 10);
        assertTrue(down.m_213877_());
        assertTrue(level.m_8055_(new BlockPos(8, 64, 8)).m_60795_());
    }

    @Test
    void blackFrostShardHomesOnItsTargetAndFreezesIt() {
        ServerLevel level = level();
        ServerPlayer target = player(level, 6, 0);
        EntityDragonBase shooter = spawn(level, IafEntityRegistry.ICE_DRAGON.get(), 0, 64, -8, d -> d.setAgeInDays(60));
        // The shard is launched straight along +z with no x motion. An x velocity above 0.5 after
        // one tick can therefore only come from homing toward the target at x = 6.
        EntityBlackFrostShard shard = new EntityBlackFrostShard(WaterDragonEntities.BLACK_FROST_SHARD.get(), level, shooter, 0, 0, 1.0);
        shard.m_6034_(0, 65, -4);
        shard.setHomingTarget(target);
        level.m_7967_(shard);
        tick(level, 1);
        assertTrue(shard.m_20184_().f_82479_ > 0.5);
        tick(level, 20);
        assertTrue(shard.m_213877_());
        // The target must have at least FREEZE_TICKS of freezing and take damage of the
        // BLACK_FROST_STRIKE kind.
        assertTrue(target.m_146888_() >= EntityMarigoldBlackFrost.FREEZE_TICKS);
        assertTrue(target.m_21225_().m_276093_(WaterDragonDamageSources.BLACK_FROST_STRIKE));
    }
}
