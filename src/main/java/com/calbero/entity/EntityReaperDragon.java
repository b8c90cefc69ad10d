/*
 * Defines a dragon that adds a trust score and a soul-breath attack on top of EntityDragonBase.
 * Trust stays between 0 and TRUST_MAX and is saved under TRUST_NBT. It scales the attack-damage
 * attribute from a cached base, changes flight speed and unlocks a roar effect. Riding, staying
 * near the owner and feeding raise it; accepted damage lowers it. randomizeAttacks picks the
 * attack that m_8107_ then runs. Every breath path (shootSoulAtMob, breathFireAtPos,
 * riderShootFire) ends in stimulateFire, which chars terrain, places fire, damages and curses
 * creatures, and powers a nearby Reaper Dragonforge.
 */
package com.calbero.entity;

import com.github.alexthe666.citadel.animation.Animation;
import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.api.event.DragonFireEvent;
import com.github.alexthe666.iceandfire.block.BlockCharedPath;
import com.github.alexthe666.iceandfire.block.BlockFallingReturningState;
import com.github.alexthe666.iceandfire.block.BlockReturningState;
import com.github.alexthe666.iceandfire.block.IDragonProof;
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
import com.calbero.config.CalbeRoConfig;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.tile.TileEntityReaperDragonforge;
import com.calbero.tile.TileEntityReaperDragonforgeInput;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;

public class EntityReaperDragon extends EntityDragonBase {

    /**
     * Dragon type handed to the superclass constructor for every instance of this class.
     */
    public static final DragonType REAPER_TYPE = new DragonType("reaper");

    /**
     * Counts calls to spawnSoulParticleCloud; particles are emitted only when it reaches a
     * multiple of 4.
     */
    private int soulParticleTick = 0;
    /**
     * Ticks left before roar may run again while m_9236_().f_46443_ is false. m_8119_ counts it
     * down and roar reloads it from config.
     */
    private int roarCooldown = 0;
    /**
     * Ticked once per m_8107_ call. Its canBreathe result gates every new breath started by
     * m_8107_ and shootSoulAtMob.
     */
    private final DragonBreathCadence breathCadence = new DragonBreathCadence();
    /**
     * After a breath explosion this is set to 200 to 399 ticks. No further explosion is rolled
     * until it counts back to 0.
     */
    private int breathExplosionCooldown;
    /**
     * Ticked every living update, and its static maxTrackingRange caps the opportunistic breath
     * range in m_8107_.
     */
    private final DragonTracking tracking = new DragonTracking();

    /**
     * Five consecutive ranges that share their endpoints (1–3, 3–7, … 20–30). The constructor
     * installs them into growth_stages.
     */
    public static final float[] growth_stage_1 = new float[]{1F, 3F};
    public static final float[] growth_stage_2 = new float[]{3F, 7F};
    public static final float[] growth_stage_3 = new float[]{7F, 12.5F};
    public static final float[] growth_stage_4 = new float[]{12.5F, 20F};
    public static final float[] growth_stage_5 = new float[]{20F, 30F};

    /**
     * Loot tables that getDeadLootTable chooses between, by death stage and sex.
     */
    public static final ResourceLocation FEMALE_LOOT = new ResourceLocation("calbero", "entities/reaper_dragon_female");
    public static final ResourceLocation MALE_LOOT = new ResourceLocation("calbero", "entities/reaper_dragon_male");
    public static final ResourceLocation SKELETON_LOOT = new ResourceLocation("calbero", "entities/reaper_dragon_skeleton");

    /**
     * NBT key the trust float is written to and read from. Any numeric tag type is accepted on
     * load.
     */
    public static final String TRUST_NBT = "CalbeRoTrust";
    public static final int TRUST_MAX = 100;
    /**
     * New entities and bred babies start at 20. With trust at 20 the damage multiplier is 0.7.
     */
    public static final int TRUST_START = 20;
    /**
     * Below 40, an empty hunger bar makes the dragon target dragons on its own team (see
     * isStarvedAndDistrustful).
     */
    public static final int TRUST_RESTLESS = 40;
    /**
     * At 80 or above, the dragon gets the faster flight multiplier and the roar effect.
     */
    public static final  int TRUST_DEVOTED = 80;

    /**
     * Trust maps linearly onto this range. Trust 0 gives 0.5x base attack damage, trust 50 gives
     * 1.0x and trust 100 gives 1.5x.
     */
    public static final float TRUST_DAMAGE_MIN_MULTIPLIER = 0.5F;
    public static final float TRUST_DAMAGE_MAX_MULTIPLIER = 1.5F;

    /**
     * Number of qualifying passive ticks per +1 trust. 1200 applies while a player rides, 3600
     * while the owner is within 16 blocks.
     */
    private static final int TRUST_RIDING_INTERVAL = 1200;
    private static final int TRUST_NEARBY_INTERVAL = 3600;
    /**
     * Added on each meal in eatFoodBonus, so ten meals are worth one trust point.
     */
    private static final float TRUST_FEEDING_GAIN = 0.1F;

    /**
     * Subtracted every time damage is accepted. From trust 20, five hits bring it to 0.
     */
    private static final int TRUST_DAMAGE_PENALTY = 4;

    /**
     * Applied to the base flight speed modifier. Below TRUST_DEVOTED the 0.85 value is used, at or
     * above it the 1.2 value.
     */
    public static final double WARY_FLIGHT_SPEED_MULTIPLIER = 0.85;
    public static final double DEVOTED_FLIGHT_SPEED_MULTIPLIER = 1.2;

    /**
     * Values compared against getCommand() by isWandering, isSitting and closeInOnTarget.
     */
    public static final int COMMAND_WANDER = 0;
    public static final int COMMAND_SIT = 1;
    public static final int COMMAND_STAY = 2;

    /**
     * Scales the inherited render size. Through getRenderSize, this also grows contact boxes and
     * breath ranges.
     */
    public static final float RENDER_SIZE_MULTIPLIER = 1.15F;

    public static final float WILD_TURN_RATE_FACTOR = 0.5F;

    /**
     * Fraction of the velocity change caused by breath damage that is kept. The rest of the push
     * is undone in applyBreathDamage.
     */
    public static final float BREATH_KNOCKBACK_SCALE = 0.02F;

    /**
     * Breath reach for shootSoulAtMob is renderSize * 3 + 8. A render size of 10 gives 38 blocks,
     * which is compared as 1444 against the squared distance.
     */
    public static final double FIRE_BREATH_RANGE_SCALE = 3.0;
    public static final double FIRE_BREATH_RANGE_BONUS = 8.0;

