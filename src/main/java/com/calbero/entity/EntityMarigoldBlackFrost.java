/*
 * Runs a boss variant of the dragon that stays dormant until a player hits it. After that it turns
 * to fight, cycling through five telegraphed attacks: a dash, a ground slam, a frontal tail sweep,
 * a thrown shard and a floor-wide shockwave. Each attack has a phase flag and a tick counter.
 * tickBlackFrostMoves starts attacks and advances them one step per call of m_8024_, and only one
 * attack is ever in progress. The damage override scales and caps every incoming hit. The known
 * arena origin is sealed when a player hits the boss, unsealed on death, and used to size the
 * shockwave. Dormancy, the one-time drop flag and the arena origin are saved to NBT, and the
 * attack phases are not.
 */
package com.calbero.entity;

import com.github.alexthe666.citadel.animation.AnimationHandler;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.IafDragonAttacks;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.world.structure.DreadArena;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * While dormant the boss clears its target and motion every tick, and the first player hit wakes
 * it. Breath attacks inherited from the ice dragon are switched off on every path that could start
 * one.
 */
public class EntityMarigoldBlackFrost extends EntityBlackFrost implements IMarigoldBoss {

    /**
     * Used both as the boss bar text and as the return value of m_5446_, so a custom name never
     * changes what the bar shows.
     */
    public static final Component TITLE = Component.m_237113_("Black Frost, Harbinger of Winter");

    /**
     * Applied last, after the tamed-dragon and weak-swing scaling. A hit from a player holding
     * ORION in the hand read by m_21205_ is capped at 13 instead of 9.
     */
    private static final float BLACK_FROST_MAX_DAMAGE_PER_HIT = 9.0F;
    private static final float BLACK_FROST_ORION_MAX_DAMAGE_PER_HIT = 13.0F;

    /**
     * Minimum number of ticks before a new attack may be chosen. Every attack start, standDown and
     * the waking hit reset it to 60.
     */
    private static final int ATTACK_GAP = 60;
    private static final int CHARGE_COOLDOWN = 120;
    /**
     * The dash stands still for 20 ticks, then moves 0.95 per tick for up to 18 ticks, which
     * covers at most 17.1 blocks.
     */
    private static final int CHARGE_TELEGRAPH_TICKS = 20;
    private static final int CHARGE_DURATION = 18;
    private static final float CHARGE_SPEED = 0.95F;
    private static final float CHARGE_DAMAGE = 12.0F;
    /**
     * Compared with m_20280_, so 6.25 means within 2.5 blocks of the boss, and the vertical gap
     * must also be at most 3.
     */
    private static final double CHARGE_HIT_DISTANCE_SQR = 6.25D;
    private static final double CHARGE_HIT_HEIGHT = 3.0D;
    /**
     * Squared bounds: a charge needs the target between 3 and 24 blocks away.
     */
    private static final double CHARGE_MIN_DISTANCE_SQR = 9.0D;
    private static final double CHARGE_MAX_DISTANCE_SQR = 576.0D;

    private static final int SLAM_COOLDOWN = 170;
    /**
     * The slam warns for 32 ticks. Its hit radius of 5.5 squares to 30.25, and it may only start
     * against a target within 12 blocks.
     */
    private static final int SLAM_TELEGRAPH_TICKS = 32;
    private static final float SLAM_DAMAGE = 16.0F;
    private static final double SLAM_RADIUS = 5.5D;
    private static final double SLAM_RADIUS_SQR = SLAM_RADIUS * SLAM_RADIUS;
    private static final double SLAM_MAX_DISTANCE_SQR = 144.0D;

    private static final int SWEEP_COOLDOWN = 210;
    private static final int SWEEP_TELEGRAPH_TICKS = 26;
    private static final float SWEEP_DAMAGE = 16.0F;
    private static final double SWEEP_RADIUS = 7.0D;
    private static final double SWEEP_RADIUS_SQR = SWEEP_RADIUS * SWEEP_RADIUS;
    /**
     * cos(55 degrees) is about 0.574, so the sweep hits a cone 110 degrees wide centred on
     * sweepDirection.
     */
    private static final double SWEEP_HALF_ANGLE_DEG = 55.0D;
    private static final double SWEEP_MIN_DOT = Math.cos(SWEEP_HALF_ANGLE_DEG * Math.PI / 180.0D);
    /**
     * The sweep may only start against a target within 11 blocks.
     */
    private static final double SWEEP_MAX_DISTANCE_SQR = 121.0D;

    private static final int SHARD_COOLDOWN = 150;
    private static final int SHARD_TELEGRAPH_TICKS = 18;
    private static final float SHARD_DAMAGE = 12.0F;
    /**
     * The anti-dragon shard deals 120 instead of 12 and has its own 60-tick cooldown. beginShard
     * also sets the normal 150-tick shard cooldown when it fires one.
     */
    private static final float ANTI_DRAGON_SHARD_DAMAGE = 120.0F;
    private static final int ANTI_DRAGON_SHARD_COOLDOWN = 60;
    private static final double SHARD_SPEED = 1.35D;
    /**
     * Shards need the target between 4 and 20 blocks away.
     */
    private static final double SHARD_MIN_DISTANCE_SQR = 16.0D;
    private static final double SHARD_MAX_DISTANCE_SQR = 400.0D;

    private static final int SHOCKWAVE_COOLDOWN = 180;
    /**
     * The longest warning of all attacks. canStartShockwave allows targets up to 30 blocks away.
     */
    private static final int SHOCKWAVE_TELEGRAPH_TICKS = 44;
    private static final float SHOCKWAVE_DAMAGE = 10.0F;

    /**
     * Public so other code can use applyFreezing. The freeze value is raised to at least 140 and
     * never lowered.
     */
    public static final int FREEZE_TICKS = 140;

