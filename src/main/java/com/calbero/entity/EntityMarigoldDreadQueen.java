package com.calbero.entity;

import com.github.alexthe666.citadel.animation.Animation;
import com.github.alexthe666.citadel.animation.AnimationHandler;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityDreadQueen;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.calbero.animation.MarigoldAnimations;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.world.structure.DreadArena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Adds to EntityDreadQueen the dormant, stand-down, special-attack and morph state machines, which
 * all sit on top of the parent's normal melee animations.
 */
public class EntityMarigoldDreadQueen extends EntityDreadQueen implements IMarigoldBoss {

    /**
     * m_5446_ returns this constant, so the displayed name never changes, whatever custom name the
     * entity has.
     */
    public static final Component TITLE = Component.m_237113_("Marigold, The Dread Queen");
    public static final float MAX_DAMAGE_PER_HIT = 16.0F;
    public static final double MARIGOLD_MAX_HEALTH = 650.0D * 0.75D;
    /**
     * m_6475_ compares health against m_21233_() times this fraction. With m_21233_() at 500, any
     * hit that leaves health at 150 or less starts the morph.
     */
    public static final float MORPH_HEALTH_FRACTION = 0.30F;
    /**
     * completeMorph gives the new form max(1, health) times this value, capped at the new form's
     * m_21233_(). For example, 120 remaining health becomes 360.
     */
    public static final float MORPH_HEALTH_MULTIPLIER = 3.0F;
    /**
     * tickMorphSequence counts from 1 up to this value, plays a pulse on ticks 8, 16, 24 and 32,
     * and completes the morph on tick 40.
     */
    public static final int MORPH_ANIMATION_TICKS = 40;
    public static final double MORPH_WALK_SPEED = 0.24D;
    /**
     * If the walk to the arena centre takes this many ticks, tickMorphWalk snaps the boss onto the
     * centre and starts the animation anyway.
     */
    public static final int MORPH_WALK_TIMEOUT_TICKS = 300;
    /**
     * This is a squared horizontal distance, so the walk counts as arrived within 2 blocks of the
     * centre.
     */
    public static final double MORPH_ARRIVAL_DISTANCE_SQR = 4.0D;
    /**
     * Every finish method, and standDown, writes this value. No new special starts until it has
     * counted back down to 0.
     */
    public static final int SPECIAL_ATTACK_GAP = 40;
    /**
     * Once the gap has expired, specialReadyTicks counts up each tick. After this many ticks a
     * special may start even while a bite, tail or charge animation is playing.
     */
    public static final int SPECIAL_SWING_OVERRIDE_TICKS = 20;
    /**
     * Applied as a second hit by applyBonusDamage, only after the first hit was accepted. A 10
     * damage dash therefore deals 10 and then 3.
     */
    public static final float DREAD_QUEEN_BONUS_DAMAGE = 3.0F;
    /**
     * The guard cooldown starts at the same moment as the guard and counts down alongside it. At
     * most one guard can start every 110 ticks, and the shield is down for at least 82 of them.
     */
    public static final int SHIELD_GUARD_DURATION = 28;
    public static final int SHIELD_GUARD_COOLDOWN = 110;
    /**
     * These two are squared distances, so a guard starts only when the target is between 2 and 8
     * blocks away.
     */
    public static final double SHIELD_GUARD_MIN_DISTANCE_SQR = 4.0D;
    public static final double SHIELD_GUARD_MAX_DISTANCE_SQR = 64.0D;
    /**
     * Blocked damage is multiplied by this before capHitDamage is applied. A blocked 20 becomes 8.
     */
    public static final float SHIELD_DAMAGE_MULTIPLIER = 0.4F;
    /**
     * Squared distance: attackers beyond 12 blocks are never blocked, whatever their direction.
     */
    public static final double SHIELD_BLOCK_MAX_DISTANCE_SQR = 144.0D;
    public static final int TELEPORT_COOLDOWN = 180;
    public static final int TELEPORT_TELEGRAPH_TICKS = 22;
    /**
     * Squared bounds: teleport starts only against targets 4 to 30 blocks away.
     */
    public static final double TELEPORT_MIN_DISTANCE_SQR = 16.0D;
    public static final double TELEPORT_MAX_DISTANCE_SQR = 900.0D;
    /**
     * The destination lies this many blocks from the target along the line from the boss, or 3
     * blocks to the target's side if that spot is obstructed.
     */
    public static final double TELEPORT_ARRIVAL_DISTANCE = 3.0D;
    /**
     * After arrival, the target takes TELEPORT_DAMAGE only if it is within 4 blocks (squared 16).
     */
    public static final double TELEPORT_HIT_DISTANCE_SQR = 16.0D;
    public static final float TELEPORT_DAMAGE = 8.0F;
    public static final int DASH_TELEGRAPH_TICKS = 12;
    public static final int DASH_COOLDOWN = 100;
    public static final int DASH_DURATION = 12;
    /**
     * stepDash moves dashDirection scaled by half of this value each tick. That is 0.8 blocks per
     * tick, or at most 9.6 blocks over DASH_DURATION, before collisions.
     */
    public static final float DASH_SPEED = 1.6F;
    public static final float DASH_DAMAGE = 10.0F;
    public static final double DASH_MIN_DISTANCE_SQR = 1.0D;
    public static final double DASH_MAX_DISTANCE_SQR = 144.0D;
    /**
     * Squared distance: the dash hits when the target is within 1.8 blocks, at most once per dash.
     */
    public static final double DASH_HIT_DISTANCE_SQR = 3.24D;
    public static final int SLAM_COOLDOWN = 160;
    public static final int SLAM_TELEGRAPH_TICKS = 16;
    public static final int SLAM_RISE_TICKS = 14;
    public static final int SLAM_FALL_MAX_TICKS = 40;
    public static final float SLAM_RISE_SPEED = 0.52F;
    public static final float SLAM_RISE_HORIZONTAL_SPEED = 0.24F;
    public static final float SLAM_FALL_SPEED = 0.55F;
    public static final float SLAM_FALL_HORIZONTAL_SPEED = 0.48F;
    public static final float SLAM_DAMAGE = 18.0F;
    public static final double SLAM_MIN_DISTANCE_SQR = 1.0D;
    /**
     * Squared bounds: slam starts for targets 1 to 13 blocks away.
     */
    public static final double SLAM_MAX_DISTANCE_SQR = 169.0D;
    public static final double SLAM_LANDING_MIN = 3.0D;
    /**
     * The horizontal travel to the landing point is the target distance clamped to
     * SLAM_LANDING_MIN..SLAM_LANDING_MAX. A target 12 blocks away gives a landing 8 blocks out,
     * and one 2 blocks away gives 3.
     */
    public static final double SLAM_LANDING_MAX = 8.0D;
    public static final double SLAM_RADIUS = 6.0D;
    /**
     * Players are hit if their squared distance to the boss is at most this, that is within 6
     * blocks.
     */
    public static final double SLAM_RADIUS_SQR = SLAM_RADIUS * SLAM_RADIUS;
    public static final int ICE_SLAM_COOLDOWN = 200;
    public static final int ICE_SLAM_TELEGRAPH_TICKS = 18;
    public static final int ICE_SLAM_RISE_TICKS = 12;
    public static final int ICE_SLAM_FALL_MAX_TICKS = 36;
    public static final float ICE_SLAM_RISE_SPEED = 0.50F;
    public static final float ICE_SLAM_RISE_HORIZONTAL_SPEED = 0.22F;
    public static final float ICE_SLAM_FALL_SPEED = 0.58F;
    public static final float ICE_SLAM_FALL_HORIZONTAL_SPEED = 0.44F;
    public static final float ICE_SLAM_DAMAGE = 14.0F;
    public static final double ICE_SLAM_MIN_DISTANCE_SQR = 1.0D;
    public static final double ICE_SLAM_MAX_DISTANCE_SQR = 169.0D;
    public static final double ICE_SLAM_LANDING_MIN = 3.0D;
    /**
     * Clamp bounds for ice slam travel, used the same way as the slam bounds but capped at 7
     * blocks.
     */
    public static final double ICE_SLAM_LANDING_MAX = 7.0D;
    public static final double ICE_SLAM_RADIUS = 5.0D;
    /**
     * Ice slam damage radius squared, 5 blocks.
     */
    public static final double ICE_SLAM_RADIUS_SQR = ICE_SLAM_RADIUS * ICE_SLAM_RADIUS;
    /**
     * Each burst places this many main columns, and each one gets two shorter flanking columns.
     */
    public static final int ICE_SPIKE_COUNT = 10;
    /**
     * Main columns land at a random radius between 1 and this value from the impact point.
     */
    public static final double ICE_SPIKE_RADIUS = 5.0D;
    public static final int ICE_SPIKE_MIN_HEIGHT = 3;
    public static final int ICE_SPIKE_MAX_HEIGHT = 4;
    /**
     * Ticks before a burst's blocks are restored. tickIceSpikes restores them on the 80th tick
     * after placement.
     */
    public static final int ICE_SPIKE_LIFETIME_TICKS = 80;
    /**
     * Per-player cooldown shared by all bursts, so a player standing in several bursts still takes
     * at most one spike hit per 20 ticks.
     */
    public static final int ICE_SPIKE_HIT_COOLDOWN = 20;
    public static final float ICE_SPIKE_DAMAGE = 10.0F;
    /**
     * A player is hit when the point 0.8 above their feet is within 1.5 blocks of a spike block's
     * centre.
     */
    public static final double ICE_SPIKE_HIT_RADIUS_SQR = 1.5D * 1.5D;
    public static final int STAFF_BEAM_COOLDOWN = 80;
    public static final int STAFF_BEAM_TELEGRAPH_TICKS = 12;
    public static final double STAFF_BEAM_RANGE = 72.0D;
    public static final float STAFF_BEAM_DAMAGE = 12.0F;
    /**
     * Squared bounds: the beam starts only for targets 6 to 72 blocks away.
     */
    public static final double STAFF_BEAM_MIN_DISTANCE_SQR = 36.0D;
    public static final double STAFF_BEAM_MAX_DISTANCE_SQR = 72.0D * 72.0D;

    /**
     * Synced flag for the raised shield, registered with a default of false in m_8097_. It is
     * written only through setShieldRaised on the server.
     */
    private static final EntityDataAccessor<Boolean> DATA_SHIELD_GUARD = SynchedEntityData.m_135353_(EntityMarigoldDreadQueen.class, EntityDataSerializers.f_135035_);

    /** Blocks replaced by one ice spike burst, restored when it expires. */
    private static final class IceSpike {
        private final Map<BlockPos, BlockState> previousStates = new HashMap<>();
        private int remaining = ICE_SPIKE_LIFETIME_TICKS;
    }

