// Stand-in for Minecraft's LivingEntity: only the members calbero calls or overrides.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> appliedEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    private float lastHurt;
    private boolean dead;
    private float speed;
    private DamageSource lastDamageSource;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTime;
    private Entity lastHurtMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    public int f_20919_;
    public float f_20900_, f_20902_;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20894_, f_20895_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type.defaultAttributes != null ? type.defaultAttributes : m_21183_().m_22265_();
        supplier.values().forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        // Forge's version of this set also adds its gravity, swim speed, name tag distance and
        // step height attributes. So unless a type's defaults add gravity, travel falls back to
        // 0.08.
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    // --- attributes and health ---

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance inst = attributes.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return inst.m_22135_();
    }

    public double m_21172_(Attribute attribute) {
        AttributeInstance inst = attributes.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return inst.m_22115_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Mth.m_14036_(health, 0.0F, m_21233_());
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        // No LivingHealEvent is posted here, unlike Forge, which lets listeners change or cancel
        // the heal.
        if (health > 0.0F) m_21153_(health + amount);
    }

    public int m_21230_() {
        AttributeInstance armor = attributes.get(Attributes.f_22284_);
        return armor == null ? 0 : Mth.m_14107_(armor.m_22135_());
    }

    public float m_6103_() {
        return absorption;
    }

    public void m_7911_(float amount) {
        this.absorption = Math.max(0.0F, amount);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    public boolean m_6162_() {
        return false;
    }

    protected boolean m_6125_() {
        return !m_6162_();
    }

    /**
     * Always false here, where the game reports sleeping from a stored bed position.
     */
    public boolean m_5803_() {
        return false;
    }

    public boolean m_21255_() {
        return false;
    }

    public boolean m_6779_(LivingEntity target) {
        // Unlike the game, players are not spared on peaceful difficulty here.
        return !(target instanceof Player p && (p.m_5833_() || p.m_7500_())) && target.m_6084_();
    }

    public boolean m_142582_(Entity other) {
        // Only level and distance are checked here. The game also traces a ray, so blocks in
        // between hide the other entity.
        return other.m_9236_() == m_9236_() && m_20280_(other) < 128.0D * 128.0D;
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public boolean m_21515_() {
        return !m_9236_().f_46443_;
    }

    // --- effects ---

    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old == null) {
            effects.put(effect.m_19544_(), effect);
            effect.m_19544_().addModifiers(this, effect.m_19564_());
            return true;
        }
        if (old.m_19558_(effect)) {
            effect.m_19544_().addModifiers(this, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_7301_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() != Event.Result.DENY;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        // The removal cannot be cancelled here, while Forge first posts a cancellable
        // MobEffectEvent.Remove.
        MobEffectInstance removed = effects.remove(effect);
        if (removed == null) return false;
        effect.removeModifiers(this);
        return true;
    }

    private void tickEffects() {
        for (MobEffectInstance inst : new ArrayList<>(effects.values())) {
            if (effects.get(inst.m_19544_()) != inst) continue;
            if (!inst.m_19552_(this) && !m_9236_().f_46443_) m_21195_(inst.m_19544_());
        }
    }

    // --- equipment ---

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /**
     * Empty here, where the game broadcasts the break so clients show it.
     */
    public void m_21166_(EquipmentSlot slot) {
    }

    /** Moves item attribute modifiers along with equipment changes, as the game does each tick. */
    private void updateEquipmentModifiers() {
        // Forge posts a LivingEquipmentChangeEvent for each changed slot, and this stub posts
        // none.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = appliedEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (ItemStack.m_150942_(old, now)) continue;
            if (!old.m_41619_()) old.getAttributeModifiers(slot).forEach((a, m) -> {
                AttributeInstance inst = attributes.get(a);
                if (inst != null) inst.m_22120_(m.m_22209_());
            });
            if (!now.m_41619_()) now.getAttributeModifiers(slot).forEach((a, m) -> {
                AttributeInstance inst = attributes.get(a);
                if (inst != null && inst.m_22111_(m.m_22209_()) == null) inst.m_22118_(m);
            });
            appliedEquipment.put(slot, now.m_41777_());
        }
        if (health > m_21233_()) m_21153_(m_21233_());
    }

    // --- using items ---

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public void m_21253_() {
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    private void tickUsingItem() {
        if (useItem.m_41619_()) return;
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (--useItemRemaining <= 0 && useItem.m_41720_().m_8105_(useItem) > 0) {
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            InteractionHand hand = useItem == m_21205_() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            m_5810_();
            if (result != null) m_21008_(hand, result);
        }
    }

    public boolean m_21254_() {
        // This counts as blocking as soon as use starts, while the game waits until the item has
        // been in use for 5 ticks.
        return m_6117_() && useItem.m_41720_().m_6164_(useItem) == UseAnim.BLOCK;
    }

    public void m_21011_(InteractionHand hand, boolean broadcast) {
    }

    // --- combat ---

    @Nullable
    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTime = f_19797_;
    }

    @Nullable
    public Entity m_21214_() {
        return lastHurtMob;
    }

    public void m_21335_(Entity target) {
        this.lastHurtMob = target instanceof LivingEntity ? target : null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        // No shield blocking happens here, while the game cancels damage stopped by a raised
        // shield.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        boolean full = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            full = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
        }
        lastDamageSource = source;
        if (source.m_7639_() instanceof LivingEntity living) m_6703_(living);
        if (full) {
            f_19864_ = true;
            Entity direct = source.m_7640_();
            if (direct != null && !source.m_269533_(DamageTypes.BYPASSES_ARMOR)) {
                m_147240_(0.4F, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
            }
        }
        if (m_21224_()) {
            m_6667_(source);
        } else if (full) {
            m_6677_(source);
        }
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return;
        // Only armor reduces damage here. The game also applies the Resistance effect and
        // protection enchantments, and wears the armor down.
        if (!source.m_269533_(DamageTypes.BYPASSES_ARMOR)) {
            float armor = m_21230_();
            float toughness = (float) (attributes.containsKey(Attributes.f_22285_) ? m_21133_(Attributes.f_22285_) : 0.0D);
            float f = 2.0F + toughness / 4.0F;
            float reduced = Mth.m_14036_(armor - amount / f, armor * 0.2F, 20.0F);
            amount *= 1.0F - reduced / 25.0F;
        }
        float absorbed = Math.min(absorption, amount);
        m_7911_(absorption - absorbed);
        amount -= absorbed;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        amount = damage.getAmount();
        if (amount != 0.0F) m_21153_(health - amount);
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // Here a cancelled death raises dying health to 1, while Forge's die just returns and
            // leaves health to the listener.
            if (health <= 0.0F) m_21153_(1.0F);
            return;
        }
        dead = true;
        if (!m_9236_().f_46443_) {
            // Looting starts at 0 here, where Forge starts from the killer's Looting enchantment.
            // A player hit is judged only from this source, not from recent hits.
            LootingLevelEvent looting = new LootingLevelEvent(this, source, 0);
            MinecraftForge.EVENT_BUS.post(looting);
            m_7472_(source, looting.getLootingLevel(), source.m_7639_() instanceof Player);
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitByPlayer) {
    }

    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) m_142687_(Entity.RemovalReason.KILLED);
    }

    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength();
        AttributeInstance res = attributes.get(Attributes.f_22278_);
        strength *= 1.0D - (res == null ? 0.0D : res.m_22135_());
        if (strength <= 0.0D) return;
        Vec3 dir = new Vec3(event.getRatioX(), 0.0D, event.getRatioZ()).m_82541_().m_82490_(strength);
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ / 2.0D - dir.f_82479_, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0D - dir.f_82481_);
    }

    // --- sounds ---

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return 1.0F;
    }

    protected void m_6677_(DamageSource source) {
        SoundEvent sound = m_7975_(source);
        if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
    }

    // --- rotation ---

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    // --- ticking and movement ---

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (!m_9236_().f_46443_) {
            // the attacker is remembered for 100 ticks, or until it dies
            if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTime > 100)) m_6703_(null);
            updateEquipmentModifiers();
            tickEffects();
        }
        if (m_21224_()) m_6153_();
        tickUsingItem();
        if (!m_213877_()) m_8107_();
    }

    public void m_8107_() {
        if (!m_9236_().f_46443_) m_6140_();
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        if (!m_21224_() && m_21515_()) m_7023_(new Vec3(f_20900_, 0.0D, f_20902_));
        m_6138_();
    }

    protected void m_6140_() {
    }

    protected void m_6138_() {
    }

    public void m_7023_(Vec3 input) {
        // a passenger is carried by its vehicle
        if (!m_6109_() || m_20202_() != null) return;
        // Water, lava, elytra and block slipperiness are ignored here. Ground friction is fixed at
        // an ordinary block's 0.6 × 0.91 = 0.546, and speed is simply scaled by 0.1.
        m_19920_(m_6113_() > 0.0F ? m_6113_() * 0.1F : (float) m_21133_(Attributes.f_22279_) * 0.1F, input);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 motion = m_20184_();
        AttributeInstance gravityAttribute = attributes.get(ForgeMod.ENTITY_GRAVITY.get());
        double gravity = m_20096_() || m_20068_() ? 0.0D : gravityAttribute == null ? 0.08D : gravityAttribute.m_22135_();
        float friction = m_20096_() ? 0.546F : 0.91F;
        m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98D, motion.f_82481_ * friction);
        m_267651_(false);
    }

    public void m_267651_(boolean flying) {
    }

    protected void m_6135_() {
        Vec3 motion = m_20184_();
        // Jump power is fixed here, while the game scales 0.42 by the block jump factor and adds
        // Jump Boost.
        m_20334_(motion.f_82479_, 0.42D, motion.f_82481_);
        f_19812_ = true;
    }

    public void m_20321_(boolean downwards) {
        m_20256_(m_20184_().m_82520_(0.0D, downwards ? -0.04D : 0.04D, 0.0D));
    }

    public void m_6845_(boolean downwards) {
        m_20321_(downwards);
    }

    // --- saving ---

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only these three values are saved here, while the game also stores effects, attributes
        // and more.
        tag.m_128350_("Health", health);
        tag.m_128350_("AbsorptionAmount", absorption);
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Health is read without clamping here, while the game sets it through the clamped setter.
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        m_7911_(tag.m_128457_("AbsorptionAmount"));
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