    /**
     * Blue progress-style bar. Its progress is refreshed on every m_8024_ call and whenever a
     * viewer is added.
     */
    private final ServerBossEvent bossInfo = new ServerBossEvent(TITLE, BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Holds a real position only while arenaKnown is true. The default BlockPos constant keeps the
     * field non-null.
     */
    private BlockPos arenaOrigin = BlockPos.f_121853_;
    private boolean arenaKnown;
    /**
     * Dormant state. Set by standDown, cleared only by a player-caused hit in m_6475_, and saved
     * as WaitingForHit.
     */
    private boolean waitingForHit;
    /**
     * Guards the death drops so they happen at most once. Saved as DreadedBladeDropped, so the
     * guard survives a reload.
     */
    private boolean bladeDropped;
    /** The attacking player's attack strength, read as the attack starts, before it is reset. */
    private float swingStrength = 1.0F;
    private int attackGap;
    private int chargeCooldown;
    /**
     * 0 is idle, 1 is the standing telegraph and 2 is the moving dash. The other attacks only use
     * 0 and 1.
     */
    private int chargePhase;
    private int chargeTicks;
    /**
     * Limits a dash to one struck player. It is set in hitPlayer and cleared when a dash begins
     * and ends.
     */
    private boolean chargeHit;

    /** Health fraction shown on the boss bar. */
    private float bossProgress() {
        // A non-positive maximum would divide by zero, so it yields 0. Otherwise the result is
        // clamped, e.g. 150 of 600 gives 0.25.
        float max = m_21233_();
        return max <= 0.0F ? 0.0F : Mth.m_14036_(m_21223_() / max, 0.0F, 1.0F);
    }
    /**
     * Unit horizontal vector for the dash. It is re-aimed toward a player target during the
     * telegraph and frozen once the dash moves.
     */
    private Vec3 chargeDirection = Vec3.f_82478_;

    private int slamCooldown;
    private int slamPhase;
    private int slamTicks;

    private int sweepCooldown;
    private int sweepPhase;
    private int sweepTicks;
    /**
     * Fixed when the sweep starts and not re-aimed, so the player can step out of the marked cone.
     */
    private Vec3 sweepDirection = Vec3.f_82478_;

    private int shardCooldown;
    private int antiDragonShardCooldown;
    private int shardPhase;
    private int shardTicks;
    /**
     * Re-aimed every telegraph tick toward the live target, then reset to zero after firing.
     */
    private Vec3 shardDirection = Vec3.f_82478_;
    /** One-shot: set when anti-dragon mode begins telegraphing, read when the shard actually fires. */
    private boolean shardAntiDragon;

    private int shockwaveCooldown;
    private int shockwavePhase;
    private int shockwaveTicks;

    /**
     * Rotation index where 0 is charge, 1 slam, 2 sweep, 3 shard and 4 shockwave. It holds the
     * attack to try first next time.
     */
    private int nextAttack;

    public EntityMarigoldBlackFrost(EntityType<? extends EntityIceDragon> type, Level world) {
        super(type, world);
        // Pins the inherited attack fields before the first tick so nothing can begin a breath
        // attack.
        suppressInheritedBreath();
        m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        m_21409_(EquipmentSlot.OFFHAND, 0.0F);
    }

    public BlockPos getArenaOrigin() {
        // Returns null rather than the default origin, so callers can tell an unset arena from a
        // real one.
        return this.arenaKnown ? this.arenaOrigin : null;
    }

    public void setArenaOrigin(BlockPos origin) {
        // A null origin is ignored. Once an arena is known, no shown code clears it.
        if (origin != null) {
            this.arenaOrigin = origin;
            this.arenaKnown = true;
        }
    }

    public void standDown() {
        // Calling this again while already dormant changes nothing, so the gap and state are not
        // reset twice.
        if (this.waitingForHit) {
            return;
        }
        // The flag is set first. From here on the m_6710_ override rejects any non-null target,
        // while the null passed below still goes through.
        this.waitingForHit = true;
        this.m_6710_(null);
        this.m_21557_(true);
        this.m_20256_(Vec3.f_82478_);
        // Every attack phase is cleared without resolving it, so a telegraph in progress ends
        // without dealing damage.
        this.chargePhase = 0;
        this.chargeTicks = 0;
        this.chargeHit = false;
        this.chargeDirection = Vec3.f_82478_;
        this.slamPhase = 0;
        this.slamTicks = 0;
        this.sweepPhase = 0;
        this.sweepTicks = 0;
        this.sweepDirection = Vec3.f_82478_;
        this.shardPhase = 0;
        this.shardTicks = 0;
        this.shardDirection = Vec3.f_82478_;
        this.shardAntiDragon = false;
        this.shockwavePhase = 0;
        this.shockwaveTicks = 0;
        this.m_6858_(false);
        super.setBreathingFire(false);
        this.attackGap = ATTACK_GAP;
    }

    private void suppressInheritedBreath() {
        // Pins the inherited ground and air attack choices to fixed values and turns breathing
        // off. It is reapplied every tick by m_8107_.
        this.groundAttack = IafDragonAttacks.Ground.BITE;
        this.airAttack = IafDragonAttacks.Air.TACKLE;
        this.usingGroundAttack = true;
        super.setBreathingFire(false);
    }

    /** Reapply the breath suppression every tick before the inherited step runs. */
    @Override
    public void m_8107_() {
        this.suppressInheritedBreath();
        super.m_8107_();
    }

    public void randomizeAttacks() {
        // Instead of choosing new inherited attacks, this only restores the fixed choices.
        this.suppressInheritedBreath();
    }

    /** The boss never breathes fire. */
    @Override
    public void setBreathingFire(boolean breathing) {
        // Ignores the argument. Code in this class that must stop breathing calls
        // super.setBreathingFire(false) directly.
        super.setBreathingFire(false);
    }

    @Override
    public boolean isBreathingFire() {
        return false;
    }

    @Override
    public boolean isActuallyBreathingFire() {
        return false;
    }

    /**
     * This and the next two overrides are empty, so every fire-emitting path of the parent dragon
     * does nothing for this boss.
     */
    @Override
    public void stimulateFire(double x, double y, double z, int generation) {
    }

    @Override
    protected void breathFireAtPos(BlockPos pos) {
    }

    @Override
    public void riderShootFire(Entity controller) {
    }

    @Override
    public Component m_5446_() {
        return TITLE;
    }

    @Override
    public boolean m_7313_(Entity attacker) {
        if (attacker instanceof Player player) {
            this.swingStrength = player.m_36403_(0.5F);
        }
        return super.m_7313_(attacker);
    }

    @Override
    public boolean isMarigoldBoss() {
        return true;
    }

    @Override
    protected void m_6475_(DamageSource source, float damage) {
        // The wake check uses m_7639_. The weak-swing check and the cap use m_7640_, so a hit can
        // wake the boss through one accessor and be scaled through the other.
        if (source.m_7639_() instanceof Player) {
            if (this.waitingForHit) {
                this.waitingForHit = false;
                this.m_21557_(false);
                this.attackGap = ATTACK_GAP;
            }
            // Runs on every player-caused hit while the arena is known, not only the first one.
            if (this.arenaKnown && this.m_9236_() instanceof ServerLevel level) {
                DreadArena.seal(level, this.arenaOrigin);
            }
        }

        float scaled = damage;
        // The order is tamed-dragon scaling, then weak-swing scaling, then the cap. For example, a
        // tamed dragon's 40 becomes 6, and a tamed dragon's 100 becomes 15 and is then capped to
        // 9.
        if (IMarigoldBoss.isTamedDragonDamage(source)) {
            scaled *= TAMED_DRAGON_DAMAGE_MULTIPLIER;
        }
        if (source.m_7640_() instanceof Player) {
            // Hits with a weakly charged attack deal only a tenth.
            if (this.swingStrength < 0.85F) {
                // For example, a 20-damage swing made below the 0.85 threshold becomes 2. A full
                // swing of 20 is capped to 9, or to 13 with ORION.
                scaled *= 0.10F;
            }
        }

        super.m_6475_(source, capBlackFrostDamage(source, scaled));
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Drops and unsealing happen only when f_46443_ is false. The super call below runs either
        // way.
        if (!this.m_9236_().f_46443_) {
            if (!this.bladeDropped) {
                // Set before dropping, so a second call to m_6667_ cannot repeat the loot.
                this.bladeDropped = true;
                this.m_19983_(new ItemStack(IafItemRegistry.DREAD_QUEEN_SWORD.get()));
                this.m_19983_(new ItemStack(IafItemRegistry.DREAD_QUEEN_STAFF.get()));
                this.m_19983_(new ItemStack(WaterDragonItems.GLACITITE_INGOT.get(), 4));
                this.m_19983_(new ItemStack(WaterDragonItems.GLACITITE_UPGRADE_TEMPLATE.get()));
                // The disc drops only when the random roll is below 0.05.
                if (this.f_19796_.m_188501_() < 0.05F) {
                    this.m_19983_(new ItemStack(WaterDragonItems.MARIGOLD_MUSIC_DISC.get()));
                }
            }
            // Reopens the arena even if the drops were already given earlier.
            if (this.arenaKnown && this.m_9236_() instanceof ServerLevel level) {
                DreadArena.unseal(level, this.arenaOrigin);
            }
        }
        super.m_6667_(source);
    }

    /** Caps the damage of a single hit; the cap is higher for a player holding Orion. */
    private static float capBlackFrostDamage(DamageSource source, float damage) {
        // Only the direct source is checked for ORION, so the higher cap needs the player to be
        // the direct source of the hit.
        if (source.m_7640_() instanceof Player player
                && player.m_21205_().m_150930_(WaterDragonItems.ORION.get())) {
            return Math.min(damage, BLACK_FROST_ORION_MAX_DAMAGE_PER_HIT);
        }
        return Math.min(damage, BLACK_FROST_MAX_DAMAGE_PER_HIT);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12381_;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Adds sources carrying the f_268745_ damage type tag to whatever the parent already
        // reports.
        return super.m_6673_(source) || source.m_269533_(DamageTypeTags.f_268745_);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8024_() {
        // Done before the early returns, so the bar keeps tracking health while dormant and after
        // death.
        this.bossInfo.m_142711_(this.bossProgress());

        if (this.m_9236_().f_46443_ || !this.m_6084_()) {
            return;
        }

        // While dormant, motion and target are cleared every tick and super.m_8024_ is skipped, so
        // no inherited behaviour runs.
        if (this.waitingForHit) {
            this.m_6710_(null);
            this.m_20256_(Vec3.f_82478_);
            super.setBreathingFire(false);
            return;
        }

        // The inherited step runs first. tickBlackFrostMoves then overrides velocity and facing,
        // so the boss's own movement wins within the tick.
        super.m_8024_();
        this.tickBlackFrostMoves();
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("WaitingForHit", this.waitingForHit);
        compound.m_128379_("DreadedBladeDropped", this.bladeDropped);
        // Arena keys are written only when known. The loader uses the presence of ArenaX to decide
        // whether an origin exists.
        if (this.arenaKnown) {
            compound.m_128405_("ArenaX", this.arenaOrigin.m_123341_());
            compound.m_128405_("ArenaY", this.arenaOrigin.m_123342_());
            compound.m_128405_("ArenaZ", this.arenaOrigin.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);

        if (compound.m_128441_("ArenaX")) {
            this.arenaOrigin = new BlockPos(
                    compound.m_128451_("ArenaX"),
                    compound.m_128451_("ArenaY"),
                    compound.m_128451_("ArenaZ")
            );
            this.arenaKnown = true;
        }

        this.waitingForHit = compound.m_128471_("WaitingForHit");
        this.bladeDropped = compound.m_128471_("DreadedBladeDropped");

        // standDown is not called on load, so its side effects are reapplied here. Attack phases
        // are not saved and restart at idle.
        if (this.waitingForHit) {
            this.m_6710_(null);
            this.m_21557_(true);
            this.m_20256_(Vec3.f_82478_);
            this.m_6858_(false);
        }

        // Refreshes name and progress after loading, because health and custom name may have
        // changed in super.m_7378_.
        this.bossInfo.m_6456_(this.m_5446_());
        this.bossInfo.m_142711_(this.bossProgress());
    }

    @Override
    public void m_6593_(Component name) {
        super.m_6593_(name);
        // Passes m_5446_ rather than name, and m_5446_ always returns TITLE, so renaming leaves
        // the bar text unchanged.
        this.bossInfo.m_6456_(this.m_5446_());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Progress is resent with the new viewer so the bar does not start from a stale value.
        this.bossInfo.m_6543_(player);
        this.bossInfo.m_142711_(this.bossProgress());
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossInfo.m_6539_(player);
    }

    /**
     * Lets other code add a viewer outside the normal tracking callbacks, for example a player
     * entering the arena.
     */
    public void addBossViewer(ServerPlayer player) {
        this.bossInfo.m_6543_(player);
        this.bossInfo.m_142711_(this.bossProgress());
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // A dormant boss accepts no target at all. An awake boss accepts only players, and the
        // parent check must also pass.
        if (this.waitingForHit) {
            return false;
        }
        return target instanceof Player && super.m_6779_(target);
    }

    @Override
    public void m_6710_(LivingEntity target) {
        // Non-null targets are dropped while dormant. Clearing with null is always allowed.
        if (this.waitingForHit && target != null) {
            return;
        }
        // Any other entity type is silently ignored, so the boss only ever targets players, tamed
        // dragons or nothing.
        if (target == null || target instanceof Player || IMarigoldBoss.isTamedDragon(target)) {
            super.m_6710_(target);
        }
    }

    @Override
    protected boolean shouldTarget(Entity entity) {
        // Uses the same player-only and not-dormant rule as m_6779_.
        return !this.waitingForHit && entity instanceof Player;
    }

    private void tickBlackFrostMoves() {
        // attackGap stops at 0. The cooldowns below use Math.max for the same floor.
        if (this.attackGap > 0) {
            this.attackGap--;
        }
        // Cooldowns keep counting down while another attack runs, so one attack's telegraph
        // overlaps the wait for the others.
        this.chargeCooldown = Math.max(0, this.chargeCooldown - 1);
        this.slamCooldown = Math.max(0, this.slamCooldown - 1);
        this.sweepCooldown = Math.max(0, this.sweepCooldown - 1);
        this.shardCooldown = Math.max(0, this.shardCooldown - 1);
        this.antiDragonShardCooldown = Math.max(0, this.antiDragonShardCooldown - 1);
        this.shockwaveCooldown = Math.max(0, this.shockwaveCooldown - 1);

        // An attack in progress owns the whole tick and skips targeting and choosing. Only one
        // phase is ever non-zero, because attacks start only when all phases are idle.
        if (this.chargePhase == 1) {
            this.stepChargeTelegraph();
            return;
        }
        if (this.chargePhase == 2) {
            this.stepCharge();
            return;
        }
        if (this.slamPhase == 1) {
            this.stepSlamTelegraph();
            return;
        }
        if (this.sweepPhase == 1) {
            this.stepSweepTelegraph();
            return;
        }
        if (this.shardPhase == 1) {
            this.stepShardTelegraph();
            return;
        }
        if (this.shockwavePhase == 1) {
            this.stepShockwaveTelegraph();
            return;
        }

        // resolveTarget may switch the current target to a tamed dragon or the nearest player as a
        // side effect.
        LivingEntity target = this.resolveTarget();
        if (target == null) {
            this.idleMovement(null);
            return;
        }

        this.faceTarget(target);

        // When no attack can start, for example because every cooldown is running, the boss keeps
        // walking or facing the target instead.
        if (this.attackGap == 0 && this.chooseAttack(target)) {
            return;
        }

        this.idleMovement(target);
    }

    /**
     * Returns true only when an attack was started, which tells the caller to skip idle movement
     * this tick.
     */
    private boolean chooseAttack(LivingEntity target) {
        // With a tamed dragon nearby, only homing anti-dragon shards are used.
        LivingEntity tamedDragon = IMarigoldBoss.isTamedDragon(target) ? target : findNearbyTamedDragon(40.0D);
        // While any tamed dragon is within 40 blocks, player attacks are never chosen. The boss
        // waits until the anti-dragon cooldown reaches 0 and range and sight allow a shard.
        if (tamedDragon != null) {
            this.m_6710_(tamedDragon);
            if (this.antiDragonShardCooldown == 0 && this.canStartShard(tamedDragon)) {
                this.startAntiDragonShard(tamedDragon);
                return true;
            }
            return false;
        }

        // Starting at nextAttack, each attack is tried once in rotation. For example, with
        // nextAttack at 3 the order is shard, shockwave, charge, slam, sweep.
        for (int i = 0; i < 5; i++) {
            int attack = (this.nextAttack + i) % 5;
            if (attack == 0 && this.chargeCooldown == 0 && this.canStartCharge(target)) {
                this.startCharge(target);
                // The index is set to the attack after the one that started, not one past the
                // starting index. A successful sweep always makes the shard next in line.
                this.nextAttack = 1;
                return true;
            }
            if (attack == 1 && this.slamCooldown == 0 && this.canStartSlam(target)) {
                this.startSlam(target);
                this.nextAttack = 2;
                return true;
            }
            if (attack == 2 && this.sweepCooldown == 0 && this.canStartSweep(target)) {
                this.startSweep(target);
                this.nextAttack = 3;
                return true;
            }
            if (attack == 3 && this.shardCooldown == 0 && this.canStartShard(target)) {
                this.startShard(target);
                this.nextAttack = 4;
                return true;
            }
            if (attack == 4 && this.shockwaveCooldown == 0 && this.canStartShockwave(target)) {
                this.startShockwave(target);
                this.nextAttack = 0;
                return true;
            }
        }

        // Every attack was on cooldown or out of range this tick.
        return false;
    }

    private LivingEntity resolveTarget() {
        // The nearest tamed dragon takes priority over players.
        LivingEntity dragon = this.findNearbyTamedDragon(40.0D);
        if (dragon != null) {
            this.m_6710_(dragon);
            return dragon;
        }
        // Keeps the current target if it is a living player, so the boss does not flip between
        // players of equal distance.
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_() && target instanceof Player) {
            return target;
        }
        // Falls back to m_45930_ with range 40 and makes the result the target. When no player is
        // found this returns null.
        Player nearest = this.m_9236_().m_45930_(this, 40.0D);
        if (nearest != null) {
            this.m_6710_(nearest);
        }
        return nearest;
    }

    /**
     * Picks the living tamed dragon with the smallest m_20280_ value. Because the comparison is
     * strict, the first entity found wins ties.
     */
    private LivingEntity findNearbyTamedDragon(double range) {
        AABB box = this.m_20191_().m_82400_(range);
        LivingEntity nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (LivingEntity entity : this.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != this && e.m_6084_() && IMarigoldBoss.isTamedDragon(e))) {
            double dist = this.m_20280_(entity);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = entity;
            }
        }
        return nearest;
    }