    /**
     * Collects every player passed to m_6457_, even while dormant, so that wakeFromThrone can show
     * them the boss bar later and completeMorph can move them to the new form.
     */
    private final Set<ServerPlayer> bossViewers = new HashSet<>();
    private boolean morphStarted;
    /**
     * -1 means no morph animation is running. beginMorphAnimation sets it to 0, and
     * tickMorphSequence counts it up.
     */
    private int morphSequenceTick = -1;
    /**
     * Captured from the damage source that triggered the morph and passed on to the new form in
     * completeMorph.
     */
    private LivingEntity morphAttacker;
    private Vec3 morphDestination = Vec3.f_82478_;
    /**
     * True while the boss is walking to the arena centre. m_8119_ then calls tickMorphWalk instead
     * of tickMorphSequence.
     */
    private boolean morphWalking;
    private int morphWalkTicks;
    /**
     * Set by setDormantOnThrone and cleared only by wakeFromThrone. While true the boss is pinned
     * to dormantPosition every tick.
     */
    private boolean dormantUntilAttacked;
    /**
     * Set by standDown and cleared only by a player hit in m_6475_. While true the boss is held
     * still and ignores targets, but does not snap back to the throne.
     */
    private boolean waitingForHit;
    private Vec3 dormantPosition = Vec3.f_82478_;
    private float dormantYRot;
    private BlockPos arenaOrigin = BlockPos.f_121853_;
    /**
     * arenaOrigin is meaningful only when this is true. getArenaOrigin returns null otherwise.
     */
    private boolean arenaKnown;
    private int attackGapCooldown;
    /**
     * Ticks since attackGapCooldown reached 0. Each start method resets it to 0.
     */
    private int specialReadyTicks;
    private int shieldGuardTicks;
    private int shieldGuardCooldown;

    private int teleportCooldown;
    /**
     * Teleport has only phase 0 (idle) and phase 1 (telegraph). The jump itself happens in
     * completeTeleport.
     */
    private int teleportPhase;
    private int teleportTicks;
    private Vec3 teleportDestination = Vec3.f_82478_;
    private int dashCooldown;
    /**
     * 0 idle, 1 telegraph while standing still, 2 running.
     */
    private int dashPhase;
    private int dashTicks;
    /**
     * Makes sure only one hit lands during the running phase of a dash.
     */
    private boolean dashHit;
    private Vec3 dashDirection = Vec3.f_82478_;
    private int slamCooldown;
    /**
     * 0 idle, 1 telegraph, 2 rise, 3 fall. iceSlamPhase follows the same numbering.
     */
    private int slamPhase;
    private int slamTicks;
    private Vec3 slamDirection = Vec3.f_82478_;
    private Vec3 slamLanding = Vec3.f_82478_;
    private int iceSlamCooldown;
    private int iceSlamPhase;
    private int iceSlamTicks;
    private Vec3 iceSlamDirection = Vec3.f_82478_;
    private Vec3 iceSlamLanding = Vec3.f_82478_;
    /**
     * Active ice bursts, each counting down on its own.
     */
    private final List<IceSpike> iceSpikes = new ArrayList<>();
    /**
     * Keyed by player UUID and counted down in tickIceSpikes. An entry is removed when it reaches
     * 0.
     */
    private final Map<UUID, Integer> spikeHitCooldowns = new HashMap<>();
    /**
     * Set only when a shard is actually fired, so when no dragon is in range the search runs every
     * tick.
     */
    private int antiDragonShardCooldown;
    private static final int ANTI_DRAGON_SHARD_COOLDOWN = 60;
    private int staffBeamCooldown;
    private int staffBeamPhase;
    private int staffBeamTicks;
    /**
     * True only during the staff beam. It switches what m_6844_ reports for the main hand.
     */
    private boolean holdingStaff;

    public EntityMarigoldDreadQueen(EntityType<? extends EntityDreadQueen> type, Level level) {
        super(type, level);
    }

