/*
 * Runs a water dragon on top of the Ice and Fire dragon base, which drives it through the
 * overridden tick, travel, save and attribute hooks. Each living tick (m_8107_) does three things
 * in order: it picks attacks, switches between swimming and hovering, and then runs a personality
 * read from persistent data. A separate lazy-sleep check runs every tick from m_8119_. Every
 * breath attack ends in stimulateFire, which uses syncType to choose between a charged projectile
 * and a stream. The stream walks a ray, feeds water dragonforges, and soaks blocks and mobs where
 * the ray is blocked. The synced SWIMMING and PRIMAL flags are registered in m_8097_, saved in
 * m_7380_ and restored in m_7378_.
 */
package com.calbero.entity;

import com.github.alexthe666.citadel.animation.Animation;
import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.iceandfire.IafConfig;
import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.api.event.DragonFireEvent;
import com.github.alexthe666.iceandfire.entity.DragonType;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafDragonAttacks;
import com.github.alexthe666.iceandfire.entity.IafDragonLogic;
import com.github.alexthe666.iceandfire.entity.util.DragonUtils;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.message.MessageDragonSetBurnBlock;
import com.github.alexthe666.iceandfire.message.MessageDragonSyncFire;
import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;
import com.calbero.api.IPrimalDragon;
import com.calbero.client.particle.WaterDragonParticles;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.tile.TileEntityWaterDragonforge;
import com.calbero.tile.TileEntityWaterDragonforgeInput;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.NotNull;

/**
 * Implements IPrimalDragon as a one-way synced flag: once makePrimal sets it, every later
 * updateAttributes call raises two attributes on top of the stage values.
 */
public class EntityWaterDragon extends EntityDragonBase implements IPrimalDragon {

    /**
     * Clients read this synced flag in m_6069_, while the server answers from the inherited
     * isSwimming field. m_20282_ writes both, so server code should change swimming through
     * m_20282_ and not through the accessor alone.
     */
    private static final EntityDataAccessor<Boolean> SWIMMING = SynchedEntityData.m_135353_(EntityWaterDragon.class, EntityDataSerializers.f_135035_);
    /**
     * Synced so clients see primal status. It is persisted under the "Primal" key and restored
     * before updateAttributes on load.
     */
    private static final EntityDataAccessor<Boolean> PRIMAL = SynchedEntityData.m_135353_(EntityWaterDragon.class, EntityDataSerializers.f_135035_);
    /**
     * Counts calls to spawnBabyParticlesClient so that a burst is drawn only on every tenth call.
     */
    private int babyParticleTick = 0;
    /**
     * Ticks left before a server-side roar() may run again. A roar sets it to 80 and m_8119_
     * lowers it by one per tick, stopping at 0.
     */
    private int roarCooldown = 0;
    /**
     * Absolute tick value compared with f_19797_, not a countdown. The curious personality won't
     * pick a new entity to inspect before this tick.
     */
    private int curiosityCooldown = 0;
    /**
     * Entity the curious personality is currently approaching. It is cleared when the dragon is
     * busy, when m_5803_ holds, or once it is reached. It is ignored, but kept, once it dies or is
     * more than 18 blocks away.
     */
    @Nullable
    private Entity curiosityTarget = null;

    /**
     * Five growth stages stored as [start, end] pairs that chain without gaps from 1 to 30. The
     * constructor installs them in the inherited growth_stages table in this order.
     */
    public static final float[] growth_stage_1 = new float[]{1F, 3F};
    public static final float[] growth_stage_2 = new float[]{3F, 7F};
    public static final float[] growth_stage_3 = new float[]{7F, 12.5F};
    public static final float[] growth_stage_4 = new float[]{12.5F, 20F};
    public static final float[] growth_stage_5 = new float[]{20F, 30F};

    /**
     * Loot tables returned by getDeadLootTable: the skeleton table late in the death stage,
     * otherwise one chosen by isMale().
     */
    public static final ResourceLocation FEMALE_LOOT = new ResourceLocation("calbero", "entities/water_dragon_female");
    public static final ResourceLocation MALE_LOOT = new ResourceLocation("calbero", "entities/water_dragon_male");
    public static final ResourceLocation SKELETON_LOOT = new ResourceLocation("calbero", "entities/water_dragon_skeleton");
    /**
     * Multiplies getRenderSize() to give the breath reach in canBreathAtTarget. A render size of 4
     * gives 12 blocks, compared as 144 against the squared value from m_20280_.
     */
    public static final double FIRE_BREATH_RANGE_SCALE = 3.0D;
    /**
     * Command value that stops closeInOnTarget from launching the dragon. The target goal in
     * m_8099_ compares getCommand() with it as well.
     */
    public static final int COMMAND_SIT = 1;

    /**
     * Convenience constructor that resolves the registered WATER_DRAGON entity type.
     */
    public EntityWaterDragon(Level worldIn) {
        this(WaterDragonEntities.WATER_DRAGON.get(), worldIn);
    }

    public EntityWaterDragon(EntityType<?> t, Level worldIn) {
        // Builds the base as DragonType.ICE with damage and health values scaled from IafConfig.
        // It then replaces the inherited animation objects with this dragon's own lengths.
        super((EntityType) t, worldIn, DragonType.ICE, 1.0D, 1 + IafConfig.dragonAttackDamage,
                IafConfig.dragonHealth * 0.04D, IafConfig.dragonHealth, 0.15F, 0.40F);

        // These lengths bound the tick checks made elsewhere. FIRECHARGE is 25 long, so the
        // projectile triggers at tick 15 (shootWaterAtMob, riderShootFire) and tick 20
        // (stimulateFire) both fall inside it.
        ANIMATION_SPEAK = Animation.create(20);
        ANIMATION_BITE = Animation.create(35);
        ANIMATION_SHAKEPREY = Animation.create(65);
        ANIMATION_TAILWHACK = Animation.create(40);
        ANIMATION_FIRECHARGE = Animation.create(25);
        ANIMATION_WINGBLAST = Animation.create(50);
        ANIMATION_ROAR = Animation.create(40);
        ANIMATION_EPIC_ROAR = Animation.create(60);

        growth_stages = new float[][]{growth_stage_1, growth_stage_2, growth_stage_3, growth_stage_4, growth_stage_5};
    }

    /**
     * Extends the inherited goal setup. It adds FloatGoal at priority 0 in f_21345_. In f_21346_
     * it adds a priority-6 goal that hunts other EntityDragonBase mobs not on this dragon's team,
     * switched off while getCommand() is 1.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal(this, EntityDragonBase.class, true, 
            entity -> entity != this && !DragonUtils.onSameTeam(this, entity) && getCommand() != COMMAND_SIT));
    }

    /**
     * Does per-tick server bookkeeping: the roar cooldown countdown and a roost check.
     * tickLazySleep then runs on both sides but returns at once on the client.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            if (this.roarCooldown > 0) {
                this.roarCooldown--;
            }

            if (this.hasHomePosition && this.homePos != null && this.getCommand() == 0 && DragonUtils.isInHomeDimension(this)) {
                // 625 is 25 squared. A dragon on command 0 in its home dimension that is more than
                // 25 blocks from its home position raises lookingForRoostAIFlag. This method only
                // ever sets the flag.
                if (this.m_20238_(Vec3.m_82512_(this.homePos.getPosition())) > 625) {
                    this.lookingForRoostAIFlag = true;
                }
            }
        }

        tickLazySleep();
    }

    /**
     * Only players are accepted by this targeting hook.
     */
    protected boolean shouldTarget(Entity entity) {
        return entity instanceof Player;
    }