    /**
     * Current trust. Writes go through setTrust or a clamped load, so the value stays in
     * 0..TRUST_MAX.
     */
    private float trust = TRUST_START;
    /**
     * Unscaled attack damage captured from the attribute. Any value of 0 or less means "not
     * captured yet" to refreshTrustDamage.
     */
    private double baseAttackDamage = 0.0;
    private static final double HEALTH_BONUS = 200.0;

    /**
     * Config base health plus 200. A configured base of 300 gives 500.
     */
    private static double configuredMaxHealth() {
        return CalbeRoConfig.COMMON.reaperDragonBaseHealth.get() + HEALTH_BONUS;
    }

    /**
     * Convenience constructor that uses the registered entity type.
     */
    public EntityReaperDragon(Level worldIn) {
        this(WaterDragonEntities.REAPER_DRAGON.get(), worldIn);
    }

    public EntityReaperDragon(EntityType<?> t, Level worldIn) {
        // configuredMaxHealth is passed twice: once scaled by 0.04 and once as is. A 300 config
        // base gives 20 and 500. The damage argument is 1 plus the configured attack damage.
        super((EntityType) t, worldIn, REAPER_TYPE, 1.0,
                1.0 + CalbeRoConfig.COMMON.reaperDragonAttackDamage.get(),
                configuredMaxHealth() * 0.04, configuredMaxHealth(),
                0.15F, 0.4F);
        // These animation durations are assigned on every construction, before getAnimations or
        // m_7327_ can use them.
        ANIMATION_SPEAK = Animation.create(20);
        ANIMATION_BITE = Animation.create(35);
        ANIMATION_SHAKEPREY = Animation.create(65);
        ANIMATION_TAILWHACK = Animation.create(40);
        ANIMATION_FIRECHARGE = Animation.create(25);
        ANIMATION_WINGBLAST = Animation.create(50);
        ANIMATION_ROAR = Animation.create(40);
        ANIMATION_EPIC_ROAR = Animation.create(60);
        this.growth_stages = new float[][]{
                growth_stage_1, growth_stage_2, growth_stage_3, growth_stage_4, growth_stage_5
        };
        // Runs once the superclass has set up attributes. It captures the base damage and applies
        // the starting multiplier of 0.7 for trust 20.
        this.refreshTrustDamage();
    }