    /**
     * Registers the synced shield flag on top of the parent's data.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SHIELD_GUARD, false);
    }

    /**
     * Puts the boss into its throne pose. Note that m_6710_(null) runs before dormantUntilAttacked
     * is set, although a null target is accepted in either state.
     */
    public void setDormantOnThrone(BlockPos throneSeat, float yRot) {
        this.m_6710_(null);
        this.dormantUntilAttacked = true;
        // The entity is centred on the seat block, so a seat at (10, 64, -3) gives (10.5, 64,
        // -2.5).
        this.dormantPosition = new Vec3((double) throneSeat.m_123341_() + 0.5D, throneSeat.m_123342_(), (double) throneSeat.m_123343_() + 0.5D);
        this.dormantYRot = yRot;
        // Recorded here so the arena is known even if the boss is never woken. wakeFromThrone and
        // m_7378_ fall back to the same derivation only when this was skipped.
        this.arenaOrigin = DreadArena.originFromThrone(throneSeat);
        this.arenaKnown = true;
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(IafItemRegistry.DREAD_QUEEN_SWORD.get()));
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(WaterDragonItems.DREAD_SHIELD.get()));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
        // m_21557_(true) holds until wakeFromThrone or a player hit in m_6475_ passes false.
        this.m_21557_(true);
        this.m_20256_(Vec3.f_82478_);
        // m_8119_ writes this same position every tick while dormant.
        this.m_146884_(this.dormantPosition);
        this.applyDormantRotation();
        this.m_146926_(0.0F);
        this.m_21530_();
    }

    public boolean isDormantOnThrone() {
        return this.dormantUntilAttacked;
    }

    /**
     * Writes dormantYRot into every rotation value the entity keeps, f_20884_ and f_20886_
     * included, so that all of them match. Called from m_8119_ every tick while dormant and again
     * on load.
     */
    private void applyDormantRotation() {
        this.m_146922_(this.dormantYRot);
        this.m_5618_(this.dormantYRot);
        this.m_5616_(this.dormantYRot);
        this.f_20884_ = this.dormantYRot;
        this.f_20886_ = this.dormantYRot;
    }

    @Override
    public BlockPos getArenaOrigin() {
        // Returns null until an origin has been set, either from the throne seat or from saved
        // data.
        return this.arenaKnown ? this.arenaOrigin : null;
    }

    /**
     * Runs at most once, because later calls return on the flag. It is called on every m_6475_,
     * including damage from non-players.
     */
    private void wakeFromThrone(DamageSource source) {
        if (!this.dormantUntilAttacked) {
            return;
        }
        // This must be cleared before m_6710_ below, because the m_6710_ override drops any
        // non-null target while dormant.
        this.dormantUntilAttacked = false;
        this.m_21557_(false);
        if (!this.arenaKnown) {
            // Fallback for a boss whose origin was never recorded. The origin is derived from the
            // block that contains dormantPosition.
            this.arenaOrigin = DreadArena.originFromThrone(BlockPos.m_274446_(this.dormantPosition));
            this.arenaKnown = true;
        }
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Sealed on the server at wake, and sealed again by m_6475_ on every later player hit.
            DreadArena.seal(serverLevel, this.arenaOrigin);
        }
        // The boss bar was withheld while dormant; show it to everyone already tracking.
        for (ServerPlayer player : this.bossViewers.toArray(new ServerPlayer[0])) {
            super.m_6457_(player);
        }
        // Only a player source becomes the target. Other sources wake the boss without giving it a
        // target.
        if (source.m_7639_() instanceof Player playerSource) {
            this.m_6710_(playerSource);
        }
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_() + (double) this.m_20206_() * 0.6D, this.m_20189_(), 32, 0.7D, 1.0D, 0.7D, 0.03D);
            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_144243_, SoundSource.HOSTILE, 1.0F, 0.8F);
        }
    }

    /** Stops all attacks and idles until a player hits the boss again. */
    @Override
    public void standDown() {
        // Does nothing while dormant, while morphing, or when already waiting, so repeated calls
        // cannot reset the gap. Only the phases are cleared, so no special keeps stepping; their
        // cooldowns are kept.
        if (this.dormantUntilAttacked || this.morphStarted || this.waitingForHit) {
            return;
        }
        this.waitingForHit = true;
        this.m_6710_(null);
        this.m_21557_(true);
        this.m_20256_(Vec3.f_82478_);
        this.teleportPhase = 0;
        this.dashPhase = 0;
        this.slamPhase = 0;
        this.iceSlamPhase = 0;
        this.staffBeamPhase = 0;
        this.staffBeamTicks = 0;
        this.holdingStaff = false;
        this.shieldGuardTicks = 0;
        this.setShieldRaised(false);
        // Makes sure that after a player wakes the boss again, no special can start for
        // SPECIAL_ATTACK_GAP ticks.
        this.attackGapCooldown = SPECIAL_ATTACK_GAP;
    }

    /**
     * Skips the parent's per-tick step entirely while dormant or waiting, and zeroes motion each
     * time.
     */
    @Override
    protected void m_8024_() {
        if (this.dormantUntilAttacked || this.waitingForHit) {
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        super.m_8024_();
    }

    /**
     * Runs the parent first, then overwrites the hand slots with sword and shield.
     */
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        super.m_213945_(random, difficulty);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(IafItemRegistry.DREAD_QUEEN_SWORD.get()));
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(WaterDragonItems.DREAD_SHIELD.get()));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
    }

    /**
     * Ignores whatever is stored in the hand slots. Each call builds a new stack: the staff while
     * holdingStaff is true, otherwise the sword, and always the shield in the off hand.
     */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) {
            return new ItemStack(this.holdingStaff ? IafItemRegistry.DREAD_QUEEN_STAFF.get() : IafItemRegistry.DREAD_QUEEN_SWORD.get());
        }
        if (slot == EquipmentSlot.OFFHAND) {
            return new ItemStack(WaterDragonItems.DREAD_SHIELD.get());
        }
        return super.m_6844_(slot);
    }

    public boolean isShieldRaised() {
        return this.f_19804_.m_135370_(DATA_SHIELD_GUARD);
    }

    private void setShieldRaised(boolean raised) {
        this.f_19804_.m_135381_(DATA_SHIELD_GUARD, raised);
    }

    /**
     * Puts back every block still replaced by ice before the parent removal runs, so no burst
     * outlives the entity.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        this.restoreAllIceSpikes();
        super.m_142687_(reason);
    }

    /**
     * Only players qualify, and never while dormant or waiting, in addition to the parent's own
     * checks.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        return !this.dormantUntilAttacked && !this.waitingForHit && target instanceof Player && super.m_6779_(target);
    }

    /**
     * A null target always goes through, which is how the boss clears its target in every state.
     * Non-null targets are dropped while dormant or waiting, and non-player targets are always
     * dropped silently.
     */
    @Override
    public void m_6710_(LivingEntity target) {
        if (((this.dormantUntilAttacked || this.waitingForHit)) && target != null) {
            return;
        }
        if (target == null || target instanceof Player) {
            super.m_6710_(target);
        }
    }

    /**
     * Always false while dormant. Otherwise the parent decides.
     */
    @Override
    public boolean m_6094_() {
        return !this.dormantUntilAttacked && super.m_6094_();
    }

    /**
     * Order matters here. Dormant pinning runs on both sides, everything after the client check is
     * server only, waiting freezes everything including ice bursts, and the morph takes over
     * before any attack logic.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // The parent tick may move or rotate the entity, so position, motion and rotation are
        // forced back to the throne pose after it.
        if (this.dormantUntilAttacked) {
            this.m_20256_(Vec3.f_82478_);
            this.m_146884_(this.dormantPosition);
            this.applyDormantRotation();
            this.m_146926_(0.0F);
            return;
        }
        if (this.m_9236_().f_46443_ || !this.m_6084_()) {
            return;
        }
        // Returns before tickIceSpikes, so existing ice bursts and hit cooldowns stop counting
        // until a player hit ends the wait.
        if (this.waitingForHit) {
            this.m_20256_(Vec3.f_82478_);
            this.setShieldRaised(false);
            return;
        }
        // Bursts tick before the morph branch, so they keep expiring during a morph.
        this.tickIceSpikes();
        if (this.morphStarted) {
            this.setShieldRaised(false);
            if (this.morphWalking) {
                this.tickMorphWalk();
            } else {
                this.tickMorphSequence();
            }
            return;
        }
        // specialReadyTicks only starts to grow after the gap has reached 0.
        if (this.attackGapCooldown > 0) {
            this.attackGapCooldown--;
        } else {
            this.specialReadyTicks++;
        }
        if (this.teleportCooldown > 0) {
            this.teleportCooldown--;
        }
        if (this.dashCooldown > 0) {
            this.dashCooldown--;
        }
        if (this.slamCooldown > 0) {
            this.slamCooldown--;
        }
        if (this.iceSlamCooldown > 0) {
            this.iceSlamCooldown--;
        }
        if (this.staffBeamCooldown > 0) {
            this.staffBeamCooldown--;
        }
        if (this.shieldGuardTicks > 0) {
            this.shieldGuardTicks--;
        }
        if (this.shieldGuardCooldown > 0) {
            this.shieldGuardCooldown--;
        }
        if (this.antiDragonShardCooldown > 0) {
            this.antiDragonShardCooldown--;
        }
        LivingEntity target = this.m_5448_();
        // At most one phase is ever non-zero, because a start method runs only when no special is
        // active and the step branches below return.
        boolean specialActive = this.teleportPhase != 0 || this.iceSlamPhase != 0 || this.slamPhase != 0 || this.dashPhase != 0 || this.staffBeamPhase != 0;
        // The shard is never fired in the middle of a special.
        if (!specialActive && this.antiDragonShardCooldown == 0) {
            this.tryAntiDragonShard();
        }
        // A guard starts only between specials, when the target is alive at 2 to 8 blocks and no
        // normal swing is playing. It never extends a guard that is still running.
        if (!specialActive && this.shieldGuardTicks == 0 && this.shieldGuardCooldown == 0 && target != null && target.m_6084_() && !this.isNormalSwingInProgress()) {
            double distanceSqr = this.m_20280_(target);
            if (distanceSqr >= SHIELD_GUARD_MIN_DISTANCE_SQR && distanceSqr <= SHIELD_GUARD_MAX_DISTANCE_SQR) {
                this.startShieldGuard();
            }
        }
        // The synced flag is recomputed every tick. The shield also shows during the teleport
        // telegraph and in all three ice slam phases, so m_6475_ reduces hits then too.
        this.setShieldRaised(this.shieldGuardTicks > 0 || this.teleportPhase == 1 || this.iceSlamPhase == 1);
        // Only one special steps per tick, and the return skips the selection below.
        if (this.teleportPhase != 0) {
            this.stepTeleport();
            return;
        }
        if (this.iceSlamPhase != 0) {
            this.stepIceSlam();
            return;
        }
        if (this.slamPhase != 0) {
            this.stepSlam();
            return;
        }
        if (this.dashPhase != 0) {
            this.stepDash();
            return;
        }
        if (this.staffBeamPhase != 0) {
            this.stepStaffBeam();
            return;
        }
        // Specials wait for the gap; a normal swing only delays them for a limited time.
        if (this.attackGapCooldown == 0 && (!this.isNormalSwingInProgress() || this.specialReadyTicks >= SPECIAL_SWING_OVERRIDE_TICKS)) {
            // Checked in fixed priority: teleport, staff beam, ice slam, slam, dash. A start
            // method that returns early on a zero offset leaves every field unchanged, so the
            // choice is made again next tick.
            if ((this.teleportCooldown == 0) && this.canStartTeleport(target)) {
                this.startTeleport(target);
            } else if ((this.staffBeamCooldown == 0) && this.canStartStaffBeam(target)) {
                this.startStaffBeam(target);
            } else if ((this.iceSlamCooldown == 0) && this.canStartIceSlam(target)) {
                this.startIceSlam(target);
            } else if ((this.slamCooldown == 0) && this.canStartSlam(target)) {
                this.startSlam(target);
            } else if ((this.dashCooldown == 0) && this.canStartDash(target)) {
                this.startDash(target);
            }
        }
    }

    /**
     * The cooldown is set at the same moment as the duration. The two count down in parallel in
     * m_8119_.
     */
    private void startShieldGuard() {
        this.shieldGuardTicks = SHIELD_GUARD_DURATION;
        this.shieldGuardCooldown = SHIELD_GUARD_COOLDOWN;
        this.spawnShieldGlint();
    }

    private void spawnShieldGlint() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + (double) this.m_20206_() * 0.6D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 10, 0.5D, 0.7D, 0.5D, 0.02D);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.HOSTILE, 0.45F, 1.25F);
        }
    }

    /**
     * Effects appear at the attacker's position 0.8 above its feet, or at the boss's mid height
     * when the source has no attacker.
     */
    private void playShieldBlockEffects(DamageSource source) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity attacker = source.m_7639_();
            double x = attacker != null ? attacker.m_20185_() : this.m_20185_();
            double y = attacker != null ? attacker.m_20186_() + 0.8D : this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double z = attacker != null ? attacker.m_20189_() : this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 16, 0.4D, 0.5D, 0.4D, 0.02D);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_12346_, SoundSource.HOSTILE, 0.8F, 0.9F);
        }
    }

    /** The shield covers attackers in front of or beside the boss, within range. */
    private boolean isShieldBlocking(DamageSource source) {
        Entity attacker = source.m_7639_();
        // A source with no attacker, such as environmental damage, is never blocked.
        if (attacker == null || this.m_20280_(attacker) > SHIELD_BLOCK_MAX_DISTANCE_SQR) {
            return false;
        }
        Vec3 toAttacker = new Vec3(attacker.m_20185_() - this.m_20185_(), 0.0D, attacker.m_20189_() - this.m_20189_());
        Vec3 look = new Vec3(this.m_20154_().f_82479_, 0.0D, this.m_20154_().f_82481_);
        // An attacker standing exactly at the boss's centre, or a purely vertical look direction,
        // counts as blocked.
        if (toAttacker.m_82556_() < 1.0E-4D || look.m_82556_() < 1.0E-4D) {
            return true;
        }
        return look.m_82541_().m_82526_(toAttacker.m_82541_()) > -0.2D;
    }

    /**
     * Used by all special attacks. The bonus hit follows only if the first m_6469_ call returns
     * true.
     */
    private void hurtWithBonus(LivingEntity target, float damage) {
        if (target.m_6469_(this.m_9236_().m_269111_().m_269333_(this), damage)) {
            this.applyBonusDamage(target);
        }
    }

    /**
     * Skipped for targets that the first hit has already killed. f_19802_ is set to 0 just before
     * the second call, as strikeWithStaffBeam also does before its single hit.
     */
    private void applyBonusDamage(LivingEntity target) {
        if (!target.m_6084_()) {
            return;
        }
        target.f_19802_ = 0;
        target.m_6469_(WaterDragonDamageSources.dreadQueenStrike(this), DREAD_QUEEN_BONUS_DAMAGE);
    }

    /**
     * Ordinary melee also gets the bonus hit, but only when the parent reports a hit on a living
     * target that is still alive.
     */
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living && living.m_6084_()) {
            this.applyBonusDamage(living);
        }
        return hit;
    }

    /**
     * Returns at once while the counter is -1, which covers the morph walk and the time after
     * completion.
     */
    private void tickMorphSequence() {
        if (this.morphSequenceTick < 0) {
            return;
        }
        this.morphSequenceTick++;
        // Example: pulses play on ticks 8, 16, 24 and 32. Tick 40 is excluded by the first
        // condition and completes the morph instead.
        if (this.morphSequenceTick < MORPH_ANIMATION_TICKS && this.morphSequenceTick % 8 == 0) {
            this.playMorphPulse();
        }
        if (this.morphSequenceTick >= MORPH_ANIMATION_TICKS) {
            // Reset to -1 before completeMorph, so a failed spawn, which clears morphStarted, does
            // not try again each tick.
            this.morphSequenceTick = -1;
            this.completeMorph();
        }
    }

    /**
     * These three parent animations count as a normal swing. It holds back both the shield guard
     * and, for a limited time, the start of specials.
     */
    private boolean isNormalSwingInProgress() {
        Animation animation = this.getAnimation();
        return animation == EntityDragonBase.ANIMATION_BITE
                || animation == EntityDragonBase.ANIMATION_TAILWHACK
                || animation == EntityDragonBase.ANIMATION_FIRECHARGE;
    }

    /**
     * Only the distance matters here. Teleport needs no line of sight, unlike the other specials.
     */
    private boolean canStartTeleport(LivingEntity target) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        double distanceSqr = this.m_20280_(target);
        return distanceSqr >= TELEPORT_MIN_DISTANCE_SQR && distanceSqr <= TELEPORT_MAX_DISTANCE_SQR;
    }

    /** Fires a homing shard at the nearest visible tamed dragon. */
    private void tryAntiDragonShard() {
        LivingEntity dragon = null;
        double bestDist = Double.MAX_VALUE;
        AABB box = this.m_20191_().m_82400_(32.0D);
        for (LivingEntity entity : this.m_9236_().m_6443_(LivingEntity.class, box, e -> e != this && e.m_6084_() && IMarigoldBoss.isTamedDragon(e))) {
            double dist = this.m_20280_(entity);
            if (dist < bestDist && this.m_142582_(entity)) {
                bestDist = dist;
                dragon = entity;
            }
        }
        if (dragon == null) {
            return;
        }
        // The shard starts at 0.62 of the boss's height and aims at 0.55 of the dragon's height.
        Vec3 origin = new Vec3(this.m_20185_(), this.m_20186_() + (double) this.m_20206_() * 0.62D, this.m_20189_());
        Vec3 aim = new Vec3(dragon.m_20185_(), dragon.m_20186_() + (double) dragon.m_20206_() * 0.55D, dragon.m_20189_()).m_82546_(origin);
        // No shot and no cooldown when the two points coincide, since that would give a zero
        // vector to normalise.
        if (aim.m_82556_() < 1.0E-4D) {
            return;
        }
        // Normalised aim scaled to 1.35 blocks per tick, passed to the shard as its initial
        // velocity.
        Vec3 velocity = aim.m_82541_().m_82490_(1.35D);
        EntityBlackFrostShard shard = new EntityBlackFrostShard(WaterDragonEntities.BLACK_FROST_SHARD.get(), this.m_9236_(), this, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
        shard.setDamage(120.0F);
        shard.setHomingTarget(dragon);
        this.m_9236_().m_7967_(shard);
        this.antiDragonShardCooldown = ANTI_DRAGON_SHARD_COOLDOWN;
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175821_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 20, 0.3D, 0.3D, 0.3D, 0.03D);
            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(), SoundEvents.f_11699_, SoundSource.HOSTILE, 1.0F, 0.8F);
        }
    }

    /**
     * Needs the target 6 to 72 blocks away and m_142582_ to pass.
     */
    private boolean canStartStaffBeam(LivingEntity target) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        double distanceSqr = this.m_20280_(target);
        return distanceSqr >= STAFF_BEAM_MIN_DISTANCE_SQR && distanceSqr <= STAFF_BEAM_MAX_DISTANCE_SQR && this.m_142582_(target);
    }

    /**
     * Takes the staff, stops horizontal motion and turns towards the target. This is the only
     * special that raises no other special's cooldown.
     */
    private void startStaffBeam(LivingEntity target) {
        this.staffBeamPhase = 1;
        this.staffBeamTicks = STAFF_BEAM_TELEGRAPH_TICKS;
        this.staffBeamCooldown = STAFF_BEAM_COOLDOWN;
        this.attackGapCooldown = SPECIAL_ATTACK_GAP;
        this.specialReadyTicks = 0;
        this.holdingStaff = true;
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        if (toTarget.m_82556_() > 1.0E-4D) {
            Vec3 dir = toTarget.m_82541_();
            // Converts the horizontal direction to yaw. A target due +Z gives atan2(1, 0) = 90,
            // minus 90 = 0. A target due +X gives 0 - 90 = -90.
            float yaw = (float) (Math.atan2(dir.f_82481_, dir.f_82479_) * (180.0D / Math.PI)) - 90.0F;
            this.m_146922_(yaw);
            this.m_5618_(yaw);
        }
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), SoundEvents.f_144243_, SoundSource.HOSTILE, 1.0F, 0.9F);
            serverLevel.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_() + (double) this.m_20206_() * 0.6D, this.m_20189_(), 16, 0.4D, 0.6D, 0.4D, 0.02D);
        }
    }

    /**
     * Keeps turning towards the current target every tick of the telegraph, so the beam fires
     * along the latest facing rather than the one at the start.
     */
    private void stepStaffBeam() {
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
            if (toTarget.m_82556_() > 1.0E-4D) {
                Vec3 dir = toTarget.m_82541_();
                float yaw = (float) (Math.atan2(dir.f_82481_, dir.f_82479_) * (180.0D / Math.PI)) - 90.0F;
                this.m_146922_(yaw);
                this.m_5618_(yaw);
            }
        }
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        // Particles on every third tick, counted on staffBeamTicks as it counts down from 12.
        if (this.m_9236_() instanceof ServerLevel serverLevel && this.staffBeamTicks % 3 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + (double) this.m_20206_() * 0.8D, this.m_20189_(), 4, 0.25D, 0.2D, 0.25D, 0.01D);
        }
        this.staffBeamTicks--;
        // The beam fires once, after 12 ticks, and the staff is put away in the same tick.
        if (this.staffBeamTicks <= 0) {
            this.fireStaffBeam();
            this.staffBeamPhase = 0;
            this.staffBeamTicks = 0;
            this.holdingStaff = false;
        }
    }

    /** Hits every living entity along the look ray, stopped by the first block hit. */
    private void fireStaffBeam() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 eye = this.m_146892_();
        Vec3 look = this.m_20154_();
        Vec3 end = eye.m_82549_(look.m_82490_(STAFF_BEAM_RANGE));
        HitResult blockHit = this.m_19907_(STAFF_BEAM_RANGE, 0.0F, false);
        double maxDist = STAFF_BEAM_RANGE;
        if (blockHit != null && blockHit.m_6662_() != HitResult.Type.MISS) {
            // The block distance sets both the length of the search box and the end point, so
            // entities behind the wall are outside the segment.
            maxDist = Math.min(maxDist, blockHit.m_82450_().m_82554_(eye));
            end = eye.m_82549_(look.m_82490_(maxDist));
        }
        // The bounding box is stretched along the whole beam and grown by 1, a broad search that
        // is then narrowed by the segment test below.
        AABB search = this.m_20191_().m_82369_(look.m_82490_(maxDist)).m_82400_(1.0D);
        Set<UUID> hitIds = new HashSet<>();
        for (LivingEntity entity : serverLevel.m_6443_(LivingEntity.class, search, e -> e != this && e.m_6084_() && !e.m_5833_() && !this.m_7307_(e))) {
            // Each candidate box is grown by 0.3 and tested against the eye-to-end segment, so
            // grazing targets count as hit.
            AABB targetBox = entity.m_20191_().m_82400_(0.3D);
            if (targetBox.m_82371_(eye, end).isEmpty()) {
                continue;
            }
            // hitIds keeps the ProjectileUtil pass below from striking an entity twice when both
            // passes find it.
            if (!hitIds.add(entity.m_20148_())) {
                continue;
            }
            this.strikeWithStaffBeam(serverLevel, entity);
        }
        // A second pass through ProjectileUtil. Whatever entity it returns is struck only if the
        // first loop missed it.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(serverLevel, this, eye, end, search,
                e -> e instanceof LivingEntity living && living != this && living.m_6084_() && !living.m_5833_() && !this.m_7307_(living));
        if (entityHit != null && entityHit.m_82443_() instanceof LivingEntity living && hitIds.add(living.m_20148_())) {
            this.strikeWithStaffBeam(serverLevel, living);
        }
        this.spawnStaffBeamParticles(serverLevel, eye, end);
        serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 0.8F, 1.4F);
        serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_144243_, SoundSource.HOSTILE, 1.0F, 0.8F);
    }

    /**
     * Freezing, knockback and particles follow only if the damage was accepted. Knockback is 0.35
     * horizontally away from the boss plus 0.08 upward.
     */
    private void strikeWithStaffBeam(ServerLevel level, LivingEntity target) {
        target.f_19802_ = 0;
        if (!target.m_6469_(level.m_269111_().m_269104_(this, this), STAFF_BEAM_DAMAGE)) {
            return;
        }
        EntityMarigoldBlackFrost.applyFreezing(target);
        Vec3 away = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        if (away.m_82556_() > 1.0E-4D) {
            Vec3 dir = away.m_82541_();
            target.m_5997_(dir.f_82479_ * 0.35D, 0.08D, dir.f_82481_ * 0.35D);
            // f_19864_ is set right after the push, together with the velocity change.
            target.f_19864_ = true;
        }
        level.m_8767_(ParticleTypes.f_175821_, target.m_20185_(), target.m_20186_() + (double) target.m_20206_() * 0.5D, target.m_20189_(), 12, 0.3D, 0.4D, 0.3D, 0.03D);
    }

    /**
     * Draws four points per block, capped at 120, plus the end point. A 20-block beam gives 80
     * steps, that is 81 points, with a second particle on every third point and a third on every
     * sixth.
     */
    private void spawnStaffBeamParticles(ServerLevel level, Vec3 start, Vec3 end) {
        Vec3 delta = end.m_82546_(start);
        double length = delta.m_82553_();
        if (length < 1.0E-4D) {
            return;
        }
        Vec3 step = delta.m_82490_(1.0D / length);
        int points = Math.min(120, (int) (length * 4.0D));
        for (int i = 0; i <= points; i++) {
            double t = (length * i) / points;
            Vec3 p = start.m_82549_(step.m_82490_(t));
            level.m_8767_(ParticleTypes.f_175821_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.02D, 0.02D, 0.02D, 0.0D);
            if (i % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.01D, 0.01D, 0.01D, 0.0D);
            }
            if (i % 6 == 0) {
                level.m_8767_(ParticleTypes.f_123796_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.03D, 0.03D, 0.03D, 0.0D);
            }
        }
    }

    /**
     * Example: boss at x=0, target at x=10 on the same line. The direction is +X, so the
     * destination is x=7, three blocks short of the target on the boss's side.
     */
    private void startTeleport(LivingEntity target) {
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        if (toTarget.m_82556_() < 1.0E-4D) {
            return;
        }
        Vec3 direction = toTarget.m_82541_();
        Vec3 destination = new Vec3(target.m_20185_() - direction.f_82479_ * TELEPORT_ARRIVAL_DISTANCE, target.m_20186_(), target.m_20189_() - direction.f_82481_ * TELEPORT_ARRIVAL_DISTANCE);
        BlockPos destinationPos = BlockPos.m_274446_(destination);
        // Behind the target is blocked: arrive at its side instead.
        if (this.m_9236_().m_8055_(destinationPos).m_280296_() || this.m_9236_().m_8055_(destinationPos.m_7494_()).m_280296_()) {
            Vec3 side = new Vec3(-direction.f_82481_, 0.0D, direction.f_82479_).m_82490_(TELEPORT_ARRIVAL_DISTANCE);
            destination = new Vec3(target.m_20185_() + side.f_82479_, target.m_20186_(), target.m_20189_() + side.f_82481_);
        }
        this.teleportDestination = destination;
        this.teleportPhase = 1;
        this.specialReadyTicks = 0;
        this.teleportTicks = TELEPORT_TELEGRAPH_TICKS;
        this.teleportCooldown = TELEPORT_COOLDOWN;
        // Other specials except the beam are held off for at least 62 ticks, the 22-tick telegraph
        // plus 40.
        this.dashCooldown = Math.max(this.dashCooldown, TELEPORT_TELEGRAPH_TICKS + 40);
        this.slamCooldown = Math.max(this.slamCooldown, TELEPORT_TELEGRAPH_TICKS + 40);
        this.iceSlamCooldown = Math.max(this.iceSlamCooldown, TELEPORT_TELEGRAPH_TICKS + 40);
        this.holdingStaff = false;
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        float yaw = (float) (Math.atan2(direction.f_82481_, direction.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.m_5618_(yaw);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);
        this.spawnTeleportTelegraph();
    }

    /**
     * Horizontal motion is zeroed each tick, so the boss stands still. Rings are drawn at both the
     * current spot and the destination on every third tick.
     */
    private void stepTeleport() {
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        if (this.teleportTicks % 3 == 0) {
            this.spawnTeleportTelegraph();
        }
        this.teleportTicks--;
        if (this.teleportTicks <= 0) {
            this.completeTeleport();
        }
    }

    /**
     * The destination is read into a local and then cleared before the move, so a leftover value
     * never carries into a later teleport.
     */
    private void completeTeleport() {
        this.teleportPhase = 0;
        this.teleportTicks = 0;
        Vec3 destination = this.teleportDestination;
        this.teleportDestination = Vec3.f_82478_;
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double oldX = this.m_20185_();
            double oldY = this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double oldZ = this.m_20189_();
            this.spawnTeleportBurst(serverLevel, oldX, oldY, oldZ);
            this.spawnTeleportBurst(serverLevel, destination.f_82479_, destination.f_82480_ + (double) this.m_20206_() * 0.5D, destination.f_82481_);
            serverLevel.m_6263_(null, oldX, oldY, oldZ, SoundEvents.f_144243_, SoundSource.HOSTILE, 1.0F, 1.4F);
            serverLevel.m_6263_(null, destination.f_82479_, destination.f_82480_ + 1.0D, destination.f_82481_, SoundEvents.f_11736_, SoundSource.HOSTILE, 0.9F, 1.2F);
            // After the bursts at both spots, the boss is moved with m_6034_ and motion is zeroed,
            // then turned towards its target using the same yaw conversion as the start methods.
            this.m_6034_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
            this.m_20256_(Vec3.f_82478_);
            LivingEntity target = this.m_5448_();
            if (target != null) {
                float yaw = (float) (Math.atan2(target.m_20189_() - this.m_20189_(), target.m_20185_() - this.m_20185_()) * (180.0D / Math.PI)) - 90.0F;
                this.m_146922_(yaw);
                this.m_5618_(yaw);
                this.m_5616_(yaw);
                if (target.m_6084_() && this.m_20280_(target) <= TELEPORT_HIT_DISTANCE_SQR) {
                    this.hurtWithBonus(target, TELEPORT_DAMAGE);
                }
            }
            AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_WINGBLAST);
            this.attackGapCooldown = SPECIAL_ATTACK_GAP;
            return;
        }
        // Off the server, only the gap is restarted and no move happens.
        this.attackGapCooldown = SPECIAL_ATTACK_GAP;
    }

    private void spawnTeleportTelegraph() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double y = this.m_20186_() + 0.12D;
            this.spawnTeleportRing(serverLevel, this.m_20185_(), y, this.m_20189_(), 1.8D);
            this.spawnTeleportRing(serverLevel, this.teleportDestination.f_82479_, this.teleportDestination.f_82480_ + 0.12D, this.teleportDestination.f_82481_, 1.8D);
        }
    }

    /**
     * Twenty particles spaced 18 degrees apart on a flat circle, plus a small centre puff.
     */
    private void spawnTeleportRing(ServerLevel serverLevel, double x, double y, double z, double radius) {
        for (int i = 0; i < 20; i++) {
            double angle = Math.PI * 2.0D * i / 20.0D;
            serverLevel.m_8767_(ParticleTypes.f_123809_,
                    x + Math.cos(angle) * radius,
                    y,
                    z + Math.sin(angle) * radius,
                    1, 0.02D, 0.02D, 0.02D, 0.0D);
        }
        serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 8, 0.4D, 0.1D, 0.4D, 0.02D);
    }

    private void spawnTeleportBurst(ServerLevel serverLevel, double x, double y, double z) {
        serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 24, 0.6D, 0.9D, 0.6D, 0.08D);
        serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 12, 0.5D, 0.5D, 0.5D, 0.04D);
    }

    /**
     * Squared bounds of 1 to 144 mean 1 to 12 blocks, and m_142582_ must pass.
     */
    private boolean canStartDash(LivingEntity target) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        double distanceSqr = this.m_20280_(target);
        return distanceSqr >= DASH_MIN_DISTANCE_SQR && distanceSqr <= DASH_MAX_DISTANCE_SQR && this.m_142582_(target);
    }

    /**
     * The direction is fixed at the start and is not corrected while running. Slam and ice slam
     * cooldowns are raised to at least 44 ticks, 12 + 12 + 20.
     */
    private void startDash(LivingEntity target) {
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        if (toTarget.m_82556_() < 1.0E-4D) {
            return;
        }
        this.dashDirection = toTarget.m_82541_();
        this.dashPhase = 1;
        this.specialReadyTicks = 0;
        this.dashTicks = DASH_TELEGRAPH_TICKS;
        this.dashCooldown = DASH_COOLDOWN;
        this.slamCooldown = Math.max(this.slamCooldown, DASH_TELEGRAPH_TICKS + DASH_DURATION + 20);
        this.iceSlamCooldown = Math.max(this.iceSlamCooldown, DASH_TELEGRAPH_TICKS + DASH_DURATION + 20);
        this.dashHit = false;
        this.holdingStaff = false;
        this.m_6858_(false);
        float yaw = (float) (Math.atan2(this.dashDirection.f_82481_, this.dashDirection.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.m_5618_(yaw);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);
        this.spawnDashTelegraph();
    }

    private void stepDash() {
        // Telegraph: the boss stands still for 12 ticks with a ring every fourth tick, then
        // switches to running with m_6858_(true) and a burst.
        if (this.dashPhase == 1) {
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            if (this.dashTicks % 4 == 0) {
                this.spawnDashTelegraph();
            }
            this.dashTicks--;
            if (this.dashTicks <= 0) {
                this.dashPhase = 2;
                this.dashTicks = DASH_DURATION;
                this.dashHit = false;
                this.m_6858_(true);
                this.spawnDashBurst();
            }
            return;
        }
        if (this.dashPhase == 2) {
            // Moves 0.8 blocks per tick through m_6478_, then zeroes the horizontal velocity so no
            // momentum carries over between ticks.
            this.m_6478_(MoverType.SELF, this.dashDirection.m_82490_(DASH_SPEED * 0.5F));
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.spawnDashTrail();
            LivingEntity target = this.m_5448_();
            // Checked every running tick until the first hit. dashHit then blocks any more damage
            // for the rest of the dash.
            if (!this.dashHit && target != null && this.m_20280_(target) <= DASH_HIT_DISTANCE_SQR) {
                this.hurtWithBonus(target, DASH_DAMAGE);
                this.dashHit = true;
            }
            this.dashTicks--;
            if (this.dashTicks <= 0) {
                this.finishDash();
            }
        }
    }

    /**
     * Resets all dash state and m_6858_, and restarts the gap. The dash cooldown itself was
     * already set in startDash.
     */
    private void finishDash() {
        this.dashPhase = 0;
        this.dashTicks = 0;
        this.dashDirection = Vec3.f_82478_;
        this.dashHit = false;
        this.m_6858_(false);
        this.attackGapCooldown = SPECIAL_ATTACK_GAP;
    }

    private void spawnDashBurst() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 32, 1.0D, 1.0D, 1.0D, 0.08D);
        }
    }

    private void spawnDashTelegraph() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + 0.12D;
            double z = this.m_20189_();
            for (int i = 0; i < 18; i++) {
                double angle = Math.PI * 2.0D * i / 18.0D;
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                        x + Math.cos(angle) * 1.6D,
                        y,
                        z + Math.sin(angle) * 1.6D,
                        1, 0.04D, 0.04D, 0.04D, 0.01D);
            }
            serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 8, 0.6D, 0.1D, 0.6D, 0.02D);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.HOSTILE, 0.55F, 0.85F);
        }
    }

    private void spawnDashTrail() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 10, 0.6D, 0.7D, 0.6D, 0.02D);
        }
    }

    /**
     * Also requires m_20096_ to be true. The slam cannot start while that is false.
     */
    private boolean canStartSlam(LivingEntity target) {
        if (target == null || !target.m_6084_() || !this.m_20096_()) {
            return false;
        }
        double distanceSqr = this.m_20280_(target);
        return distanceSqr >= SLAM_MIN_DISTANCE_SQR && distanceSqr <= SLAM_MAX_DISTANCE_SQR && this.m_142582_(target);
    }

    /**
     * The landing point keeps the boss's current height. stepSlam's fall ends once the boss drops
     * to that height.
     */
    private void startSlam(LivingEntity target) {
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        if (toTarget.m_82556_() < 1.0E-4D) {
            return;
        }
        double distance = Math.sqrt(toTarget.m_82556_());
        double travel = Math.max(SLAM_LANDING_MIN, Math.min(SLAM_LANDING_MAX, distance));
        this.slamDirection = toTarget.m_82541_();
        this.slamLanding = new Vec3(this.m_20185_() + this.slamDirection.f_82479_ * travel, this.m_20186_(), this.m_20189_() + this.slamDirection.f_82481_ * travel);
        this.slamPhase = 1;
        this.specialReadyTicks = 0;
        this.slamTicks = SLAM_TELEGRAPH_TICKS;
        this.slamCooldown = SLAM_COOLDOWN;
        // Dash and ice slam are held off for at least 70 ticks, 16 + 14 + 40, the longest a slam
        // can take. Teleport is not raised here.
        this.dashCooldown = Math.max(this.dashCooldown, SLAM_TELEGRAPH_TICKS + SLAM_RISE_TICKS + SLAM_FALL_MAX_TICKS);
        this.iceSlamCooldown = Math.max(this.iceSlamCooldown, SLAM_TELEGRAPH_TICKS + SLAM_RISE_TICKS + SLAM_FALL_MAX_TICKS);
        this.holdingStaff = false;
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        float yaw = (float) (Math.atan2(this.slamDirection.f_82481_, this.slamDirection.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.m_5618_(yaw);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);
        this.spawnSlamTelegraph();
    }

    /** Phases: 1 telegraph, 2 rise, 3 fall towards the landing point. */
    private void stepSlam() {
        if (this.slamPhase == 1) {
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            if (this.slamTicks % 4 == 0) {
                this.spawnSlamTelegraph();
            }
            this.slamTicks--;
            if (this.slamTicks <= 0) {
                this.slamPhase = 2;
                this.slamTicks = SLAM_RISE_TICKS;
            }
            return;
        }
        if (this.slamPhase == 2) {
            // Velocity is written each rising tick rather than added: 0.52 upward and 0.24
            // horizontally towards the target, for 14 ticks.
            this.m_20334_(this.slamDirection.f_82479_ * SLAM_RISE_HORIZONTAL_SPEED, SLAM_RISE_SPEED, this.slamDirection.f_82481_ * SLAM_RISE_HORIZONTAL_SPEED);
            this.spawnSlamRise();
            this.slamTicks--;
            if (this.slamTicks <= 0) {
                this.slamPhase = 3;
                this.slamTicks = SLAM_FALL_MAX_TICKS;
            }
            return;
        }
        if (this.slamPhase == 3) {
            // Heads horizontally towards the landing point at 0.48 per tick. Within 0.2 blocks
            // (squared 0.04) horizontal motion stops, so the boss does not jitter around the
            // point.
            Vec3 flat = new Vec3(this.slamLanding.f_82479_ - this.m_20185_(), 0.0D, this.slamLanding.f_82481_ - this.m_20189_());
            if (flat.m_82556_() > 0.04D) {
                flat = flat.m_82541_().m_82490_(SLAM_FALL_HORIZONTAL_SPEED);
            } else {
                flat = Vec3.f_82478_;
            }
            this.m_20334_(flat.f_82479_, -SLAM_FALL_SPEED, flat.f_82481_);
            this.spawnSlamFall();
            this.slamTicks--;
            // Impact happens on whichever comes first: m_20096_ true, height within 0.05 of the
            // landing height, or 40 falling ticks.
            if (this.m_20096_() || this.m_20186_() <= this.slamLanding.f_82480_ + 0.05D || this.slamTicks <= 0) {
                this.applySlamImpact();
                this.finishSlam();
            }
            return;
        }
        // Any phase value outside 1 to 3 just resets the slam.
        this.finishSlam();
    }

    private void spawnSlamTelegraph() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + 0.12D;
            double z = this.m_20189_();
            for (int i = 0; i < 24; i++) {
                double angle = Math.PI * 2.0D * i / 24.0D;
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                        x + Math.cos(angle) * 2.4D,
                        y,
                        z + Math.sin(angle) * 2.4D,
                        1, 0.05D, 0.05D, 0.05D, 0.01D);
            }
            serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 12, 0.9D, 0.12D, 0.9D, 0.03D);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_11736_, SoundSource.HOSTILE, 0.55F, 0.7F);
        }
    }

    private void spawnSlamRise() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + 0.2D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 14, 1.0D, 0.2D, 1.0D, 0.06D);
            serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 6, 0.7D, 0.15D, 0.7D, 0.03D);
        }
    }

    private void spawnSlamFall() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 8, 0.5D, 0.8D, 0.5D, 0.04D);
        }
    }

    /**
     * Only players are damaged. The box is narrowed by squared distance to the boss, and each hit
     * player is pushed 0.7 away horizontally and 0.35 up.
     */
    private void applySlamImpact() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + 0.15D;
            double z = this.m_20189_();
            this.spawnSlamShockwave(serverLevel, x, y, z);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.3F, 0.55F);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.HOSTILE, 0.8F, 0.8F);
            AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_WINGBLAST);
            AABB bounds = new AABB(x - SLAM_RADIUS, y - 1.0D, z - SLAM_RADIUS, x + SLAM_RADIUS, y + 3.0D, z + SLAM_RADIUS);
            for (Player player : this.m_9236_().m_6443_(Player.class, bounds, entity -> entity.m_6084_())) {
                if (player.m_20280_(this) > SLAM_RADIUS_SQR) {
                    continue;
                }
                this.hurtWithBonus(player, SLAM_DAMAGE);
                Vec3 away = new Vec3(player.m_20185_() - x, 0.0D, player.m_20189_() - z);
                if (away.m_82556_() > 1.0E-4D) {
                    away = away.m_82541_();
                    player.m_5997_(away.f_82479_ * 0.7D, 0.35D, away.f_82481_ * 0.7D);
                }
            }
        }
    }

    /**
     * Rings at radius 2, 4 and 6 with 16, 32 and 48 particles, eight per block of radius.
     */
    private void spawnSlamShockwave(ServerLevel serverLevel, double x, double y, double z) {
        for (double radius = 2.0D; radius <= SLAM_RADIUS; radius += 2.0D) {
            int count = (int) (radius * 8.0D);
            for (int i = 0; i < count; i++) {
                double angle = Math.PI * 2.0D * i / count;
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                        x + Math.cos(angle) * radius,
                        y,
                        z + Math.sin(angle) * radius,
                        1, 0.05D, 0.05D, 0.05D, 0.01D);
            }
        }
        serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 26, 1.1D, 0.2D, 1.1D, 0.06D);
        serverLevel.m_8767_(ParticleTypes.f_123813_, x, y, z, 2, 0.2D, 0.2D, 0.2D, 0.0D);
    }

    private void finishSlam() {
        this.slamPhase = 0;
        this.slamTicks = 0;
        this.slamDirection = Vec3.f_82478_;
        this.slamLanding = Vec3.f_82478_;
        // Horizontal motion is dropped, and only downward vertical motion is kept, so the boss
        // never leaves a slam still rising.
        this.m_20334_(0.0D, Math.min(0.0D, this.m_20184_().f_82480_), 0.0D);
        this.attackGapCooldown = SPECIAL_ATTACK_GAP;
    }

    /**
     * Same gate as canStartSlam. Both need m_20096_ and line of sight.
     */
    private boolean canStartIceSlam(LivingEntity target) {
        if (target == null || !target.m_6084_() || !this.m_20096_()) {
            return false;
        }
        double distanceSqr = this.m_20280_(target);
        return distanceSqr >= ICE_SLAM_MIN_DISTANCE_SQR && distanceSqr <= ICE_SLAM_MAX_DISTANCE_SQR && this.m_142582_(target);
    }

    private void startIceSlam(LivingEntity target) {
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        if (toTarget.m_82556_() < 1.0E-4D) {
            return;
        }
        double distance = Math.sqrt(toTarget.m_82556_());
        double travel = Math.max(ICE_SLAM_LANDING_MIN, Math.min(ICE_SLAM_LANDING_MAX, distance));
        this.iceSlamDirection = toTarget.m_82541_();
        this.iceSlamLanding = new Vec3(this.m_20185_() + this.iceSlamDirection.f_82479_ * travel, this.m_20186_(), this.m_20189_() + this.iceSlamDirection.f_82481_ * travel);
        this.iceSlamPhase = 1;
        this.specialReadyTicks = 0;
        this.iceSlamTicks = ICE_SLAM_TELEGRAPH_TICKS;
        this.iceSlamCooldown = ICE_SLAM_COOLDOWN;
        // Dash, slam and teleport are each held off for at least 66 ticks, 18 + 12 + 36. This is
        // the only special that also raises the teleport cooldown.
        this.dashCooldown = Math.max(this.dashCooldown, ICE_SLAM_TELEGRAPH_TICKS + ICE_SLAM_RISE_TICKS + ICE_SLAM_FALL_MAX_TICKS);
        this.slamCooldown = Math.max(this.slamCooldown, ICE_SLAM_TELEGRAPH_TICKS + ICE_SLAM_RISE_TICKS + ICE_SLAM_FALL_MAX_TICKS);
        this.teleportCooldown = Math.max(this.teleportCooldown, ICE_SLAM_TELEGRAPH_TICKS + ICE_SLAM_RISE_TICKS + ICE_SLAM_FALL_MAX_TICKS);
        this.holdingStaff = false;
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        float yaw = (float) (Math.atan2(this.iceSlamDirection.f_82481_, this.iceSlamDirection.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.m_5618_(yaw);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);
        this.spawnIceSlamTelegraph();
    }

    /** Phases: 1 telegraph, 2 rise, 3 fall towards the landing point. */
    private void stepIceSlam() {
        if (this.iceSlamPhase == 1) {
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            if (this.iceSlamTicks % 3 == 0) {
                this.spawnIceSlamTelegraph();
            }
            this.iceSlamTicks--;
            if (this.iceSlamTicks <= 0) {
                this.iceSlamPhase = 2;
                this.iceSlamTicks = ICE_SLAM_RISE_TICKS;
            }
            return;
        }
        if (this.iceSlamPhase == 2) {
            this.m_20334_(this.iceSlamDirection.f_82479_ * ICE_SLAM_RISE_HORIZONTAL_SPEED, ICE_SLAM_RISE_SPEED, this.iceSlamDirection.f_82481_ * ICE_SLAM_RISE_HORIZONTAL_SPEED);
            this.spawnIceSlamRise();
            this.iceSlamTicks--;
            if (this.iceSlamTicks <= 0) {
                this.iceSlamPhase = 3;
                this.iceSlamTicks = ICE_SLAM_FALL_MAX_TICKS;
            }
            return;
        }
        if (this.iceSlamPhase == 3) {
            Vec3 flat = new Vec3(this.iceSlamLanding.f_82479_ - this.m_20185_(), 0.0D, this.iceSlamLanding.f_82481_ - this.m_20189_());
            if (flat.m_82556_() > 0.04D) {
                flat = flat.m_82541_().m_82490_(ICE_SLAM_FALL_HORIZONTAL_SPEED);
            } else {
                flat = Vec3.f_82478_;
            }
            this.m_20334_(flat.f_82479_, -ICE_SLAM_FALL_SPEED, flat.f_82481_);
            this.spawnIceSlamFall();
            this.iceSlamTicks--;
            if (this.m_20096_() || this.m_20186_() <= this.iceSlamLanding.f_82480_ + 0.05D || this.iceSlamTicks <= 0) {
                this.applyIceSlamImpact();
                this.finishIceSlam();
            }
            return;
        }
        this.finishIceSlam();
    }

    private void spawnIceSlamTelegraph() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + 0.12D;
            double z = this.m_20189_();
            for (int i = 0; i < 28; i++) {
                double angle = Math.PI * 2.0D * i / 28.0D;
                serverLevel.m_8767_(ParticleTypes.f_123809_,
                        x + Math.cos(angle) * 2.8D,
                        y,
                        z + Math.sin(angle) * 2.8D,
                        1, 0.02D, 0.02D, 0.02D, 0.0D);
            }
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 14, 1.1D, 0.12D, 1.1D, 0.02D);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.HOSTILE, 0.65F, 0.7F);
        }
    }

    private void spawnIceSlamRise() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + 0.2D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 18, 1.2D, 0.25D, 1.2D, 0.06D);
            serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 8, 0.7D, 0.5D, 0.7D, 0.03D);
        }
    }

    private void spawnIceSlamFall() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 12, 0.7D, 1.0D, 0.7D, 0.04D);
        }
    }

    /**
     * Damage and knockback come first (0.6 away, 0.3 up). The ice burst is placed afterwards, so
     * spike hits are first checked on the next tick.
     */
    private void applyIceSlamImpact() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + 0.15D;
            double z = this.m_20189_();
            this.spawnIceSlamShockwave(serverLevel, x, y, z);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.4F, 0.5F);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.HOSTILE, 0.9F, 0.75F);
            AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_WINGBLAST);
            AABB bounds = new AABB(x - ICE_SLAM_RADIUS, y - 1.0D, z - ICE_SLAM_RADIUS, x + ICE_SLAM_RADIUS, y + 3.0D, z + ICE_SLAM_RADIUS);
            for (Player player : this.m_9236_().m_6443_(Player.class, bounds, entity -> entity.m_6084_())) {
                if (player.m_20280_(this) > ICE_SLAM_RADIUS_SQR) {
                    continue;
                }
                this.hurtWithBonus(player, ICE_SLAM_DAMAGE);
                Vec3 away = new Vec3(player.m_20185_() - x, 0.0D, player.m_20189_() - z);
                if (away.m_82556_() > 1.0E-4D) {
                    away = away.m_82541_();
                    player.m_5997_(away.f_82479_ * 0.6D, 0.3D, away.f_82481_ * 0.6D);
                }
            }
            this.spawnIceSpikes(serverLevel, x, z);
        }
    }

    /**
     * Rings at radius 2, 3.5 and 5 with 20, 35 and 50 particles. The loop stops at 5 because the
     * next step, 6.5, is past ICE_SLAM_RADIUS.
     */
    private void spawnIceSlamShockwave(ServerLevel serverLevel, double x, double y, double z) {
        for (double radius = 2.0D; radius <= ICE_SLAM_RADIUS; radius += 1.5D) {
            int count = (int) (radius * 10.0D);
            for (int i = 0; i < count; i++) {
                double angle = Math.PI * 2.0D * i / count;
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                        x + Math.cos(angle) * radius,
                        y,
                        z + Math.sin(angle) * radius,
                        1, 0.04D, 0.04D, 0.04D, 0.01D);
            }
        }
        serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 30, 1.2D, 0.2D, 1.2D, 0.06D);
        serverLevel.m_8767_(ParticleTypes.f_123813_, x, y, z, 3, 0.2D, 0.2D, 0.2D, 0.0D);
    }

    private void finishIceSlam() {
        this.iceSlamPhase = 0;
        this.iceSlamTicks = 0;
        this.iceSlamDirection = Vec3.f_82478_;
        this.iceSlamLanding = Vec3.f_82478_;
        this.m_20334_(0.0D, Math.min(0.0D, this.m_20184_().f_82480_), 0.0D);
        this.attackGapCooldown = SPECIAL_ATTACK_GAP;
    }

    /** Raises a ring of temporary ice columns around the impact point. */
    private void spawnIceSpikes(ServerLevel serverLevel, double x, double z) {
        IceSpike spike = new IceSpike();
        Set<BlockPos> used = new HashSet<>();
        RandomSource random = serverLevel.m_213780_();
        // Ordering min and max here keeps nextInt's argument positive even if the two height
        // constants are swapped. The current values give heights of 3 or 4.
        int minHeight = Math.min(ICE_SPIKE_MIN_HEIGHT, ICE_SPIKE_MAX_HEIGHT);
        int maxHeight = Math.max(ICE_SPIKE_MIN_HEIGHT, ICE_SPIKE_MAX_HEIGHT);
        for (int i = 0; i < ICE_SPIKE_COUNT; i++) {
            double angle = Math.PI * 2.0D * (i + random.m_188500_() * 0.6D) / ICE_SPIKE_COUNT;
            double radius = 1.0D + random.m_188500_() * Math.max(1.0D, ICE_SPIKE_RADIUS - 1.0D);
            int centerX = (int) Math.floor(x + Math.cos(angle) * radius);
            int centerZ = (int) Math.floor(z + Math.sin(angle) * radius);
            int height = minHeight + random.m_188503_(maxHeight - minHeight + 1);
            this.addIceColumn(serverLevel, spike, used, centerX, centerZ, height);
            // One block to either side, at right angles to the spoke. At angle 0 this gives (0,
            // 1), so the flanking columns sit at z-1 and z+1.
            int sideX = (int) Math.round(-Math.sin(angle));
            int sideZ = (int) Math.round(Math.cos(angle));
            // Flanking columns are one block shorter than the main one, but never shorter than 2.
            this.addIceColumn(serverLevel, spike, used, centerX + sideX, centerZ + sideZ, Math.max(2, height - 1));
            this.addIceColumn(serverLevel, spike, used, centerX - sideX, centerZ - sideZ, Math.max(2, height - 1));
        }
        // A burst that replaced nothing is not tracked.
        if (!spike.previousStates.isEmpty()) {
            this.iceSpikes.add(spike);
        }
    }

    /** Only air or replaceable blocks are turned to ice, remembering what was there. */
    private void addIceColumn(ServerLevel serverLevel, IceSpike spike, Set<BlockPos> used, int x, int z, int height) {
        int groundY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
        for (int dy = 0; dy < height; dy++) {
            BlockPos pos = new BlockPos(x, groundY + 1 + dy, z);
            if (!used.add(pos)) {
                continue;
            }
            BlockState previous = serverLevel.m_8055_(pos);
            // Only states that are air or return true from m_247087_ are recorded and replaced.
            // Anything else is left alone and never restored.
            if (previous.m_60795_() || previous.m_247087_()) {
                spike.previousStates.put(pos, previous);
                serverLevel.m_46597_(pos, Blocks.f_50354_.m_49966_());
            }
        }
    }

    /**
     * Cooldowns are decremented before the hit check. A player hit at tick t has 20 stored,
     * reaches 0 and is removed at t+20, and can be hit again in that same tick.
     */
    private void tickIceSpikes() {
        if (this.iceSpikes.isEmpty() && this.spikeHitCooldowns.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<UUID, Integer>> cooldowns = this.spikeHitCooldowns.entrySet().iterator();
        while (cooldowns.hasNext()) {
            Map.Entry<UUID, Integer> entry = cooldowns.next();
            int remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                cooldowns.remove();
            } else {
                entry.setValue(remaining);
            }
        }
        Iterator<IceSpike> iterator = this.iceSpikes.iterator();
        while (iterator.hasNext()) {
            IceSpike spike = iterator.next();
            // Hits are still checked on the tick the counter reaches 0, before the blocks are
            // restored.
            spike.remaining--;
            this.checkIceSpikeHits(spike);
            if (spike.remaining <= 0) {
                this.spawnIceSpikeDisappear(spike);
                this.restoreIceSpike(spike);
                iterator.remove();
            }
        }
    }

    /**
     * Checks every player in the level within 12 blocks of the boss who is alive and not excluded
     * by m_5833_. It stops at the first block close enough, so each player takes at most one hit
     * per burst per tick.
     */
    private void checkIceSpikeHits(IceSpike spike) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        for (Player player : serverLevel.m_6907_()) {
            if (!player.m_6084_() || player.m_5833_()) {
                continue;
            }
            if (player.m_20280_(this) > 144.0D) {
                continue;
            }
            Integer cooldown = this.spikeHitCooldowns.get(player.m_20148_());
            if (cooldown != null && cooldown > 0) {
                continue;
            }
            for (BlockPos pos : spike.previousStates.keySet()) {
                double dx = player.m_20185_() - (pos.m_123341_() + 0.5D);
                double dy = player.m_20186_() + 0.8D - (pos.m_123342_() + 0.5D);
                double dz = player.m_20189_() - (pos.m_123343_() + 0.5D);
                if (dx * dx + dy * dy + dz * dz > ICE_SPIKE_HIT_RADIUS_SQR) {
                    continue;
                }
                this.hurtWithBonus(player, ICE_SPIKE_DAMAGE);
                this.spikeHitCooldowns.put(player.m_20148_(), ICE_SPIKE_HIT_COOLDOWN);
                break;
            }
        }
    }

    /**
     * Particles appear only where the block is still the spike block, so positions already broken
     * or replaced are skipped.
     */
    private void spawnIceSpikeDisappear(IceSpike spike) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            for (BlockPos pos : spike.previousStates.keySet()) {
                if (serverLevel.m_8055_(pos).m_60734_() == Blocks.f_50354_) {
                    serverLevel.m_8767_(ParticleTypes.f_175821_,
                            pos.m_123341_() + 0.5D,
                            pos.m_123342_() + 0.5D,
                            pos.m_123343_() + 0.5D,
                            3, 0.25D, 0.25D, 0.25D, 0.02D);
                }
            }
        }
    }

    /**
     * Puts back the stored state only where the spike block is still present. A position that a
     * player or another burst has changed since is left as it is.
     */
    private void restoreIceSpike(IceSpike spike) {
        for (Map.Entry<BlockPos, BlockState> entry : spike.previousStates.entrySet()) {
            BlockPos pos = entry.getKey();
            if (this.m_9236_().m_8055_(pos).m_60734_() == Blocks.f_50354_) {
                this.m_9236_().m_46597_(pos, entry.getValue());
            }
        }
    }

    /**
     * Used on removal and at the start of the morph. It restores every active burst and forgets
     * all hit cooldowns.
     */
    private void restoreAllIceSpikes() {
        for (IceSpike spike : this.iceSpikes) {
            this.restoreIceSpike(spike);
        }
        this.iceSpikes.clear();
        this.spikeHitCooldowns.clear();
    }

    /**
     * Adds the extra animations to the parent's list, so MarigoldAnimations.MORPH can be sent
     * through AnimationHandler.
     */
    @Override
    public Animation[] getAnimations() {
        return MarigoldAnimations.append(super.getAnimations());
    }

    @Override
    public Component m_5446_() {
        return TITLE;
    }

    @Override
    public boolean isMarigoldBoss() {
        return true;
    }

    /**
     * Every player is tracked, but the parent call is held back while dormant. wakeFromThrone
     * makes that call later for the players gathered here.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
        this.bossViewers.add(player);
        if (!this.dormantUntilAttacked) {
            super.m_6457_(player);
        }
    }

    /**
     * Calls the parent before forgetting the player, so the removal reaches the parent's viewer
     * handling too.
     */
    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossViewers.remove(player);
    }

    /**
     * Only the dormant and waiting flags, the throne pose and the arena origin are saved. Special
     * phases, cooldowns, ice bursts and morph progress start from their field defaults after
     * loading.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("DormantUntilAttacked", this.dormantUntilAttacked);
        compound.m_128379_("WaitingForHit", this.waitingForHit);
        compound.m_128347_("DormantX", this.dormantPosition.f_82479_);
        compound.m_128347_("DormantY", this.dormantPosition.f_82480_);
        compound.m_128347_("DormantZ", this.dormantPosition.f_82481_);
        compound.m_128350_("DormantYRot", this.dormantYRot);
        // No arena keys are written while the origin is unknown. m_7378_ then falls back to
        // deriving it from the dormant position.
        if (this.arenaKnown) {
            compound.m_128405_("ArenaX", this.arenaOrigin.m_123341_());
            compound.m_128405_("ArenaY", this.arenaOrigin.m_123342_());
            compound.m_128405_("ArenaZ", this.arenaOrigin.m_123343_());
        }
    }

    /**
     * Example: data with DormantX but no ArenaX gets its origin from the block containing the
     * dormant position, the same derivation wakeFromThrone uses.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.dormantUntilAttacked = compound.m_128471_("DormantUntilAttacked");
        this.waitingForHit = compound.m_128471_("WaitingForHit");
        if (compound.m_128441_("DormantX")) {
            this.dormantPosition = new Vec3(compound.m_128459_("DormantX"), compound.m_128459_("DormantY"), compound.m_128459_("DormantZ"));
            this.dormantYRot = compound.m_128457_("DormantYRot");
        }
        if (compound.m_128441_("ArenaX")) {
            this.arenaOrigin = new BlockPos(compound.m_128451_("ArenaX"), compound.m_128451_("ArenaY"), compound.m_128451_("ArenaZ"));
            this.arenaKnown = true;
        } else if (compound.m_128441_("DormantX")) {
            this.arenaOrigin = DreadArena.originFromThrone(BlockPos.m_274446_(this.dormantPosition));
            this.arenaKnown = true;
        }
        // Repeats the pose and flags that setDormantOnThrone or standDown set, because the parent
        // load may have restored other values.
        if (this.dormantUntilAttacked) {
            this.m_21557_(true);
            this.m_20256_(Vec3.f_82478_);
            this.m_146884_(this.dormantPosition);
            this.applyDormantRotation();
            this.m_146926_(0.0F);
            this.m_21530_();
        } else if (this.waitingForHit) {
            this.m_6710_(null);
            this.m_21557_(true);
            this.m_20256_(Vec3.f_82478_);
            this.setShieldRaised(false);
            this.m_21530_();
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12381_;
    }

    /**
     * Adds one damage type and one damage type tag to the parent's immunities.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source)
                || source.m_276093_(DamageTypes.f_268739_)
                || source.m_269533_(DamageTypeTags.f_268745_);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    /**
     * Once the morph has started, every hit is ignored, parent handling included, so the boss
     * cannot die mid-morph.
     */
    @Override
    protected void m_6475_(DamageSource source, float damageAmount) {
        if (this.morphStarted) {
            return;
        }
        boolean playerHit = source.m_7639_() instanceof Player;
        // Only a player hit ends a stand-down. Other damage still goes through but leaves the boss
        // waiting.
        if (this.waitingForHit && playerHit) {
            this.waitingForHit = false;
            this.m_21557_(false);
        }
        this.wakeFromThrone(source);
        // The arena is sealed again on every player hit, not just at wake.
        if (playerHit && this.arenaKnown && this.m_9236_() instanceof ServerLevel serverLevel) {
            DreadArena.seal(serverLevel, this.arenaOrigin);
        }
        float incoming = damageAmount;
        // The reductions stack. A 100 damage tamed-dragon hit on the raised shield becomes 15 and
        // then 6 before capHitDamage applies.
        if (IMarigoldBoss.isTamedDragonDamage(source)) {
            incoming *= TAMED_DRAGON_DAMAGE_MULTIPLIER;
        }
        if (this.isShieldRaised() && this.isShieldBlocking(source)) {
            incoming *= SHIELD_DAMAGE_MULTIPLIER;
            this.playShieldBlockEffects(source);
        }
        super.m_6475_(source, IMarigoldBoss.capHitDamage(this, source, incoming));
        float health = this.m_21223_();
        // The morph check runs only on the server, for an entity that is still in the world with
        // health above 0. A killing blow skips the morph.
        if (m_9236_().f_46443_ || m_213877_() || health <= 0.0F) {
            return;
        }
        // Below the threshold the queen transforms into the Black Frost form.
        if (health <= this.m_21233_() * MORPH_HEALTH_FRACTION) {
            startMorphSequence(source);
        }
    }

    /**
     * Walks to the centre first only when the arena is known, otherwise the animation starts at
     * once. All melee specials are cancelled and active ice bursts are restored straight away.
     */
    private void startMorphSequence(DamageSource source) {
        this.morphStarted = true;
        this.morphSequenceTick = -1;
        this.morphWalkTicks = 0;
        this.morphWalking = this.arenaKnown;
        this.morphAttacker = source.m_7639_() instanceof LivingEntity attacker ? attacker : null;
        this.teleportPhase = 0;
        this.teleportTicks = 0;
        this.teleportDestination = Vec3.f_82478_;
        this.dashPhase = 0;
        this.dashTicks = 0;
        this.dashDirection = Vec3.f_82478_;
        this.slamPhase = 0;
        this.slamTicks = 0;
        this.slamDirection = Vec3.f_82478_;
        this.slamLanding = Vec3.f_82478_;
        this.iceSlamPhase = 0;
        this.iceSlamTicks = 0;
        this.iceSlamDirection = Vec3.f_82478_;
        this.iceSlamLanding = Vec3.f_82478_;
        this.shieldGuardTicks = 0;
        // The full cooldown is set, so no shield guard can start right after a morph that fails.
        this.shieldGuardCooldown = SHIELD_GUARD_COOLDOWN;
        this.setShieldRaised(false);
        this.restoreAllIceSpikes();
        this.m_20256_(Vec3.f_82478_);
        this.m_6858_(false);
        this.m_21557_(true);
        if (!this.morphWalking) {
            this.beginMorphAnimation();
        }
    }

    /** Walks to the arena center before morphing, giving up after a timeout. */
    private void tickMorphWalk() {
        if (!this.arenaKnown) {
            this.beginMorphAnimation();
            return;
        }
        BlockPos center = DreadArena.center(this.arenaOrigin);
        this.morphDestination = new Vec3((double) center.m_123341_() + 0.5D, center.m_123342_(), (double) center.m_123343_() + 0.5D);
        Vec3 toCenter = this.morphDestination.m_82546_(this.m_20182_());
        Vec3 horizontal = new Vec3(toCenter.f_82479_, 0.0D, toCenter.f_82481_);
        this.morphWalkTicks++;
        // Example: at 1.5 blocks horizontally, 2.25 is at most 4, so the boss snaps to the exact
        // centre and starts the animation.
        if (horizontal.m_82556_() <= MORPH_ARRIVAL_DISTANCE_SQR || this.morphWalkTicks >= MORPH_WALK_TIMEOUT_TICKS) {
            this.m_146884_(this.morphDestination);
            this.m_20256_(Vec3.f_82478_);
            this.beginMorphAnimation();
            return;
        }
        Vec3 direction = horizontal.m_82541_();
        this.m_146922_((float) (Mth.m_14136_(-direction.f_82479_, direction.f_82481_) * (180.0D / Math.PI)));
        this.m_20256_(direction.m_82490_(MORPH_WALK_SPEED));
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    /**
     * Setting the counter to 0 lets tickMorphSequence start counting on the next tick. Clearing
     * morphWalking sends m_8119_ there instead of to the walk.
     */
    private void beginMorphAnimation() {
        this.morphWalking = false;
        this.morphSequenceTick = 0;
        AnimationHandler.INSTANCE.sendAnimationMessage(this, MarigoldAnimations.MORPH);
        this.playMorphEffects();
    }

    /**
     * The sound pitch is randomised between 1.15 and 1.4.
     */
    private void playMorphPulse() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 18, 1.0D, 1.2D, 1.0D, 0.18D);
            serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 12, 0.8D, 1.1D, 0.8D, 0.14D);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.HOSTILE, 0.7F, 1.15F + this.m_217043_().m_188501_() * 0.25F);
        }
    }

    private void playMorphEffects() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_() + (double) this.m_20206_() * 0.5D;
            double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 90, 1.3D, 1.7D, 1.3D, 0.25D);
            serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 42, 0.9D, 0.8D, 0.9D, 0.08D);
            serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 36, 1.0D, 1.5D, 1.0D, 0.18D);
            serverLevel.m_8767_(ParticleTypes.f_123813_, x, y, z, 3, 0.25D, 0.25D, 0.25D, 0.0D);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_12563_, SoundSource.HOSTILE, 1.8F, 0.72F);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_11983_, SoundSource.HOSTILE, 1.5F, 1.15F);
            serverLevel.m_6263_(null, x, y, z, SoundEvents.f_11736_, SoundSource.HOSTILE, 1.0F, 1.45F);
        }
    }

    /** Replaces this entity with the Black Frost form, handing over viewers, target and health. */
    private void completeMorph() {
        EntityMarigoldBlackFrost frost = WaterDragonEntities.MARIGOLD_BLACK_FROST.get().m_20615_(this.m_9236_());
        if (frost == null) {
            this.morphStarted = false;
            return;
        }
        ServerPlayer[] viewers = this.bossViewers.toArray(new ServerPlayer[0]);
        // Goes through super.m_6452_ per player on a copy, then clears the set. The copy is used
        // again below to add the same players to the new form.
        for (ServerPlayer player : viewers) {
            super.m_6452_(player);
        }
        this.bossViewers.clear();
        this.playMorphEffects();
        frost.setArenaOrigin(this.arenaKnown ? this.arenaOrigin : null);
        frost.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        frost.m_146926_(this.m_146909_());
        frost.m_146922_(this.m_146908_());
        frost.m_5618_(this.f_20883_);
        frost.m_5616_(this.m_6080_());
        frost.m_21051_(Attributes.f_22276_).m_22100_(this.m_21051_(Attributes.f_22276_).m_22135_());
        // Health is at least 1, so the new form never starts at 0. Example: 100 health times 3
        // gives 300, unless the frost's m_21233_() is lower.
        float carriedHealth = Math.max(1.0F, this.m_21223_());
        float health = Math.min(frost.m_21233_(), carriedHealth * MORPH_HEALTH_MULTIPLIER);
        frost.m_21153_(health);
        frost.m_7911_(this.m_6103_());
        frost.m_6710_(this.m_5448_());
        if (this.morphAttacker != null) {
            frost.m_6703_(this.morphAttacker);
        }
        if (this.m_21214_() != null) {
            frost.m_21335_(this.m_21214_());
        }
        for (ServerPlayer player : viewers) {
            frost.addBossViewer(player);
        }
        this.m_9236_().m_7967_(frost);
        // Health is written again after the entity has been added to the level, using the same
        // computed value.
        frost.m_21153_(health);
        this.m_146870_();
    }
}