    /**
     * Registers both synced flags with a default of false. They must exist before isPrimal or
     * m_6069_ reads them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SWIMMING, false);
        this.f_19804_.m_135372_(PRIMAL, false);
    }

    public void m_5757_(Container container) {
    }

    /**
     * Maps variants 1 to 3 to named prefixes. 0 and any other value, negative or above 3, fall to
     * indigo_. getVariantScale, getVariantEgg and getVariantSkull use the same mapping, so scales,
     * eggs and skulls match the texture.
     */
    @Override
    public String getVariantName(int variant) {
        switch (variant) {
            case 1: return "sand_";
            case 2: return "aquamarine_";
            case 3: return "coral_";
            default: return "indigo_";
        }
    }

    public boolean m_6040_() {
        return true;
    }

    public Item getFleshItem() {
        return WaterDragonItems.WATER_DRAGON_FLESH.get();
    }

    public Item getVariantScale(int variant) {
        switch (variant) {
            case 1: return WaterDragonItems.WATER_DRAGON_SCALE_SAND.get();
            case 2: return WaterDragonItems.WATER_DRAGON_SCALE_AQUAMARINE.get();
            case 3: return WaterDragonItems.WATER_DRAGON_SCALE_CORAL.get();
            default: return WaterDragonItems.WATER_DRAGON_SCALE_INDIGO.get();
        }
    }

    public Item getVariantEgg(int variant) {
        switch (variant) {
            case 1: return WaterDragonItems.WATER_DRAGON_EGG_SAND.get();
            case 2: return WaterDragonItems.WATER_DRAGON_EGG_AQUAMARINE.get();
            case 3: return WaterDragonItems.WATER_DRAGON_EGG_CORAL.get();
            default: return WaterDragonItems.WATER_DRAGON_EGG_INDIGO.get();
        }
    }

    public boolean m_6063_() {
        return false;
    }

    /**
     * Writes the swimming state as m_6069_ reports it, the primal flag and the swim tick counter,
     * so a reload keeps the dragon swimming with its progress intact.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("Swimming", this.m_6069_());
        compound.m_128379_("Primal", isPrimal());
        compound.m_128405_("SwimmingTicks", ticksSwiming);
    }

    /**
     * Primal is restored before updateAttributes so that the primal multipliers apply to the
     * loaded dragon. Swimming goes through m_20282_ so that both the synced flag and the server
     * field are set.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        setPrimal(compound.m_128471_("Primal"));
        this.updateAttributes();
        this.m_20282_(compound.m_128471_("Swimming"));
        ticksSwiming = compound.m_128451_("SwimmingTicks");
    }

    /**
     * super sets the stage-based values first. A primal dragon then gets the base of attribute
     * f_22276_ set to twice, and f_22281_ to 1.5 times, the value just read back; for example 200
     * becomes 400 and 20 becomes 30. The null checks skip attributes this entity lacks.
     */
    @Override
    public void updateAttributes() {
        super.updateAttributes(); // Preserve Ice and Fire base attribute logic for this dragon stage.
        if (this.isPrimal()) {
            if (this.m_21051_(Attributes.f_22276_) != null) {
                this.m_21051_(Attributes.f_22276_).m_22100_(this.m_21172_(Attributes.f_22276_) * 2);
            }
            if (this.m_21051_(Attributes.f_22281_) != null) {
                this.m_21051_(Attributes.f_22281_).m_22100_(this.m_21172_(Attributes.f_22281_) * 1.5F);
            }
        }
    }

    /**
     * Backed by the synced PRIMAL flag, so a change made on the server reaches clients.
     */
    @Override
    public boolean isPrimal() {
        return this.f_19804_.m_135370_(PRIMAL);
    }

    @Override
    public void setPrimal(boolean primal) {
        this.f_19804_.m_135381_(PRIMAL, primal);
    }

    /**
     * Requires a non-primal dragon with a non-null m_21805_ that is not m_6162_ and is at least
     * 125 days old per getAgeInDays.
     */
    @Override
    public boolean canBecomePrimal() {
        return !this.isPrimal() && this.m_21805_() != null && !this.m_6162_() && this.getAgeInDays() >= 125;
    }

