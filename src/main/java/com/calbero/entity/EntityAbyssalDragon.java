/*
 * Defines a dragon that fights mainly with a breath stream. The stream turns charred blocks into
 * voidburnt ones, sets void fire, damages and applies a corrupting effect, and powers an abyssal
 * dragonforge it is aimed at. Each live m_8107_ call advances tracking and records the attack
 * target's midpoint into a short history. On the server that call also ticks the breath cadence
 * before choosing melee, breath or tackle. Breath aims at the oldest recorded position and goes
 * through stimulateFire, which lets a Forge event cancel the shot, powers any nearby forge block,
 * syncs the shot and walks the stream from the head toward the point.
 */
package com.calbero.entity;

import com.github.alexthe666.citadel.animation.Animation;
import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.iceandfire.IafConfig;
import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.api.event.DragonFireEvent;
import com.github.alexthe666.iceandfire.block.BlockCharedPath;
import com.github.alexthe666.iceandfire.block.BlockFallingReturningState;
import com.github.alexthe666.iceandfire.block.BlockReturningState;
import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.github.alexthe666.iceandfire.entity.DragonType;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafDragonAttacks;
import com.github.alexthe666.iceandfire.entity.IafDragonDestructionManager;
import com.github.alexthe666.iceandfire.entity.util.DragonUtils;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.message.MessageDragonSetBurnBlock;
import com.github.alexthe666.iceandfire.message.MessageDragonSyncFire;
import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;
import com.calbero.client.particle.WaterDragonParticles;
import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.AbyssalDragonItems;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonSounds;
import com.calbero.tile.TileEntityAbyssalDragonforge;
import com.calbero.tile.TileEntityAbyssalDragonforgeInput;

import java.util.ArrayDeque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Per-entity breath state (cadence, explosion cooldown, tracking, aim history) lives in instance
 * fields and is ticked from m_8107_; the static arrays and locations are shared by every instance.
 */
public class EntityAbyssalDragon extends EntityDragonBase {
    /**
     * Type tag handed to the base constructor; one shared instance serves all abyssal dragons.
     */
    public static final DragonType ABYSSAL_TYPE = new DragonType("abyssal");
    /**
     * Persistent-data key holding a boolean; isTimeToWake and m_6469_ spell the same key as a
     * literal, so a rename has to touch all three places.
     */
    public static final String CAVE_SLEEPER_TAG = "AbyssalCaveSleeper";
    /**
     * Indexed by variant modulo its length in getVariantName; the order pearl, void, chorus,
     * floral matches cases 0 (default), 1, 2 and 3 of getVariantScale and getVariantEgg.
     */
    public static final String[] VARIANT_NAMES = {"pearl", "void", "chorus", "floral"};
    private static final double BASE_MAX_HEALTH = 600.0;
    private static final float BREATH_KNOCKBACK_SCALE = 0.02F;
    /**
     * Ticked once per live m_8107_ call on the server; its canBreathe gate decides when a new
     * breath may start, both in m_8107_ and in shootBreathAtMob.
     */
    private final DragonBreathCadence breathCadence = new DragonBreathCadence();
    /**
     * Ticks left before the random breath explosion in stimulateFire may trigger again; it is set
     * to 200 to 399 after each blast and counted down in m_8107_ on the server only.
     */
    private int breathExplosionCooldown;
    private static final int AIM_DELAY_TICKS = 12;
    /**
     * Ticked every live m_8107_ call; its static maxTrackingRange also caps how far m_8107_ will
     * start an opportunistic breath.
     */
    private final DragonTracking tracking = new DragonTracking();
    /**
     * Recent midpoints of the attack target, newest at the tail, trimmed to 13 entries by
     * updateAimHistory and read from the head by getDelayedAim.
     */
    private final ArrayDeque<Vec3> aimHistory = new ArrayDeque<>();
    /**
     * Entity the history belongs to; when m_5448_ returns a different entity the history is
     * emptied, so old positions never steer aim at a new target.
     */
    private LivingEntity aimHistoryTarget;
    /**
     * Consecutive ranges installed as growth_stages: each stage starts where the previous one
     * ends, running 1 to 3, 3 to 7, 7 to 12.5, 12.5 to 20 and 20 to 30.
     */
    public static final float[] growth_stage_1 = new float[] { 1.0F, 3.0F };
    public static final float[] growth_stage_2 = new float[] { 3.0F, 7.0F };
    public static final float[] growth_stage_3 = new float[] { 7.0F, 12.5F };
    public static final float[] growth_stage_4 = new float[] { 12.5F, 20.0F };
    public static final float[] growth_stage_5 = new float[] { 20.0F, 30.0F };
    /**
     * getDeadLootTable picks one of these three tables.
     */
    public static final ResourceLocation FEMALE_LOOT = new ResourceLocation("calbero", "entities/abyssal_dragon_female");
    public static final ResourceLocation MALE_LOOT = new ResourceLocation("calbero", "entities/abyssal_dragon_male");
    public static final ResourceLocation SKELETON_LOOT = new ResourceLocation("calbero", "entities/abyssal_dragon_skeleton");

    /**
     * Takes the entity type from the mod registry, so WaterDragonEntities.ABYSSAL_DRAGON must be
     * registered before this constructor runs.
     */
    public EntityAbyssalDragon(Level worldIn) {
        this(WaterDragonEntities.ABYSSAL_DRAGON.get(), worldIn);
    }

    /**
     * Passes the abyssal type and fixed stat values to the base dragon, then replaces the
     * animation instances with ones of this dragon's own durations; getAnimations returns these
     * same fields.
     */
    public EntityAbyssalDragon(EntityType<?> t, Level worldIn) {
        super((EntityType) t, worldIn, ABYSSAL_TYPE, 1.0, 1 + IafConfig.dragonAttackDamage, 24.0, BASE_MAX_HEALTH, (double) 0.15F, (double) 0.4F);
        this.ANIMATION_SPEAK = Animation.create(20);
        this.ANIMATION_BITE = Animation.create(35);
        this.ANIMATION_SHAKEPREY = Animation.create(65);
        this.ANIMATION_TAILWHACK = Animation.create(40);
        this.ANIMATION_FIRECHARGE = Animation.create(25);
        this.ANIMATION_WINGBLAST = Animation.create(50);
        this.ANIMATION_ROAR = Animation.create(40);
        this.ANIMATION_EPIC_ROAR = Animation.create(60);
        // Installs the five stage ranges declared above, in order, after the base constructor has
        // run.
        this.growth_stages = new float[][]{growth_stage_1, growth_stage_2, growth_stage_3, growth_stage_4, growth_stage_5};
    }