    private void idleMovement(LivingEntity target) {
        // With no target, horizontal motion stops and the vertical component of m_20184_ is kept.
        if (target == null) {
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            return;
        }
        Vec3 flat = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        // 9.0 is three blocks squared. Beyond that the boss walks 0.10 per tick toward the target;
        // within it the boss stands and turns.
        if (flat.m_82556_() > 9.0D) {
            Vec3 dir = flat.m_82541_();
            this.m_20334_(dir.f_82479_ * 0.10D, this.m_20184_().f_82480_, dir.f_82481_ * 0.10D);
            this.faceDirection(dir);
        } else {
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.faceTarget(target);
        }
    }

    private void faceTarget(LivingEntity target) {
        Vec3 flat = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        // When the target is almost directly above or below, the direction is near zero, and the
        // current facing is kept instead of normalising it.
        if (flat.m_82556_() > 0.0001D) {
            this.faceDirection(flat.m_82541_());
        }
    }

    private void faceDirection(Vec3 dir) {
        // The atan2 angle in degrees minus 90. For example, direction (0,0,1) gives 0 and
        // direction (1,0,0) gives -90.
        float yaw = (float) (Math.atan2(dir.f_82481_, dir.f_82479_) * 180.0D / Math.PI) - 90.0F;
        // The same yaw goes to all three setters so the body and head never point different ways
        // during a telegraph.
        this.m_146922_(yaw);
        this.m_5618_(yaw);
        this.m_5616_(yaw);
    }

