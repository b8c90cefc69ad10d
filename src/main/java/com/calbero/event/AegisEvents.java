/*
 * Runs the server-side combat logic of the Aegis and Orion from two Forge events. At the end of
 * each player tick, an Aegis wielder under 6 health enters or leaves the Eye of Markov state: two
 * UUID-keyed attribute modifiers, the effect and the aura are added or removed, and the Markov hit
 * counter is cleared when the state ends. Each hurt event caused by a player holding either weapon
 * first boosts damage against dragons and advances a rolling combo that sizes the hit particles.
 * It then runs the Orion path and returns, or runs the Aegis Markov burst and the charged-strike
 * streak. Per-player state lives in three concurrent maps keyed by player UUID.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.CalbeRo;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonParticles;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Behavior for the Aegis (Eye of Markov) and Orion (Eye of Orion) weapons.
 *
 * <h3>Aegis — Eye of Markov</h3>
 * While the wielder holds the Aegis below 6 health, it trades attack damage for attack speed.
 * Every hit in that state burns the target and blasts nearby entities; every fourth such hit
 * releases a large shockwave around the wielder. Three fully-charged strikes within four
 * seconds make the third one compensate for the target's armor and knock it back.
 *
 * <h3>Dragon damage</h3>
 * The Aegis deals +25% and the Orion +40% damage against dragons.
 *
 * <h3>Orion — Lifebending</h3>
 * When wielding the Orion below half health, each strike deals extra magic damage
 * (6 → 16 based on missing health) and costs the wielder 2 health.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class AegisEvents {
    /**
     * The payoff starts on the third consecutive fully charged hit; the first and second charged
     * hits only give sound and particle feedback.
     */
    private static final int CHARGED_HITS_REQUIRED = 3;
    /**
     * Maximum gap in milliseconds between two hits of one streak, measured in wall-clock time with
     * System.currentTimeMillis rather than in game ticks.
     */
    private static final long STREAK_TIMEOUT_MS = 4000L;

    // ── Dragon damage multiplier (applies to both weapons) ───────────────────────────────
    private static final float AEGIS_DRAGON_MULTIPLIER  = 1.25f;
    /**
     * Applied to the event amount before anything else, so the Aegis charged-strike scaling works
     * on the boosted figure: a 10-damage Aegis hit on a dragon becomes 12.5 first.
     */
    private static final float ORION_DRAGON_MULTIPLIER  = 1.40f;

    // ── Orion — Lifebending constants ────────────────────────────────────────────────────
    private static final float  LIFEBENDING_HEALTH_THRESHOLD  = 0.5f;   // activates below 50%
    /**
     * Lifebending only runs below half health, where missingFrac is always above 0.5, so the bonus
     * actually dealt ranges from just over 11 up to 16.
     */
    private static final float  LIFEBENDING_MIN_DAMAGE        = 6.0f;   // at full health
    private static final float  LIFEBENDING_MAX_DAMAGE        = 16.0f;  // at 0% health (max missing HP)
    /**
     * The cost never takes the wielder below 1 health, because applyLifebending clamps the new
     * health at 1.
     */
    private static final float  LIFEBENDING_HP_COST           = 2.0f;   // wielder's cost per use
    /**
     * This is absolute health, not a fraction of maximum health as the Orion threshold is.
     */
    private static final float  MARKOV_HEALTH_THRESHOLD = 6.0f;   // 3 full hearts
    /**
     * Fixed UUIDs let the tick handler recognise these two modifiers, so it can skip re-adding
     * them and later remove exactly them.
     */
    private static final UUID MARKOV_ATTACK_SPEED_UUID =
        UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e05");
    private static final UUID MARKOV_ATTACK_DAMAGE_UUID =
        UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e06");
    private static final double MARKOV_ATTACK_SPEED_BONUS = 2.0D;
    /**
     * With MULTIPLY_TOTAL, -0.5 halves the final attack damage, while the speed bonus is added as
     * a flat 2.0.
     */
    private static final double MARKOV_ATTACK_DAMAGE_MULTIPLIER = -0.50D;
    private static final double MARKOV_EXPLOSION_RADIUS = 2.0D;
    private static final float MARKOV_EXPLOSION_DAMAGE = 3.0F;
    private static final double MARKOV_EXPLOSION_KNOCKBACK = 0.35D;
    private static final int MARKOV_FIRE_SECONDS = 4;

    // Shockwave (every 4 Eye of Markov hits)
    private static final int    MARKOV_SHOCKWAVE_FIRE_SECONDS  = 2;
    private static final int    MARKOV_SHOCKWAVE_HIT_INTERVAL = 4;
    private static final double MARKOV_FULL_SHOCKWAVE_RADIUS    = 12.0D;
    private static final float  MARKOV_FULL_SHOCKWAVE_DAMAGE    = 25.0F;
    private static final double MARKOV_FULL_SHOCKWAVE_KNOCKBACK = 1.4D;
    /**
     * Duration in ticks. With a refresh threshold of 320, the effect is reapplied once 20 ticks
     * have passed since the last application, so it never runs low while the state holds.
     */
    private static final int MARKOV_EFFECT_DURATION = 340;
    private static final int MARKOV_EFFECT_REFRESH_THRESHOLD = 320;
    /**
     * Counts Markov bursts per player. The tick handler clears the entry when the state ends, so
     * the count toward the next full shockwave starts over each time the wielder drops below 6
     * health again.
     */
    private static final Map<UUID, Integer> MARKOV_HIT_COUNTS =
        new ConcurrentHashMap<>();
    /**
     * Charged-strike progress for Aegis hits only; Orion hits return before they reach it.
     */
    private static final Map<UUID, ChargeStreak> STREAKS =
        new ConcurrentHashMap<>();
    /**
     * Attack strength recorded when each player's melee attack starts, before it is reset.
     */
    private static final Map<UUID, Float> ATTACK_STRENGTH =
        new ConcurrentHashMap<>();
    /**
     * Makes the aura log line appear once for as long as this class stays loaded.
     */
    private static boolean loggedFirstAura = false;

    // ── Rolling hit-combo tracker ────────────────────────────────────────────────────────
    private static final Map<UUID, HitStreak> HIT_STREAKS =
        new ConcurrentHashMap<>();
    /**
     * The first hit of a combo gets the light 8-particle burst, and the second and later hits get
     * the heavier 14-particle burst.
     */
    private static final int HIT_PARTICLE_ESCALATION = 2;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the state is evaluated once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        // Attribute modifiers, effects and the hit counter are changed only on the server.
        if (player.m_9236_().f_46443_) return;

        // Dying, switching away from the Aegis, or healing to 6 or more ends the state on the next
        // tick.
        boolean active = player.m_6084_()
            && player.m_21205_().m_150930_(WaterDragonItems.AEGIS.get())
            && player.m_21223_() < MARKOV_HEALTH_THRESHOLD;

        if (active) {
            // Called every tick while the state is active; the helper adds each modifier only when
            // its UUID is absent, so the modifiers never stack.
            setTransientModifier(player, Attributes.f_22283_, MARKOV_ATTACK_SPEED_UUID,
                "Eye of Markov attack speed", MARKOV_ATTACK_SPEED_BONUS,
                AttributeModifier.Operation.ADDITION);
            setTransientModifier(player, Attributes.f_22281_, MARKOV_ATTACK_DAMAGE_UUID,
                "Eye of Markov attack damage", MARKOV_ATTACK_DAMAGE_MULTIPLIER,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
            // Long-lived effect, refreshed before it runs out while the state holds
            MobEffectInstance current = player.m_21124_(WaterDragonEffects.EYE_OF_MARKOV.get());
            // A null result means the effect is missing; otherwise it is renewed once 320 or fewer
            // ticks remain.
            if (current == null || current.m_19557_() <= MARKOV_EFFECT_REFRESH_THRESHOLD) {
                player.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.EYE_OF_MARKOV.get(), MARKOV_EFFECT_DURATION, 0, false, false, true));
            }
            // The pattern match supplies the ServerLevel needed to broadcast the aura particles.
            if (player.m_9236_() instanceof ServerLevel sl) {
                spawnMarkovAura(sl, player);
            }
        } else {
            // Removal does nothing when a modifier is absent, so running this branch every tick
            // leaves players who never entered the state untouched.
            removeTransientModifier(player, Attributes.f_22283_, MARKOV_ATTACK_SPEED_UUID);
            removeTransientModifier(player, Attributes.f_22281_, MARKOV_ATTACK_DAMAGE_UUID);
            player.m_21195_(WaterDragonEffects.EYE_OF_MARKOV.get());
            // Because of this reset, the every-fourth-burst count starts over whenever the state
            // lapses.
            MARKOV_HIT_COUNTS.remove(player.m_20148_());
        }
    }

    private static void spawnMarkovAura(ServerLevel level, Player player) {
        // Halves the emission rate by skipping odd values of f_19797_.
        if (player.f_19797_ % 2 != 0) return;
        if (!loggedFirstAura) {
            loggedFirstAura = true;
            CalbeRo.LOGGER.info("[calbero] Eye of Markov aura emitted its first burst");
        }
        double radius = 0.65D;
        // Three particles per emission, each at a random angle on a 0.65-block circle around the
        // player and at a random height of up to 1.7 blocks.
        for (int i = 0; i < 3; i++) {
            double angle = player.m_217043_().m_188500_() * Math.PI * 2.0D;
            double px = player.m_20185_() + Math.cos(angle) * radius;
            double pz = player.m_20189_() + Math.sin(angle) * radius;
            double py = player.m_20186_() + player.m_217043_().m_188500_() * 1.7D;
            level.m_8767_(ParticleTypes.f_123745_,
                px, py, pz, 1, 0.01D, 0.02D, 0.01D, 0.0D);
        }
        // About one emission in four also adds a puff just above the player's feet.
        if (player.m_217043_().m_188503_(4) == 0) {
            level.m_8767_(ParticleTypes.f_123746_,
                player.m_20185_(), player.m_20186_() + 0.2D, player.m_20189_(), 1, 0.25D, 0.1D, 0.25D, 0.01D);
        }
    }

    /**
     * Adds the modifier only when none with that UUID exists yet, so an existing modifier keeps
     * its old amount. Returns quietly when the entity lacks the attribute.
     */
    private static void setTransientModifier(LivingEntity entity, Attribute attribute,
            UUID id, String name, double amount, AttributeModifier.Operation operation) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null) return;
        if (instance.m_22111_(id) == null) {
            instance.m_22118_(new AttributeModifier(id, name, amount, operation));
        }
    }

    /**
     * Counterpart of setTransientModifier: removes by UUID only when present, and ignores entities
     * without the attribute.
     */
    private static void removeTransientModifier(LivingEntity entity, Attribute attribute,
            UUID id) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null) return;
        if (instance.m_22111_(id) != null) {
            instance.m_22120_(id);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;
        ATTACK_STRENGTH.put(player.m_20148_(), player.m_36403_(0.5F));
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // Only damage whose source entity, as m_7640_ returns it, is a player is handled.
        if (!(source.m_7640_() instanceof Player player)) {
            return;
        }
        // All effects and state updates are server-side only.
        if (player.m_9236_().f_46443_) return;

        ItemStack stack = player.m_21205_();
        boolean isOrion = stack.m_150930_(WaterDragonItems.ORION.get());
        if (!stack.m_150930_(WaterDragonItems.AEGIS.get()) && !isOrion) {
            return;
        }

        // The wielder hurting themself — no damage, no particles, no effects
        LivingEntity target = event.getEntity();
        if (target == player) return;

        // One timestamp feeds both streak trackers, so they agree on the time of this hit.
        long now = System.currentTimeMillis();

        // Aegis deals +25% and Orion +40% against dragons
        if (target instanceof EntityDragonBase) {
            float mult = isOrion ? ORION_DRAGON_MULTIPLIER : AEGIS_DRAGON_MULTIPLIER;
            // For example, an Orion hit of 10 on a dragon becomes 14.
            event.setAmount(event.getAmount() * mult);
        }

        // ── Rolling hit-combo (particles) ────────────────────────────────────────────────
        // Separate from STREAKS so charged-level logic remains independent.
        // Reset if timed out, or if weapon type changed (Aegis↔Orion).
        int hitStreak = recordHitStreak(player, isOrion, now);
        // The combo advances on every Aegis or Orion hit, charged or not, before the two weapons'
        // paths split.
        spawnHitParticles(player, target, isOrion, hitStreak);

        // ── Orion: Eye of Orion + Lifebending ────────────────────────────────────────────
        if (isOrion) {
            // Orion hits play their sound, apply lifebending and the Eye of Orion, then return, so
            // they never touch the Markov burst or the charged-strike streak.
            playOrionHitSound(player, target);
            applyLifebending(player, target);
            OrionEvents.applyEyeOfOrion(player, target);
            return;
        }

        // ── Aegis: Eye of Markov — burst on every hit below 3 hearts ────────────────────
        if (player.m_21223_() < MARKOV_HEALTH_THRESHOLD) {
            applyEyeOfMarkov(player, target);
        }

        // ── Aegis charged-feeling mechanic ────────────────────────────────────────────────
        ChargeStreak streak = STREAKS.computeIfAbsent(player.m_20148_(), k -> new ChargeStreak());
        // A hit counts as fully charged when m_36403_(0.5F), recorded as the attack started, is at
        // least 0.90; anything weaker breaks the streak.
        Float strength = ATTACK_STRENGTH.get(player.m_20148_());
        boolean fullyCharged = strength != null && strength >= 0.90F;

        // A weak hit, or a gap of more than 4000 ms since the previous charged hit, restarts the
        // count. For example, charged hits at 0, 3 and 6.5 seconds still complete a streak,
        // because no single gap exceeds four seconds.
        if (!fullyCharged || now - streak.lastHit > STREAK_TIMEOUT_MS) {
            streak.hits = 0;
        }
        // A weak hit stops here with the count already zeroed, so it gets no charge feedback.
        if (!fullyCharged) {
            return;
        }

        streak.hits++;
        streak.lastHit = now;
        // Feedback plays for every charged hit, including the one that completes the streak.
        playChargeFeedback(player, target, streak.hits);

        // The count keeps rising past three, so every further charged hit within the timeout also
        // gets the armor compensation and knockback.
        if (streak.hits < CHARGED_HITS_REQUIRED) {
            return;
        }

        // Scale the damage up so the target's armor reduction is cancelled out
        float amount = event.getAmount();
        float armor = target.m_21230_();
        // Targets without armor keep their amount unchanged but still receive the knockback.
        if (armor > 0.0F) {
            float toughness = (float) target.m_21133_(Attributes.f_22285_);
            float damageDivisor = 2.0F + toughness / 4.0F;
            // Example: amount 10, armor 10 and toughness 0 give a divisor of 2, effective armor
            // clamp(10 - 5, 2, 20) = 5, a multiplier of 0.8 and a new amount of 12.5.
            float effectiveArmor = Mth.m_14036_(armor - amount / damageDivisor, armor * 0.2F, 20.0F);
            // Because effective armor is capped at 20, this multiplier is at least 0.2, so the
            // scaled amount is at most five times the original.
            float resultDamageMultiplier = 1.0F - effectiveArmor / 25.0F;
            if (resultDamageMultiplier > 0.01F) {
                event.setAmount(amount / resultDamageMultiplier);
            }
        }
        // Pushes the target with strength 0.8, using the horizontal offset from the target to the
        // player.
        target.m_147240_(0.80F, player.m_20185_() - target.m_20185_(), player.m_20189_() - target.m_20189_());
        // Flags the target so its changed velocity reaches clients.
        target.f_19864_ = true;
    }

    // ── Rolling hit-combo helpers ────────────────────────────────────────────────────────

    /** Increments the streak, resets on timeout or weapon-type change, returns the current count. */
    private static int recordHitStreak(Player player,
                                        boolean isOrion, long now) {
        // One HitStreak per player UUID, created on that player's first hit.
        HitStreak s = HIT_STREAKS.computeIfAbsent(player.m_20148_(), k -> new HitStreak());
        // Swapping between Aegis and Orion restarts the combo, as does a gap of more than 4000 ms;
        // either way this hit counts as 1.
        if (now - s.lastHit > STREAK_TIMEOUT_MS || s.isOrion != isOrion) {
            s.hits = 0;
        }
        s.hits++;
        s.lastHit  = now;
        s.isOrion  = isOrion;
        // For example, three Aegis hits two seconds apart return 1, 2 and 3, and an Orion hit
        // straight after returns 1.
        return s.hits;
    }
    /** Spawns particles on the target — heavier once the streak reaches HIT_PARTICLE_ESCALATION hits. */
    private static void spawnHitParticles(Player player,
                                           LivingEntity target, boolean isOrion, int streak) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        // Particles are centred at half the target's height.
        double x = target.m_20185_(), y = target.m_20186_() + target.m_20206_() * 0.5, z = target.m_20189_();
        // From the second hit of a combo on, the burst uses the weapon's own style: void flame for
        // the Orion, the Markov flame particle for the Aegis.
        if (streak >= HIT_PARTICLE_ESCALATION) {
            if (isOrion) {
                sl.m_8767_(WaterDragonParticles.VOID_FLAME.get(),
                    x, y, z, 14, 0.3, 0.4, 0.3, 0.02);
            } else {
                sl.m_8767_(ParticleTypes.f_123745_,
                    x, y, z, 14, 0.3, 0.4, 0.3, 0.02);
            }
        } else {
            sl.m_8767_(ParticleTypes.f_123744_,
                x, y, z, 8, 0.25, 0.3, 0.25, 0.02);
        }
    }

    // ── Orion sound ──────────────────────────────────────────────────────────────────────

    private static void playOrionHitSound(Player player,
                                           LivingEntity target) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        // Random pitch between 0.75 and 1.10.
        float pitch = 0.75f + player.m_217043_().m_188501_() * 0.35f;
        sl.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
            SoundEvents.f_215737_,
            SoundSource.PLAYERS, 0.45f, pitch);
    }

    private static void applyLifebending(Player player,
                                          LivingEntity target) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        float max    = player.m_21233_();
        float hp     = player.m_21223_();
        // For example, with 20 maximum health lifebending runs only while health is under 10.
        if (hp >= max * LIFEBENDING_HEALTH_THRESHOLD) return; // above threshold — no effect

        // Scale: LIFEBENDING_MIN_DAMAGE at full health → LIFEBENDING_MAX_DAMAGE at 0 HP
        float missingFrac  = 1.0f - (hp / max);             // 0.0 at full HP, 1.0 at 0 HP
        // Worked example: maximum 20 and health 6 give missingFrac 0.7 and raw 6 + 10 × 0.7 = 13;
        // the wielder then drops to 4 health.
        float raw          = LIFEBENDING_MIN_DAMAGE
            + (LIFEBENDING_MAX_DAMAGE - LIFEBENDING_MIN_DAMAGE) * missingFrac;

        // Clear invulnerability frames so this hit lands right after the weapon hit
        target.f_19802_ = 0;

        // The bonus is dealt as its own damage call rather than added to the event amount, so
        // neither the dragon multiplier nor the armor scaling applies to it.
        target.m_6469_(sl.m_269111_().m_269425_(), raw);

        // Cost: the wielder pays for the execution in their own life force
        player.m_21153_(Math.max(1.0f, hp - LIFEBENDING_HP_COST));

        // Void Flame burst on target
        double x = target.m_20185_();
        double y = target.m_20186_() + target.m_20206_() * 0.5;
        double z = target.m_20189_();
        sl.m_8767_(WaterDragonParticles.VOID_FLAME.get(),
            x, y, z, 10, 0.3, 0.4, 0.3, 0.02);

        // Sound cues on the player
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12404_,
            SoundSource.PLAYERS, 0.6F, 0.6F);
        // Two sounds play at the wielder to mark the health cost.
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_215740_,
            SoundSource.PLAYERS, 0.45F, 0.7F);
    }

    /**
     * Eye of Markov — sets the target alight and damages, burns and pushes away the
     * entities around it; every MARKOV_SHOCKWAVE_HIT_INTERVAL hits release a full shockwave.
     */
    private static void applyEyeOfMarkov(Player player,
                                          LivingEntity target) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        // Sets the struck target alight for 4 seconds unless m_5825_ is true for it.
        if (!target.m_5825_()) target.m_20254_(MARKOV_FIRE_SECONDS);

        double x = target.m_20185_(), y = target.m_20186_() + target.m_20206_() * 0.5, z = target.m_20189_();
        // The cube around the target's centre only preselects candidates; the distance check below
        // trims it to a 2-block sphere.
        AABB area = new AABB(
            x - MARKOV_EXPLOSION_RADIUS, y - MARKOV_EXPLOSION_RADIUS, z - MARKOV_EXPLOSION_RADIUS,
            x + MARKOV_EXPLOSION_RADIUS, y + MARKOV_EXPLOSION_RADIUS, z + MARKOV_EXPLOSION_RADIUS
        );
        // The filter spares the wielder, the struck target, dead entities, the wielder's allies
        // and tamed animals the wielder owns.
        for (LivingEntity nearby : sl.m_6443_(LivingEntity.class, area,
                nearby -> nearby != player && nearby != target
                    && nearby.m_6084_() && !nearby.m_5833_()
                    && !nearby.m_7307_(player)
                    && (!(nearby instanceof TamableAnimal t) || !t.m_21830_(player)))) {
            // The value is compared with the radius squared, which avoids a square root per
            // entity.
            if (nearby.m_20275_(x, y, z) > MARKOV_EXPLOSION_RADIUS * MARKOV_EXPLOSION_RADIUS) continue;

            // Bystanders take 3 damage and burn for 2 seconds, shorter than the struck target's 4.
            nearby.f_19802_ = 0;
            nearby.m_6469_(sl.m_269111_().m_269425_(), MARKOV_EXPLOSION_DAMAGE);
            if (!nearby.m_5825_()) nearby.m_20254_(MARKOV_SHOCKWAVE_FIRE_SECONDS);
            // Only entities that survived the damage are pushed.
            if (nearby.m_6084_()) {
                Vec3 push = new Vec3(
                    nearby.m_20185_() - x, 0.0D, nearby.m_20189_() - z);
                // The push is horizontal, 0.35 away from the blast centre, plus a 0.15 lift. An
                // entity directly above or below the centre gets only the lift, because a zero
                // vector cannot be normalized.
                if (push.m_82556_() > 0.0001D) push = push.m_82541_().m_82490_(MARKOV_EXPLOSION_KNOCKBACK);
                nearby.m_20256_(nearby.m_20184_().m_82520_(push.f_82479_, 0.15D, push.f_82481_));
                nearby.f_19864_ = true;
            }
        }
        // The small burst's particles and sounds play on every Markov hit, even when no one is
        // nearby.
        spawnMarkovShockwave(sl, x, y, z);

        // Track hits; every MARKOV_SHOCKWAVE_HIT_INTERVAL procs triggers a full shockwave
        int count = MARKOV_HIT_COUNTS.merge(player.m_20148_(), 1, Integer::sum);
        // merge returns the updated count, so the 4th, 8th, 12th and later bursts since the state
        // began also release the full shockwave.
        if (count % MARKOV_SHOCKWAVE_HIT_INTERVAL == 0) {
            releaseMarkovFullShockwave(sl, player);
        }
    }

    /**
     * Fires a large shockwave centered on the player — damages every living entity within
     * {@link #MARKOV_FULL_SHOCKWAVE_RADIUS} that is not the player, allied to them or their pet,
     * from full damage at the center to half at the edge, sets it alight and pushes it away.
     */
    private static void releaseMarkovFullShockwave(ServerLevel sl, Player player) {
        double radius = MARKOV_FULL_SHOCKWAVE_RADIUS;
        DamageSource damageSource =
            sl.m_269111_().m_269425_();

        // The player's bounding box, grown by 12 blocks, preselects candidates; the distance check
        // then keeps only those within 12 blocks of the player's position.
        for (LivingEntity nearby : sl.m_6443_(
                LivingEntity.class, player.m_20191_().m_82400_(radius),
                nearby -> nearby != player && nearby.m_6084_() && !nearby.m_5833_()
                    && !nearby.m_7307_(player)
                    && (!(nearby instanceof TamableAnimal t) || !t.m_21830_(player)))) {
            double dist = Math.sqrt(nearby.m_20275_(player.m_20185_(), player.m_20186_(), player.m_20189_()));
            if (dist > radius) continue;

            // Worked example: at 6 blocks the damage is 25 × (1 − 0.5 × 0.5) = 18.75, and at the
            // 12-block edge it is 12.5.
            float dmg = MARKOV_FULL_SHOCKWAVE_DAMAGE * (1.0f - (float)(dist / radius) * 0.5f);
            // Resetting f_19802_ lets each entity take the shockwave even if it was hit moments
            // earlier.
            nearby.f_19802_ = 0;
            nearby.m_6469_(damageSource, dmg);
            if (!nearby.m_5825_()) nearby.m_20254_(MARKOV_SHOCKWAVE_FIRE_SECONDS);

            if (nearby.m_6084_()) {
                double dx = nearby.m_20185_() - player.m_20185_();
                double dz = nearby.m_20189_() - player.m_20189_();
                // Uses horizontal distance only, so the push is a unit direction scaled to 1.4,
                // plus 0.35 upward.
                double len = Math.sqrt(dx * dx + dz * dz);
                if (len > 0.01D) {
                    nearby.m_5997_(
                        dx / len * MARKOV_FULL_SHOCKWAVE_KNOCKBACK, 0.35D,
                        dz / len * MARKOV_FULL_SHOCKWAVE_KNOCKBACK);
                } else {
                    // An entity almost straight above or below the player is only lifted, which
                    // avoids dividing by a near-zero length.
                    nearby.m_5997_(0.0D, 0.35D, 0.0D);
                }
                nearby.f_19864_ = true;
            }
        }

        // The particles and three sounds are emitted once per shockwave, after all the damage.
        spawnFullMarkovShockwaveParticles(sl, player, radius);

        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11913_,
            SoundSource.PLAYERS, 1.0F, 0.7F);
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11668_,
            SoundSource.PLAYERS, 0.8F, 0.6F);
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12404_,
            SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    private static void spawnFullMarkovShockwaveParticles(ServerLevel sl,
                                                           Player player,
                                                           double radius) {
        double px = player.m_20185_(), py = player.m_20186_() + 0.4D, pz = player.m_20189_();

        // 3 particle rings at increasing radii — shows the wave's size
        int ringCount = 3;
        for (int ring = 0; ring < ringCount; ring++) {
            // For the 12-block shockwave the ring radii are 4.2, 8.04 and 11.88.
            double ringRadius = radius * (0.35D + ring * 0.32D);
            // About ten points per block of radius, with at least 12, gives 42, 80 and 118 points
            // for those rings.
            int pts = Math.max(12, (int)(ringRadius * 10.0D));
            for (int i = 0; i < pts; i++) {
                double a = Math.PI * 2.0D * i / pts;
                double rx = px + Math.cos(a) * ringRadius;
                double rz = pz + Math.sin(a) * ringRadius;
                sl.m_8767_(ParticleTypes.f_123745_,
                    rx, py, rz, 1, 0.0D, 0.03D, 0.0D, 0.01D);
            }
        }
        // Central burst
        sl.m_8767_(ParticleTypes.f_123746_,
            px, py + 0.6D, pz, 40, 0.5D, 0.6D, 0.5D, 0.06D);
        // Flash at origin
        sl.m_8767_(ParticleTypes.f_123812_,
            px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    /**
     * The small per-hit burst: one flash, 10 outward particles and a 12-point ring at the 2-block
     * explosion radius, plus two sounds.
     */
    private static void spawnMarkovShockwave(ServerLevel level, double x, double y, double z) {
        level.m_8767_(ParticleTypes.f_123813_,
            x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        // Outward burst
        level.m_8767_(ParticleTypes.f_123746_,
            x, y, z, 10, 0.35D, 0.35D, 0.35D, 0.03D);
        int points = 12;
        for (int i = 0; i < points; i++) {
            double a = (Math.PI * 2.0D / points) * i;
            double px = x + Math.cos(a) * MARKOV_EXPLOSION_RADIUS;
            double pz = z + Math.sin(a) * MARKOV_EXPLOSION_RADIUS;
            level.m_8767_(ParticleTypes.f_123745_,
                px, y, pz, 1, 0.0D, 0.0D, 0.0D, 0.01D);
        }
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_,
            SoundSource.PLAYERS, 0.4F, 1.7F);
        level.m_6263_(null, x, y, z, SoundEvents.f_12404_,
            SoundSource.PLAYERS, 0.7F, 1.2F);
    }

    private static void playChargeFeedback(Player player, LivingEntity target, int hits) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Pitch rises by 0.2 per streak hit, up to 1.8: hits 1, 2 and 3 give 0.95, 1.15 and 1.35.
        float pitch = Math.min(1.8F, 0.75F + hits * 0.2F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11669_, SoundSource.PLAYERS, 0.5F, pitch);
        double tx = target.m_20185_(), ty = target.m_20186_() + target.m_20206_() * 0.5, tz = target.m_20189_();
        // Hits 1 to 3 give 5, 7 and 9 particles, and from the seventh hit on the count is capped
        // at 16.
        int flameCount = Math.min(3 + hits * 2, 16);
        // Particle count grows with the streak
        level.m_8767_(ParticleTypes.f_123745_,
            tx, ty, tz, flameCount, 0.25D, 0.35D, 0.25D, 0.02D);
        // The count keeps growing after a completed streak, so every later charged hit in it also
        // gets this burst.
        if (hits >= CHARGED_HITS_REQUIRED) {
            // Extra burst once the streak is complete
            level.m_8767_(ParticleTypes.f_123746_,
                tx, ty, tz, 12, 0.35D, 0.5D, 0.35D, 0.03D);
        }
    }

    /**
     * Mutable per-player record: hits counts consecutive fully charged Aegis hits, and lastHit
     * holds the wall-clock time of the latest one.
     */
    private static final class ChargeStreak {
        private int hits;
        private long lastHit;
    }

    /**
     * Per-player combo record; isOrion remembers which weapon made the last hit, so swapping
     * weapons can restart the count.
     */
    private static final class HitStreak {
        private int hits;
        private long lastHit;
        private boolean isOrion;
    }
}
