/*
 * Implements the Orion weapon's effects as server-side, per-player state driven from the end of
 * each player tick, plus two entry points, lunge and applyEyeOfOrion, which callers elsewhere in
 * the mod invoke directly. Each tick pass runs the regeneration check, then the Eye of Orion
 * attribute and effect upkeep, then the lunge trail countdown. Three static collections keyed by
 * player UUID hold the shared state. One holds the remaining trail ticks set by lunge, one the
 * players currently given regeneration, and one an Eye hit counter that applyEyeOfOrion advances
 * and handleEyeOfOrion clears whenever the Eye lapses.
 */
package com.calbero.event;

import com.calbero.CalbeRo;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonParticles;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ORION handler.
 *
 *   1. LUNGE — burst of forward velocity followed by a void-flame trail.
 *
 *   2. EYE OF ORION (Passive) — while Orion is in the main hand and the
 *      player is within the health margin of full health: attack speed
 *      -0.2, attack damage +50%, the Eye of Orion effect and a void-flame aura.
 *
 *   3. IMPLOSION — each Eye of Orion hit damages and pulls nearby entities
 *      around the target; every 4th hit releases a full-range implosion
 *      around the player.
 *
 *   4. VOID-TOUCHED REGENERATION (Passive) — Regeneration II while Orion is
 *      the main-hand item and the player is strictly below half health.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class OrionEvents {

    // Number of ticks the lunge "void trail" particles remain active.
    private static final int  TRAIL_TICKS = 16;
    // Forward velocity applied to the player on lunge.
    private static final double LUNGE_POWER = 1.35;
    /**
     * Fixed upward speed for the lunge; lunge sets the whole motion vector, so this replaces the
     * current vertical speed rather than adding to it.
     */
    private static final double LUNGE_LIFT  = 0.30;

    // Regeneration threshold — regen only fires when strictly below this.
    private static final float  LIFEBENDING_HEALTH_THRESHOLD = 0.5f;
    // Refresh the regen effect every REGEN_REFRESH_TICKS while eligible.
    private static final int    REGEN_REFRESH_TICKS          = 10;
    /**
     * Each regen application lasts 30 ticks while refreshes come every 10, so an eligible player
     * never sees it lapse. The removal branch also uses this value to recognise an instance this
     * class applied.
     */
    private static final int    REGEN_DURATION_TICKS          = 30;
    /**
     * Sound and particle feedback fires on ticks where tickCount is a multiple of 40,
     * independently of the refresh cycle.
     */
    private static final int    REGEN_FEEDBACK_TICKS         = 40;
    private static final int    REGEN_AMPLIFIER              = 1; // Regeneration II

    /**
     * The Eye needs health strictly above max minus 8: with max 20 the player needs more than 12
     * health, so exactly 12 turns the Eye off.
     */
    private static final float ORION_EYE_HEALTH_MARGIN = 8.0f;
    /**
     * Fixed modifier ids let setTransientModifier detect a modifier that is already applied and
     * let removeTransientModifier find it again, so each bonus is present at most once.
     */
    private static final UUID ORION_EYE_ATTACK_SPEED_UUID = UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e20");
    private static final UUID ORION_EYE_ATTACK_DAMAGE_UUID = UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e21");
    private static final double ORION_EYE_ATTACK_SPEED_PENALTY = -0.2;
    /**
     * MULTIPLY_TOTAL with 0.50 multiplies the final attack damage by 1.5 after the other
     * modifiers, e.g. 8 becomes 12.
     */
    private static final double ORION_EYE_ATTACK_DAMAGE_BONUS = 0.50;
    /**
     * The effect is granted for 340 ticks and re-granted once it drops to 320 or below, so while
     * active it is renewed about every 20 ticks rather than every tick.
     */
    private static final int ORION_EYE_EFFECT_DURATION = 340;
    private static final int ORION_EYE_EFFECT_REFRESH_THRESHOLD = 320;

    private static final double ORION_IMPLOSION_RADIUS = 2.5;
    private static final float ORION_IMPLOSION_DAMAGE = 3.0f;
    private static final double ORION_IMPLOSION_PULL    = 0.35;
    /**
     * Each call to applyEyeOfOrion counts as one hit; hits 4, 8, 12 and so on trigger the full
     * implosion.
     */
    private static final int    ORION_IMPLOSION_HIT_INTERVAL = 4;

    private static final double ORION_FULL_IMPLOSION_RADIUS = 12.0;
    /**
     * Scaled by distance in releaseOrionFullImplosion: 25 at the player down to 12.5 at the
     * 12-block edge.
     */
    private static final float ORION_FULL_IMPLOSION_DAMAGE = 25.0f;
    private static final double ORION_FULL_IMPLOSION_PULL = 1.4;

    /**
     * Remaining trail ticks per player UUID; written by lunge, counted down by handleLungeTrail,
     * and removed only after reaching zero.
     */
    private static final Map<UUID, Integer> TRAILS = new ConcurrentHashMap<>();
    /**
     * Membership tells handleVoidRegeneration a first eligible tick from a continuing one, and
     * whether regeneration may be stripped when eligibility ends.
     */
    private static final Set<UUID>    REGEN_ACTIVE = ConcurrentHashMap.newKeySet();
    /**
     * Cleared on any tick where the Eye is inactive, so the four-hit count restarts after health
     * drops to the margin or Orion leaves the main hand.
     */
    private static final Map<UUID, Integer> EYE_HIT_COUNTS = new ConcurrentHashMap<>();
    /**
     * Shared by all players, so only the first aura burst after the class loads is logged.
     */
    private static boolean loggedFirstOrionAura = false;

    // ── Lunge ────────────────────────────────────────────────────────────────

    public static void lunge(Player player) {
        // Does nothing when m_21255_ is true. Otherwise the player's motion becomes the horizontal
        // look components times 1.35 plus a fixed 0.30 upward. The look's vertical part is
        // ignored, so looking straight up or down gives almost no push.
        if (player.m_21255_()) return;
        Vec3 look = player.m_20154_();
        player.m_20334_(
                look.f_82479_ * LUNGE_POWER,
                LUNGE_LIFT,
                look.f_82481_ * LUNGE_POWER);
        player.f_19864_ = true;
        // Starts or restarts the trail at 16 ticks; a second lunge mid-trail resets the count
        // rather than adding to it.
        TRAILS.put(player.m_20148_(), TRAIL_TICKS);
    }

    /**
     * Per-player tick driver. Three independent passives are evaluated
     * here so cross-interactions stay obvious:
     *
     *   1) handleVoidRegeneration  — only Orion in main hand AND low HP.
     *   2) handleEyeOfOrion        — only Orion in main hand AND near full HP.
     *   3) handleLungeTrail        — trail particles after lunge.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each passive runs once per player tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        // Returns when the level's f_46443_ flag is set, so none of the three passives run for
        // those levels.
        if (player.m_9236_().f_46443_) return;

        // The two health windows are separate at max health 20 (regen below 10, Eye above 12), but
        // at max 10 they overlap between 2 and 5, so both passives can then be active together.
        handleVoidRegeneration(player);
        handleEyeOfOrion(player);
        handleLungeTrail(player);
    }

    // ── Eye of Orion passive: attack-speed penalty + 50% attack damage bonus near full health.

    private static void handleEyeOfOrion(Player player) {
        // Unlike the regen check, this also requires m_6084_ to be true.
        boolean eyeActive = player.m_6084_()
                && player.m_21205_().m_150930_(WaterDragonItems.ORION.get())
                && player.m_21223_() > player.m_21233_() - ORION_EYE_HEALTH_MARGIN;

        // When inactive, every tick strips both modifiers, removes the effect and resets the hit
        // counter; the remove helper does nothing when a modifier is absent, so repeating this
        // changes nothing.
        if (!eyeActive) {
            removeTransientModifier(player, Attributes.f_22283_, ORION_EYE_ATTACK_SPEED_UUID);
            removeTransientModifier(player, Attributes.f_22281_, ORION_EYE_ATTACK_DAMAGE_UUID);
            player.m_21195_(WaterDragonEffects.EYE_OF_ORION.get());
            EYE_HIT_COUNTS.remove(player.m_20148_());
            return;
        }

        // setTransientModifier skips ids already present, so calling it on every active tick still
        // adds each modifier only once.
        setTransientModifier(player, Attributes.f_22283_, ORION_EYE_ATTACK_SPEED_UUID,
                "Eye of Orion attack speed", ORION_EYE_ATTACK_SPEED_PENALTY,
                AttributeModifier.Operation.ADDITION);

        setTransientModifier(player, Attributes.f_22281_, ORION_EYE_ATTACK_DAMAGE_UUID,
                "Eye of Orion attack damage", ORION_EYE_ATTACK_DAMAGE_BONUS,
                AttributeModifier.Operation.MULTIPLY_TOTAL);

        // Refresh Eye of Orion before it runs low; no particles, but the icon is shown.
        MobEffectInstance current = player.m_21124_(WaterDragonEffects.EYE_OF_ORION.get());
        // A null instance means the effect is missing. The constructor flags are ambient false,
        // visible false and showIcon true.
        if (current == null || current.m_19557_() <= ORION_EYE_EFFECT_REFRESH_THRESHOLD) {
            player.m_7292_(new MobEffectInstance(WaterDragonEffects.EYE_OF_ORION.get(),
                    ORION_EYE_EFFECT_DURATION, 0, false, false, true));
        }

        if (player.m_9236_() instanceof ServerLevel level) {
            spawnOrionAura(level, player);
        }
    }

    private static void spawnOrionAura(ServerLevel level, Player player) {
        // Runs on even tickCount values only, halving the particle volume: three void flames at
        // radius 0.65 and a random height of up to 1.7 blocks, plus an occasional extra particle
        // near the feet.
        if (player.f_19797_ % 2 != 0) return;

        if (!loggedFirstOrionAura) {
            loggedFirstOrionAura = true;
            CalbeRo.LOGGER.info("[calbero] Eye of Orion aura emitted its first burst");
        }

        double aura = 0.65;
        for (int i = 0; i < 3; i++) {
            // A fresh random angle per flame scatters the three flames around the circle instead
            // of stacking them.
            double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
            double px = player.m_20185_() + Math.cos(angle) * aura;
            double pz = player.m_20189_() + Math.sin(angle) * aura;
            double py = player.m_20186_() + player.m_217043_().m_188500_() * 1.7;
            level.m_8767_(WaterDragonParticles.VOID_FLAME.get(),
                    px, py, pz, 1, 0.01, 0.02, 0.01, 0.0);
        }

        if (player.m_217043_().m_188503_(4) == 0) {
            level.m_8767_(ParticleTypes.f_235898_,
                    player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(),
                    1, 0.25, 0.10, 0.25, 0.01);
        }
    }

    /**
     * Adds the modifier only if the entity has the attribute and no modifier with this id exists.
     * An existing one with the same id is kept as is, even if its amount or operation differ.
     */
    private static void setTransientModifier(LivingEntity entity, Attribute attribute,
                                             UUID id, String name, double amount,
                                             AttributeModifier.Operation operation) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null || instance.m_22111_(id) != null) return;
        instance.m_22118_(new AttributeModifier(id, name, amount, operation));
    }

    /**
     * Removes by id only when both the attribute and the modifier exist; otherwise does nothing.
     */
    private static void removeTransientModifier(LivingEntity entity, Attribute attribute, UUID id) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null || instance.m_22111_(id) == null) return;
        instance.m_22120_(id);
    }

    // ── Void implosion around the hit target.

    public static void applyEyeOfOrion(Player player, LivingEntity target) {
        // Acts only on a ServerLevel and only above the same health margin as handleEyeOfOrion. It
        // does not check the held item, so the caller decides when Orion was used.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (player.m_21223_() <= player.m_21233_() - ORION_EYE_HEALTH_MARGIN) return;

        if (target.m_6060_()) {
            target.m_20095_();
        }

        double x = target.m_20185_();
        // The centre is at the target's mid-height, so the damage sphere surrounds its body rather
        // than its feet.
        double y = target.m_20186_() + target.m_20206_() * 0.5;
        double z = target.m_20189_();
        AABB bubble = new AABB(
                x - ORION_IMPLOSION_RADIUS,
                y - ORION_IMPLOSION_RADIUS,
                z - ORION_IMPLOSION_RADIUS,
                x + ORION_IMPLOSION_RADIUS,
                y + ORION_IMPLOSION_RADIUS,
                z + ORION_IMPLOSION_RADIUS);

        // The filter excludes the player, the target itself, entities failing m_6084_ or passing
        // m_5833_, those where m_7307_(player) is true, and tamed animals whose m_21830_(player)
        // is true.
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, bubble, e ->
                e != player
                        && e != target
                        && e.m_6084_()
                        && !e.m_5833_()
                        && !e.m_7307_(player)
                        && (!(e instanceof TamableAnimal tam)
                            || !tam.m_21830_(player)));

        // The squared-distance test trims the query cube to a sphere: with radius 2.5, an entity
        // at a cube corner, about 4.33 away, is skipped.
        double radiusSq = ORION_IMPLOSION_RADIUS * ORION_IMPLOSION_RADIUS;

        for (LivingEntity nearbyEntity : nearby) {
            if (nearbyEntity.m_20275_(x, y, z) > radiusSq) continue;

            nearbyEntity.f_19802_ = 0;
            nearbyEntity.m_6469_(level.m_269111_().m_269425_(), ORION_IMPLOSION_DAMAGE);

            // Damage comes before the pull, so entities that died from it get no velocity.
            if (!nearbyEntity.m_6084_()) continue;

            Vec3 toCentre = new Vec3(
                    x - nearbyEntity.m_20185_(),
                    0.0,
                    z - nearbyEntity.m_20189_());
            // Pull is horizontal toward the centre, scaled to 0.35; below the 1.0E-4 threshold the
            // raw offset is kept unscaled rather than scaling a near-zero vector.
            if (toCentre.m_82556_() > 1.0E-4) {
                toCentre = toCentre.m_82541_().m_82490_(ORION_IMPLOSION_PULL);
            }
            // The pull and a 0.08 lift are added to the current motion, so a moving entity keeps
            // its existing momentum.
            nearbyEntity.m_20256_(nearbyEntity.m_20184_().m_82520_(
                    toCentre.f_82479_, 0.08, toCentre.f_82481_));
            nearbyEntity.f_19864_ = true;
        }

        // The visual and sound burst plays on every call, even when no nearby entity was hit.
        spawnOrionImplosion(level, x, y, z);

        // Every 4th Orion hit releases the full-range void implosion.
        int hit = EYE_HIT_COUNTS.merge(player.m_20148_(), 1, Integer::sum);
        if (hit % ORION_IMPLOSION_HIT_INTERVAL == 0) {
            releaseOrionFullImplosion(level, player);
        }
    }

    private static void releaseOrionFullImplosion(ServerLevel level, Player player) {
        double r = ORION_FULL_IMPLOSION_RADIUS;
        // The box is grown by 12 on every side and the distance check below trims it to a sphere
        // around the player. Unlike the small implosion, the target is not excluded here, so it is
        // hit again.
        AABB bubble = player.m_20191_().m_82400_(r);
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, bubble, e ->
                e != player
                        && e.m_6084_()
                        && !e.m_5833_()
                        && !e.m_7307_(player)
                        && (!(e instanceof TamableAnimal tam)
                            || !tam.m_21830_(player)));

        DamageSource src = level.m_269111_().m_269425_();

        for (LivingEntity entity : nearby) {
            double dist = Math.sqrt(entity.m_20275_(player.m_20185_(), player.m_20186_(), player.m_20189_()));
            if (dist > r) continue;

            // Linear falloff from full damage at the centre to half at the edge: at 6 blocks
            // falloff is 1 - 0.5 * 0.5 = 0.75, giving 18.75 damage; at 12 blocks, 12.5.
            float falloff = 1.0f - (float) (dist / r) * 0.5f;
            entity.f_19802_ = 0;
            entity.m_6469_(src, ORION_FULL_IMPLOSION_DAMAGE * falloff);

            if (!entity.m_6084_()) continue;

            double dx = player.m_20185_() - entity.m_20185_();
            double dz = player.m_20189_() - entity.m_20189_();
            double mag = Math.sqrt(dx * dx + dz * dz);
            // Pushes 1.4 horizontally toward the player plus 0.2 upward; within 0.01 blocks
            // horizontally only the lift is applied, avoiding a division by a near-zero magnitude.
            if (mag > 0.01) {
                entity.m_5997_(dx / mag * ORION_FULL_IMPLOSION_PULL, 0.2, dz / mag * ORION_FULL_IMPLOSION_PULL);
            } else {
                entity.m_5997_(0.0, 0.2, 0.0);
            }
            entity.f_19864_ = true;
        }

        spawnFullOrionImplosionParticles(level, player, r);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_215750_, SoundSource.PLAYERS, 1.0f, 0.55f);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_215771_, SoundSource.PLAYERS, 0.45f, 0.7f);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_215740_, SoundSource.PLAYERS, 1.0f, 0.6f);
    }

    private static void spawnFullOrionImplosionParticles(ServerLevel level, Player player, double radius) {
        double cx = player.m_20185_();
        double cy = player.m_20186_() + 0.4;
        double cz = player.m_20189_();

        for (int ring = 0; ring < 3; ring++) {
            // Three rings at 35%, 67% and 99% of the radius: for radius 12 that is 4.2, 8.04 and
            // 11.88 blocks, with 42, 80 and 118 points, never fewer than 12.
            double rr = radius * (0.35 + ring * 0.32);
            int points = Math.max(12, (int) (rr * 10));
            for (int i = 0; i < points; i++) {
                double ang = Math.PI * 2.0 * i / points;
                double px = cx + Math.cos(ang) * rr;
                double pz = cz + Math.sin(ang) * rr;
                level.m_8767_(WaterDragonParticles.VOID_FLAME.get(),
                        px, cy, pz, 1, 0.0, 0.03, 0.0, 0.01);
            }
        }

        level.m_8767_(ParticleTypes.f_235898_,
                cx, cy + 0.6, cz, 40, 0.5, 0.6, 0.5, 0.06);
        level.m_8767_(ParticleTypes.f_123789_,
                cx, cy + 0.3, cz, 30, 0.4, 0.5, 0.4, 0.12);
        level.m_8767_(ParticleTypes.f_123812_,
                cx, cy, cz, 1, 0.0, 0.0, 0.0, 0.0);
    }

    private static void spawnOrionImplosion(ServerLevel level,
                                            double x, double y, double z) {
        // Burst at the centre plus a ring of void flames at the implosion radius.
        level.m_8767_(ParticleTypes.f_123813_, x, y, z, 1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_235898_,
                x, y, z, 10, 0.35, 0.35, 0.35, 0.03);

        // Twelve flames, 30 degrees apart, mark the small implosion's 2.5-block radius at the
        // centre's height.
        int points = 12;
        for (int i = 0; i < points; i++) {
            double ang = (Math.PI * 2.0) / points * i;
            double px = x + Math.cos(ang) * ORION_IMPLOSION_RADIUS;
            double pz = z + Math.sin(ang) * ORION_IMPLOSION_RADIUS;
            level.m_8767_(WaterDragonParticles.VOID_FLAME.get(),
                    px, y, pz, 1, 0, 0, 0, 0.01);
        }
        level.m_6263_(null, x, y, z, SoundEvents.f_215735_,
                SoundSource.PLAYERS, 0.5f, 1.4f);
        level.m_6263_(null, x, y, z, SoundEvents.f_215740_,
                SoundSource.PLAYERS, 0.7f, 0.8f);
    }

    // ── Passive void-regeneration ────────────────────────────────────────────

    private static void handleVoidRegeneration(Player player) {
        // Health must be strictly below half of max: with max 20, 9.5 qualifies but 10 does not.
        // There is no m_6084_ check here.
        ItemStack main = player.m_21205_();
        boolean eligible = main.m_150930_(WaterDragonItems.ORION.get())
                && player.m_21223_() < player.m_21233_() * LIFEBENDING_HEALTH_THRESHOLD;

        if (!eligible) {
            // Drop the regen pulse cleanly when the player no longer qualifies.
            if (REGEN_ACTIVE.remove(player.m_20148_())) {
                MobEffectInstance inst = player.m_21124_(MobEffects.f_19605_);
                if (inst != null && inst.m_19564_() == REGEN_AMPLIFIER
                        && inst.m_19557_() <= REGEN_DURATION_TICKS) {
                    player.m_21195_(MobEffects.f_19605_);
                }
            }
            return;
        }

        // add returns true on the first eligible tick, so the effect is applied at once instead of
        // waiting for the next multiple of 10.
        boolean justEntered = REGEN_ACTIVE.add(player.m_20148_());
        if (justEntered || player.f_19797_ % REGEN_REFRESH_TICKS == 0) {
            // Short duration so the effect lapses soon after the player
            // stops qualifying.
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19605_,
                    REGEN_DURATION_TICKS,
                    REGEN_AMPLIFIER,
                    true,    // ambient — keeps particle visual subtle
                    false,   // no particles
                    true));
        }

        // Tied to tickCount modulo 40, so the feedback may not play on the first eligible tick.
        if (player.f_19797_ % REGEN_FEEDBACK_TICKS == 0 && player.m_9236_() instanceof ServerLevel level) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_215762_, SoundSource.PLAYERS,
                    0.3f, 1.25f);
            level.m_8767_(WaterDragonParticles.VOID_FLAME.get(),
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    6, 0.4, 0.6, 0.4, 0.01);
        }
    }

    // ── Lunge trail particles ────────────────────────────────────────────────

    private static void handleLungeTrail(Player player) {
        // A missing entry means no trail. An entry at zero is removed on the next tick, so a
        // 16-tick trail emits on 16 ticks and clears on the 17th.
        Integer remaining = TRAILS.get(player.m_20148_());
        if (remaining == null) return;
        if (remaining <= 0) {
            TRAILS.remove(player.m_20148_());
            return;
        }

        ServerLevel level = (ServerLevel) player.m_9236_();
        Vec3 look = player.m_20154_();

        // Drop a few void-flame particles behind the player along the look vector.
        for (int i = 0; i < 3; i++) {
            // Flames sit 0.4, 0.75 and 1.1 blocks back along the horizontal look, jittered up to
            // 0.2 either way and placed 0.3 to 1.4 blocks above the feet.
            double back = 0.4 + (i * 0.35);
            double px = player.m_20185_() - look.f_82479_ * back
                    + (level.f_46441_.m_188500_() - 0.5) * 0.4;
            double py = player.m_20186_() + 0.3
                    + level.f_46441_.m_188500_() * 1.1;
            double pz = player.m_20189_() - look.f_82481_ * back
                    + (level.f_46441_.m_188500_() - 0.5) * 0.4;
            level.m_8767_(WaterDragonParticles.VOID_FLAME.get(),
                    px, py, pz, 1, 0.0, 0.02, 0.0, 0.01);
        }
        // Decrements after emitting; lunge may overwrite this value between ticks to restart the
        // trail.
        TRAILS.put(player.m_20148_(), remaining - 1);
    }
}
