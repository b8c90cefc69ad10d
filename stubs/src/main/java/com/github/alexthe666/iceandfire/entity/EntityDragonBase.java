// Stand-in for Ice and Fire's EntityDragonBase: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.citadel.animation.Animation;
import com.github.alexthe666.citadel.animation.AnimationHandler;
import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.iceandfire.IafConfig;
import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.api.event.DragonFireEvent;
import com.github.alexthe666.iceandfire.entity.util.DragonUtils;
import com.github.alexthe666.iceandfire.entity.util.HomePosition;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.message.MessageDragonSyncFire;
import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

/**
 * Keeps a dragon's state in fields: age in ticks (stage = 1 + days / 25, capped at 5), variant,
 * gender, hunger, command, sleeping, flying/hovering, breath and burn target, animations. Attributes
 * are refreshed from age by updateAttributes; aiStep runs animations, ageing, breath and attacks.
 */
public abstract class EntityDragonBase extends TamableAnimal implements IAnimatedEntity {
    public static Animation ANIMATION_EAT = Animation.create(20);
    public static Animation ANIMATION_SPEAK = Animation.create(20);
    public static Animation ANIMATION_BITE = Animation.create(35);
    public static Animation ANIMATION_SHAKEPREY = Animation.create(65);
    public static Animation ANIMATION_TAILWHACK = Animation.create(40);
    public static Animation ANIMATION_FIRECHARGE = Animation.create(25);
    public static Animation ANIMATION_WINGBLAST = Animation.create(50);
    public static Animation ANIMATION_ROAR = Animation.create(40);
    public static Animation ANIMATION_EPIC_ROAR = Animation.create(60);
    private static final int TICKS_PER_DAY = 24000;

    public final DragonType dragonType;
    public double minimumDamage;
    public double maximumDamage;
    public double minimumHealth;
    public double maximumHealth;
    public double minimumSpeed;
    public double maximumSpeed;
    public float[][] growth_stages = {{1F, 3F}, {3F, 7F}, {7F, 12.5F}, {12.5F, 20F}, {20F, 30F}};
    public IafDragonLogic logic;
    public HomePosition homePos;
    public boolean hasHomePosition;
    public boolean lookingForRoostAIFlag;
    public BlockPos burningTarget;
    public int burnProgress;
    public double burnParticleX;
    public double burnParticleY;
    public double burnParticleZ;
    public IafDragonAttacks.Ground groundAttack = IafDragonAttacks.Ground.BITE;
    public IafDragonAttacks.Air airAttack = IafDragonAttacks.Air.TACKLE;
    public boolean usingGroundAttack = true;
    public float swimProgress;
    public float prevSwimProgress;
    public int swimCycle;
    public int ticksSwiming;
    public boolean isSwimming;
    public int flyTicks;
    public int flyHovering;
    public boolean allowLocalMotionControl = true;
    protected boolean goingUp;
    protected boolean goingDown;
    /**
     * Ice and Fire keeps age, variant, gender, hunger and command in synced entity data, but here
     * they are plain fields the game does not sync, so each side sees only the values it sets
     * itself.
     */
    private int ageTicks;
    private int variant;
    private boolean male;
    private int hunger;
    private int command;
    private boolean sleeping;
    private boolean flying;
    private boolean hovering;
    private boolean breathingFire;
    private boolean riderBreathKey;
    private boolean agingDisabled;
    private boolean chained;
    private int deathStage;
    private int fireTicks;
    private final IafDragonFlightManager.FlightMoveHelper flightHelper = new IafDragonFlightManager.FlightMoveHelper(this);
    private Animation animation = NO_ANIMATION;
    private int animationTick;

    public EntityDragonBase(EntityType<? extends EntityDragonBase> type, Level level, DragonType dragonType,
            double minimumDamage, double maximumDamage, double minimumHealth, double maximumHealth,
            double minimumSpeed, double maximumSpeed) {
        super(type, level);
        this.dragonType = dragonType;
        this.minimumDamage = minimumDamage;
        this.maximumDamage = maximumDamage;
        this.minimumHealth = minimumHealth;
        this.maximumHealth = maximumHealth;
        this.minimumSpeed = minimumSpeed;
        this.maximumSpeed = maximumSpeed;
        this.logic = createDragonLogic();
        this.male = this.m_217043_().m_188499_();
        this.updateAttributes();
        this.m_21153_(this.m_21233_());
    }