    /**
     * Adds a FloatGoal at priority 0 and a dragon-targeting goal at priority 6 on top of the
     * inherited goals.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The target filter accepts any other dragon while the command is wander. While sitting,
        // it accepts none. Otherwise it accepts starved-and-distrustful cases or dragons not on
        // the same team.
        this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal(
                this, EntityDragonBase.class, true,
                entity -> entity != this
                        && (this.isWandering()
                            || (!this.isSitting()
                                && (this.isStarvedAndDistrustful()
                                    || !DragonUtils.onSameTeam(this, entity))))));
    }

    /**
     * Always answers true, whatever the dragon's state.
     */
    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources with this tag are refused before the superclass sees them, so they neither hurt
        // the dragon nor cost trust.
        if (source.m_269533_(DamageTypeTags.f_268415_)) {
            return false;
        }
        // Trust is lost only when the superclass accepts the damage and f_46443_ is false. Trust
        // 20 drops to 16, and the damage multiplier drops from 0.7 to 0.66.
        if (super.m_6469_(source, amount)) {
            if (!this.m_9236_().f_46443_) {
                this.addTrust(-TRUST_DAMAGE_PENALTY);
            }
            return true;
        }
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Cooldown and passive trust run only where f_46443_ is false, so roar gating and trust
        // growth happen on that side alone.
        if (!this.m_9236_().f_46443_) {
            if (this.roarCooldown > 0) {
                this.roarCooldown--;
            }
            this.tickPassiveTrustGain();
        }
        // Applies only to a tamed (m_21824_) dragon with a home position and command 0, in its
        // home dimension.
        if (!this.m_9236_().f_46443_ && this.m_21824_() && this.hasHomePosition && this.homePos != null
                && this.getCommand() == COMMAND_WANDER && DragonUtils.isInHomeDimension(this)) {
            double distFromHome = this.m_20238_(Vec3.m_82512_(this.homePos.getPosition()));
            // Once the m_20238_ value to the home centre passes 625.0, lookingForRoostAIFlag is
            // raised. Nothing here lowers it again.
            if (distFromHome > 625.0) {
                this.lookingForRoostAIFlag = true;
            }
        }
        // Runs every 5th tick, and spawnSoulParticleCloud only emits on every 4th call, so a dead
        // dragon's cloud appears once every 20 ticks.
        if (this.m_9236_().f_46443_ && this.isModelDead() && (this.f_19797_ % 5 == 0)) {
            this.spawnSoulParticleCloud();
        }
    }

    /**
     * Progress toward the next passive trust point. m_7380_ does not write it, so it restarts at 0
     * after a reload.
     */
    private int passiveTrustCounter = 0;

    private void tickPassiveTrustGain() {
        // Returns early for untamed dragons, when m_6162_ is true, or when trust is already at the
        // maximum.
        if (!this.m_21824_() || this.m_6162_() || this.getTrust() >= TRUST_MAX) {
            return;
        }
        boolean riding = this.m_6688_() instanceof Player;
        // m_20280_ is a squared distance (canBreathAtTarget compares it against a squared range),
        // so 256 means the owner is within 16 blocks. This check is skipped while a player rides.
        boolean nearOwner = !riding && this.m_269323_() != null
                && this.m_20280_(this.m_269323_()) <= 256.0;
        // Neither condition holds, so the method returns without resetting the counter. Progress
        // pauses rather than being lost.
        if (!riding && !nearOwner) {
            return;
        }
        // The counter is shared between both modes. After 1000 nearby ticks, mounting needs only
        // 200 more ridden ticks to reach 1200.
        int interval = riding ? TRUST_RIDING_INTERVAL : TRUST_NEARBY_INTERVAL;
        if (++passiveTrustCounter >= interval) {
            passiveTrustCounter = 0;
            this.addTrust(1.0F);
        }
    }

    private boolean isWandering() {
        return this.getCommand() == COMMAND_WANDER;
    }

    private boolean isSitting() {
        return this.getCommand() == COMMAND_SIT;
    }

    @Override
    public boolean canDestroyBlock(BlockPos pos, BlockState state) {
        return super.canDestroyBlock(pos, state);
    }

    /**
     * Players are always targets. Other dragons follow the same rules as the goal filter in
     * m_8099_, except that COMMAND_SIT is not checked here. Every other entity is rejected.
     */
    protected boolean shouldTarget(Entity entity) {
        if (entity instanceof Player) {
            return true;
        }
        if (entity instanceof EntityDragonBase) {
            if (this.isWandering()) {
                return true;
            }
            if (this.isStarvedAndDistrustful()) {
                return true;
            }
            return !DragonUtils.onSameTeam(this, entity);
        }
        return false;
    }

    private boolean isStarvedAndDistrustful() {
        // Both conditions are required. Trust 39.9 with hunger 0 qualifies; trust 40, or any
        // positive hunger, does not.
        return this.trust < TRUST_RESTLESS && this.getHunger() <= 0;
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
    }

    /**
     * Only 1, 2 and 3 have their own names. 0, negative and any larger variant all fall back to
     * "ash_", matching getVariantScale and getVariantEgg.
     */
    @Override
    public String getVariantName(int variant) {
        return switch (variant) {
            case 1 -> "blood_";
            case 2 -> "soul_";
            case 3 -> "viridian_";
            default -> "ash_";
        };
    }

    public Item getFleshItem() {
        return ReaperDragonItems.REAPER_FLESH.get();
    }

    public Item getVariantScale(int variant) {
        return switch (variant) {
            case 1 -> ReaperDragonItems.REAPER_SCALE_BLOOD.get();
            case 2 -> ReaperDragonItems.REAPER_SCALE_SOUL.get();
            case 3 -> ReaperDragonItems.REAPER_SCALE_VIRIDIAN.get();
            default -> ReaperDragonItems.REAPER_SCALE_ASH.get();
        };
    }

    public Item getVariantEgg(int variant) {
        return switch (variant) {
            case 1 -> ReaperDragonItems.REAPER_EGG_BLOOD.get();
            case 2 -> ReaperDragonItems.REAPER_EGG_SOUL.get();
            case 3 -> ReaperDragonItems.REAPER_EGG_VIRIDIAN.get();
            default -> ReaperDragonItems.REAPER_EGG_ASH.get();
        };
    }

    @Override
    public ItemStack getSkull() {
        // Builds a new stack on every call, so callers may change it freely.
        return new ItemStack(ReaperDragonItems.REAPER_SKULL.get());
    }

    @Override
    public void randomizeAttacks() {
        // Stages 0 and 1 use the inherited pool, with FIRE rewritten to BITE so young dragons
        // never pick the breath ground attack.
        if (this.getDragonStage() < 2) {
            super.randomizeAttacks();
            if (this.groundAttack == IafDragonAttacks.Ground.FIRE) {
                this.groundAttack = IafDragonAttacks.Ground.BITE;
            }
        } else {
            // Wild dragons always breathe; tamed ones defer to the parent pool 30% of the time.
            int roll = this.m_217043_().m_188503_(10);
            if (!this.m_21824_() || roll < 7) {
                // Scorch stream is chosen on a roll of 0 out of 3, hover blast otherwise.
                // usingGroundAttack is true two times in three, which sends m_8107_ into
                // shootSoulAtMob on the ground.
                this.airAttack = this.m_217043_().m_188503_(3) == 0
                        ? IafDragonAttacks.Air.SCORCH_STREAM : IafDragonAttacks.Air.HOVER_BLAST;
                this.groundAttack = IafDragonAttacks.Ground.FIRE;
                this.usingGroundAttack = this.m_217043_().m_188503_(3) != 0;
            } else {
                super.randomizeAttacks();
            }
        }
    }

    /**
     * Only starts an animation and faces the target. It always returns false, and a FIRE ground
     * attack gets no animation here at all.
     */
    @Override
    public boolean m_7327_(Entity entityIn) {
        this.m_21563_().m_24960_(entityIn, 30.0F, 30.0F);
        // An attack animation already playing is never interrupted.
        if (!isPlayingAttackAnimation()) {
            if (this.groundAttack == IafDragonAttacks.Ground.BITE) {
                this.setAnimation(ANIMATION_BITE);
            } else if (this.groundAttack == IafDragonAttacks.Ground.TAIL_WHIP) {
                this.setAnimation(ANIMATION_TAILWHACK);
            } else if (this.groundAttack == IafDragonAttacks.Ground.SHAKE_PREY) {
                boolean shookPrey = false;
                // Shake-prey runs on half of the rolls, and only when every listed condition
                // holds. Otherwise the stored attack is permanently switched to BITE.
                if (this.m_217043_().m_188503_(2) == 0) {
                    // The path is tested between the two bodies at half their heights. The target
                    // must be narrower than half this dragon's width, the dragon must have no
                    // rider and be past stage 1, and the target must be neither a dragon nor an
                    // Animania mob.
                    if (this.isDirectPathBetweenPoints(this,
                            this.m_20182_().m_82520_(0.0, this.m_20206_() / 2F, 0.0),
                            entityIn.m_20182_().m_82520_(0.0, entityIn.m_20206_() / 2F, 0.0))
                            && entityIn.m_20205_() < this.m_20205_() * 0.5F
                            && this.m_6688_() == null && this.getDragonStage() > 1
                            && !(entityIn instanceof EntityDragonBase)
                            && !DragonUtils.isAnimaniaMob(entityIn)) {
                        this.setAnimation(ANIMATION_SHAKEPREY);
                        shookPrey = true;
                        entityIn.m_20329_(this);
                    }
                }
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

    @Override
    public void m_8107_() {
        // A dead dragon is grounded and its breath is stopped. Horizontal speed is multiplied by
        // 0.98, and by a further 0.7 when m_20096_ is true, so 1.0 becomes 0.686. The method then
        // returns before tracking, cadence and attacks run.
        if (this.isMobDead()) {
            this.setFlying(false);
            this.setHovering(false);
            this.setBreathingFire(false);
            Vec3 deadMotion = this.m_20184_();
            this.m_20334_(deadMotion.f_82479_ * 0.98, deadMotion.f_82480_, deadMotion.f_82481_ * 0.98);
            if (this.m_20096_()) {
                this.m_20256_(this.m_20184_().m_82542_(0.7, 0.0, 0.7));
            }
            super.m_8107_();
            return;
        }
        super.m_8107_();
        this.tracking.tick(this);
        LivingEntity attackTarget = this.m_5448_();
        if (!this.m_9236_().f_46443_) {
            // The cadence is told it is busy while a forge burn target exists or anything rides
            // the dragon.
            this.breathCadence.tick(this, this.burningTarget != null || this.m_6688_() != null);
            if (this.breathExplosionCooldown > 0) {
                this.breathExplosionCooldown--;
            }
        }
        // When m_20077_ is true, a flight-capable living dragon switches to hovering and resets
        // both flight counters so the hover starts fresh.
        if (!this.m_9236_().f_46443_ && this.m_20077_() && this.isAllowedToTriggerFlight()
                && !this.isModelDead()) {
            this.setHovering(true);
            this.m_21837_(false);
            this.m_21839_(false);
            this.flyHovering = 0;
            this.flyTicks = 0;
        }
        if (!this.m_9236_().f_46443_ && attackTarget != null) {
            // The contact box grows by a third of the render size on each axis. At render size 9
            // it grows 3 blocks, and touching the target calls m_7327_.
            if (this.m_20191_().m_82377_(0.0F + (this.getRenderSize() * 0.33F), 0.0F + (this.getRenderSize() * 0.33F), 0.0F + (this.getRenderSize() * 0.33F)).m_82381_(attackTarget.m_20191_())) {
                this.m_7327_(attackTarget);
            }
            // A FIRE ground attack always takes the full breath path. Otherwise a breath can still
            // start if the cadence allows it, no breath is running and no attack animation plays.
            if (this.groundAttack == IafDragonAttacks.Ground.FIRE && (this.usingGroundAttack || this.m_20096_())) {
                this.shootSoulAtMob(attackTarget);
            } else if (this.breathCadence.canBreathe() && !this.isBreathingFire()
                    && !this.isPlayingAttackAnimation()) {
                double distSqr = this.m_20280_(attackTarget);
                // The reach is the smaller of twice the render size and the tracking cap. With
                // render size 12 and a higher cap, the reach is 24, compared as 576 against the
                // squared distance.
                double breathRange = Math.min(this.getRenderSize() * 2.0, DragonTracking.maxTrackingRange());
                if (distSqr < breathRange * breathRange && this.canPositionBeSeen(
                        attackTarget.m_20185_(),
                        attackTarget.m_20186_() + (attackTarget.m_20206_() * 0.5),
                        attackTarget.m_20189_())) {
                    this.setBreathingFire(true);
                    this.m_21563_().m_24960_(attackTarget, 30.0F, 30.0F);
                }
            }
            // Tackle applies only in air mode within squared distance 100. Each tick it adds 10%
            // of the offset to the target's top, so a target 8 blocks east adds 0.8 to x velocity.
            if (this.airAttack == IafDragonAttacks.Air.TACKLE && !this.usingGroundAttack
                    && this.m_20280_(attackTarget) < 100.0) {
                double difX = attackTarget.m_20185_() - this.m_20185_();
                double difY = (attackTarget.m_20186_() + attackTarget.m_20206_()) - this.m_20186_();
                double difZ = attackTarget.m_20189_() - this.m_20189_();
                this.m_20256_(this.m_20184_().m_82520_(difX * 0.1, difY * 0.1, difZ * 0.1));
                // Contact uses a box grown by 1 plus half the render size. A hit ends the tackle:
                // the dragon switches to ground mode, rerolls its attacks and lands.
                if (this.m_20191_().m_82377_(1.0F + (this.getRenderSize() * 0.5F), 1.0F + (this.getRenderSize() * 0.5F), 1.0F + (this.getRenderSize() * 0.5F)).m_82381_(attackTarget.m_20191_())) {
                    this.m_7327_(attackTarget);
                    this.usingGroundAttack = true;
                    this.randomizeAttacks();
                    this.setFlying(false);
                    this.setHovering(false);
                }
            }
        }
    }

    @Override
    public void riderShootFire(Entity controller) {
        // Four calls in five, or every call when m_6162_ is true, use the continuous stream. The
        // first call only sets the breathing flag, and later calls trace and burn.
        if (this.m_217043_().m_188503_(5) != 0 || this.m_6162_()) {
            if (this.isBreathingFire()) {
                if (this.isActuallyBreathingFire()) {
                    this.m_146922_(this.f_20883_);
                    if (this.f_19797_ % 5 == 0) {
                        this.m_5496_(IafSoundRegistry.FIREDRAGON_BREATH, 1.5F, 0.7F);
                    }
                    // Trace reach is 10 blocks per dragon stage, so 40 at stage 4. A trace that
                    // returns null burns nothing that tick.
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
            this.m_5496_(IafSoundRegistry.FIREDRAGON_BREATH, 1.5F, 0.7F);
            double dirX = controller.m_20154_().f_82479_;
            double dirY = controller.m_20154_().f_82480_;
            double dirZ = controller.m_20154_().f_82481_;
            float inaccuracy = 1.0F;
            // Each axis of the rider's look vector gets Gaussian jitter scaled by 0.0075.
            dirX += (this.f_19796_.m_188583_() * 0.0075F) * inaccuracy;
            dirY += (this.f_19796_.m_188583_() * 0.0075F) * inaccuracy;
            dirZ += (this.f_19796_.m_188583_() * 0.0075F) * inaccuracy;
            // The target point is 4 units ahead of the head along the jittered look. Sync type 3
            // sends it through the charge branch of stimulateFire.
            this.stimulateFire(
                    headVec.f_82479_ + dirX * 4F,
                    headVec.f_82480_ + dirY * 4F,
                    headVec.f_82481_ + dirZ * 4F, 3);
        }
    }

    @Override
    public boolean isActuallyBreathingFire() {
        // Equal to the breathing flag, so nested checks act on the call after the one that sets
        // the flag.
        return this.isBreathingFire();
    }

    @Override
    protected void updateBurnTarget() {
        // No forge burning while m_5803_ is true, while the model is dead, or while m_6162_ is
        // true.
        if (this.burningTarget != null && !this.m_5803_() && !this.isModelDead() && !this.m_6162_()) {
            // Reach grows by 115 per stage and is compared with the m_20275_ value to the block
            // centre, so it is 345 at stage 3.
            float maxDistSqr = 115 * this.getDragonStage();
            double bx = this.burningTarget.m_123341_() + 0.5;
            double by = this.burningTarget.m_123342_() + 0.5;
            double bz = this.burningTarget.m_123343_() + 0.5;
            // The input must connect to an assembled core that can smelt, and the target must also
            // be in reach and visible. If any test fails, the burn target is dropped.
            boolean valid = this.m_9236_().m_7702_(this.burningTarget)
                    instanceof TileEntityReaperDragonforgeInput input
                    && (Object) input.getConnectedCore() instanceof TileEntityReaperDragonforge core
                    && core.assembled() && core.canSmelt()
                    && this.m_20275_(bx, by, bz) < maxDistSqr
                    && this.canPositionBeSeen(bx, by, bz);
            if (valid) {
                this.m_21563_().m_24950_(bx, by, bz, 180.0F, 180.0F);
                this.breathFireAtPos(this.burningTarget);
                this.setBreathingFire(true);
            } else {
                if (!this.m_9236_().f_46443_) {
                    // Other sides are told to clear their burn block before the local target is
                    // set to null.
                    IceAndFire.sendMSGToAll(new MessageDragonSetBurnBlock(this.m_19879_(), true, this.burningTarget));
                }
                this.burningTarget = null;
            }
        }
    }

    // Also counts as fueling while the burn target is a Reaper Dragonforge input.
    @Override
    public boolean isFuelingForge() {
        return (this.burningTarget != null
                && this.m_9236_().m_7702_(this.burningTarget)
                    instanceof TileEntityReaperDragonforgeInput)
                || super.isFuelingForge();
    }

    /**
     * Scans the 27 blocks around pos, x outermost and z innermost, starting at -1. The first input
     * found is flamed, or else the first assembled core gets 1 power. At most one forge block is
     * affected per call.
     */
    private void powerReaperDragonforge(BlockPos pos) {
        if (this.m_9236_().f_46443_) {
            return;
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockEntity be = this.m_9236_().m_7702_(pos.m_7918_(dx, dy, dz));
                    if (be instanceof TileEntityReaperDragonforgeInput input) {
                        input.onHitWithFlame();
                        return;
                    }
                    if (be instanceof TileEntityReaperDragonforge core && core.assembled()) {
                        core.transferPower(1);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void breathFireAtPos(BlockPos burningTarget) {
        // Like the rider stream, the first call only raises the breathing flag. Burning starts on
        // the next call, at the block centre with sync type 1.
        if (this.isBreathingFire()) {
            if (this.isActuallyBreathingFire()) {
                this.m_146922_(this.f_20883_);
                if (this.f_19797_ % 5 == 0) {
                    this.m_5496_(IafSoundRegistry.FIREDRAGON_BREATH, 1.5F, 0.7F);
                }
                this.stimulateFire(burningTarget.m_123341_() + 0.5F, burningTarget.m_123342_() + 0.5F, burningTarget.m_123343_() + 0.5F, 1);
            }
        } else {
            this.setBreathingFire(true);
        }
    }

    @Override
    public void stimulateFire(double burnX, double burnY, double burnZ, int syncType) {
        // A cancelled DragonFireEvent stops everything, including forge power.
        if (MinecraftForge.EVENT_BUS.post(new DragonFireEvent(this, burnX, burnY, burnZ))) {
            return;
        }
        // Forge power runs on every uncancelled call, before any sync or charge handling; the
        // method itself returns when f_46443_ is true.
        this.powerReaperDragonforge(BlockPos.m_274561_(burnX, burnY, burnZ));

        // Sync types 1 and 3 broadcast from the side where f_46443_ is false, and 2 and 4 send
        // from the other side to the server. Types 1 and 2 carry 0; types 3 and 4 carry 5. Type 0
        // sends nothing.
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

        // Types 3 to 5 only drive the charge animation. At animation tick 20 they call back in
        // with type 1, which does the actual burning once, and return in every case.
        if (syncType > 2 && syncType < 6) {
            if (this.getAnimation() != ANIMATION_FIRECHARGE) {
                this.setAnimation(ANIMATION_FIRECHARGE);
            } else if (this.getAnimationTick() == 20) {
                this.m_146922_(this.f_20883_);
                this.getHeadPosition();
                this.m_5496_(IafSoundRegistry.FIREDRAGON_BREATH, 1.5F, 0.7F);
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
        // distance is 2.5 times the m_20275_ value. conqueredDistance is the share of it matching
        // burnProgress out of 40. The step keeps samples near 100: distance 200 with burnProgress
        // 20 gives 100 samples one unit apart.
        double distance = Math.max(2.5 * this.m_20275_(burnX, burnY, burnZ), 0.0);
        double conqueredDistance = this.burnProgress / 40.0 * distance;
        // When burnProgress is 0, conqueredDistance and increment are both 0. The loop test 0 < 0
        // fails, so no samples run and the zero step cannot loop forever.
        int increment = (int) Math.ceil(conqueredDistance / 100.0);
        // The particle chance is 1 in 6 up to stage 3 and 1 in 3 beyond.
        int particleChance = this.getDragonStage() <= 3 ? 6 : 3;

        for (int i = 0; i < conqueredDistance; i += increment) {
            double progressX = headPos.f_82479_ + offsetX * ((float) i / (float) distance);
            double progressY = headPos.f_82480_ + offsetY * ((float) i / (float) distance);
            double progressZ = headPos.f_82481_ + offsetZ * ((float) i / (float) distance);

            // A sample the dragon cannot see is skipped entirely, with no particles, damage or
            // fire.
            if (!this.canPositionBeSeen(progressX, progressY, progressZ)) {
                continue;
            }

            if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(particleChance) == 0) {
                // Particles start at the head, not at the sample point.
                this.spawnSoulBreathParticle(headPos.f_82479_, headPos.f_82480_, headPos.f_82481_);
            }

            if (!this.m_9236_().f_46443_) {
                // The clip runs from mid-body to the sample, so effects land on the first collider
                // block in the way, or on the sample itself.
                BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(
                        new Vec3(this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_()),
                        new Vec3(progressX, progressY, progressZ),
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                BlockPos hitPos = BlockPos.m_274446_(hit.m_82450_());
                IafDragonDestructionManager.destroyAreaBreath(this.m_9236_(), hitPos, this);
                // The char radius is 1 up to stage 3, then stage minus 2, so stage 5 chars a
                // 7-wide cube.
                this.charGround(hitPos, this.getDragonStage() <= 3 ? 1 : this.getDragonStage() - 2);
                this.placeGroundFire(hitPos);
                if (this.f_19796_.m_188503_(2) == 0) {
                    this.applyBreathDamage(hitPos);
                }
                // Each sample has a 1 in 4000 chance of an explosion, and only off cooldown with
                // griefing allowed. The radius is 1 + 0.3 per stage, so 2.5 at stage 5.
                if (this.breathExplosionCooldown <= 0
                        && this.f_19796_.m_188503_(4000) == 0
                        && DragonUtils.canGrief(this)) {
                    float radius = 1.0F + this.getDragonStage() * 0.3F;
                    this.m_9236_().m_254849_(this,
                            hitPos.m_123341_() + 0.5, hitPos.m_123342_() + 0.5, hitPos.m_123343_() + 0.5,
                            radius, Level.ExplosionInteraction.MOB);
                    this.breathExplosionCooldown = 200 + this.f_19796_.m_188503_(200);
                }
            }
        }

        // Once the breath has fully reached the target, a random point within 1.5 of it is cursed
        // and charred with a larger radius. Fire is tried across its 3x3x3 neighbourhood.
        if (this.burnProgress >= 40.0 && this.canPositionBeSeen(burnX, burnY, burnZ)) {
            double spawnX = burnX + this.f_19796_.m_188501_() * 3.0 - 1.5;
            double spawnY = burnY + this.f_19796_.m_188501_() * 3.0 - 1.5;
            double spawnZ = burnZ + this.f_19796_.m_188501_() * 3.0 - 1.5;

            if (!this.m_9236_().f_46443_) {
                BlockPos burnPos = BlockPos.m_274561_(spawnX, spawnY, spawnZ);
                IafDragonDestructionManager.destroyAreaBreath(this.m_9236_(), burnPos, this);
                this.applySoulCurse(burnPos);
                // The char radius here is 2 up to stage 3, then stage minus 1.
                this.charGround(burnPos, this.getDragonStage() <= 3 ? 2 : this.getDragonStage() - 1);
                for (BlockPos firePos : BlockPos.m_121940_(burnPos.m_7918_(-1,-1,-1), burnPos.m_7918_(1,1,1))) {
                    placeGroundFire(firePos);
                }
            }
        }
    }

    /**
     * Charring covers a cube 2 * radius + 1 wide. It skips m_60795_ states, dragon-proof blocks
     * and anything the dragon cannot break, and writes only when the mapped state differs by
     * identity.
     */
    private void charGround(BlockPos center, int radius) {
        if (!DragonUtils.canGrief(this)) {
            return;
        }
        BlockPos min = center.m_7918_(-radius, -radius, -radius);
        BlockPos max = center.m_7918_(radius, radius, radius);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = this.m_9236_().m_8055_(pos);
            if (state.m_60795_()) {
                continue;
            }
            if (state.m_60734_() instanceof IDragonProof) {
                continue;
            }
            if (!DragonUtils.canDragonBreak(state, this)) {
                continue;
            }
            BlockState transformed = toReaperCharred(IafDragonDestructionManager.transformBlockFire(state));
            if (transformed != state) {
                this.m_9236_().m_46597_(pos, transformed);
            }
        }
    }

    /**
     * Maps the shared charred blocks to this mod's versions while carrying over their REVERTS
     * value. Any other state, including untransformed ones, is returned unchanged.
     */
    private BlockState toReaperCharred(BlockState state) {
        Block b = state.m_60734_();
        if (b == IafBlockRegistry.CHARRED_GRASS.get()) {
            return WaterDragonBlocks.CHARRED_GRASS.get().m_49966_()
                    .m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        }
        if (b == IafBlockRegistry.CHARRED_DIRT.get()) {
            return WaterDragonBlocks.CHARRED_DIRT.get().m_49966_()
                    .m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        }
        if (b == IafBlockRegistry.CHARRED_STONE.get()) {
            return WaterDragonBlocks.CHARRED_STONE.get().m_49966_()
                    .m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        }
        if (b == IafBlockRegistry.CHARRED_COBBLESTONE.get()) {
            return WaterDragonBlocks.CHARRED_COBBLESTONE.get().m_49966_()
                    .m_61124_(BlockReturningState.REVERTS, state.m_61143_(BlockReturningState.REVERTS));
        }
        if (b == IafBlockRegistry.CHARRED_GRAVEL.get()) {
            return WaterDragonBlocks.CHARRED_GRAVEL.get().m_49966_()
                    .m_61124_(BlockFallingReturningState.REVERTS, state.m_61143_(BlockFallingReturningState.REVERTS));
        }
        if (b == IafBlockRegistry.CHARRED_DIRT_PATH.get()) {
            return WaterDragonBlocks.CHARRED_DIRT_PATH.get().m_49966_()
                    .m_61124_(BlockCharedPath.REVERTS, state.m_61143_(BlockCharedPath.REVERTS));
        }
        return state;
    }

    /**
     * Looks up to 5 blocks down from pos for the first state that is not m_60795_, not m_247087_
     * and holds no f_13131_ fluid. Fire is placed only if the block above that one is m_60795_.
     */
    private void placeGroundFire(BlockPos pos) {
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
        BlockState groundState = this.m_9236_().m_8055_(ground);
        // Ground outside tag f_13085_ must first transform into a different, non-fire state. If it
        // cannot, the method returns and no fire is placed.
        if (!groundState.m_204336_(BlockTags.f_13085_)) {
            BlockState transformed = toReaperCharred(IafDragonDestructionManager.transformBlockFire(groundState));
            if (transformed != groundState && !(transformed.m_60734_() instanceof BaseFireBlock)) {
                this.m_9236_().m_7731_(ground, transformed, 3);
            } else {
                return;
            }
        }
        this.m_9236_().m_7731_(above, Blocks.f_50084_.m_49966_(), 3);
    }

    /**
     * Particle code is reached only on the client distribution, so a dedicated server never loads
     * the particle class.
     */
    private void spawnSoulBreathParticle(double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            WaterDragonParticles.spawnSoulFireBreath(this, x, y, z));
    }

    private void applySoulCurse(BlockPos pos) {
        // The block box grows by 2.5 on each side, giving a 6-block cube. Victims exclude this
        // dragon, entities failing m_6084_, entities that pass m_21830_, and team mates.
        AABB area = new AABB(pos).m_82400_(2.5);
        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class, area,
                e -> e != this && e.m_6084_()
                        && !this.m_21830_(e)
                        && !DragonUtils.onSameTeam(this, e));
        for (LivingEntity target : targets) {
            // Each victim gets a 400-tick, level-0 BURNING_SOUL effect, and the dragon calls
            // m_5634_(0.5F) once per victim.
            target.m_7292_(new MobEffectInstance(WaterDragonEffects.BURNING_SOUL.get(), 400, 0, false, true));
            this.m_5634_(0.5F);
        }
    }

    /**
     * Damage covers a 4-block cube around the hit block and skips entities for which m_7307_ is
     * true. Each victim also gets m_20254_(5).
     */
    private void applyBreathDamage(BlockPos pos) {
        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class, new AABB(pos).m_82400_(1.5),
                e -> e != this && !this.m_7307_(e));
        for (LivingEntity target : targets) {
            // The damage is 4 plus 2 per stage, so 10 at stage 3.
            float damage = 4.0F + this.getDragonStage() * 2;
            Vec3 motionBefore = target.m_20184_();
            target.m_6469_(WaterDragonDamageSources.reaperBreath(this), damage);
            target.m_20254_(5);
            if (target.m_6084_()) {
                Vec3 motionAfter = target.m_20184_();
                // Only 2% of the horizontal push from the hit is kept: x velocity going from 0 to
                // 0.5 ends at 0.01. Vertical velocity keeps its post-hit value.
                target.m_20334_(
                        (motionAfter.f_82479_ - motionBefore.f_82479_) * BREATH_KNOCKBACK_SCALE + motionBefore.f_82479_,
                        motionAfter.f_82480_,
                        (motionAfter.f_82481_ - motionBefore.f_82481_) * BREATH_KNOCKBACK_SCALE + motionBefore.f_82481_);
            }
        }
    }

    /**
     * Called every 5 ticks for a dead model. Each 4th call emits two slow particles at random
     * points inside the body box.
     */
    private void spawnSoulParticleCloud() {
        soulParticleTick++;
        if (soulParticleTick % 4 != 0) {
            return;
        }
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (this.m_9236_() == null || !this.m_9236_().f_46443_) return;
            for (int i = 0; i < 2; i++) {
                double px = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_();
                double py = this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_();
                double pz = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_();
                this.m_9236_().m_7106_(ParticleTypes.f_123771_,
                        px, py, pz,
                        (this.f_19796_.m_188500_() - 0.5) * 0.02,
                        0.01,
                        (this.f_19796_.m_188500_() - 0.5) * 0.02);
            }
        });
    }

    /**
     * Out of reach or out of sight, the dragon flies toward the target instead of breathing this
     * tick.
     */
    private void shootSoulAtMob(LivingEntity entity) {
        if (!this.canBreathAtTarget(entity)) {
            this.closeInOnTarget(entity);
            return;
        }
        // Breath runs for the FIRE ground attack or the two breath air attacks. Any other
        // combination only turns the head.
        if ((this.usingGroundAttack && this.groundAttack == IafDragonAttacks.Ground.FIRE)
                || (!this.usingGroundAttack && (this.airAttack == IafDragonAttacks.Air.SCORCH_STREAM
                    || this.airAttack == IafDragonAttacks.Air.HOVER_BLAST))) {
            if (this.isBreathingFire()) {
                if (this.isActuallyBreathingFire()) {
                    this.m_146922_(this.f_20883_);
                    if (this.f_19797_ % 5 == 0) {
                        this.m_5496_(IafSoundRegistry.FIREDRAGON_BREATH, 1.5F, 0.7F);
                    }
                    // The target's feet position is burned with sync type 1 on every call while
                    // the breath lasts.
                    this.stimulateFire(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1);
                    // Once the target fails m_6084_, the breath stops and the dragon switches to
                    // ground mode.
                    if (!entity.m_6084_() || entity == null) {
                        this.setBreathingFire(false);
                        this.usingGroundAttack = true;
                    }
                }
            } else if (this.breathCadence.canBreathe()) {
                this.setBreathingFire(true);
            }
        }
        this.m_21563_().m_24960_(entity, 30.0F, 30.0F);
    }

    private boolean canBreathAtTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // Breath reach here is renderSize * 3 + 8, compared squared against m_20280_. Line of
        // sight is checked to the target's mid height.
        double breathRange = this.getRenderSize() * FIRE_BREATH_RANGE_SCALE + FIRE_BREATH_RANGE_BONUS;
        if (this.m_20280_(target) > breathRange * breathRange) {
            return false;
        }
        return this.canPositionBeSeen(
                target.m_20185_(),
                target.m_20186_() + target.m_20206_() * 0.5,
                target.m_20189_());
    }

    private void closeInOnTarget(LivingEntity target) {
        // A sitting dragon never closes in. Otherwise it flies, stops hovering, clears m_21837_
        // and m_21839_, and looks at the target's middle.
        if (target == null || !target.m_6084_() || this.getCommand() == COMMAND_SIT) {
            return;
        }
        this.setFlying(true);
        this.setHovering(false);
        this.m_21837_(false);
        this.m_21839_(false);
        this.m_21563_().m_24950_(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 30.0F, 30.0F);
    }

    @Override
    protected SoundEvent m_7515_() {
        // The teen sound wins over the m_6125_ check. The same order is used for the hurt, death
        // and roar sounds below.
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_IDLE
                : (this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_IDLE
                    : IafSoundRegistry.FIREDRAGON_CHILD_IDLE);
    }

    @Override
    public float m_6100_() {
        // Pitch is 0.6 when m_6162_ is true and 0.7 otherwise.
        return this.m_6162_() ? 0.6F : 0.7F;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_HURT
                : (this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_HURT
                    : IafSoundRegistry.FIREDRAGON_CHILD_HURT);
    }

    @Override
    protected SoundEvent m_5592_() {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_DEATH
                : (this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_DEATH
                    : IafSoundRegistry.FIREDRAGON_CHILD_DEATH);
    }

    @Override
    public SoundEvent getRoarSound() {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_ROAR
                : (this.m_6125_() ? IafSoundRegistry.FIREDRAGON_ADULT_ROAR
                    : IafSoundRegistry.FIREDRAGON_CHILD_ROAR);
    }

    @Override
    public Animation[] getAnimations() {
        // Builds a new array on each call. The animation system relies on this order, so entries
        // should not be reordered without care.
        return new Animation[]{
                IAnimatedEntity.NO_ANIMATION,
                EntityDragonBase.ANIMATION_EAT,
                EntityDragonBase.ANIMATION_SPEAK,
                EntityDragonBase.ANIMATION_BITE,
                EntityDragonBase.ANIMATION_SHAKEPREY,
                ANIMATION_TAILWHACK,
                ANIMATION_FIRECHARGE,
                ANIMATION_WINGBLAST,
                ANIMATION_ROAR
        };
    }

    /**
     * Accepts a fixed set of vanilla items plus both dragons' flesh, compared by item identity.
     */
    public boolean m_6898_(ItemStack stack) {
        Item item = stack.m_41720_();
        return item == Items.f_42579_ || item == Items.f_42580_
                || item == Items.f_42485_ || item == Items.f_42486_
                || item == Items.f_42658_ || item == Items.f_42659_
                || item == Items.f_42581_ || item == Items.f_42582_
                || item == Items.f_42697_ || item == Items.f_42698_
                || item == Items.f_42583_
                || item == WaterDragonItems.WATER_DRAGON_FLESH.get()
                || item == ReaperDragonItems.REAPER_FLESH.get();
    }

    @Override
    protected void spawnDeathParticles() {
        if (this.m_9236_().f_46443_) {
            // Twenty particles spawn at random heights, at a random spread up to the body width
            // around the centre, drifting up at 0.04.
            for (int k = 0; k < 20; ++k) {
                float angle = this.f_19796_.m_188501_() * 360.0F;
                float spread = this.f_19796_.m_188501_() * this.m_20205_();
                double px = this.m_20185_() + Mth.m_14089_(angle) * spread;
                double py = this.m_20186_() + (this.f_19796_.m_188501_() * this.m_20206_());
                double pz = this.m_20189_() + Mth.m_14031_(angle) * spread;
                this.m_9236_().m_7106_(ParticleTypes.f_123771_, px, py, pz, 0.0, 0.04, 0.0);
            }
        }
    }

    @Override
    protected void spawnBabyParticles() {
        // Only young (stage below 2), living models emit, and each tick has a 1 in 10 chance.
        if (!this.m_9236_().f_46443_ || this.isModelDead() || this.getDragonStage() >= 2) {
            return;
        }
        if (this.f_19796_.m_188503_(10) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123809_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                    this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_(),
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                    0.0, 0.02, 0.0);
        }
    }

    @Override
    public int getStartMetaForType() {
        return 6;
    }

    @Override
    public SoundEvent getBabyFireSound() {
        return SoundEvents.f_11771_;
    }

    @Override
    public ResourceLocation getDeadLootTable() {
        // A skeleton drops once the death stage reaches ageInDays / 5 / 2, so 5 for a 50-day
        // dragon. Below 10 days the threshold is 0, so a skeleton always drops.
        if (this.getDeathStage() >= this.getAgeInDays() / 5 / 2) {
            return SKELETON_LOOT;
        }
        return this.isMale() ? MALE_LOOT : FEMALE_LOOT;
    }

    @Override
    public boolean useFlyingPathFinder() {
        // Flying pathfinding is used only while flying without a rider.
        return this.isFlying() && this.m_6688_() == null;
    }

    @Override
    public Item getSummoningCrystal() {
        return IafItemRegistry.SUMMONING_CRYSTAL_FIRE.get();
    }

    @Override
    public Item getBloodItem() {
        return ReaperDragonItems.REAPER_BLOOD.get();
    }

    @Override
    public ItemLike getHeartItem() {
        return ReaperDragonItems.REAPER_HEART.get();
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // The baby takes this parent's variant, or on a coin flip the other reaper parent's. It
        // starts at age -24000 with starting trust.
        EntityReaperDragon baby = WaterDragonEntities.REAPER_DRAGON.get().m_20615_(serverLevel);
        if (baby != null) {
            int variant = this.getVariant();
            if (ageableMob instanceof EntityReaperDragon other && this.f_19796_.m_188499_()) {
                variant = other.getVariant();
            }
            baby.setVariant(variant);
            baby.m_146762_(-24000);
            baby.setTrust(TRUST_START);
        }
        return baby;
    }

    public float getTrust() {
        return this.trust;
    }

    public void setTrust(float value) {
        // Values are clamped to 0..100, so 150 stores 100. Attribute work happens only when the
        // stored value actually changes.
        float clamped = Mth.m_14036_(value, 0.0F, TRUST_MAX);
        boolean changed = clamped != this.trust;
        this.trust = clamped;
        if (changed) {
            this.refreshTrustDamage();
        }
    }

    public float getTrustDamageMultiplier() {
        // Trust 60 gives a ratio of 0.6 and a multiplier of 0.5 + 0.6 * 1.0 = 1.1.
        float ratio = Mth.m_14036_(this.trust / TRUST_MAX, 0.0F, 1.0F);
        return TRUST_DAMAGE_MIN_MULTIPLIER
                + ratio * (TRUST_DAMAGE_MAX_MULTIPLIER - TRUST_DAMAGE_MIN_MULTIPLIER);
    }

    private void refreshTrustDamage() {
        AttributeInstance attack = this.m_21051_(Attributes.f_22281_);
        if (attack == null) {
            return;
        }
        // The attribute's base value is overwritten below, so the first read is cached. Later
        // changes then scale the true base instead of compounding: base 11 at trust 20 becomes
        // 7.7, and at trust 80 it becomes 14.3, not 7.7 * 1.3.
        if (this.baseAttackDamage <= 0.0) {
            this.baseAttackDamage = attack.m_22115_();
        }
        attack.m_22100_(this.baseAttackDamage * this.getTrustDamageMultiplier());
    }

    @Override
    protected void updateAttributes() {
        super.updateAttributes();
        // The cache is cleared so the base just set by the superclass is captured again before the
        // current trust multiplier is applied.
        this.baseAttackDamage = 0.0;
        this.refreshTrustDamage();
    }

    public void addTrust(float amount) {
        this.setTrust(this.trust + amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only trust is written. The passive counter and cooldowns are not saved.
        tag.m_128350_(TRUST_NBT, this.trust);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Type 99 accepts any numeric tag. The value is clamped and assigned directly, so the
        // damage refresh below is called explicitly.
        if (tag.m_128425_(TRUST_NBT, 99)) {
            this.trust = Mth.m_14036_(tag.m_128457_(TRUST_NBT), 0.0F, TRUST_MAX);
        } else {
            this.trust = TRUST_START;
        }
        this.refreshTrustDamage();
    }

    @Override
    public float getRenderSize() {
        return super.getRenderSize() * RENDER_SIZE_MULTIPLIER;
    }

    @Override
    public double getFlightSpeedModifier() {
        double base = super.getFlightSpeedModifier();
        // Exactly 80 already counts as devoted.
        if (this.trust >= TRUST_DEVOTED) {
            return base * DEVOTED_FLIGHT_SPEED_MULTIPLIER;
        }
        return base * WARY_FLIGHT_SPEED_MULTIPLIER;
    }

    @Override
    public void eatFoodBonus(ItemStack stack) {
        super.eatFoodBonus(stack);
        if (!this.m_9236_().f_46443_) {
            this.addTrust(TRUST_FEEDING_GAIN);
        }
    }

    @Override
    public void roar() {
        // Where f_46443_ is false, an active cooldown blocks the whole roar. The other side always
        // runs the inherited roar.
        if (!this.m_9236_().f_46443_ && this.roarCooldown > 0) {
            return;
        }
        super.roar();
        if (!this.m_9236_().f_46443_) {
            this.roarCooldown = CalbeRoConfig.COMMON.reaperDragonRoarCooldown.get();
        }
        // The roar effect is applied only where f_46443_ is false and trust is at least 80.
        if (this.m_9236_().f_46443_ || this.trust < TRUST_DEVOTED) {
            return;
        }
        // The 200-tick, level-2 effect goes to the dragon and to its controller, or to its owner
        // when nothing controls it. Each entity gets its own instance.
        MobEffectInstance strength = new MobEffectInstance(MobEffects.f_19600_,
                200, 2, true, false, true);
        this.m_7292_(strength);
        LivingEntity controller = this.m_6688_();
        if (controller != null) {
            controller.m_7292_(new MobEffectInstance(strength));
        } else if (this.m_269323_() != null) {
            this.m_269323_().m_7292_(new MobEffectInstance(strength));
        }
    }
}