    private boolean canStartCharge(LivingEntity target) {
        // Like every other attack, the charge only starts while m_20096_ holds for the boss.
        if (target == null || !target.m_6084_() || !this.m_20096_()) {
            return false;
        }
        double distanceSqr = this.m_20280_(target);
        // The sight check from m_142582_ comes last, after the cheaper distance bounds.
        return distanceSqr >= CHARGE_MIN_DISTANCE_SQR && distanceSqr <= CHARGE_MAX_DISTANCE_SQR && this.m_142582_(target);
    }

    private void startCharge(LivingEntity target) {
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        // A target straight above or below gives no horizontal direction, so no charge state is
        // set.
        if (toTarget.m_82556_() < 0.0001D) {
            return;
        }
        this.chargeDirection = toTarget.m_82541_();
        this.chargePhase = 1;
        this.chargeTicks = CHARGE_TELEGRAPH_TICKS;
        this.chargeCooldown = CHARGE_COOLDOWN;
        this.chargeHit = false;
        this.attackGap = ATTACK_GAP;
        // The boss stands still for the telegraph. Only the vertical velocity is kept, so gravity
        // still applies.
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        this.faceDirection(this.chargeDirection);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);

        if (this.m_9236_() instanceof ServerLevel level) {
            double lx = this.m_20185_();
            double ly = this.m_20186_() + 0.2D;
            double lz = this.m_20189_();
            level.m_6263_(null, lx, ly, lz, SoundEvents.f_11699_, SoundSource.HOSTILE, 1.1F, 1.2F);
            this.spawnChargeParticles(level, lx, ly, lz, 18, 1.2D);
        }
    }

    private void stepChargeTelegraph() {
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        LivingEntity target = this.m_5448_();
        // Only player targets re-aim the dash. With any other target the direction from
        // startCharge is kept.
        if (target != null && target.m_6084_() && target instanceof Player) {
            Vec3 flat = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
            if (flat.m_82556_() > 0.0001D) {
                this.chargeDirection = flat.m_82541_();
                this.faceDirection(this.chargeDirection);
            }
        }

        // Particles appear on even counter values, so the 20-tick warning shows 10 bursts.
        if (this.m_9236_() instanceof ServerLevel level && this.chargeTicks % 2 == 0) {
            this.spawnChargeParticles(level, this.m_20185_(), this.m_20186_() + 0.14D, this.m_20189_(), 8, 0.7D);
        }

        this.chargeTicks--;
        // The switch to the moving phase happens on the tick the counter reaches 0. m_6858_ is
        // true only during this phase, and every other path sets it false.
        if (this.chargeTicks <= 0) {
            this.chargePhase = 2;
            this.chargeTicks = CHARGE_DURATION;
            this.chargeHit = false;
            this.m_6858_(true);
            this.faceDirection(this.chargeDirection);
        }
    }

    private void stepCharge() {
        Vec3 before = this.m_20182_();

        // The dash moves by the direct m_6478_ step. Horizontal velocity is then cleared so
        // nothing else adds drift.
        this.m_6478_(MoverType.SELF, this.chargeDirection.m_82490_(CHARGE_SPEED));
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.faceDirection(this.chargeDirection);

        if (this.m_9236_() instanceof ServerLevel level) {
            double lx = this.m_20185_();
            double ly = this.m_20186_() + this.m_20206_() * 0.5D;
            double lz = this.m_20189_();
            level.m_8767_(ParticleTypes.f_175821_, lx, ly, lz, 16, 0.8D, 0.8D, 0.8D, 0.03D);
            level.m_8767_(ParticleTypes.f_123796_, lx, ly, lz, 6, 0.5D, 0.3D, 0.5D, 0.02D);
        }

        if (!this.chargeHit) {
            for (Player player : this.m_9236_().m_6443_(Player.class,
                    this.m_20191_().m_82377_(2.5D, CHARGE_HIT_HEIGHT, 2.5D),
                    entity -> entity.m_6084_())) {
                // The box query only narrows the search. The real test is a radius of 2.5 plus the
                // vertical limit of 3, and the loop breaks after the first hit.
                if (this.m_20280_(player) <= CHARGE_HIT_DISTANCE_SQR
                        && Math.abs(player.m_20186_() - this.m_20186_()) <= CHARGE_HIT_HEIGHT) {
                    this.hitPlayer(player);
                    break;
                }
            }
        }

        // Moving less than 0.01 blocks in a tick counts as blocked and ends the dash early, for
        // example against a wall.
        boolean blocked = before.m_82557_(this.m_20182_()) <= 0.0001D;
        this.chargeTicks--;
        if (this.chargeTicks <= 0 || blocked) {
            this.finishCharge();
        }
    }

    private void hitPlayer(Player player) {
        this.strikePlayer(player, CHARGE_DAMAGE);
        this.chargeHit = true;

        if (this.m_9236_() instanceof ServerLevel level) {
            double x = player.m_20185_();
            double y = player.m_20186_() + 0.5D;
            double z = player.m_20189_();
            level.m_6263_(null, x, y, z, SoundEvents.f_11668_, SoundSource.HOSTILE, 1.5F, 0.7F);
            level.m_8767_(ParticleTypes.f_123813_, x, y, z, 3, 0.3D, 0.3D, 0.3D, 0.0D);
            level.m_8767_(ParticleTypes.f_175821_, x, y, z, 32, 1.0D, 1.0D, 1.0D, 0.08D);
            level.m_8767_(ParticleTypes.f_123796_, x, y, z, 12, 0.8D, 0.4D, 0.8D, 0.04D);
        }

        // Knockback goes horizontally away from the boss at 1.2, plus 0.5 upward. A player at the
        // exact centre gets no knockback.
        Vec3 away = new Vec3(player.m_20185_() - this.m_20185_(), 0.0D, player.m_20189_() - this.m_20189_());
        if (away.m_82556_() > 0.0001D) {
            Vec3 dir = away.m_82541_();
            player.m_5997_(dir.f_82479_ * 1.2D, 0.5D, dir.f_82481_ * 1.2D);
        }
    }

    private void strikePlayer(Player player, float damage) {
        // All five attacks deal damage through this method, so every direct hit also applies
        // freezing. Shards deal their damage separately.
        player.m_6469_(WaterDragonDamageSources.blackFrostStrike(this), damage);
        applyFreezing(player);
    }

    public static void applyFreezing(LivingEntity entity) {
        // Taking the max means repeated hits do not stack freezing past 140, and they never
        // shorten a longer freeze.
        entity.m_146917_(Math.max(entity.m_146888_(), FREEZE_TICKS));
    }

    private void finishCharge() {
        this.chargePhase = 0;
        this.chargeTicks = 0;
        this.chargeHit = false;
        this.chargeDirection = Vec3.f_82478_;
        this.m_6858_(false);
        // The vertical velocity is clamped to zero or below so the dash never ends with an upward
        // bounce.
        this.m_20334_(0.0D, Math.min(0.0D, this.m_20184_().f_82480_), 0.0D);
    }

    private boolean canStartSlam(LivingEntity target) {
        if (target == null || !target.m_6084_() || !this.m_20096_()) {
            return false;
        }
        // There is no minimum distance, so the slam can start with a player standing right next to
        // the boss.
        return this.m_20280_(target) <= SLAM_MAX_DISTANCE_SQR && this.m_142582_(target);
    }

    private void startSlam(LivingEntity target) {
        this.slamPhase = 1;
        this.slamTicks = SLAM_TELEGRAPH_TICKS;
        this.slamCooldown = SLAM_COOLDOWN;
        // Setting the cooldown at start means the 170 ticks include the 32-tick warning.
        this.attackGap = ATTACK_GAP;
        this.faceTarget(target);
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);

        if (this.m_9236_() instanceof ServerLevel level) {
            double lx = this.m_20185_();
            double ly = this.m_20186_() + 0.2D;
            double lz = this.m_20189_();
            level.m_6263_(null, lx, ly, lz, SoundEvents.f_11669_, SoundSource.HOSTILE, 0.9F, 0.6F);
            this.spawnSlamTelegraph(level, lx, ly, lz, true);
        }
    }

    private void stepSlamTelegraph() {
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);

        // Outline rings are redrawn every fourth tick: 8 times over the 32-tick warning, plus the
        // burst drawn at start.
        if (this.m_9236_() instanceof ServerLevel level && this.slamTicks % 4 == 0) {
            this.spawnSlamTelegraph(level, this.m_20185_(), this.m_20186_() + 0.14D, this.m_20189_(), false);
        }

        this.slamTicks--;
        if (this.slamTicks <= 0) {
            // Damage is resolved before the phase is cleared, and the slam is centred on the
            // boss's position at that moment.
            this.applySlam();
            this.slamPhase = 0;
            this.slamTicks = 0;
        }
    }

    private void spawnSlamTelegraph(ServerLevel level, double cx, double cy, double cz, boolean burst) {
        // The rings sit at radius 2.0, 3.75 and 5.5. The last one reaches SLAM_RADIUS exactly
        // because 1.75 adds without rounding error.
        for (double r = 2.0D; r <= SLAM_RADIUS; r += 1.75D) {
            // Points scale with radius so spacing stays even: 18, 33 and 49 points for the three
            // rings.
            int points = (int) (r * 9.0D);
            for (int i = 0; i < points; i++) {
                double angle = (Math.PI * 2.0D) * i / points;
                level.m_8767_(ParticleTypes.f_123809_,
                        cx + Math.cos(angle) * r,
                        cy,
                        cz + Math.sin(angle) * r,
                        1, 0.02D, 0.02D, 0.02D, 0.0D);
                if (burst) {
                    level.m_8767_(ParticleTypes.f_175821_,
                            cx + Math.cos(angle) * r,
                            cy + 0.10D,
                            cz + Math.sin(angle) * r,
                            1, 0.04D, 0.02D, 0.04D, 0.01D);
                }
            }
        }
        // The initial burst adds a second particle per point and a central puff. Repeat outlines
        // draw only the ring points.
        if (burst) {
            level.m_8767_(ParticleTypes.f_175821_, cx, cy, cz, 24, 1.2D, 0.2D, 1.2D, 0.03D);
        }
    }

    private void applySlam() {
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        double cx = this.m_20185_();
        double cy = this.m_20186_() + 0.15D;
        double cz = this.m_20189_();

        for (double r = 2.0D; r <= SLAM_RADIUS; r += 1.75D) {
            int points = (int) (r * 11.0D);
            for (int i = 0; i < points; i++) {
                double angle = (Math.PI * 2.0D) * i / points;
                level.m_8767_(ParticleTypes.f_175821_,
                        cx + Math.cos(angle) * r,
                        cy,
                        cz + Math.sin(angle) * r,
                        2, 0.08D, 0.06D, 0.08D, 0.02D);
            }
        }
        level.m_8767_(ParticleTypes.f_123796_, cx, cy, cz, 36, 1.6D, 0.4D, 1.6D, 0.06D);
        level.m_8767_(ParticleTypes.f_123813_, cx, cy, cz, 4, 0.4D, 0.4D, 0.4D, 0.0D);
        level.m_6263_(null, cx, cy, cz, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.4F, 0.55F);
        level.m_6263_(null, cx, cy, cz, SoundEvents.f_11668_, SoundSource.HOSTILE, 1.2F, 0.6F);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_WINGBLAST);

        // Players are gathered from a box one block below to three above the slam centre, then
        // filtered by distance.
        AABB box = new AABB(cx - SLAM_RADIUS, cy - 1.0D, cz - SLAM_RADIUS,
                cx + SLAM_RADIUS, cy + 3.0D, cz + SLAM_RADIUS);
        for (Player player : this.m_9236_().m_6443_(Player.class, box, entity -> entity.m_6084_())) {
            // This is the full 3D distance from the player to the boss, not to the raised centre,
            // against 30.25.
            if (player.m_20280_(this) <= SLAM_RADIUS_SQR) {
                this.strikePlayer(player, SLAM_DAMAGE);
                Vec3 away = new Vec3(player.m_20185_() - cx, 0.0D, player.m_20189_() - cz);
                if (away.m_82556_() > 0.0001D) {
                    Vec3 dir = away.m_82541_();
                    player.m_5997_(dir.f_82479_ * 1.4D, 0.6D, dir.f_82481_ * 1.4D);
                }
            }
        }
    }

    private boolean canStartSweep(LivingEntity target) {
        if (target == null || !target.m_6084_() || !this.m_20096_()) {
            return false;
        }
        if (this.m_20280_(target) > SWEEP_MAX_DISTANCE_SQR) {
            return false;
        }
        Vec3 flat = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        // Rejecting a near-zero horizontal distance here is what lets startSweep normalise without
        // its own check.
        return flat.m_82556_() >= 0.0001D && this.m_142582_(target);
    }

    private void startSweep(LivingEntity target) {
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        this.sweepDirection = toTarget.m_82541_();
        this.sweepPhase = 1;
        this.sweepTicks = SWEEP_TELEGRAPH_TICKS;
        this.sweepCooldown = SWEEP_COOLDOWN;
        this.attackGap = ATTACK_GAP;
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        this.faceDirection(this.sweepDirection);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);

        if (this.m_9236_() instanceof ServerLevel level) {
            level.m_6263_(null, this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(),
                    SoundEvents.f_11669_, SoundSource.HOSTILE, 1.0F, 0.7F);
            this.spawnSweepTelegraph(level, true);
        }
    }

    private void stepSweepTelegraph() {
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.faceDirection(this.sweepDirection);

        // Redrawn when the counter is a multiple of 3, so the 26-tick warning shows 8 repeats
        // after the opening burst.
        if (this.m_9236_() instanceof ServerLevel level && this.sweepTicks % 3 == 0) {
            this.spawnSweepTelegraph(level, false);
        }

        this.sweepTicks--;
        if (this.sweepTicks <= 0) {
            this.applySweep();
            this.sweepPhase = 0;
            this.sweepTicks = 0;
            this.sweepDirection = Vec3.f_82478_;
        }
    }

    private void spawnSweepTelegraph(ServerLevel level, boolean burst) {
        double cx = this.m_20185_();
        double cy = this.m_20186_() + 0.14D;
        double cz = this.m_20189_();
        // (rx, rz) is sweepDirection turned a quarter turn in the horizontal plane. Each arc point
        // is r times (cos a along the sweep plus sin a along this perpendicular).
        double rx = -this.sweepDirection.f_82481_;
        double rz = this.sweepDirection.f_82479_;

        // Arcs are drawn at radius 2.5, 4.75 and 7.0.
        for (double r = 2.5D; r <= SWEEP_RADIUS; r += 2.25D) {
            // With an inclusive loop, an arc has steps plus 1 points. At radius 2.5 that is 30
            // steps, or 31 points from -55 to +55 degrees.
            int steps = (int) (r * 12.0D);
            for (int i = 0; i <= steps; i++) {
                double t = (double) i / steps;
                double a = (-SWEEP_HALF_ANGLE_DEG + 2.0D * SWEEP_HALF_ANGLE_DEG * t) * Math.PI / 180.0D;
                double ca = Math.cos(a);
                double sa = Math.sin(a);
                double px = cx + r * (this.sweepDirection.f_82479_ * ca + rx * sa);
                double pz = cz + r * (this.sweepDirection.f_82481_ * ca + rz * sa);
                level.m_8767_(ParticleTypes.f_123809_, px, cy, pz, 1, 0.02D, 0.02D, 0.02D, 0.0D);
                // The burst marks only the two edge points of each arc, which outlines the cone's
                // sides.
                if (burst && (i == 0 || i == steps)) {
                    level.m_8767_(ParticleTypes.f_175821_, px, cy + 0.08D, pz, 2, 0.05D, 0.03D, 0.05D, 0.01D);
                }
            }
        }
    }

    private void applySweep() {
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        double cx = this.m_20185_();
        double cy = this.m_20186_() + 0.15D;
        double cz = this.m_20189_();
        double rx = -this.sweepDirection.f_82481_;
        double rz = this.sweepDirection.f_82479_;

        for (double r = 2.5D; r <= SWEEP_RADIUS; r += 2.25D) {
            int steps = (int) (r * 14.0D);
            for (int i = 0; i <= steps; i++) {
                double t = (double) i / steps;
                double a = (-SWEEP_HALF_ANGLE_DEG + 2.0D * SWEEP_HALF_ANGLE_DEG * t) * Math.PI / 180.0D;
                double ca = Math.cos(a);
                double sa = Math.sin(a);
                double px = cx + r * (this.sweepDirection.f_82479_ * ca + rx * sa);
                double pz = cz + r * (this.sweepDirection.f_82481_ * ca + rz * sa);
                level.m_8767_(ParticleTypes.f_175821_, px, cy, pz, 2, 0.08D, 0.06D, 0.08D, 0.02D);
            }
        }
        level.m_8767_(ParticleTypes.f_123796_, cx, cy, cz, 28, 1.4D, 0.35D, 1.4D, 0.05D);
        level.m_8767_(ParticleTypes.f_123813_, cx, cy, cz, 3, 0.4D, 0.4D, 0.4D, 0.0D);
        level.m_6263_(null, cx, cy, cz, SoundEvents.f_11668_, SoundSource.HOSTILE, 1.4F, 0.65F);
        level.m_6263_(null, cx, cy, cz, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 0.7F);
        // Particles and sounds play before damage, and the direction is cleared only after this
        // returns, so the cone test still has it.
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_TAILWHACK);

        AABB box = new AABB(cx - SWEEP_RADIUS, cy - 1.0D, cz - SWEEP_RADIUS,
                cx + SWEEP_RADIUS, cy + 3.0D, cz + SWEEP_RADIUS);
        for (Player player : this.m_9236_().m_6443_(Player.class, box, entity -> entity.m_6084_())) {
            Vec3 flat = new Vec3(player.m_20185_() - cx, 0.0D, player.m_20189_() - cz);
            // Only the horizontal distance is checked against 49. Vertical reach comes from the
            // box, one below to three above.
            if (flat.m_82556_() > SWEEP_RADIUS_SQR) {
                continue;
            }
            // A player standing on the boss's centre skips both the cone test and the knockback,
            // but is still struck below.
            if (flat.m_82556_() >= 0.0001D) {
                Vec3 dir = flat.m_82541_();
                double dot = dir.f_82479_ * this.sweepDirection.f_82479_ + dir.f_82481_ * this.sweepDirection.f_82481_;
                if (dot < SWEEP_MIN_DOT) {
                    continue;
                }
                // Push is 1.6 away from the boss plus 0.6 sideways along the perpendicular, with
                // 0.7 upward.
                Vec3 push = dir.m_82490_(1.6D).m_82549_(
                        new Vec3(-dir.f_82481_, 0.0D, dir.f_82479_).m_82490_(0.6D));
                player.m_5997_(push.f_82479_, 0.7D, push.f_82481_);
            }
            this.strikePlayer(player, SWEEP_DAMAGE);
        }
    }

    private boolean canStartShard(LivingEntity target) {
        if (target == null || !target.m_6084_() || !this.m_20096_()) {
            return false;
        }
        double distanceSqr = this.m_20280_(target);
        // The shard needs at least 4 blocks of distance, so a player hugging the boss never draws
        // a shard.
        return distanceSqr >= SHARD_MIN_DISTANCE_SQR && distanceSqr <= SHARD_MAX_DISTANCE_SQR && this.m_142582_(target);
    }

    private void startShard(LivingEntity target) {
        this.beginShard(target, false);
    }

    private void startAntiDragonShard(LivingEntity target) {
        this.beginShard(target, true);
    }

    private void beginShard(LivingEntity target, boolean antiDragon) {
        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        if (toTarget.m_82556_() < 0.0001D) {
            return;
        }
        this.shardDirection = toTarget.m_82541_();
        this.shardPhase = 1;
        this.shardTicks = SHARD_TELEGRAPH_TICKS;
        // The normal shard cooldown is set even for the anti-dragon variant, so after it no normal
        // shard can follow for 150 ticks.
        this.shardCooldown = SHARD_COOLDOWN;
        if (antiDragon) {
            this.antiDragonShardCooldown = ANTI_DRAGON_SHARD_COOLDOWN;
        }
        this.shardAntiDragon = antiDragon;
        this.attackGap = ATTACK_GAP;
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        this.faceDirection(this.shardDirection);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);

        if (this.m_9236_() instanceof ServerLevel level) {
            level.m_6263_(null, this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(),
                    SoundEvents.f_11699_, SoundSource.HOSTILE, 1.0F, antiDragon ? 0.8F : 1.4F);
            this.spawnShardTelegraph(level);
        }
    }

    private void stepShardTelegraph() {
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.faceDirection(this.shardDirection);

        // Unlike the charge telegraph, this re-aims at tamed dragons too, so the anti-dragon shard
        // tracks a moving dragon.
        LivingEntity liveTarget = this.m_5448_();
        if (liveTarget != null && liveTarget.m_6084_()
                && (liveTarget instanceof Player || IMarigoldBoss.isTamedDragon(liveTarget))) {
            Vec3 flat = new Vec3(liveTarget.m_20185_() - this.m_20185_(), 0.0D, liveTarget.m_20189_() - this.m_20189_());
            if (flat.m_82556_() > 0.0001D) {
                this.shardDirection = flat.m_82541_();
                this.faceDirection(this.shardDirection);
            }
        }

        if (this.m_9236_() instanceof ServerLevel level && this.shardTicks % 3 == 0) {
            this.spawnShardTelegraph(level);
        }

        this.shardTicks--;
        if (this.shardTicks <= 0) {
            this.fireShard();
            this.shardPhase = 0;
            this.shardTicks = 0;
            this.shardDirection = Vec3.f_82478_;
        }
    }

    private void spawnShardTelegraph(ServerLevel level) {
        // Nine marker points run from 2 to 14 blocks along shardDirection, at 62% of the boss's
        // height, where the shard is launched.
        double y = this.m_20186_() + this.m_20206_() * 0.62D;
        for (double d = 2.0D; d <= 14.0D; d += 1.5D) {
            double x = this.m_20185_() + d * this.shardDirection.f_82479_;
            double z = this.m_20189_() + d * this.shardDirection.f_82481_;
            level.m_8767_(ParticleTypes.f_123809_, x, y, z, 2, 0.04D, 0.04D, 0.04D, 0.0D);
            level.m_8767_(ParticleTypes.f_175821_, x, y, z, 1, 0.08D, 0.08D, 0.08D, 0.01D);
        }
    }

    private void fireShard() {
        LivingEntity target = this.m_5448_();
        // A dead or missing target fires nothing. The caller still clears the phase, and the
        // cooldowns stay spent.
        if (target == null || !target.m_6084_() || this.m_9236_().f_46443_) {
            return;
        }

        Vec3 start = new Vec3(this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.62D, this.m_20189_());
        // Aims from 62% of the boss's height to 55% of the target's height, so the shot can travel
        // up or down as well as horizontally.
        Vec3 aim = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.55D, target.m_20189_())
                .m_82546_(start);
        if (aim.m_82556_() < 0.0001D) {
            return;
        }

        // The launch velocity has length 1.35 whatever the distance. For example, a target 10
        // blocks away is reached in about 7.4 ticks if the shard keeps that speed.
        Vec3 launch = aim.m_82541_().m_82490_(SHARD_SPEED);
        EntityBlackFrostShard shard = new EntityBlackFrostShard(WaterDragonEntities.BLACK_FROST_SHARD.get(),
                this.m_9236_(), this, launch.f_82479_, launch.f_82480_, launch.f_82481_);
        shard.setDamage(this.shardAntiDragon ? ANTI_DRAGON_SHARD_DAMAGE : SHARD_DAMAGE);
        // Anti-dragon shards home in on their target.
        if (this.shardAntiDragon) {
            shard.setHomingTarget(target);
        }
        // The flag is cleared after one shard reads it, so the next normal shard fires with 12
        // damage.
        this.shardAntiDragon = false;
        this.m_9236_().m_7967_(shard);

        if (this.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_175821_, start.f_82479_, start.f_82480_, start.f_82481_, 24, 0.5D, 0.5D, 0.5D, 0.05D);
            level.m_8767_(ParticleTypes.f_123796_, start.f_82479_, start.f_82480_, start.f_82481_, 8, 0.3D, 0.3D, 0.3D, 0.02D);
            level.m_6263_(null, start.f_82479_, start.f_82480_, start.f_82481_, SoundEvents.f_11983_, SoundSource.HOSTILE, 1.0F, 1.5F);
        }
    }

    private void spawnChargeParticles(ServerLevel level, double x, double y, double z, int count, double spread) {
        level.m_8767_(ParticleTypes.f_175821_, x, y, z, count, spread, 0.2D, spread, 0.02D);
        // The second particle type uses a third of the count, but never fewer than 4: 18 gives 6,
        // and 8 gives 4.
        level.m_8767_(ParticleTypes.f_123809_, x, y, z, Math.max(4, count / 3), spread * 0.5D, 0.25D, spread * 0.5D, 0.02D);
    }

    private boolean canStartShockwave(LivingEntity target) {
        if (target == null || !target.m_6084_() || !this.m_20096_()) {
            return false;
        }
        // There is no sight check, unlike the other attacks, because the shockwave covers the
        // whole floor.
        return this.m_20280_(target) <= 30.0D * 30.0D;
    }

    private void startShockwave(LivingEntity target) {
        this.shockwavePhase = 1;
        this.shockwaveTicks = SHOCKWAVE_TELEGRAPH_TICKS;
        this.shockwaveCooldown = SHOCKWAVE_COOLDOWN;
        this.attackGap = ATTACK_GAP;
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.m_6858_(false);
        this.faceTarget(target);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_ROAR);

        if (this.m_9236_() instanceof ServerLevel level) {
            double lx = this.m_20185_();
            double ly = this.m_20186_() + 0.2D;
            double lz = this.m_20189_();
            level.m_6263_(null, lx, ly, lz, SoundEvents.f_11699_, SoundSource.HOSTILE, 1.6F, 0.5F);
            level.m_6263_(null, lx, ly, lz, SoundEvents.f_144243_, SoundSource.HOSTILE, 1.2F, 0.6F);
            this.spawnShockwaveTelegraph(level, true);
        }
    }

    private void stepShockwaveTelegraph() {
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        // Only facing follows the target. The shockwave's area does not depend on where the target
        // stands.
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            this.faceTarget(target);
        }

        // Redrawn when the counter is a multiple of 4, so the expanding ring is shown 11 times
        // after the opening burst.
        if (this.m_9236_() instanceof ServerLevel level && this.shockwaveTicks % 4 == 0) {
            this.spawnShockwaveTelegraph(level, false);
        }

        this.shockwaveTicks--;
        if (this.shockwaveTicks <= 0) {
            this.applyShockwave();
            this.shockwavePhase = 0;
            this.shockwaveTicks = 0;
        }
    }

    private void spawnShockwaveTelegraph(ServerLevel level, boolean burst) {
        // With a known arena the ring is drawn one block above the origin's Y, on the floor the
        // damage uses. Otherwise it is drawn at the boss's feet.
        double y = this.arenaKnown ? this.arenaOrigin.m_123342_() + 1 + 0.15D : this.m_20186_() + 0.15D;
        double maxRadius = this.arenaKnown ? 28.0D : 20.0D;
        // The radius grows as the counter falls. At the start, 44 ticks give radius 1.5. At 22
        // ticks with a known arena it is 1.5 + 0.5 × 28 = 15.5.
        double progress = 1.0D - (double) Mth.m_14045_(this.shockwaveTicks, 0, SHOCKWAVE_TELEGRAPH_TICKS)
                / SHOCKWAVE_TELEGRAPH_TICKS;
        double radius = 1.5D + progress * maxRadius;

        // Rings are drawn every 1.5 blocks across a band up to 6 blocks wide behind the front
        // edge, with at least 16 points each.
        for (double r = Math.max(1.5D, radius - 6.0D); r <= radius; r += 1.5D) {
            int points = Math.max(16, (int) (r * 8.0D));
            for (int i = 0; i < points; i++) {
                double angle = (Math.PI * 2.0D) * i / points;
                double px = this.m_20185_() + Math.cos(angle) * r;
                double pz = this.m_20189_() + Math.sin(angle) * r;
                level.m_8767_(ParticleTypes.f_175821_, px, y, pz, 1, 0.04D, 0.02D, 0.04D, 0.0D);
                // Only the outermost ring gets the second particle, which makes the front edge
                // stand out.
                if (r >= radius - 1.5D) {
                    level.m_8767_(ParticleTypes.f_123809_, px, y, pz, 1, 0.02D, 0.02D, 0.02D, 0.0D);
                }
            }
        }
        if (burst) {
            level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11737_, SoundSource.HOSTILE, 1.2F, 0.7F);
        }
    }

    private void applyShockwave() {
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        int minX;
        int maxX;
        int minZ;
        int maxZ;
        double floorY;
        // The arena floor covers origin offsets 5 to 41 on X and Z, a 37-block square counting
        // both ends, with the floor one block above the origin.
        if (this.arenaKnown) {
            minX = this.arenaOrigin.m_123341_() + 5;
            maxX = this.arenaOrigin.m_123341_() + 41;
            minZ = this.arenaOrigin.m_123343_() + 5;
            maxZ = this.arenaOrigin.m_123343_() + 41;
            floorY = this.arenaOrigin.m_123342_() + 1;
        } else {
            // Without an arena, a square about 20 blocks out from the boss is used, at the boss's
            // own Y.
            minX = Mth.m_14107_(this.m_20185_() - 20.0D);
            maxX = Mth.m_14107_(this.m_20185_() + 20.0D);
            minZ = Mth.m_14107_(this.m_20189_() - 20.0D);
            maxZ = Mth.m_14107_(this.m_20189_() + 20.0D);
            floorY = this.m_20186_();
        }

        // Frost particles across the whole floor area.
        for (int x = minX; x <= maxX; x += 2) {
            for (int z = minZ; z <= maxZ; z += 2) {
                double px = x + 0.5D;
                double pz = z + 0.5D;
                level.m_8767_(ParticleTypes.f_175821_, px, floorY + 0.2D, pz, 2, 0.25D, 0.05D, 0.25D, 0.02D);
                level.m_8767_(ParticleTypes.f_123796_, px, floorY + 0.3D, pz, 1, 0.2D, 0.08D, 0.2D, 0.03D);

                // Taller frost particles on a sparser grid.
                if (((x + z) % 4) == 0) {
                    level.m_8767_(ParticleTypes.f_175821_, px, floorY + 0.8D, pz, 2, 0.15D, 0.35D, 0.15D, 0.04D);
                    level.m_8767_(ParticleTypes.f_123797_, px, floorY + 0.5D, pz, 1, 0.1D, 0.2D, 0.1D, 0.02D);
                }
            }
        }

        double maxRadius = this.arenaKnown ? 28.0D : 20.0D;
        // Rings every 2 blocks out to 28 in the arena or 20 outside it. Each has at least 24
        // points, and every other point gets the second particle.
        for (double r = 2.0D; r <= maxRadius; r += 2.0D) {
            int points = Math.max(24, (int) (r * 10.0D));
            for (int i = 0; i < points; i++) {
                double angle = (Math.PI * 2.0D) * i / points;
                double x = this.m_20185_() + Math.cos(angle) * r;
                double z = this.m_20189_() + Math.sin(angle) * r;
                level.m_8767_(ParticleTypes.f_175821_, x, floorY + 0.25D, z, 1, 0.08D, 0.12D, 0.08D, 0.03D);
                if (i % 2 == 0) {
                    level.m_8767_(ParticleTypes.f_123796_, x, floorY + 0.45D, z, 1, 0.1D, 0.15D, 0.1D, 0.02D);
                }
            }
        }

        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 1.6F, 0.55F);
        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 1.4F, 0.75F);
        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12600_, SoundSource.HOSTILE, 0.8F, 0.6F);
        AnimationHandler.INSTANCE.sendAnimationMessage(this, EntityDragonBase.ANIMATION_WINGBLAST);

        // The max edges get one added so the last block column and row are inside the box. It
        // reaches one below and four above the floor.
        AABB damageBox = new AABB(minX, floorY - 1.0D, minZ, maxX + 1.0D, floorY + 4.0D, maxZ + 1.0D);
        for (Player player : this.m_9236_().m_6443_(Player.class, damageBox, LivingEntity::m_6084_)) {
            double playerY = player.m_20186_();
            // The only way to avoid the shockwave is to be airborne and more than 0.35 above the
            // floor when it lands. Standing anywhere in the box gets hit.
            boolean jumpingOverFrost = !player.m_20096_() && playerY > floorY + 0.35D;
            if (jumpingOverFrost) {
                continue;
            }

            this.strikePlayer(player, SHOCKWAVE_DAMAGE);
            Vec3 away = new Vec3(player.m_20185_() - this.m_20185_(), 0.0D, player.m_20189_() - this.m_20189_());
            if (away.m_82556_() > 0.0001D) {
                Vec3 dir = away.m_82541_();
                // Knockback is a mild 0.8 away from the boss with 0.35 upward. A player at the
                // exact centre is only lifted.
                player.m_5997_(dir.f_82479_ * 0.8D, 0.35D, dir.f_82481_ * 0.8D);
            } else {
                player.m_5997_(0.0D, 0.35D, 0.0D);
            }
        }
    }
}