    /**
     * Keeps the base goals, adds FloatGoal at priority 0 in f_21345_ and then strips one goal from
     * f_21346_. The matching goals are collected with toList before removal, so the goal set is
     * not changed while its stream is still being walked.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Drops the base dragon's untamed targeting goal, looked up by class name.
        this.f_21346_.m_148105_().stream().map(WrappedGoal::m_26015_).filter((g) -> g.getClass().getSimpleName().equals("DragonAITargetNonTamed")).toList().forEach(this.f_21346_::m_25363_);
    }

    /**
     * After the base update, on the server only, sets the roost-search flag when a homed dragon
     * with command 0 in its home dimension is more than 625 by m_20238_ from Vec3.m_82512_ of its
     * home position; this class sets the flag but never clears it.
     */
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_ && this.hasHomePosition && this.homePos != null && super.getCommand() == 0 && DragonUtils.isInHomeDimension(this) && this.m_20238_(Vec3.m_82512_(this.homePos.getPosition())) > (double) 625.0F) {
            this.lookingForRoostAIFlag = true;
        }

    }

    /**
     * Returns false while the persistent AbyssalCaveSleeper boolean is set, so a cave sleeper
     * stays asleep until m_6469_ removes the key.
     */
    public boolean isTimeToWake() {
        return !this.getPersistentData().m_128471_("AbyssalCaveSleeper");
    }

    /**
     * Only the player returned by m_21188_ is a valid target; every other entity, including any
     * other player, gives false.
     */
    protected boolean shouldTarget(Entity entity) {
        if (entity instanceof Player player) {
            return player == this.m_21188_();
        } else {
            return false;
        }
    }

    /**
     * Damage carrying either of the two DamageTypeTags checked here is refused outright, returning
     * false without touching state. Any other hit first wakes a cave sleeper by removing its key
     * and calling m_21837_(false), then defers to the base class.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!source.m_269533_(DamageTypeTags.f_268725_) && !source.m_269533_(DamageTypeTags.f_268415_)) {
            if (this.getPersistentData().m_128471_("AbyssalCaveSleeper")) {
                this.getPersistentData().m_128473_("AbyssalCaveSleeper");
                this.m_21837_(false);
            }

            return super.m_6469_(source, amount);
        } else {
            return false;
        }
    }

    /**
     * Maps any non-negative variant onto the four names, e.g. variant 6 gives index 6 % 4 = 2,
     * chorus; a negative variant gives a negative index and throws.
     */
    public String getVariantName(int variant) {
        return VARIANT_NAMES[variant % VARIANT_NAMES.length];
    }

    public Item getFleshItem() {
        return WaterDragonItems.WATER_DRAGON_FLESH.get();
    }

    /**
     * Variants 1 to 3 get their own scale; 0 and every other value, including values above 3, fall
     * to the pearl scale.
     */
    public Item getVariantScale(int variant) {
        switch (variant) {
            case 1:
                return AbyssalDragonItems.ABYSSAL_SCALE_VOID.get();
            case 2:
                return AbyssalDragonItems.ABYSSAL_SCALE_CHORUS.get();
            case 3:
                return AbyssalDragonItems.ABYSSAL_SCALE_FLORAL.get();
            default:
                return AbyssalDragonItems.ABYSSAL_SCALE_PEARL.get();
        }
    }

    /**
     * Same variant mapping as getVariantScale, returning the matching egg with pearl as the
     * default.
     */
    public Item getVariantEgg(int variant) {
        switch (variant) {
            case 1:
                return AbyssalDragonItems.ABYSSAL_EGG_VOID.get();
            case 2:
                return AbyssalDragonItems.ABYSSAL_EGG_CHORUS.get();
            case 3:
                return AbyssalDragonItems.ABYSSAL_EGG_FLORAL.get();
            default:
                return AbyssalDragonItems.ABYSSAL_EGG_PEARL.get();
        }
    }

    /**
     * Every variant shares one skull item; getSkull wraps it in a one-item stack.
     */
    public Item getVariantSkull(int variant) {
        return AbyssalDragonItems.ABYSSAL_DRAGON_SKULL.get();
    }

    public ItemStack getSkull() {
        return new ItemStack(this.getVariantSkull(this.getVariant()));
    }

    /**
     * Young dragons, with getDragonStage below 2, use the base roll but never keep the FIRE ground
     * attack, which is swapped for BITE. Older dragons roll 0 to 9: when m_21824_ is false, or the
     * roll is 0 to 6 (seven in ten), they pick a breath attack; otherwise the base roll runs.
     */
    public void randomizeAttacks() {
        if (this.getDragonStage() < 2) {
            super.randomizeAttacks();
            if (this.groundAttack == IafDragonAttacks.Ground.FIRE) {
                this.groundAttack = IafDragonAttacks.Ground.BITE;
            }

        } else {
            int roll = this.m_217043_().m_188503_(10);
            if (!this.m_21824_() || roll < 7) {
                // One in three picks SCORCH_STREAM and the rest HOVER_BLAST; usingGroundAttack
                // becomes true two times in three, so most breath rounds take the ground branch of
                // shootBreathAtMob.
                this.airAttack = this.m_217043_().m_188503_(3) == 0 ? IafDragonAttacks.Air.SCORCH_STREAM : IafDragonAttacks.Air.HOVER_BLAST;
                this.groundAttack = IafDragonAttacks.Ground.FIRE;
                this.usingGroundAttack = this.m_217043_().m_188503_(3) != 0;
            } else {
                super.randomizeAttacks();
            }

        }
    }

    /**
     * Turns to face the target and starts the animation for the current ground attack unless an
     * attack animation is already playing. It always returns false, and FIRE sets no animation
     * here because breath is driven from m_8107_.
     */
    public boolean m_7327_(Entity entityIn) {
        this.m_21563_().m_24960_(entityIn, 30.0F, 30.0F);
        if (!this.isPlayingAttackAnimation()) {
            if (this.groundAttack == IafDragonAttacks.Ground.BITE) {
                this.setAnimation(ANIMATION_BITE);
            } else if (this.groundAttack == IafDragonAttacks.Ground.TAIL_WHIP) {
                this.setAnimation(ANIMATION_TAILWHACK);
            } else if (this.groundAttack == IafDragonAttacks.Ground.SHAKE_PREY) {
                boolean shookPrey = false;
                // Shake prey needs a coin flip, a direct path between both midpoints, a target
                // under half this dragon's width, no m_6688_, stage above 1, and a target that is
                // neither a dragon nor matched by DragonUtils.isAnimaniaMob.
                if (this.m_217043_().m_188503_(2) == 0 && isDirectPathBetweenPoints(this, this.m_20182_().m_82520_((double) 0.0F, (double) (this.m_20206_() / 2.0F), (double) 0.0F), entityIn.m_20182_().m_82520_((double) 0.0F, (double) (entityIn.m_20206_() / 2.0F), (double) 0.0F)) && entityIn.m_20205_() < this.m_20205_() * 0.5F && this.m_6688_() == null && this.getDragonStage() > 1 && !(entityIn instanceof EntityDragonBase) && !DragonUtils.isAnimaniaMob(entityIn)) {
                    this.setAnimation(ANIMATION_SHAKEPREY);
                    shookPrey = true;
                    entityIn.m_20329_(this);
                }

                // Any failed shake check downgrades the attack to BITE for this and later calls,
                // not just for this animation.
                if (!shookPrey) {
                    this.groundAttack = IafDragonAttacks.Ground.BITE;
                    this.setAnimation(ANIMATION_BITE);
                }
            } else if (this.groundAttack == IafDragonAttacks.Ground.WING_BLAST) {
                this.setAnimation(ANIMATION_WINGBLAST);
            }
        }

        return false;
    }

    /**
     * A dead dragon drops its flight, hover and breath flags and has its horizontal motion damped
     * before the base update. A live one runs the base update first and then the abyssal combat
     * steps in a fixed order.
     */
    public void m_8107_() {
        if (this.isMobDead()) {
            this.setFlying(false);
            this.setHovering(false);
            this.setBreathingFire(false);
            Vec3 deadMotion = this.m_20184_();
            // Horizontal speed is multiplied by 0.98 and vertical speed is kept. When m_20096_ is
            // true the next step further scales x and z by 0.7 and zeroes y, e.g. an x of 1.0
            // becomes 0.98 and then 0.686.
            this.m_20334_(deadMotion.f_82479_ * 0.98, deadMotion.f_82480_, deadMotion.f_82481_ * 0.98);
            this.m_20242_(false);
            if (this.m_20096_()) {
                this.m_20256_(this.m_20184_().m_82542_(0.7, (double) 0.0F, 0.7));
            }

            super.m_8107_();
        } else {
            super.m_8107_();
            // Tracking and aim history update on both sides; the history is refreshed before
            // shootBreathAtMob below, so getDelayedAim sees a history bound to the current target.
            this.tracking.tick(this);
            LivingEntity attackTarget = this.m_5448_();
            this.updateAimHistory(attackTarget);
            if (!this.m_9236_().f_46443_) {
                // The cadence is told whether a forge burn or m_6688_ is active; the explosion
                // cooldown drops by one per call and stops at zero.
                this.breathCadence.tick(this, this.burningTarget != null || this.m_6688_() != null);
                if (this.breathExplosionCooldown > 0) {
                    --this.breathExplosionCooldown;
                }
            }

            // On the server, when m_20077_ is true and flight is allowed, the dragon is forced
            // into hover and its flight counters are reset.
            if (!this.m_9236_().f_46443_ && this.m_20077_() && this.isAllowedToTriggerFlight() && !this.isModelDead()) {
                this.setHovering(true);
                this.m_21837_(false);
                this.m_21839_(false);
                this.flyHovering = 0;
                this.flyTicks = 0;
            }

            if (!this.m_9236_().f_46443_ && attackTarget != null) {
                // Melee fires when this dragon's bounding box, grown by a third of the render size
                // on every axis, touches the target's box; e.g. render size 9 grows each side by
                // 2.97.
                if (this.m_20191_().m_82377_((double) (0.0F + this.getRenderSize() * 0.33F), (double) (0.0F + this.getRenderSize() * 0.33F), (double) (0.0F + this.getRenderSize() * 0.33F)).m_82381_(attackTarget.m_20191_())) {
                    this.m_7327_(attackTarget);
                }

                // A FIRE round streams breath through shootBreathAtMob while usingGroundAttack or
                // m_20096_ holds. Otherwise a new breath may start only when the cadence allows
                // and no breath or attack animation is active.
                if (this.groundAttack == IafDragonAttacks.Ground.FIRE && (this.usingGroundAttack || this.m_20096_())) {
                    this.shootBreathAtMob(attackTarget);
                } else if (this.breathCadence.canBreathe() && !this.isBreathingFire() && !this.isPlayingAttackAnimation()) {
                    double distSqr = this.m_20280_(attackTarget);
                    // The range is twice the render size, capped by
                    // DragonTracking.maxTrackingRange, and is compared as breathRange *
                    // breathRange: render size 10 gives 20, so m_20280_ must stay below 400 with
                    // the target's midpoint visible.
                    double breathRange = Math.min(this.getRenderSize() * 2.0F, DragonTracking.maxTrackingRange());
                    if (distSqr < breathRange * breathRange && this.canPositionBeSeen(attackTarget.m_20185_(), attackTarget.m_20186_() + (double) attackTarget.m_20206_() * 0.5, attackTarget.m_20189_())) {
                        this.setBreathingFire(true);
                        this.m_21563_().m_24960_(attackTarget, 6.0F, 6.0F);
                    }
                }

                // A TACKLE round in the air, with m_20280_ below 100, adds a tenth of the offset
                // toward the target's y plus its height to the velocity each call; e.g. a 10-block
                // gap along x adds 1.0.
                if (this.airAttack == IafDragonAttacks.Air.TACKLE && !this.usingGroundAttack && this.m_20280_(attackTarget) < (double) 100.0F) {
                    double difX = attackTarget.m_20185_() - this.m_20185_();
                    double difY = attackTarget.m_20186_() + (double) attackTarget.m_20206_() - this.m_20186_();
                    double difZ = attackTarget.m_20189_() - this.m_20189_();
                    this.m_20256_(this.m_20184_().m_82520_(difX * 0.1, difY * 0.1, difZ * 0.1));
                    // Contact uses a larger box, grown by 1 plus half the render size. On contact
                    // the dragon attacks, switches to a ground attack, rerolls its attacks and
                    // lands by clearing flying and hovering.
                    if (this.m_20191_().m_82377_((double) (1.0F + this.getRenderSize() * 0.5F), (double) (1.0F + this.getRenderSize() * 0.5F), (double) (1.0F + this.getRenderSize() * 0.5F)).m_82381_(attackTarget.m_20191_())) {
                        this.m_7327_(attackTarget);
                        this.usingGroundAttack = true;
                        this.randomizeAttacks();
                        this.setFlying(false);
                        this.setHovering(false);
                    }
                }
            }

        }
    }

    /**
     * Rider-controlled breath. Four calls in five, or every call when m_6162_ is true, run a
     * stream: the first call switches breathing on, then each later call fires at the rider's ray
     * hit within 10 times the stage, using syncType 1. The remaining call starts or advances a
     * charge shot instead.
     */
    public void riderShootFire(Entity controller) {
        if (this.m_217043_().m_188503_(5) != 0 || this.m_6162_()) {
            if (this.isBreathingFire()) {
                if (this.isActuallyBreathingFire()) {
                    this.m_146922_(this.f_20883_);
                    HitResult mop = this.rayTraceRider(controller, 10 * this.getDragonStage(), 1.0F);
                    if (mop != null) {
                        this.stimulateFire(mop.m_82450_().f_82479_, mop.m_82450_().f_82480_, mop.m_82450_().f_82481_, 1);
                    }
                }
            } else {
                this.setBreathingFire(true);
            }
        } else if (this.getAnimation() != ANIMATION_FIRECHARGE) {
            this.setAnimation(ANIMATION_FIRECHARGE);
        } else if (this.getAnimationTick() == 20) {
            this.m_146922_(this.f_20883_);
            Vec3 headVec = this.getHeadPosition();
            double dirX = controller.m_20154_().f_82479_;
            double dirY = controller.m_20154_().f_82480_;
            double dirZ = controller.m_20154_().f_82481_;
            float inaccuracy = 1.0F;
            dirX += this.f_19796_.m_188583_() * (double) 0.0075F * (double) inaccuracy;
            dirY += this.f_19796_.m_188583_() * (double) 0.0075F * (double) inaccuracy;
            dirZ += this.f_19796_.m_188583_() * (double) 0.0075F * (double) inaccuracy;
            this.stimulateFire(headVec.f_82479_ + dirX * 4.0, headVec.f_82480_ + dirY * 4.0, headVec.f_82481_ + dirZ * 4.0, 3);
        }

    }

    /**
     * Equal to isBreathingFire here, so callers that check both fire on the call after breathing
     * is switched on.
     */
    public boolean isActuallyBreathingFire() {
        return this.isBreathingFire();
    }

    /**
     * Keeps fueling a burn target only while it holds an abyssal forge input whose core is
     * assembled, can smelt, is visible and lies within 115 times the stage by m_20275_. Any other
     * block entity, including other forge types, makes it tell every client to drop the burn block
     * and clear the target. Sleeping, dead-model or m_6162_ dragons skip the whole check and keep
     * the target.
     */
    protected void updateBurnTarget() {
        if (this.burningTarget != null && !this.m_5803_() && !this.isModelDead() && !this.m_6162_()) {
            // Example: stage 4 gives a limit of 460.
            float maxDistSqr = (float)(115 * this.getDragonStage());
            double bx = (double)this.burningTarget.m_123341_() + 0.5;
            double by = (double)this.burningTarget.m_123342_() + 0.5;
            double bz = (double)this.burningTarget.m_123343_() + 0.5;
            BlockEntity blockEntity = this.m_9236_().m_7702_(this.burningTarget);
            boolean valid = false;
            if (blockEntity instanceof TileEntityAbyssalDragonforgeInput) {
                TileEntityAbyssalDragonforgeInput input = (TileEntityAbyssalDragonforgeInput)blockEntity;
                TileEntityAbyssalDragonforge core = input.getConnectedCore();
                valid = core != null && core.assembled() && core.canSmelt() && this.m_20275_(bx, by, bz) < (double)maxDistSqr && this.canPositionBeSeen(bx, by, bz);
            }

            if (valid) {
                // Each valid tick faces the block centre, streams breath at it and keeps the
                // breathing flag on.
                this.m_21563_().m_24950_(bx, by, bz, 180.0F, 180.0F);
                this.breathFireAtPos(this.burningTarget);
                this.setBreathingFire(true);
            } else {
                if (!this.m_9236_().f_46443_) {
                    IceAndFire.sendMSGToAll(new MessageDragonSetBurnBlock(this.m_19879_(), true, this.burningTarget));
                }

                this.burningTarget = null;
            }

        }
    }

    /**
     * The && binds first: an abyssal input at the burn target counts, otherwise the base class
     * decides.
     */
    public boolean isFuelingForge() {
        return this.burningTarget != null && this.m_9236_().m_7702_(this.burningTarget) instanceof TileEntityAbyssalDragonforgeInput || super.isFuelingForge();
    }

    /**
     * Runs on the server only. Scans the 27 blocks around the hit position, x then y then z from
     * -1, and feeds only the first match: an input gets onHitWithFlame and an assembled core gets
     * one unit through transferPower. An unassembled core is passed over and the scan goes on.
     */
    private void powerAbyssalDragonforge(BlockPos pos) {
        if (!this.m_9236_().f_46443_) {
            for(int dx = -1; dx <= 1; ++dx) {
                for(int dy = -1; dy <= 1; ++dy) {
                    for(int dz = -1; dz <= 1; ++dz) {
                        BlockEntity be = this.m_9236_().m_7702_(pos.m_7918_(dx, dy, dz));
                        if (be instanceof TileEntityAbyssalDragonforgeInput) {
                            TileEntityAbyssalDragonforgeInput input = (TileEntityAbyssalDragonforgeInput)be;
                            input.onHitWithFlame();
                            return;
                        }

                        if (be instanceof TileEntityAbyssalDragonforge) {
                            TileEntityAbyssalDragonforge core = (TileEntityAbyssalDragonforge)be;
                            if (core.assembled()) {
                                core.transferPower(1);
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The first call switches breathing on; later calls, while breathing, fire at the block centre
     * with syncType 1.
     */
    protected void breathFireAtPos(BlockPos burningTarget) {
        if (this.isBreathingFire()) {
            if (this.isActuallyBreathingFire()) {
                this.m_146922_(this.f_20883_);
                this.stimulateFire((double)((float)burningTarget.m_123341_() + 0.5F), (double)((float)burningTarget.m_123342_() + 0.5F), (double)((float)burningTarget.m_123343_() + 0.5F), 1);
            }
        } else {
            this.setBreathingFire(true);
        }

    }

    /**
     * Runs on both sides. A cancelled DragonFireEvent stops everything; otherwise the forge is
     * powered and the shot is synced by syncType. Types 3 to 5 only drive the charge animation,
     * while the other types walk the stream.
     */
    public void stimulateFire(double burnX, double burnY, double burnZ, int syncType) {
        if (MinecraftForge.EVENT_BUS.post(new DragonFireEvent(this, burnX, burnY, burnZ))) {
            return;
        }
        // Powering happens before the charge branch, so charge calls of types 3 to 5 also feed a
        // forge at the point on every call.
        this.powerAbyssalDragonforge(BlockPos.m_274561_(burnX, burnY, burnZ));
        // Types 1 and 3 broadcast from the server, and types 2 and 4 go from client to server.
        // Types 3 and 4 send message value 5 instead of 0, and type 5 sends nothing.
        if (syncType == 1 && !this.m_9236_().f_46443_) {
            IceAndFire.sendMSGToAll(new MessageDragonSyncFire(this.m_19879_(), burnX, burnY, burnZ, 0));
        }

        if (syncType == 2 && this.m_9236_().f_46443_) {
            IceAndFire.NETWORK_WRAPPER.sendToServer(new MessageDragonSyncFire(this.m_19879_(), burnX, burnY, burnZ, 0));
        }

        if (syncType == 3 && !this.m_9236_().f_46443_) {
            IceAndFire.sendMSGToAll(new MessageDragonSyncFire(this.m_19879_(), burnX, burnY, burnZ, 5));
        }

        if (syncType == 4 && this.m_9236_().f_46443_) {
            IceAndFire.NETWORK_WRAPPER.sendToServer(new MessageDragonSyncFire(this.m_19879_(), burnX, burnY, burnZ, 5));
        }

        // Types 3 to 5 start the charge animation and, at tick 20, repeat the call as type 1 so
        // the real stream runs then; they never walk the stream themselves.
        if (syncType > 2 && syncType < 6) {
            if (this.getAnimation() != ANIMATION_FIRECHARGE) {
                this.setAnimation(ANIMATION_FIRECHARGE);
            } else if (this.getAnimationTick() == 20) {
                this.m_146922_(this.f_20883_);
                this.stimulateFire(burnX, burnY, burnZ, 1);
            }
            return;
        }
        this.m_21573_().m_26573_();
        this.burnParticleX = burnX;
        this.burnParticleY = burnY;
        this.burnParticleZ = burnZ;
        Vec3 headPos = this.getHeadPosition();
        double offsetX = burnX - headPos.f_82479_;
        double offsetY = burnY - headPos.f_82480_;
        double offsetZ = burnZ - headPos.f_82481_;
        // distance is 2.5 times m_20275_, and burnProgress out of 40 sets how far along it the
        // stream has reached; the step size keeps the walk to about 100 samples. Example: distance
        // 200 with burnProgress 20 gives conqueredDistance 100 and increment 1, so 100 samples
        // cover the first half of the line. Zero progress gives increment 0, and the loop does not
        // run.
        double distance = Math.max(2.5 * this.m_20275_(burnX, burnY, burnZ), 0.0);
        double conqueredDistance = this.burnProgress / 40.0 * distance;
        int increment = (int)Math.ceil(conqueredDistance / 100.0);
        // Chance of a client particle per sample: one in 6 up to stage 3, one in 3 above that.
        int particleChance = this.getDragonStage() <= 3 ? 6 : 3;

        for(int i = 0; (double)i < conqueredDistance; i += increment) {
            // Each sample sits at fraction i / distance along the head-to-target line, so the last
            // sample reaches just under burnProgress / 40 of the way.
            double progressX = headPos.f_82479_ + offsetX * (double)((float)i / (float)distance);
            double progressY = headPos.f_82480_ + offsetY * (double)((float)i / (float)distance);
            double progressZ = headPos.f_82481_ + offsetZ * (double)((float)i / (float)distance);
            if (this.canPositionBeSeen(progressX, progressY, progressZ)) {
                if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(particleChance) == 0) {
                    this.spawnDragonBreathParticle(progressX, progressY, progressZ);
                }

                if (!this.m_9236_().f_46443_) {
                    // The server traces from this dragon's midpoint to the sample, ignoring
                    // fluids. Destruction, voidburning, void fire and the effect are applied at
                    // the first block hit, or at the sample if nothing is hit; damage lands on
                    // about half of the samples.
                    BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(new Vec3(this.m_20185_(), this.m_20186_() + (double)this.m_20206_() * 0.5, this.m_20189_()), new Vec3(progressX, progressY, progressZ), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                    BlockPos hitPos = BlockPos.m_274446_(hit.m_82450_());
                    IafDragonDestructionManager.destroyAreaBreath(this.m_9236_(), hitPos, this);
                    // Voidburn radius per sample is 1 up to stage 3 and then stage minus 2, so
                    // stage 5 reworks a 7 by 7 by 7 cube.
                    this.voidburntGround(hitPos, this.getDragonStage() <= 3 ? 1 : this.getDragonStage() - 2);
                    this.placeVoidFire(hitPos);
                    this.applyBreathEffect(hitPos);
                    if (this.f_19796_.m_188503_(2) == 0) {
                        this.applyBreathDamage(hitPos);
                    }

                    // While the cooldown is zero and griefing is allowed, each sample has a 1 in
                    // 3000 chance of an explosion of radius 1 plus 0.3 per stage (2.5 at stage 5).
                    if (this.breathExplosionCooldown <= 0 && this.f_19796_.m_188503_(3000) == 0 && DragonUtils.canGrief(this)) {
                        float radius = 1.0F + (float)this.getDragonStage() * 0.3F;
                        this.m_9236_().m_254849_(this, hitPos.m_123341_() + 0.5, hitPos.m_123342_() + 0.5, hitPos.m_123343_() + 0.5, radius, Level.ExplosionInteraction.MOB);
                        this.breathExplosionCooldown = 200 + this.f_19796_.m_188503_(200);
                    }
                }
            }
        }

        // Once burnProgress reaches 40 and the target point is visible, the server hits one random
        // block within 1.5 of it per call. That block gets a wider voidburn (2 up to stage 3, then
        // stage minus 1) and void fire in the 3 by 3 by 3 around it.
        if (this.burnProgress >= 40.0 && this.canPositionBeSeen(burnX, burnY, burnZ) && !this.m_9236_().f_46443_) {
            double spawnX = burnX + this.f_19796_.m_188501_() * (double)3.0F - 1.5;
            double spawnY = burnY + this.f_19796_.m_188501_() * (double)3.0F - 1.5;
            double spawnZ = burnZ + this.f_19796_.m_188501_() * (double)3.0F - 1.5;
            BlockPos burnPos = BlockPos.m_274561_(spawnX, spawnY, spawnZ);
            IafDragonDestructionManager.destroyAreaBreath(this.m_9236_(), burnPos, this);
            this.voidburntGround(burnPos, this.getDragonStage() <= 3 ? 2 : this.getDragonStage() - 1);
            for (BlockPos firePos : BlockPos.m_121940_(burnPos.m_7918_(-1, -1, -1), burnPos.m_7918_(1, 1, 1))) {
                this.placeVoidFire(firePos);
            }

            this.applyBreathEffect(burnPos);
        }

    }

    /**
     * Spawns through DistExecutor, so the particle code only runs on the client.
     */
    private void spawnDragonBreathParticle(double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> {
            return () -> {
                WaterDragonParticles.spawnVoidFlameBreath(this, x, y, z);
            };
        });
    }

    /**
     * Each living target in the box from getBreathTargets takes 4 plus 2 per stage (10 at stage 3)
     * from the abyssal breath source. If m_6084_ still holds, it keeps 2 percent of the horizontal
     * velocity change the hit added and the full vertical value. Example: an x speed of 0 pushed
     * to 0.5 ends at 0.01.
     */
    private void applyBreathDamage(BlockPos pos) {
        for (LivingEntity target : this.getBreathTargets(pos)) {
            float damage = 4.0F + (float)this.getDragonStage() * 2.0F;
            Vec3 motionBefore = target.m_20184_();
            target.m_6469_(WaterDragonDamageSources.abyssalBreath(this), damage);
            if (target.m_6084_()) {
                // Keeps only a small part of the knockback the hit added.
                Vec3 motionAfter = target.m_20184_();
                target.m_20334_((motionAfter.f_82479_ - motionBefore.f_82479_) * (double)BREATH_KNOCKBACK_SCALE + motionBefore.f_82479_, motionAfter.f_82480_, (motionAfter.f_82481_ - motionBefore.f_82481_) * (double)BREATH_KNOCKBACK_SCALE + motionBefore.f_82481_);
            }

            // Targets for which m_5825_ is false get m_7311_(80) whenever m_20094_ is below 80, so
            // repeated hits top it up to 80 without raising it further.
            if (!target.m_5825_() && target.m_20094_() < 80) {
                target.m_7311_(80);
            }
        }

    }

    /**
     * Gives every breath target CORRUPTED_HEART at amplifier 0 for 200 ticks, not ambient and with
     * particles shown; because it is called on every sample, the effect keeps refreshing while the
     * stream lasts.
     */
    private void applyBreathEffect(BlockPos pos) {
        for (LivingEntity target : this.getBreathTargets(pos)) {
            target.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 200, 0, false, true));
        }

    }

    /**
     * Targets are living entities in the block's box grown by 1.5 on every side, a 4 by 4 by 4
     * region, other than this dragon and any for which m_7307_ returns true.
     */
    private List<LivingEntity> getBreathTargets(BlockPos pos) {
        return this.m_9236_().m_6443_(LivingEntity.class, new AABB(pos).m_82400_(1.5), (e) -> e != this && !this.m_7307_(e));
    }

    /**
     * Does nothing unless griefing is allowed. Walks the (2r+1)^3 cube, e.g. 27 blocks for radius
     * 1, and passes each non-m_60795_ state through the fire transform and then toVoidburnt. It
     * writes with flag 3 only when a voidburnt state comes back that differs from the current one.
     */
    private void voidburntGround(BlockPos center, int radius) {
        if (!DragonUtils.canGrief(this)) {
            return;
        }
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius), center.m_7918_(radius, radius, radius))) {
            BlockState state = this.m_9236_().m_8055_(pos);
            if (!state.m_60795_()) {
                BlockState transformed = this.toVoidburnt(IafDragonDestructionManager.transformBlockFire(state));
                if (transformed != null && transformed != state) {
                    this.m_9236_().m_7731_(pos, transformed, 3);
                }
            }
        }

    }

    /**
     * Maps each charred block to its voidburnt counterpart, copying the REVERTS value from the
     * matching property class (the gravel and path blocks use their own). Anything else returns
     * null, so callers leave that block alone.
     */
    private BlockState toVoidburnt(BlockState state) {
        Block block = state.m_60734_();
        if (block == IafBlockRegistry.CHARRED_GRASS.get()) {
            return AbyssalBlocks.VOIDBURNT_GRASS.get().m_49966_().m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        } else if (block == IafBlockRegistry.CHARRED_DIRT.get()) {
            return AbyssalBlocks.VOIDBURNT_DIRT.get().m_49966_().m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        } else if (block == IafBlockRegistry.CHARRED_STONE.get()) {
            return AbyssalBlocks.VOIDBURNT_STONE.get().m_49966_().m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        } else if (block == IafBlockRegistry.CHARRED_COBBLESTONE.get()) {
            return AbyssalBlocks.VOIDBURNT_COBBLESTONE.get().m_49966_().m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        } else if (block == IafBlockRegistry.CHARRED_GRAVEL.get()) {
            return AbyssalBlocks.VOIDBURNT_GRAVEL.get().m_49966_().m_61124_(BlockFallingReturningState.REVERTS, state.m_61143_(BlockFallingReturningState.REVERTS));
        } else {
            return block == IafBlockRegistry.CHARRED_DIRT_PATH.get() ? AbyssalBlocks.VOIDBURNT_DIRT_PATH.get().m_49966_().m_61124_(BlockCharedPath.REVERTS, state.m_61143_(BlockCharedPath.REVERTS)) : null;
        }
    }

    /**
     * Needs griefing allowed. Looks down from pos through six blocks (dy 0 to 5) for the first
     * state that fails m_60795_ and m_247087_ and holds no fluid tagged FluidTags.f_13131_. It
     * then needs an m_60795_ block above, converts the ground and places void fire on top; any
     * failed step places nothing.
     */
    private void placeVoidFire(BlockPos pos) {
        if (!DragonUtils.canGrief(this)) {
            return;
        }

        BlockPos ground = null;
        for (int dy = 0; dy <= 5; dy++) {
            BlockPos check = pos.m_6625_(dy);
            BlockState state = this.m_9236_().m_8055_(check);
            if (!state.m_60795_() && !state.m_247087_() && !state.m_60819_().m_205070_(FluidTags.f_13131_)) {
                ground = check;
                break;
            }
        }
        if (ground == null) {
            return;
        }

        BlockPos above = ground.m_7494_();
        if (!this.m_9236_().m_8055_(above).m_60795_()) {
            return;
        }

        // The ground is rewritten before the fire, so the fire sits on a voidburnt block; ground
        // that cannot become voidburnt gets no fire at all.
        BlockState voidGround = voidburntFor(this.m_9236_().m_8055_(ground));
        if (voidGround == null) {
            return;
        }

        this.m_9236_().m_7731_(ground, voidGround, 3);
        this.m_9236_().m_7731_(above, AbyssalBlocks.VOID_FIRE.get().m_49966_(), 3);
    }

    /**
     * Blocks in the calbero namespace whose path starts with voidburnt_ are returned
     * unchanged, so fire can be relit on ground burnt earlier. Everything else goes through the
     * charring transform and toVoidburnt, which may return null.
     */
    private BlockState voidburntFor(BlockState groundState) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(groundState.m_60734_());
        if (id != null && id.m_135827_().equals("calbero") && id.m_135815_().startsWith("voidburnt_")) {
            return groundState;
        }
        return this.toVoidburnt(IafDragonDestructionManager.transformBlockFire(groundState));
    }

    /**
     * Explodes at this dragon's midpoint with radius 1.5 plus 0.5 per stage, 4.0 at stage 5, and
     * only when griefing is allowed.
     */
    private void triggerExplosion() {
        if (!DragonUtils.canGrief(this)) {
            return;
        }
        float radius = 1.5F + (float)this.getDragonStage() * 0.5F;
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + (double)this.m_20206_() * 0.5, this.m_20189_(), radius, Level.ExplosionInteraction.MOB);
    }

    /**
     * Null targets are ignored. The ground branch runs when usingGroundAttack is set with a FIRE
     * ground attack; otherwise the air branch runs only for SCORCH_STREAM or HOVER_BLAST. Both
     * start breath when the cadence allows, fire at the delayed aim with Gaussian jitter (sd 0.6
     * horizontally, 0.35 vertically) and switch to the ground attack once m_6084_ is false.
     */
    private void shootBreathAtMob(LivingEntity entity) {
        if (entity == null) {
            return;
        }

        if (!this.usingGroundAttack || this.groundAttack != IafDragonAttacks.Ground.FIRE) {
            if (!this.usingGroundAttack && (this.airAttack == IafDragonAttacks.Air.SCORCH_STREAM || this.airAttack == IafDragonAttacks.Air.HOVER_BLAST)) {
                if (this.isBreathingFire()) {
                    if (this.isActuallyBreathingFire()) {
                        this.m_146922_(this.f_20883_);
                        Vec3 aim = this.getDelayedAim(entity);
                        double jitterX = this.m_217043_().m_188583_() * 0.6;
                        double jitterY = this.m_217043_().m_188583_() * 0.35;
                        double jitterZ = this.m_217043_().m_188583_() * 0.6;
                        this.stimulateFire(aim.f_82479_ + jitterX, aim.f_82480_ + jitterY, aim.f_82481_ + jitterZ, 1);
                        if (!entity.m_6084_()) {
                            this.setBreathingFire(false);
                            this.usingGroundAttack = true;
                        }
                    }
                } else if (this.breathCadence.canBreathe()) {
                    this.setBreathingFire(true);
                }
            }
        } else {
            if (this.isBreathingFire()) {
                if (this.isActuallyBreathingFire()) {
                    this.m_146922_(this.f_20883_);
                    Vec3 aim = this.getDelayedAim(entity);
                    double jitterX = this.m_217043_().m_188583_() * 0.6;
                    double jitterY = this.m_217043_().m_188583_() * 0.35;
                    double jitterZ = this.m_217043_().m_188583_() * 0.6;
                    this.stimulateFire(aim.f_82479_ + jitterX, aim.f_82480_ + jitterY, aim.f_82481_ + jitterZ, 1);
                    if (!entity.m_6084_()) {
                        this.setBreathingFire(false);
                        this.usingGroundAttack = true;
                    }
                }
            } else if (this.breathCadence.canBreathe()) {
                this.setBreathingFire(true);
            }

        }

        // Look control always turns toward the delayed aim, even on calls that fire nothing, so
        // head and breath stay on the same lagging point.
        Vec3 aim = this.getDelayedAim(entity);
        this.m_21563_().m_24950_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 6.0F, 6.0F);
    }

    /**
     * A null target clears and unbinds the history. Each call appends the target's midpoint and
     * drops the oldest entry beyond 13, so once the history is full its head lies twelve calls
     * behind the newest sample.
     */
    private void updateAimHistory(LivingEntity target) {
        if (this.aimHistoryTarget != target) {
            this.aimHistory.clear();
            this.aimHistoryTarget = target;
        }

        if (target != null) {
            this.aimHistory.addLast(new Vec3(target.m_20185_(), target.m_20186_() + (double)target.m_20206_() * 0.5, target.m_20189_()));

            while(this.aimHistory.size() > 13) {
                this.aimHistory.removeFirst();
            }

        }
    }

    // Aims at the oldest recorded target position, so the breath lags behind the target.
    private Vec3 getDelayedAim(LivingEntity target) {
        // With no target the dragon aims at its own midpoint; an unbound or empty history falls
        // back to the target's current midpoint, with no lag.
        if (target == null) {
            return this.m_20182_().m_82520_(0.0, (double)this.m_20206_() * 0.5, 0.0);
        } else if (this.aimHistoryTarget == target && !this.aimHistory.isEmpty()) {
            return this.aimHistory.peekFirst();
        } else {
            return new Vec3(target.m_20185_(), target.m_20186_() + (double)target.m_20206_() * 0.5, target.m_20189_());
        }
    }

    /**
     * Teen sounds are checked first, then m_6125_ picks the adult sound and the remaining case
     * gets the child sound; hurt and death sounds use the same order.
     */
    protected SoundEvent m_7515_() {
        return this.isTeen() ? IafSoundRegistry.LIGHTNINGDRAGON_TEEN_IDLE : (this.m_6125_() ? IafSoundRegistry.LIGHTNINGDRAGON_ADULT_IDLE : IafSoundRegistry.LIGHTNINGDRAGON_CHILD_IDLE);
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return this.isTeen() ? IafSoundRegistry.LIGHTNINGDRAGON_TEEN_HURT : (this.m_6125_() ? IafSoundRegistry.LIGHTNINGDRAGON_ADULT_HURT : IafSoundRegistry.LIGHTNINGDRAGON_CHILD_HURT);
    }

    protected SoundEvent m_5592_() {
        return this.isTeen() ? IafSoundRegistry.LIGHTNINGDRAGON_TEEN_DEATH : (this.m_6125_() ? IafSoundRegistry.LIGHTNINGDRAGON_ADULT_DEATH : IafSoundRegistry.LIGHTNINGDRAGON_CHILD_DEATH);
    }

    /**
     * Stage 1 or lower gives 1.2, stage 2 gives 1.0 and any later stage 0.7.
     */
    public float m_6100_() {
        return this.getDragonStage() <= 1 ? 1.2F : (this.getDragonStage() == 2 ? 1.0F : 0.7F);
    }

    public int m_8100_() {
        return 400;
    }

    protected float m_6121_() {
        return 0.93F;
    }

    /**
     * After the base call, clears a running ANIMATION_SPEAK by switching to NO_ANIMATION.
     */
    public void m_8032_() {
        super.m_8032_();
        if (this.getAnimation() == ANIMATION_SPEAK) {
            this.setAnimation(IAnimatedEntity.NO_ANIMATION);
        }

    }

    /**
     * Same rule as m_8032_: after the base call, a running speak animation is replaced by
     * NO_ANIMATION.
     */
    protected void m_6677_(DamageSource damageSourceIn) {
        super.m_6677_(damageSourceIn);
        if (this.getAnimation() == ANIMATION_SPEAK) {
            this.setAnimation(IAnimatedEntity.NO_ANIMATION);
        }

    }

    public SoundEvent getRoarSound() {
        return WaterDragonSounds.ABYSSAL_DRAGON_ROAR.get();
    }

    /**
     * Two calls in three return early, so the base roar runs about one time in three.
     */
    public void roar() {
        if (this.f_19796_.m_188503_(3) != 0) {
            return;
        }
        super.roar();
    }

    /**
     * Lists every animation this class assigns, with NO_ANIMATION first; ANIMATION_EAT is kept
     * from the base class unchanged.
     */
    public Animation[] getAnimations() {
        return new Animation[]{IAnimatedEntity.NO_ANIMATION, ANIMATION_EAT, ANIMATION_SPEAK, ANIMATION_BITE, ANIMATION_SHAKEPREY, ANIMATION_TAILWHACK, ANIMATION_FIRECHARGE, ANIMATION_WINGBLAST, ANIMATION_ROAR, ANIMATION_EPIC_ROAR};
    }

    /**
     * Accepts only the listed vanilla items and the two flesh items; every other stack returns
     * false.
     */
    public boolean m_6898_(ItemStack stack) {
        Item item = stack.m_41720_();
        return item == Items.f_42579_
            || item == Items.f_42580_
            || item == Items.f_42485_
            || item == Items.f_42486_
            || item == Items.f_42658_
            || item == Items.f_42659_
            || item == Items.f_42581_
            || item == Items.f_42582_
            || item == Items.f_42697_
            || item == Items.f_42698_
            || item == Items.f_42583_
            || item == WaterDragonItems.WATER_DRAGON_FLESH.get()
            || item == ReaperDragonItems.REAPER_FLESH.get();
    }

    /**
     * Client only: 20 particles at random angles within the body width and at random heights up to
     * the body height, each drifting up at 0.04.
     */
    protected void spawnDeathParticles() {
        if (this.m_9236_().f_46443_) {
            for(int k = 0; k < 20; ++k) {
                float angle = this.f_19796_.m_188501_() * 360.0F;
                float spread = this.f_19796_.m_188501_() * this.m_20205_();
                double px = this.m_20185_() + (double)(Mth.m_14089_(angle) * spread);
                double py = this.m_20186_() + (double)(this.f_19796_.m_188501_() * this.m_20206_());
                double pz = this.m_20189_() + (double)(Mth.m_14031_(angle) * spread);
                this.m_9236_().m_7106_(ParticleTypes.f_175830_, px, py, pz, (double)0.0F, 0.04, (double)0.0F);
            }
        }

    }

    /**
     * Client only, for live models below stage 2: one call in ten spawns a particle within half
     * the width around the body, rising at 0.02.
     */
    protected void spawnBabyParticles() {
        if (this.m_9236_().f_46443_ && !this.isModelDead() && this.getDragonStage() < 2 && this.f_19796_.m_188503_(10) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_175830_, this.m_20185_() + (this.f_19796_.m_188500_() - (double)0.5F) * (double)this.m_20205_(), this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_(), this.m_20189_() + (this.f_19796_.m_188500_() - (double)0.5F) * (double)this.m_20205_(), (double)0.0F, 0.02, (double)0.0F);
        }

    }

    public int getStartMetaForType() {
        return 8;
    }

    public SoundEvent getBabyFireSound() {
        return SoundEvents.f_11771_;
    }

    /**
     * Uses integer division: age 100 gives 100 / 5 / 2 = 10, so death stage 10 or more gives the
     * skeleton table. Below age 10 the threshold is 0 and the skeleton table is always used;
     * otherwise sex picks the male or female table.
     */
    public ResourceLocation getDeadLootTable() {
        return this.getDeathStage() >= this.getAgeInDays() / 5 / 2 ? SKELETON_LOOT : (this.isMale() ? MALE_LOOT : FEMALE_LOOT);
    }

    public ItemLike getHeartItem() {
        return AbyssalDragonItems.ABYSSAL_DRAGON_HEART.get();
    }

    /**
     * The flying path finder is used only while flying with no m_6688_.
     */
    public boolean useFlyingPathFinder() {
        return this.isFlying() && this.m_6688_() == null;
    }

    public Item getSummoningCrystal() {
        return IafItemRegistry.SUMMONING_CRYSTAL_LIGHTNING.get();
    }

    public Item getBloodItem() {
        return AbyssalDragonItems.ABYSSAL_BLOOD.get();
    }

    /**
     * Creates a baby from the registry type. It inherits this dragon's variant, or on a coin flip
     * the partner's when the partner is also abyssal, and then has m_146762_(-24000) applied; a
     * null from the factory is returned as is.
     */
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        EntityAbyssalDragon baby = WaterDragonEntities.ABYSSAL_DRAGON.get().m_20615_(serverLevel);
        if (baby != null) {
            int variant = this.getVariant();
            if (ageableMob instanceof EntityAbyssalDragon) {
                EntityAbyssalDragon other = (EntityAbyssalDragon)ageableMob;
                if (this.f_19796_.m_188499_()) {
                    variant = other.getVariant();
                }
            }

            baby.setVariant(variant);
            baby.m_146762_(-24000);
        }

        return baby;
    }
}