    /**
     * A server-only, one-way change. It sets the flag, recomputes attributes, then passes
     * m_21233_() to m_21153_ so the new values show at once. Finally it plays a sound and sends
     * two particle bursts to clients.
     */
    @Override
    public void makePrimal() {
        if (this.m_9236_().f_46443_ || !this.canBecomePrimal()) {
            return;
        }
        this.setPrimal(true);
        this.updateAttributes();
        this.m_21153_(this.m_21233_());
        this.m_5496_(SoundEvents.f_11894_, 4.0F, 0.6F);
        // In server-side context, emit particles via ServerLevel without client particle classes.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The first burst is 3 particles at body mid-height with a 1-block spread. The second
            // is 30 particles spread over the body width and half its height.
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0D, this.m_20189_(), 3, 1.0D, 1.0D, 1.0D, 0.1D);
            serverLevel.m_8767_(ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0D, this.m_20189_(), 30, this.m_20205_(), this.m_20206_() / 2.0D, this.m_20205_(), 0.4D);
        }
    }

    /**
     * Always true, so the rider branches in m_7023_ depend only on their other conditions.
     */
    public boolean canBeControlledByRider() {
        return true;
    }

    /**
     * Stages 0 and 1 use the base roll but never keep a breath attack: FIRE is turned into BITE.
     * From stage 2 on, the base roll is used only when m_21824_() holds and the roll is 7 to 9,
     * that is 3 in 10. Otherwise the dragon is set to breathe: air attack SCORCH_STREAM one time
     * in three, else HOVER_BLAST; ground attack FIRE; and usingGroundAttack true two times in
     * three.
     */
    @Override
    public void randomizeAttacks() {
        if (this.getDragonStage() < 2) {
            super.randomizeAttacks();
            if (this.groundAttack == IafDragonAttacks.Ground.FIRE) {
                this.groundAttack = IafDragonAttacks.Ground.BITE;
            }
        } else {
            int roll = this.m_217043_().m_188503_(10);
            if (this.m_21824_() && roll >= 7) {
                super.randomizeAttacks();
            } else {
                this.airAttack = this.m_217043_().m_188503_(3) == 0 ? IafDragonAttacks.Air.SCORCH_STREAM : IafDragonAttacks.Air.HOVER_BLAST;
                this.groundAttack = IafDragonAttacks.Ground.FIRE;
                this.usingGroundAttack = this.m_217043_().m_188503_(3) != 0;
            }
        }
    }

    @Override
    protected IafDragonLogic createDragonLogic() {
        return new WaterDragonLogic(this);
    }

    /**
     * Turns the dragon's head toward the target and starts the animation matching groundAttack,
     * unless an attack animation is already playing. It deals no damage itself and always returns
     * false.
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
                // Shake-prey needs all of these: a 1-in-2 roll, a direct path between mid-heights,
                // a target under half this dragon's width, a null m_6688_, a stage above 1, and a
                // target that is not a dragon and fails DragonUtils.isAnimaniaMob. When they hold,
                // the target is passed to m_20329_ with this dragon.
                if (this.m_217043_().m_188503_(2) == 0 && isDirectPathBetweenPoints(this, this.m_20182_().m_82520_(0.0D, this.m_20206_() / 2.0F, 0.0D), entityIn.m_20182_().m_82520_(0.0D, entityIn.m_20206_() / 2.0F, 0.0D))) {
                    if (entityIn.m_20205_() < this.m_20205_() * 0.5F && this.m_6688_() == null && this.getDragonStage() > 1 && !(entityIn instanceof EntityDragonBase) && !DragonUtils.isAnimaniaMob(entityIn)) {
                        this.setAnimation(ANIMATION_SHAKEPREY);
                        shookPrey = true;
                        entityIn.m_20329_(this);
                    }
                }
                // Any failed shake-prey check falls back to a bite. groundAttack is rewritten too,
                // so later calls stay on bite until the next reroll.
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
     * Living tick. super runs first, then the server combat steps, swim and hover switching, the
     * swim counters and the personality tick, in that order.
     */
    @Override
    public void m_8107_() {
        // A dead dragon skips everything below. It drops its flight, swim and breath flags and
        // loses 2% of its horizontal speed per tick. While m_20096_ holds it also keeps only 70%
        // of horizontal speed with vertical speed zeroed, before super runs and the method
        // returns.
        if (isMobDead()) {
            this.setFlying(false);
            this.setHovering(false);
            this.m_20282_(false);
            this.setBreathingFire(false);
            Vec3 deadMotion = this.m_20184_();
            this.m_20334_(deadMotion.f_82479_ * 0.98D, deadMotion.f_82480_, deadMotion.f_82481_ * 0.98D);
            if (this.m_20096_()) {
                this.m_20256_(this.m_20184_().m_82542_(0.7D, 0.0D, 0.7D));
            }
            super.m_8107_();
            return;
        }

        super.m_8107_();

        LivingEntity attackTarget = this.m_5448_();

        // In the state m_20077_ reports, a dragon allowed to fly is lifted into hover. Its flight
        // counters are reset and m_21837_ and m_21839_ are cleared.
        if (!this.m_9236_().f_46443_ && this.m_20077_() && this.isAllowedToTriggerFlight() && !this.isModelDead()) {
            this.setHovering(true);
            this.m_21837_(false);
            this.m_21839_(false);
            this.flyHovering = 0;
            this.flyTicks = 0;
        }

        if (!this.m_9236_().f_46443_ && attackTarget != null) {
            // Melee reach: the box grows by a third of the render size on each axis, so size 6
            // adds 2 blocks. Any overlap with the target's box calls m_7327_.
            if (this.m_20191_().m_82377_(0.0F + this.getRenderSize() * 0.33F, 0.0F + this.getRenderSize() * 0.33F, 0.0F + this.getRenderSize() * 0.33F).m_82381_(attackTarget.m_20191_())) {
                this.m_7327_(attackTarget);
            }

            // A dragon set to FIRE breathes through shootWaterAtMob when usingGroundAttack or
            // m_20096_ holds. Otherwise, if idle, it may start breathing directly at a visible
            // target within 2 times the render size, a shorter reach than the 3 times used by
            // canBreathAtTarget.
            if (this.groundAttack == IafDragonAttacks.Ground.FIRE && (this.usingGroundAttack || this.m_20096_())) {
                this.shootWaterAtMob(attackTarget);
            } else if (!this.isBreathingFire() && !this.isPlayingAttackAnimation()) {
                double distSqr = this.m_20280_(attackTarget);
                double breathRange = this.getRenderSize() * 2.0D;
                if (distSqr < breathRange * breathRange && this.canPositionBeSeen(attackTarget.m_20185_(), attackTarget.m_20186_() + attackTarget.m_20206_() * 0.5D, attackTarget.m_20189_())) {
                    this.setBreathingFire(true);
                    this.m_21391_(attackTarget, 360.0F, 360.0F);
                }
            }

            // Tackle runs while the target is within 10 blocks (100 squared). Each tick it adds a
            // tenth of the offset to the target's top to velocity, so an offset of (8, 2, 0) adds
            // (0.8, 0.2, 0). On contact with a box grown by 1 plus half the render size, it
            // strikes, switches to a ground attack, rerolls and leaves flight.
            if (this.airAttack == IafDragonAttacks.Air.TACKLE && !this.usingGroundAttack && this.m_20280_(attackTarget) < 100.0D) {
                double difX = attackTarget.m_20185_() - this.m_20185_();
                double difY = attackTarget.m_20186_() + attackTarget.m_20206_() - this.m_20186_();
                double difZ = attackTarget.m_20189_() - this.m_20189_();
                this.m_20256_(this.m_20184_().m_82520_(difX * 0.1D, difY * 0.1D, difZ * 0.1D));
                if (this.m_20191_().m_82377_(1.0F + this.getRenderSize() * 0.5F, 1.0F + this.getRenderSize() * 0.5F, 1.0F + this.getRenderSize() * 0.5F).m_82381_(attackTarget.m_20191_())) {
                    this.m_7327_(attackTarget);
                    this.usingGroundAttack = true;
                    this.randomizeAttacks();
                    this.setFlying(false);
                    this.setHovering(false);
                }
            }
        }

        // swimProgress moves by 0.5 per tick within 0 to 20, so a full blend into or out of the
        // swim pose takes 40 ticks. prevSwimProgress keeps last tick's value.
        boolean swimming = this.isInMaterialWater();
        this.prevSwimProgress = this.swimProgress;
        if (swimming && this.swimProgress < 20.0F) {
            this.swimProgress += 0.5F;
        } else if (!swimming && this.swimProgress > 0.0F) {
            this.swimProgress -= 0.5F;
        }

        // Swimming starts on reaching water while neither flying nor hovering, or after more than
        // 100 flight ticks. Starting cancels flight and hover and resets both tick counters.
        if (this.isInMaterialWater() && !this.m_6069_() && (!this.isFlying() && !this.isHovering() || this.flyTicks > 100)) {
            this.m_20282_(true);
            this.setHovering(false);
            this.setFlying(false);
            this.flyTicks = 0;
            this.ticksSwiming = 0;
        }

        // Leaving water or taking off ends swimming. Because this check follows the entry check,
        // an airborne dragon never stays in swim mode at the end of the tick.
        if (!this.isInMaterialWater() || this.isHovering() || this.isFlying()) {
            if (this.m_6069_()) {
                this.m_20282_(false);
                this.ticksSwiming = 0;
            }
        }

        // After more than 4000 swimming ticks, or when the target's m_20069_ state differs from
        // this dragon's, a swimmer that is not m_6162_ leaves the water. It turns hover on, calls
        // m_6135_, gets an extra 0.8 upward push, and stops swimming.
        if (this.m_6069_() && !this.isModelDead()) {
            this.ticksSwiming++;
            if ((this.isInMaterialWater() || this.isOverWater()) && (this.ticksSwiming > 4000 || this.m_5448_() != null && this.m_20069_() != this.m_5448_().m_20069_()) && !this.m_6162_() && !this.isHovering() && !this.isFlying()) {
                this.setHovering(true);
                this.m_6135_();
                this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.8D, 0.0D));
                this.m_20282_(false);
            }
        }

        if (!this.m_9236_().f_46443_) {
            // On the server, with a null m_6688_, a dragon that is hovering but not flying in
            // water gets 0.2 added to its upward speed every tick.
            if (this.m_6688_() == null && this.isHovering() && !this.isFlying() && (this.isInMaterialWater() || this.isOverWater())) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.2D, 0.0D));
            }
        }

        // swimCycle steps 0, 2, …, 48 and then wraps to 0, a 25-tick cycle. It is held at 0 while
        // the model is dead.
        if (this.swimCycle < 48) {
            this.swimCycle += 2;
        } else {
            this.swimCycle = 0;
        }

        if (this.isModelDead() && this.swimCycle != 0) {
            this.swimCycle = 0;
        }

        tickPersonality();
    }

    /**
     * Reads the name stored under "CalbeRoPersonality" in persistent data. tickPersonality
     * treats a null result as not yet assigned.
     */
    public DragonPersonality getPersonality() {
        return DragonPersonality.fromName(this.getPersistentData().m_128461_("CalbeRoPersonality"));
    }

    /**
     * Null removes the key, so the next eligible server tick draws a fresh random personality.
     */
    public void setPersonality(DragonPersonality personality) {
        if (personality == null) {
            this.getPersistentData().m_128473_("CalbeRoPersonality");
        } else {
            this.getPersistentData().m_128359_("CalbeRoPersonality", personality.name());
        }
    }

    /**
     * Runs only on the server, for a living model with a null m_6688_ and a non-null m_21805_. The
     * first eligible tick only assigns a uniformly random personality and returns; later ticks
     * dispatch to it. LAZY and any other value fall to the default and do nothing here, because
     * LAZY is handled by tickLazySleep from m_8119_.
     */
    private void tickPersonality() {
        if (this.m_9236_().f_46443_ || this.isModelDead() || this.m_6688_() != null) {
            return;
        }
        if (this.m_21805_() == null) {
            return;
        }

        DragonPersonality personality = getPersonality();
        if (personality == null) {
            setPersonality(DragonPersonality.values()[this.f_19796_.m_188503_(DragonPersonality.values().length)]);
            return;
        }

        switch (personality) {
            case BRAVE -> tickBravePersonality();
            case TIMID -> tickTimidPersonality();
            case CURIOUS -> tickCuriousPersonality();
            case PLAYFUL -> tickPlayfulPersonality();
            default -> {
                return;
            }
        }
    }

    /**
     * True while the dragon has a target, a value from m_21188_, a block to breathe at, any
     * animation, or breath in progress. Personality behaviour gives way to combat and forge work
     * while this holds.
     */
    private boolean personalityBusy() {
        return this.m_5448_() != null
                || this.m_21188_() != null
                || this.burningTarget != null
                || this.getAnimation() != IAnimatedEntity.NO_ANIMATION
                || this.isBreathingFire();
    }

    /**
     * Acts only for LAZY dragons with a non-null m_21805_, on the server, alive and with a null
     * m_6688_. While the dragon is busy it only clears the m_21837_ flag and returns.
     */
    private void tickLazySleep() {
        if (this.m_9236_().f_46443_ || this.isModelDead() || this.m_6688_() != null) {
            return;
        }
        if (this.m_21805_() == null || getPersonality() != DragonPersonality.LAZY) {
            return;
        }
        if (this.personalityBusy()) {
            if (this.m_5803_()) {
                this.m_21837_(false);
            }
            return;
        }

        // Lazy is tied to proximity + day/night:
        // - At night (or when owner is far), lazy sits.
        // - During daylight near owner, lazy stays awake.
        LivingEntity owner = this.m_269323_();
        // 144 is 12 squared, so the owner counts as near within 12 blocks.
        boolean ownerNear = owner != null && this.m_20280_(owner) < 144.0D;
        boolean night = !this.m_9236_().m_46461_();

        if (ownerNear && !night) {
            if (this.m_5803_()) {
                this.m_21837_(false);
            }
            return;
        }

        // Otherwise the flag is set and hover and flight are cancelled, so a lazy dragon settles
        // even if it was airborne.
        if (!this.m_5803_()) {
            this.m_21837_(true);
        }
        if (this.isHovering()) {
            this.setHovering(false);
        }
        if (this.isFlying()) {
            this.setFlying(false);
        }
    }

    /**
     * On every 30th tick while idle and not m_5803_, it finds live Monster mobs within 24 blocks
     * of the owner's box that this dragon can see. It targets the one nearest to the dragon, not
     * to the owner.
     */
    private void tickBravePersonality() {
        if (this.personalityBusy() || this.m_5803_() || this.f_19797_ % 30 != 0) {
            return;
        }

        LivingEntity owner = this.m_269323_();
        if (owner == null) {
            return;
        }

        List<Monster> hostiles = this.m_9236_().m_6443_(
                Monster.class,
                owner.m_20191_().m_82400_(24.0D),
                e -> e.m_6084_() && this.canPositionBeSeen(e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5D, e.m_20189_())
        );
        if (!hostiles.isEmpty()) {
            hostiles.sort(Comparator.comparingDouble(this::m_20280_));
            this.m_6710_(hostiles.get(0));
        }
    }

    /**
     * Runs even while busy because it reacts to combat. It flees whatever m_21188_ returns, else
     * the current target, and clears the target so it stops fighting.
     */
    private void tickTimidPersonality() {
        LivingEntity threat = this.m_21188_();
        LivingEntity target = this.m_5448_();
        if (threat == null && target == null) {
            return;
        }

        LivingEntity fleeFrom = threat != null ? threat : target;
        if (this.m_5448_() != null) {
            this.m_6710_(null);
        }

        // Every 20 ticks it paths 12 blocks directly away on the horizontal plane, at its own
        // height. From (0, 64, 0) with the threat at (3, 64, 4), away is (-0.6, 0, -0.8). Times 12
        // this gives -7.2 and -9.6, which the int casts truncate to a goal of (-7, 64, -9).
        if (this.f_19797_ % 20 == 0) {
            Vec3 away = this.m_20182_().m_82546_(fleeFrom.m_20182_()).m_82541_();
            BlockPos goal = this.m_20183_().m_7918_((int) (away.f_82479_ * 12.0D), 0, (int) (away.f_82481_ * 12.0D));
            this.m_21573_().m_26519_(goal.m_123341_(), goal.m_123342_(), goal.m_123343_(), 1.0D);
        }
    }

    /**
     * Being busy or m_5803_ drops the current interest, so it is not resumed afterwards.
     */
    private void tickCuriousPersonality() {
        if (this.personalityBusy() || this.m_5803_()) {
            this.curiosityTarget = null;
            return;
        }

        // Follows a live interest within 18 blocks (324 squared) at speed 0.6 until it is within 3
        // blocks (9). Then, on the next 20-tick boundary, it loses interest and waits 200 ticks.
        if (this.curiosityTarget != null && this.curiosityTarget.m_6084_() && !(this.m_20280_(this.curiosityTarget) > 324.0D)) {
            this.m_21563_().m_24960_(this.curiosityTarget, 30.0F, 30.0F);
            if (this.m_20280_(this.curiosityTarget) > 9.0D) {
                this.m_21573_().m_5624_(this.curiosityTarget, 0.6D);
            } else if (this.f_19797_ % 20 == 0) {
                this.curiosityTarget = null;
                this.curiosityCooldown = this.f_19797_ + 200;
            }
            return;
        }

        // A new interest is picked only once the tick count has reached the stored
        // curiosityCooldown.
        if (this.f_19797_ < this.curiosityCooldown) {
            return;
        }

        // Candidates lie within 16 blocks: item entities, animals, and players whose m_20148_
        // differs from m_21805_. One is picked at random and a 300-tick wait starts from the pick;
        // the wait does not stop the pick being followed.
        List<Entity> interesting = this.m_9236_().m_6249_(
                this,
                this.m_20191_().m_82400_(16.0D),
                e -> e.m_6084_() && e != this && (e instanceof ItemEntity || e instanceof Animal || (e instanceof Player p && !p.m_20148_().equals(this.m_21805_())))
        );
        if (!interesting.isEmpty()) {
            this.curiosityTarget = interesting.get(this.f_19796_.m_188503_(interesting.size()));
            this.curiosityCooldown = this.f_19797_ + 300;
        }
    }

    /**
     * Stays near the owner. Beyond 9 blocks (81) it paths to them at speed 0.8. Closer in, on
     * every 30th tick and with a 1-in-3 roll, it hops if in water. When 2 to 7 blocks away (4 to
     * 49 squared) it also paths to a random point on a 4-block circle around the owner, at the
     * owner's height.
     */
    private void tickPlayfulPersonality() {
        if (this.personalityBusy() || this.m_5803_()) {
            return;
        }

        LivingEntity owner = this.m_269323_();
        if (owner == null) {
            return;
        }

        double distSqr = this.m_20280_(owner);
        if (distSqr > 81.0D) {
            this.m_21573_().m_5624_(owner, 0.8D);
            return;
        }

        if (this.f_19797_ % 30 != 0 || this.f_19796_.m_188503_(3) != 0) {
            return;
        }

        if (this.m_20069_()) {
            this.m_6135_();
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.35D, 0.0D));
        }
        if (distSqr > 4.0D && distSqr < 49.0D) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double targetX = owner.m_20185_() + Math.cos(angle) * 4.0D;
            double targetZ = owner.m_20189_() + Math.sin(angle) * 4.0D;
            this.m_21573_().m_26519_(targetX, owner.m_20186_(), targetZ, 0.7D);
        }
    }

    /**
     * Rider breath. Each call rolls 1 in 5 (never for m_6162_ dragons) to work on a charged shot.
     * A win starts FIRECHARGE, or fires if the call lands on animation tick 15. A failed roll
     * feeds the stream: the first such call only turns breathing on. Later calls ray trace 10
     * blocks per dragon stage along the rider's view and breathe at the hit with syncType 1.
     */
    public void riderShootFire(Entity controller) {
        if (this.m_217043_().m_188503_(5) == 0 && !this.m_6162_()) {
            if (this.getAnimation() != ANIMATION_FIRECHARGE) {
                this.setAnimation(ANIMATION_FIRECHARGE);
            } else if (this.getAnimationTick() == 15) {
                this.m_146922_(this.f_20883_);
                Vec3 headVec = this.getHeadPosition();
                this.m_5496_(IafSoundRegistry.ICEDRAGON_BREATH, 4.0F, 0.7F);
                // Aim follows the controller's look vector rather than the dragon's, with a small
                // random offset of scale 0.0075 on each axis.
                double dirX = controller.m_20154_().f_82479_;
                double dirY = controller.m_20154_().f_82480_;
                double dirZ = controller.m_20154_().f_82481_;
                float inaccuracy = 1.0F;
                dirX += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                dirY += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                dirZ += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                EntityDragonWaterCharge waterCharge = new EntityDragonWaterCharge(WaterDragonEntities.WATER_DRAGON_CHARGE.get(), this.m_9236_(), this, dirX, dirY, dirZ);
                waterCharge.m_6034_(headVec.f_82479_, headVec.f_82480_, headVec.f_82481_);
                // The charge is only added to the level on the server; on the client the built
                // charge is discarded.
                if (!this.m_9236_().f_46443_) {
                    this.m_9236_().m_7967_(waterCharge);
                }
            }
        } else if (this.isBreathingFire()) {
            if (this.isActuallyBreathingFire()) {
                this.m_146922_(this.f_20883_);
                if (this.f_19797_ % 5 == 0) {
                    this.m_5496_(IafSoundRegistry.ICEDRAGON_BREATH, 4.0F, 0.7F);
                }
                HitResult mop = this.rayTraceRider(controller, 10 * this.getDragonStage(), 1.0F);
                if (mop != null) {
                    this.stimulateFire(mop.m_82450_().f_82479_, mop.m_82450_().f_82480_, mop.m_82450_().f_82481_, 1);
                }
            }
        } else {
            this.setBreathingFire(true);
        }
    }

    public boolean isActuallyBreathingFire() {
        return this.isBreathingFire();
    }

    /**
     * Keeps breathing at a forge input while four things hold: its core is connected, assembled
     * and able to smelt; the block center is within 115 times the dragon stage as measured by
     * m_20275_ (345 at stage 3); and the center is visible. Any failure, including the block no
     * longer being an input, sends MessageDragonSetBurnBlock through IceAndFire.sendMSGToAll from
     * the server and clears burningTarget.
     */
    protected void updateBurnTarget() {
        if (this.burningTarget == null || this.m_5803_() || this.isModelDead() || this.m_6162_()) {
            return;
        }

        float maxDistSqr = 115 * this.getDragonStage();
        double bx = this.burningTarget.m_123341_() + 0.5D;
        double by = this.burningTarget.m_123342_() + 0.5D;
        double bz = this.burningTarget.m_123343_() + 0.5D;

        BlockEntity blockEntity = this.m_9236_().m_7702_(this.burningTarget);
        boolean valid = false;

        if (blockEntity instanceof TileEntityWaterDragonforgeInput input) {
            TileEntityWaterDragonforge core = input.getConnectedCore();
            valid = core != null && core.assembled() && core.canSmelt() &&
                    this.m_20275_(bx, by, bz) < maxDistSqr &&
                    this.canPositionBeSeen(bx, by, bz);
        }

        if (valid) {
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

    /**
     * Counts breathing at a water dragonforge input as fuelling a forge, in addition to whatever
     * the base class accepts.
     */
    @Override
    public boolean isFuelingForge() {
        return (this.burningTarget != null && this.m_9236_().m_7702_(this.burningTarget) instanceof TileEntityWaterDragonforgeInput) || super.isFuelingForge();
    }

    public boolean m_6914_(LevelReader worldIn) {
        return worldIn.m_45784_(this);
    }

    /**
     * m_20321_ and m_6845_ reach super only below stage 2; larger dragons ignore these calls.
     */
    @Override
    public void m_20321_(boolean pDownwards) {
        if (this.getDragonStage() < 2) {
            super.m_20321_(pDownwards);
        }
    }

    @Override
    public void m_6845_(boolean pDownwards) {
        if (this.getDragonStage() < 2) {
            super.m_6845_(pDownwards);
        }
    }

    /**
     * In water there are three cases: unridden AI movement with 0.9 drag per tick, rider steering
     * when local motion control is allowed and the dragon is not airborne, or the base travel. Out
     * of water, the rider branch applies only when the block at m_20099_ holds fluid tagged
     * FluidTags.f_13131_; otherwise base travel runs.
     */
    @Override
    public void m_7023_(Vec3 pTravelVector) {
        if (this.m_20069_()) {
            if (this.m_21515_() && this.m_6688_() == null) {
                this.m_19920_(this.m_6113_(), pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.9D));
            } else if (super.allowLocalMotionControl && this.m_6688_() != null && this.canBeControlledByRider() && !this.isHovering() && !this.isFlying()) {
                LivingEntity rider = this.m_6688_();
                float speed = (float) this.m_21133_(Attributes.f_22279_);
                // The water factor maps speed from the minimumSpeed..maximumSpeed range onto
                // 0..1.5 and adds a tenth of that to 0.42. So the factor is 0.42 at minimumSpeed
                // and 0.57 at maximumSpeed. Sprinting riders then get 1.5 times that.
                float waterSpeedMod = (float) (0.42F + 0.1D * Mth.m_144914_(speed, super.minimumSpeed, super.maximumSpeed, 0.0D, 1.5D));
                speed *= waterSpeedMod;
                speed *= rider.m_20142_() ? 1.5F : 1.0F;

                float vertical = 0.0F;
                // Up alone gives +1 and down alone gives -1. Both together give 0, and on the
                // m_6109_ side halve the current vertical speed.
                if (this.isGoingUp() && !this.isGoingDown()) {
                    vertical = 1.0F;
                } else if (this.isGoingDown() && !this.isGoingUp()) {
                    vertical = -1.0F;
                } else if (this.isGoingUp() && this.isGoingDown() && this.m_6109_()) {
                    this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.5D, 1.0D));
                }

                Vec3 travelVector = new Vec3(rider.f_20900_, vertical, rider.f_20902_);
                // Only the side where m_6109_ holds applies the move; the other side zeroes
                // velocity.
                if (this.m_6109_()) {
                    this.m_7910_(speed);
                    this.m_19920_(this.m_6113_(), travelVector);
                    this.m_6478_(MoverType.SELF, this.m_20184_());
                    Vec3 currentMotion = this.m_20184_();
                    // When f_19862_ is set, vertical speed is forced to 0.2 before the 0.9 drag is
                    // applied.
                    if (this.f_19862_) {
                        currentMotion = new Vec3(currentMotion.f_82479_, 0.2D, currentMotion.f_82481_);
                    }
                    this.m_20256_(currentMotion.m_82490_(0.90D));
                    this.m_267651_(false);
                } else {
                    this.m_20256_(Vec3.f_82478_);
                }

                this.m_146872_();
            } else {
                super.m_7023_(pTravelVector);
            }
        } else {
            if (super.allowLocalMotionControl && this.m_6688_() != null && this.canBeControlledByRider() && !this.isHovering() && !this.isFlying() && this.m_9236_().m_8055_(this.m_20099_()).m_60819_().m_205070_(FluidTags.f_13131_)) {
                LivingEntity rider = this.m_6688_();
                double forward = rider.f_20902_;
                double strafing = rider.f_20900_;
                double vertical = pTravelVector.f_82480_;
                // Speed is the attribute times 1.8 times getFlightSpeedModifier; the modifier's
                // water cut does not apply here because this branch is out of water.
                float speed = (float) this.m_21133_(Attributes.f_22279_);
                float groundSpeedModifier = (float) (1.8F * this.getFlightSpeedModifier());
                speed *= groundSpeedModifier;
                // Forward input is raised to 1.2 times when sprinting and cut to a fifth when not
                // moving forward. Strafing is scaled to 5 percent.
                forward *= rider.m_20142_() ? 1.2F : 1.0D;
                forward *= rider.f_20902_ > 0.0F ? 1.0D : 0.2F;
                strafing *= 0.05F;

                if (this.m_6109_()) {
                    this.m_7910_(speed);
                    super.m_7023_(new Vec3(strafing, vertical, forward));
                    Vec3 currentMotion = this.m_20184_();
                    if (this.f_19862_) {
                        currentMotion = new Vec3(currentMotion.f_82479_, 0.2D, currentMotion.f_82481_);
                    }
                    this.m_20256_(currentMotion.m_82490_(1.0D));
                } else {
                    this.m_20256_(Vec3.f_82478_);
                }

                this.m_146872_();
            } else {
                super.m_7023_(pTravelVector);
            }
        }
    }

    protected boolean isIceInWater() {
        return this.isInMaterialWater();
    }

    private boolean isOverWater() {
        return this.isInMaterialWater();
    }

    public boolean isInsideWaterBlock() {
        return this.isInMaterialWater();
    }

    /**
     * Every water check in this class comes down to m_20069_, so isOverWater, isInsideWaterBlock
     * and isIceInWater all give this same answer.
     */
    public boolean isInMaterialWater() {
        return this.m_20069_();
    }

    /**
     * Returns skeleton loot once getDeathStage reaches a tenth of getAgeInDays, for example 10 for
     * a 100-day dragon. Before that the table depends on sex.
     */
    public ResourceLocation getDeadLootTable() {
        if (this.getDeathStage() >= this.getAgeInDays() / 5 / 2) {
            return SKELETON_LOOT;
        }
        return this.isMale() ? MALE_LOOT : FEMALE_LOOT;
    }

    /**
     * Out of breath range it closes in and returns without turning to the target. In range, a
     * ground FIRE attack makes a charged shot one call in five and HOVER_BLAST always does. Other
     * cases stream: the first call only turns breathing on, and later calls stream at the target's
     * base position with syncType 1.
     */
    private void shootWaterAtMob(LivingEntity entity) {
        if (!this.canBreathAtTarget(entity)) {
            this.closeInOnTarget(entity);
            return;
        }

        if (this.usingGroundAttack && this.groundAttack == IafDragonAttacks.Ground.FIRE || !this.usingGroundAttack && (this.airAttack == IafDragonAttacks.Air.SCORCH_STREAM || this.airAttack == IafDragonAttacks.Air.HOVER_BLAST)) {
            if (this.usingGroundAttack && this.m_217043_().m_188503_(5) == 0 || !this.usingGroundAttack && this.airAttack == IafDragonAttacks.Air.HOVER_BLAST) {
                if (this.getAnimation() != ANIMATION_FIRECHARGE) {
                    this.setAnimation(ANIMATION_FIRECHARGE);
                } else if (this.getAnimationTick() == 15) {
                    this.m_146922_(this.f_20883_);
                    Vec3 headVec = this.getHeadPosition();
                    double dirX = entity.m_20185_() - headVec.f_82479_;
                    double dirY = entity.m_20186_() - headVec.f_82480_;
                    double dirZ = entity.m_20189_() - headVec.f_82481_;
                    float inaccuracy = 1.0F;
                    dirX += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                    dirY += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                    dirZ += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                    this.m_5496_(IafSoundRegistry.ICEDRAGON_BREATH, 4.0F, 0.7F);
                    EntityDragonWaterCharge waterCharge = new EntityDragonWaterCharge(WaterDragonEntities.WATER_DRAGON_CHARGE.get(), this.m_9236_(), this, dirX, dirY, dirZ);
                    waterCharge.m_6034_(headVec.f_82479_, headVec.f_82480_, headVec.f_82481_);
                    if (!this.m_9236_().f_46443_) {
                        this.m_9236_().m_7967_(waterCharge);
                    }
                    if (!entity.m_6084_() || entity == null) {
                        this.setBreathingFire(false);
                        this.usingGroundAttack = true;
                    }
                }
            } else if (this.isBreathingFire()) {
                if (this.isActuallyBreathingFire()) {
                    this.m_146922_(this.f_20883_);
                    if (this.f_19797_ % 5 == 0) {
                        this.m_5496_(IafSoundRegistry.ICEDRAGON_BREATH, 4.0F, 0.7F);
                    }
                    this.stimulateFire(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1);
                    if (!entity.m_6084_() || entity == null) {
                        this.setBreathingFire(false);
                        this.usingGroundAttack = true;
                    }
                }
            } else {
                this.setBreathingFire(true);
            }
        }

        // Every in-range call ends facing the target with 360-degree turn limits, so the turn is
        // never capped.
        this.m_21391_(entity, 360.0F, 360.0F);
    }

    /**
     * True only for a live target within the render size times FIRE_BREATH_RANGE_SCALE whose
     * mid-height is visible.
     */
    private boolean canBreathAtTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) {
            return false;
        }

        double breathRange = this.getRenderSize() * FIRE_BREATH_RANGE_SCALE;
        if (this.m_20280_(target) > breathRange * breathRange) {
            return false;
        }

        return this.canPositionBeSeen(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
    }

    /**
     * Does nothing while the command is COMMAND_SIT. Otherwise it switches to flight rather than
     * hover, clears m_21837_ and m_21839_, and looks at the target's mid-height.
     */
    private void closeInOnTarget(LivingEntity target) {
        if (target == null || !target.m_6084_() || this.getCommand() == COMMAND_SIT) {
            return;
        }

        this.setFlying(true);
        this.setHovering(false);
        this.m_21837_(false);
        this.m_21839_(false);
        this.m_21563_().m_24950_(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_(), 30.0F, 30.0F);
    }

    /**
     * Uses the same two-call pattern as the stream attacks: the first call turns breathing on, and
     * later calls stream at the block's center with syncType 1.
     */
    protected void breathFireAtPos(BlockPos burningTarget) {
        if (this.isBreathingFire()) {
            if (this.isActuallyBreathingFire()) {
                this.m_146922_(this.f_20883_);
                if (this.f_19797_ % 5 == 0) {
                    this.m_5496_(IafSoundRegistry.ICEDRAGON_BREATH, 4.0F, 0.7F);
                }
                this.stimulateFire((float) burningTarget.m_123341_() + 0.5F, (float) burningTarget.m_123342_() + 0.5F, (float) burningTarget.m_123343_() + 0.5F, 1);
            }
        } else {
            this.setBreathingFire(true);
        }
    }

    /**
     * Central breath handler. A cancelled DragonFireEvent stops everything. Otherwise nearby
     * forges are fed and the call is mirrored to the other side according to syncType. syncType 3
     * to 5 runs a charged shot; every other value runs the stream.
     */
    public void stimulateFire(double burnX, double burnY, double burnZ, int syncType) {
        // Keep IceAndFire dispatch behavior intact by delegating syncing through existing MSG types.
        if (MinecraftForge.EVENT_BUS.post(new DragonFireEvent(this, burnX, burnY, burnZ))) {
            return;
        }
        
        // Power the waterdragonforge when hit with water breath
        powerWaterDragonforge(BlockPos.m_274561_(burnX, burnY, burnZ));
        
        // syncType 1 and 3 broadcast from the server, and 2 and 4 send from client to server. 1
        // and 2 pass 0 to MessageDragonSyncFire, while 3 and 4 pass 5. Any other value sends
        // nothing.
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
        
        if (syncType > 2 && syncType < 6) {
            // Charged path: the first call starts FIRECHARGE, and the projectile leaves only on
            // the call at animation tick 20, aimed at the burn point.
            if (this.getAnimation() != ANIMATION_FIRECHARGE) {
                this.setAnimation(ANIMATION_FIRECHARGE);
            } else if (this.getAnimationTick() == 20) {
                // Fire the projectile when animation reaches tick 20
                this.m_146922_(this.f_20883_);
                Vec3 headVec = this.getHeadPosition();
                double dirX = burnX - headVec.f_82479_;
                double dirY = burnY - headVec.f_82480_;
                double dirZ = burnZ - headVec.f_82481_;
                float inaccuracy = 1.0F;
                dirX += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                dirY += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                dirZ += this.f_19796_.m_188583_() * 0.0075F * inaccuracy;
                this.m_5496_(IafSoundRegistry.ICEDRAGON_BREATH, 4.0F, 0.7F);
                EntityDragonWaterCharge waterCharge = new EntityDragonWaterCharge(WaterDragonEntities.WATER_DRAGON_CHARGE.get(), this.m_9236_(), this, dirX, dirY, dirZ);
                waterCharge.m_6034_(headVec.f_82479_, headVec.f_82480_, headVec.f_82481_);
                if (!this.m_9236_().f_46443_) {
                    this.m_9236_().m_7967_(waterCharge);
                }
            }
        } else {
            // Stream path: navigation stops and the burn point is stored in the inherited
            // burnParticle fields.
            this.m_21573_().m_26573_();
            burnParticleX = burnX;
            burnParticleY = burnY;
            burnParticleZ = burnZ;

            Vec3 headPos = this.getHeadPosition();
            double dirX = burnX - headPos.f_82479_;
            double dirY = burnY - headPos.f_82480_;
            double dirZ = burnZ - headPos.f_82481_;
            float accuracy = Mth.m_14036_(this.getRenderSize() * 0.08F, 0.55F, 3.0F);
            // The stream samples points along the line from head to target. conqueredDistance is
            // the share burnProgress/40 of distance, and increment is that share divided by 100
            // and rounded up, so about 100 samples run at most. Distance 200 with burnProgress 20
            // gives conqueredDistance 100, increment 1, and samples 0 to 99. At burnProgress 0 the
            // loop never runs, so it never steps by zero.
            double distance = Math.max(2.5D * this.m_20275_(burnX, burnY, burnZ), 0.0D);
            double conqueredDistance = (burnProgress / 40D) * distance;
            int increment = (int) Math.ceil(conqueredDistance / 100D);
            int i = 0;
            int particleChance = this.getDragonStage() <= 3 ? 6 : 3;

            // Each sample is the head position plus the direction scaled by i/distance. On the
            // client, a visible sample draws particles at the head one time in particleChance (6 up
            // to stage 3, otherwise 3). On the server, a blocked sample clips from eye height to
            // the sample and soaks the hit block, unless this dragon is in water.
            while (i < conqueredDistance) {
                double progressX = headPos.f_82479_ + dirX * ((float) i / (float) distance);
                double progressY = headPos.f_82480_ + dirY * ((float) i / (float) distance);
                double progressZ = headPos.f_82481_ + dirZ * ((float) i / (float) distance);

                if (this.canPositionBeSeen(progressX, progressY, progressZ)) {
                    if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(particleChance) == 0) {
                        // Client-side particle spawning
                        spawnBreathParticle(headPos.f_82479_, headPos.f_82480_, headPos.f_82481_);
                        spawnBreathBubbles(headPos.f_82479_, headPos.f_82480_, headPos.f_82481_);
                    }
                } else if (!this.m_9236_().f_46443_) {
                    HitResult result = this.m_9236_().m_45547_(new ClipContext(new Vec3(this.m_20185_(), this.m_20186_() + this.m_20192_(), this.m_20189_()), new Vec3(progressX, progressY, progressZ), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                    BlockPos pos = BlockPos.m_274446_(result.m_82450_());
                    if (!this.isInMaterialWater()) {
                        // Server-side block interaction
                        applyWaterBreathEffect(pos);
                    }
                }
                i += increment;
            }
            // Once burnProgress reaches 40 and the target point is visible, the server also soaks
            // the target block itself.
            if (burnProgress >= 40D && this.canPositionBeSeen(burnX, burnY, burnZ)) {
                double spawnX = burnX + this.f_19796_.m_188501_() * 3 - 1.5D;
                double spawnY = burnY + this.f_19796_.m_188501_() * 3 - 1.5D;
                double spawnZ = burnZ + this.f_19796_.m_188501_() * 3 - 1.5D;
                if (!this.m_9236_().f_46443_) {
                    applyWaterBreathEffect(BlockPos.m_274561_(burnX, burnY, burnZ));
                }
            }
        }
    }

    /**
     * Scans the 27 blocks around the hit point, x outermost and each axis from -1 to 1, and feeds
     * only the first match. An input gets onHitWithFlame and an assembled core gets
     * transferPower(1). An unassembled core is passed over and the scan continues.
     */
    private void powerWaterDragonforge(BlockPos pos) {
        // This only runs on the server side to handle power transfer
        if (this.m_9236_().f_46443_) {
            return;
        }
        
        // Look for nearby water dragonforges and power them
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos checkPos = pos.m_7918_(dx, dy, dz);
                    BlockEntity te = this.m_9236_().m_7702_(checkPos);
                    if (te instanceof TileEntityWaterDragonforgeInput input) {
                        input.onHitWithFlame();
                        return;
                    } else if (te instanceof TileEntityWaterDragonforge core) {
                        if (core.assembled()) {
                            core.transferPower(1);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Feeds a forge input at pos on the server. It then hurts and slows living entities near the
     * block, and places liquid on the 3x3 layer around it. Both callers in this class run it only
     * on the server.
     */
    private void applyWaterBreathEffect(BlockPos pos) {
        // If we hit a water dragonforge input, power it.
        if (!this.m_9236_().f_46443_ && this.m_9236_().m_7702_(pos) instanceof TileEntityWaterDragonforgeInput input) {
            input.onHitWithFlame();
        }
        
        // Damage and slow entities in area
        double radius = 1.5D;
        AABB area = new AABB(pos).m_82400_(radius);
        // The box is the block grown by 1.5 on every side. This dragon and any other entity of the
        // same entity type are left out.
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, area, e -> e != this && e.m_6095_() != this.m_6095_());

        for (LivingEntity target : targets) {
            // Damage is half of attribute f_22281_ from the drownedOnLand source, plus
            // MobEffects.f_19597_ for 60 ticks at amplifier 1.
            target.m_6469_(WaterDragonDamageSources.drownedOnLand(this.m_9236_()), (float) (this.m_21133_(Attributes.f_22281_) * 0.5D));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, true));
        }

        // Create water in a small area around the impact point
        if (!this.m_9236_().f_46443_) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos placePos = pos.m_7918_(dx, 0, dz);
                    // A cell is filled only when m_46859_ holds for it and fails for the block
                    // below it. The state is the block from Blocks.f_49990_ with its LiquidBlock
                    // level property set to 1, placed with flag 3.
                    if (this.m_9236_().m_46859_(placePos) && !this.m_9236_().m_46859_(placePos.m_7495_())) {
                        this.m_9236_().m_7731_(placePos, Blocks.f_49990_.m_49966_()
                                .m_61124_(LiquidBlock.f_54688_, 1), 3);
                    }
                }
            }
        }

        // Spawn water particles (client-side only)
        if (this.m_9236_().f_46443_) {
            // Eight particles scattered up to 1.5 blocks from the block center, drifting up at
            // 0.05.
            for (int i = 0; i < 8; i++) {
                double px = pos.m_123341_() + 0.5D + (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
                double py = pos.m_123342_() + 0.5D + (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
                double pz = pos.m_123343_() + 0.5D + (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
                this.m_9236_().m_7106_(ParticleTypes.f_123769_, px, py, pz, 0.0D, 0.05D, 0.0D);
            }
        }
    }

    /**
     * Refuses any damage whose m_7639_ is this dragon, returning false before the base handling
     * runs.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() == this) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Clients read the synced SWIMMING flag and cache it in isSwimming. The server answers from
     * isSwimming alone, which m_20282_ keeps in step.
     */
    public boolean m_6069_() {
        if (this.m_9236_().f_46443_) {
            isSwimming = this.f_19804_.m_135370_(SWIMMING);
            return isSwimming;
        }
        return isSwimming;
    }

    public void m_20282_(boolean swimming) {
        this.f_19804_.m_135381_(SWIMMING, swimming);
        if (!this.m_9236_().f_46443_) {
            isSwimming = swimming;
        }
    }

    /**
     * Idle, hurt, death and roar sounds reuse the fire dragon set. The teen sound is tried first,
     * then the m_6125_ sound, then the child sound.
     */
    protected SoundEvent m_7515_() {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_IDLE : this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_IDLE : IafSoundRegistry.FIREDRAGON_CHILD_IDLE;
    }

    public float m_6100_() {
        // Smaller dragons (m_6162_) get the lower value, 0.6.
        return this.m_6162_() ? 0.6F : 0.7F;
    }

    protected SoundEvent m_7975_(@NotNull DamageSource damageSourceIn) {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_HURT : this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_HURT : IafSoundRegistry.FIREDRAGON_CHILD_HURT;
    }

    protected SoundEvent m_5592_() {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_DEATH : this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_DEATH : IafSoundRegistry.FIREDRAGON_CHILD_DEATH;
    }

    @Override
    public void roar() {
        // Server roars are refused while the 80-tick cooldown runs; clients always pass through to
        // super.
        if (!this.m_9236_().f_46443_ && this.roarCooldown > 0) {
            return;
        }

        super.roar();
        if (!this.m_9236_().f_46443_) {
            this.roarCooldown = 80;
        }
    }

    public SoundEvent getRoarSound() {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_ROAR : this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_ROAR : IafSoundRegistry.FIREDRAGON_CHILD_ROAR;
    }

    public Animation[] getAnimations() {
        return new Animation[]{NO_ANIMATION, ANIMATION_EAT, ANIMATION_SPEAK, ANIMATION_BITE, ANIMATION_SHAKEPREY, ANIMATION_TAILWHACK, ANIMATION_FIRECHARGE, ANIMATION_WINGBLAST, ANIMATION_ROAR, ANIMATION_EPIC_ROAR};
    }

    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    /**
     * Client only: 15 breath particles at random points within a disc whose radius is up to
     * m_20205_, around the body and up to m_20206_ high.
     */
    protected void spawnDeathParticles() {
        if (!this.m_9236_().f_46443_) {
            return;
        }
        // Spawn water particles on death
        for (int k = 0; k < 15; ++k) {
            float angle = this.f_19796_.m_188501_() * 360f;
            float spread = this.f_19796_.m_188501_() * m_20205_();
            double px = m_20185_() + Mth.m_14089_(angle) * spread;
            double py = m_20186_() + (double) this.f_19796_.m_188501_() * m_20206_();
            double pz = m_20189_() + Mth.m_14031_(angle) * spread;
            
            // Spawn water droplet particles
            double dx = (this.f_19796_.m_188501_() - 0.5D) * 0.04D;
            double dy = (double) this.f_19796_.m_188501_() * 0.06D;
            double dz = (this.f_19796_.m_188501_() - 0.5D) * 0.04D;
            spawnBreathParticle(px, py, pz);
        }
    }

    /**
     * Client only, and only for living dragons below stage 2.
     */
    protected void spawnBabyParticles() {
        if (!this.m_9236_().f_46443_ || this.isModelDead() || this.getDragonStage() >= 2) {
            return;
        }
        spawnBabyParticlesClient();
    }

    /**
     * DistExecutor runs the inner lambda only on the client dist, so WaterDragonParticles is never
     * touched on a dedicated server.
     */
    private void spawnBreathParticle(double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WaterDragonParticles.spawnWaterBreath(this, x, y, z));
    }

    private void spawnBreathBubbles(double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WaterDragonParticles.spawnWaterBubble(this, x, y, z));
    }

    /**
     * Throttled by babyParticleTick to every tenth call. Each burst puts 4 particles in a line at
     * radii 0.3, 0.45, 0.6 and 0.75 times 1.8 render size. The line runs along m_146908_ plus 90
     * degrees, converted to radians.
     */
    private void spawnBabyParticlesClient() {
        this.babyParticleTick++;
        if (this.babyParticleTick % 10 != 0) {
            return;
        }
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            for (int i = 0; i < 4; i++) {
                final float radiusAdd = i * 0.15F;
                float headPosX = (float) (this.m_20185_() + 1.8F * this.getRenderSize() * (0.3F + radiusAdd) * Mth.m_14089_((float) ((this.m_146908_() + 90) * Math.PI / 180)));
                float headPosZ = (float) (this.m_20189_() + 1.8F * this.getRenderSize() * (0.3F + radiusAdd) * Mth.m_14031_((float) ((this.m_146908_() + 90) * Math.PI / 180)));
                float headPosY = (float) (this.m_20186_() + 0.5D * this.getRenderSize() * 0.3F);
                WaterDragonParticles.spawnWaterBreath(this, headPosX, headPosY, headPosZ);
            }
        });
    }

    public int getStartMetaForType() {
        return 4;
    }

    public SoundEvent getBabyFireSound() {
        return SoundEvents.f_11771_;
    }

    /**
     * Skull item for the current variant, using the same mapping as getVariantName.
     */
    public ItemStack getSkull() {
        return new ItemStack(this.getVariantSkull(this.getVariant()));
    }

    public Item getVariantSkull(int variant) {
        switch (variant) {
            case 1: return WaterDragonItems.WATER_DRAGON_SKULL_SAND.get();
            case 2: return WaterDragonItems.WATER_DRAGON_SKULL_AQUAMARINE.get();
            case 3: return WaterDragonItems.WATER_DRAGON_SKULL_CORAL.get();
            default: return WaterDragonItems.WATER_DRAGON_SKULL_INDIGO.get();
        }
    }

    /**
     * Uses the flying path finder while flying or in water, as long as m_6688_ is null.
     */
    public boolean useFlyingPathFinder() {
        return (this.isFlying() || this.isInMaterialWater()) && this.m_6688_() == null;
    }

    public Item getSummoningCrystal() {
        return IafItemRegistry.SUMMONING_CRYSTAL_ICE.get();
    }

    public Item getBloodItem() {
        return WaterDragonItems.WATER_DRAGON_BLOOD.get();
    }

    public ItemLike getHeartItem() {
        return WaterDragonItems.WATER_DRAGON_HEART.get();
    }

    /**
     * In water the base flight speed modifier is cut to 30 percent.
     */
    @Override
    public double getFlightSpeedModifier() {
        return super.getFlightSpeedModifier() * (this.isInMaterialWater() ? 0.3F : 1.0F);
    }

    /**
     * In water, flight may start only while a target is set, so an idle dragon stays submerged.
     */
    @Override
    public boolean isAllowedToTriggerFlight() {
        return super.isAllowedToTriggerFlight() && (!this.m_20069_() || this.m_5448_() != null);
    }

    /**
     * Always returns null.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        return null;
    }
}