    public static AttributeSupplier.Builder bakeAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, Math.min(2048, IafConfig.dragonTargetSearchLength))
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    protected IafDragonLogic createDragonLogic() {
        return new IafDragonLogic(this);
    }

    // --- synced data and save data: the game calls the SRG names, which run the plain ones ---

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.defineSynchedData();
    }

    /** The dragon keeps its state in fields, so it defines no data of its own here. */
    protected void defineSynchedData() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        this.addAdditionalSaveData(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.readAdditionalSaveData(tag);
    }

    public void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128405_("AgeTicks", this.ageTicks);
        tag.m_128405_("Variant", this.variant);
        tag.m_128379_("Gender", this.male);
        tag.m_128405_("Hunger", this.hunger);
        tag.m_128405_("Command", this.command);
        tag.m_128379_("Sleeping", this.sleeping);
        tag.m_128379_("Flying", this.flying);
        tag.m_128379_("Hovering", this.hovering);
        tag.m_128379_("AgingDisabled", this.agingDisabled);
        tag.m_128379_("Chained", this.chained);
        tag.m_128405_("DeathStage", this.deathStage);
        tag.m_128379_("HasHomePosition", this.hasHomePosition);
        if (this.homePos != null) {
            this.homePos.write(tag);
        }
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        this.ageTicks = tag.m_128451_("AgeTicks");
        this.variant = tag.m_128451_("Variant");
        this.male = tag.m_128471_("Gender");
        this.hunger = tag.m_128451_("Hunger");
        this.command = tag.m_128451_("Command");
        this.m_21837_(tag.m_128471_("Sleeping"));
        this.flying = tag.m_128471_("Flying");
        this.hovering = tag.m_128471_("Hovering");
        this.agingDisabled = tag.m_128471_("AgingDisabled");
        this.chained = tag.m_128471_("Chained");
        this.deathStage = tag.m_128451_("DeathStage");
        this.hasHomePosition = tag.m_128471_("HasHomePosition");
        this.homePos = HomePosition.read(tag);
        this.updateAttributes();
    }

    // --- age, stage and attributes ---

    public int getAgeInTicks() {
        return this.ageTicks;
    }

    public int getAgeInDays() {
        return this.getAgeInTicks() / TICKS_PER_DAY;
    }

    public void setAgeInDays(int days) {
        this.ageTicks = days * TICKS_PER_DAY;
        this.updateAttributes();
    }

    public void growDragon(int days) {
        this.setAgeInDays(this.getAgeInDays() + days);
    }

    public void setAgingDisabled(boolean disabled) {
        this.agingDisabled = disabled;
    }

    public int getDragonStage() {
        return Math.min(5, 1 + this.getAgeInDays() / 25);
    }

    public boolean isTeen() {
        int stage = this.getDragonStage();
        return stage == 2 || stage == 3;
    }

    @Override
    public boolean m_6162_() {
        return this.getDragonStage() < 2;
    }

    /** Fraction of full growth: 0 at day 0, 1 from day 125 on. */
    private double growthStep() {
        return Math.min(this.getAgeInDays(), 125) / 125.0D;
    }

    protected void updateAttributes() {
        double step = this.growthStep();
        this.setBase(Attributes.f_22276_, Math.round(this.minimumHealth + (this.maximumHealth - this.minimumHealth) * step));
        this.setBase(Attributes.f_22281_, Math.round(this.minimumDamage + (this.maximumDamage - this.minimumDamage) * step));
        this.setBase(Attributes.f_22279_, this.minimumSpeed + (this.maximumSpeed - this.minimumSpeed) * step);
        if (this.m_21223_() > this.m_21233_()) {
            this.m_21153_(this.m_21233_());
        }
    }

    private void setBase(Attribute attribute, double value) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null) {
            instance.m_22100_(value);
        }
    }

    public float getRenderSize() {
        int stage = this.getDragonStage();
        float[] range = this.growth_stages[stage - 1];
        float inStage = Mth.m_14036_((this.getAgeInTicks() / (float) TICKS_PER_DAY - (stage - 1) * 25) / 25F, 0F, 1F);
        return range[0] + (range[1] - range[0]) * inStage;
    }

    /** The body grows with the dragon: the type's size is that of render size 3. */
    @Override
    public float m_20205_() {
        return this.growth_stages == null ? super.m_20205_() : super.m_20205_() * this.getRenderSize() / 3F;
    }

    @Override
    public float m_20206_() {
        return this.growth_stages == null ? super.m_20206_() : super.m_20206_() * this.getRenderSize() / 3F;
    }

    // --- identity and commands ---

    public int getVariant() {
        return this.variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public abstract String getVariantName(int variant);

    public boolean isMale() {
        return this.male;
    }

    public void setGender(boolean male) {
        this.male = male;
    }

    public int getHunger() {
        return this.hunger;
    }

    public void setHunger(int hunger) {
        this.hunger = Mth.m_14045_(hunger, 0, 100);
    }

    public void eatFoodBonus(ItemStack stack) {
        this.setHunger(this.getHunger() + 10);
    }

    public int getCommand() {
        return this.command;
    }

    public boolean isChained() {
        return this.chained;
    }

    // --- sleeping (the game's sitting pose) ---

    @Override
    public boolean m_5803_() {
        return this.sleeping;
    }

    @Override
    public void m_21837_(boolean sleeping) {
        super.m_21837_(sleeping);
        this.sleeping = sleeping;
    }

    public boolean isTimeToWake() {
        return this.m_9236_().m_46461_() || this.m_5448_() != null;
    }

    // --- flight ---

    public boolean isFlying() {
        return this.flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean isHovering() {
        return this.hovering;
    }

    public void setHovering(boolean hovering) {
        this.hovering = hovering;
    }

    public boolean isGoingUp() {
        return this.goingUp;
    }

    public boolean isGoingDown() {
        return this.goingDown;
    }

    public boolean isAllowedToTriggerFlight() {
        return this.getDragonStage() >= 2 && !this.m_5803_() && !this.isModelDead() && !this.isChained();
    }

    public double getFlightSpeedModifier() {
        return IafConfig.dragonFlightSpeedMod;
    }

    public boolean useFlyingPathFinder() {
        return this.isFlying();
    }

    // --- death ---

    public boolean isMobDead() {
        return this.m_21223_() <= 0.0F;
    }

    public boolean isModelDead() {
        return this.isMobDead();
    }

    public int getDeathStage() {
        return this.deathStage;
    }

    public boolean isSkeletal() {
        // Only a dead dragon decays into a skeleton.
        return this.isModelDead() && this.getDeathStage() >= this.getAgeInDays() / 5 / 2;
    }

    public ResourceLocation getDeadLootTable() {
        return new ResourceLocation(IceAndFire.MODID, "entities/" + this.dragonType.getName() + "_dragon");
    }

    /**
     * A player's empty hand on a dead dragon harvests it: its dead loot table drops and the death stage advances.
     * The owner's empty hand on its living dragon from stage 3 on mounts it.
     */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Here any held item goes to the parent, whereas Ice and Fire's dragon also handles food
        // and other items in this method.
        if (!player.m_21120_(hand).m_41619_()) return super.m_6071_(player, hand);
        Level level = this.m_9236_();
        if (!this.isModelDead()) {
            if (!this.m_21830_(player) || this.getDragonStage() < 3) return super.m_6071_(player, hand);
            if (!level.f_46443_) player.m_20329_(this);
        } else if (!level.f_46443_) {
            for (ItemStack stack : level.m_7654_().lootTable(this.getDeadLootTable()).roll(this.m_217043_(), this)) this.m_19983_(stack);
            this.deathStage++;
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** The owner riding the dragon controls it; prey it carries does not. */
    @Override
    public LivingEntity m_6688_() {
        return this.m_146895_() instanceof Player player && this.m_21830_(player) ? player : null;
    }

    public boolean isBlinking() {
        return this.f_19797_ % 50 > 45;
    }

    public boolean shouldRenderEyes() {
        return !this.m_5803_() && !this.isModelDead() && !this.isBlinking();
    }

    // --- dragon parts (Ice and Fire's own items are not part of the stand-in, save the crystals) ---

    public Item getSummoningCrystal() {
        if (this.dragonType == DragonType.ICE) return IafItemRegistry.SUMMONING_CRYSTAL_ICE.get();
        if (this.dragonType == DragonType.LIGHTNING) return IafItemRegistry.SUMMONING_CRYSTAL_LIGHTNING.get();
        return IafItemRegistry.SUMMONING_CRYSTAL_FIRE.get();
    }

    /**
     * Gives air here, where Ice and Fire returns the type's blood item; the heart, scale and skull
     * getters below likewise give air or an empty stack.
     */
    public Item getBloodItem() {
        return Items.f_41852_;
    }

    public ItemLike getHeartItem() {
        return Items.f_41852_;
    }

    public Item getVariantScale(int variant) {
        return Items.f_41852_;
    }

    public ItemStack getSkull() {
        return ItemStack.f_41583_;
    }

    public int getStartMetaForType() {
        return 0;
    }

    /**
     * Gives fire-dragon roars for any type unless a subclass overrides this, while Ice and Fire's
     * ice and lightning dragons have roars of their own.
     */
    public SoundEvent getRoarSound() {
        return this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_ROAR
                : this.m_6162_() ? IafSoundRegistry.FIREDRAGON_CHILD_ROAR : IafSoundRegistry.FIREDRAGON_ADULT_ROAR;
    }

    public SoundEvent getBabyFireSound() {
        return IafSoundRegistry.FIREDRAGON_BREATH;
    }

    /**
     * Empty in this stub; Ice and Fire spawns particles in this method and the next.
     */
    protected void spawnDeathParticles() {
    }

    protected void spawnBabyParticles() {
    }

    public void roar() {
        if (!this.isModelDead() && this.getAnimation() == NO_ANIMATION) {
            this.setAnimation(this.getDragonStage() >= 4 ? ANIMATION_EPIC_ROAR : ANIMATION_ROAR);
            this.m_5496_(this.getRoarSound(), this.m_6121_(), this.m_6100_());
        }
    }

    // --- animations ---

    @Override
    public int getAnimationTick() {
        return this.animationTick;
    }

    @Override
    public void setAnimationTick(int tick) {
        this.animationTick = tick;
    }

    @Override
    public Animation getAnimation() {
        return this.animation;
    }

    @Override
    public void setAnimation(Animation animation) {
        this.animation = animation;
        this.animationTick = 0;
    }

    @Override
    public Animation[] getAnimations() {
        return new Animation[]{NO_ANIMATION, ANIMATION_EAT, ANIMATION_SPEAK, ANIMATION_BITE, ANIMATION_SHAKEPREY,
                ANIMATION_TAILWHACK, ANIMATION_FIRECHARGE, ANIMATION_WINGBLAST, ANIMATION_ROAR, ANIMATION_EPIC_ROAR};
    }

    public boolean isPlayingAttackAnimation() {
        Animation a = this.getAnimation();
        return a == ANIMATION_BITE || a == ANIMATION_SHAKEPREY || a == ANIMATION_TAILWHACK
                || a == ANIMATION_WINGBLAST || a == ANIMATION_FIRECHARGE;
    }

    // --- attacks ---

    public void randomizeAttacks() {
        IafDragonAttacks.Ground[] ground = IafDragonAttacks.Ground.values();
        IafDragonAttacks.Air[] air = IafDragonAttacks.Air.values();
        this.groundAttack = ground[this.m_217043_().m_188503_(ground.length)];
        this.airAttack = air[this.m_217043_().m_188503_(air.length)];
        this.usingGroundAttack = this.m_217043_().m_188499_();
    }

    /** Taking a new attack target rerolls the attacks. */
    @Override
    public void m_6710_(LivingEntity target) {
        LivingEntity old = this.m_5448_();
        super.m_6710_(target);
        if (this.m_5448_() != null && this.m_5448_() != old) {
            this.randomizeAttacks();
        }
    }

    /** Starts the animation of the chosen ground attack; the hit lands midway through it (aiStep). */
    @Override
    public boolean m_7327_(Entity target) {
        if (!this.isPlayingAttackAnimation()) {
            switch (this.groundAttack) {
                case BITE -> this.setAnimation(ANIMATION_BITE);
                case SHAKE_PREY -> this.setAnimation(ANIMATION_SHAKEPREY);
                case TAIL_WHIP -> this.setAnimation(ANIMATION_TAILWHACK);
                case WING_BLAST -> this.setAnimation(ANIMATION_WINGBLAST);
                case FIRE -> this.setBreathingFire(true);
            }
        }
        return false;
    }

    protected boolean shouldTarget(Entity entity) {
        return entity instanceof LivingEntity && entity != this && !DragonUtils.onSameTeam(this, entity);
    }

    // --- breath ---

    public boolean isBreathingFire() {
        return this.breathingFire;
    }

    public void setBreathingFire(boolean breathing) {
        if (breathing != this.breathingFire) {
            this.fireTicks = 0;
        }
        this.breathingFire = breathing;
    }

    public boolean isActuallyBreathingFire() {
        return this.isBreathingFire() && this.fireTicks > 20;
    }

    public boolean isFuelingForge() {
        return this.burningTarget != null && this.isBreathingFire();
    }

    protected void updateBurnTarget() {
        if (this.burningTarget != null && !this.m_5803_() && !this.isModelDead() && !this.m_6162_()) {
            this.breathFireAtPos(this.burningTarget);
            this.setBreathingFire(true);
        }
    }

    protected void breathFireAtPos(BlockPos pos) {
        if (this.isBreathingFire()) {
            if (this.isActuallyBreathingFire()) {
                this.stimulateFire(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 1);
            }
        } else {
            this.setBreathingFire(true);
        }
    }

    public void riderShootFire(Entity controller) {
        if (this.isBreathingFire()) {
            if (this.isActuallyBreathingFire()) {
                Vec3 at = this.rayTraceRider(controller, 10 * this.getDragonStage(), 1.0F).m_82450_();
                this.stimulateFire(at.f_82479_, at.f_82480_, at.f_82481_, 1);
            }
        } else {
            this.setBreathingFire(true);
        }
    }

    /** What the rider looks at, up to the given distance from its eyes. */
    public HitResult rayTraceRider(Entity rider, double distance, float partialTicks) {
        Vec3 eyes = rider.m_146892_();
        Vec3 end = eyes.m_82549_(rider.m_20154_().m_82490_(distance));
        return this.m_9236_().m_45547_(new ClipContext(eyes, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
    }

    /** Posts DragonFireEvent; unless cancelled, mirrors the breath to clients and burns the point. */
    public void stimulateFire(double x, double y, double z, int syncType) {
        if (MinecraftForge.EVENT_BUS.post(new DragonFireEvent(this, x, y, z))) {
            return;
        }
        if (syncType == 1 && !this.m_9236_().f_46443_) {
            IceAndFire.sendMSGToAll(new MessageDragonSyncFire(this.m_19879_(), x, y, z, 0));
        }
        this.burnParticleX = x;
        this.burnParticleY = y;
        this.burnParticleZ = z;
        if (this.burnProgress >= 40 && !this.m_9236_().f_46443_ && this.canPositionBeSeen(x, y, z)) {
            IafDragonDestructionManager.destroyAreaBreath(this.m_9236_(), BlockPos.m_274561_(x, y, z), this);
        }
    }

    // --- geometry ---

    public Vec3 getHeadPosition() {
        float reach = this.getRenderSize() * 0.3F;
        float yaw = (float) Math.toRadians(this.f_20883_);
        return new Vec3(this.m_20185_() - Mth.m_14031_(yaw) * reach,
                this.m_20186_() + this.m_20206_() * 0.8D,
                this.m_20189_() + Mth.m_14089_(yaw) * reach);
    }

    public boolean canPositionBeSeen(double x, double y, double z) {
        Vec3 target = new Vec3(x, y, z);
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(this.getHeadPosition(), target,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        return hit.m_82450_().m_82554_(target) < 1.5D;
    }

    public boolean isDirectPathBetweenPoints(Entity entity, Vec3 from, Vec3 to) {
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        return hit.m_6662_() == HitResult.Type.MISS;
    }

    public boolean canDestroyBlock(BlockPos pos, BlockState state) {
        return DragonUtils.canDragonBreak(state, this) && DragonUtils.canGrief(this);
    }

    /** Breaks the blocks inside the dragon's body (above its feet). */
    public void breakBlocks(boolean hasBrokenSufficientlyRecently) {
        if (hasBrokenSufficientlyRecently || this.getDragonStage() < 3 || !DragonUtils.canGrief(this)) {
            return;
        }
        var box = this.m_20191_();
        for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_); x++) {
            for (int y = Mth.m_14107_(box.f_82289_) + 1; y <= Mth.m_14107_(box.f_82292_); y++) {
                for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_); z++) {
                    this.breakBlock(new BlockPos(x, y, z));
                }
            }
        }
    }

    public void breakBlock(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        if (!state.m_60795_() && this.canDestroyBlock(pos, state)) {
            this.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    // --- tick chain ---

    @Override
    public void m_8107_() {
        // Hunger never drops in this tick, while Ice and Fire's dragon grows hungrier over time.
        super.m_8107_();
        AnimationHandler.INSTANCE.updateAnimations(this);
        Level level = this.m_9236_();
        if (!this.agingDisabled && !this.isModelDead()) {
            int day = this.getAgeInDays();
            this.ageTicks++;
            if (this.getAgeInDays() != day) {
                this.updateAttributes();
            }
        }
        if (this.isBreathingFire()) {
            this.fireTicks++;
            this.burnProgress = Math.min(40, this.burnProgress + 1);
            if (this.burningTarget == null && this.fireTicks > 100 && this.m_5448_() == null) {
                this.setBreathingFire(false);
            }
        } else {
            this.burnProgress = 0;
        }
        if (this.isModelDead()) {
            return;
        }
        if (this.burningTarget != null) {
            this.updateBurnTarget();
        }
        if (!level.f_46443_) {
            if (this.m_5803_() && this.isTimeToWake()) {
                this.m_21837_(false);
            }
            this.flyTicks = this.isFlying() || this.isHovering() ? this.flyTicks + 1 : 0;
            if (this.isFlying()) {
                this.flightHelper.tick();
            }
            this.breakBlocks(false);
            this.landAttack();
            if (this.riderBreathKey && this.m_6688_() != null) {
                this.riderShootFire(this.m_6688_());
            }
        }
    }

    /** The rider's breath key, held or let go, as the rider's client sends it to the server; while held the dragon breathes where its rider looks. */
    public void setRiderBreathKey(boolean held) {
        this.riderBreathKey = held;
    }

    /** Deals the hit of a running attack animation midway through it to the target in reach, then rerolls the attacks. */
    private void landAttack() {
        LivingEntity target = this.m_5448_();
        Animation a = this.getAnimation();
        if (target == null || !this.isPlayingAttackAnimation() || a == ANIMATION_FIRECHARGE
                || this.getAnimationTick() != a.getDuration() / 2) {
            return;
        }
        double reach = this.m_20205_() * 2.0F + target.m_20205_();
        if (this.m_20280_(target) <= reach * reach) {
            this.logic.attackTarget(target, null, (float) this.m_21133_(Attributes.f_22281_));
            this.randomizeAttacks();
        }
    }
}
