/*
 * Gives the Dread Queen sword two right-click abilities and a melee bonus through Forge event
 * handlers. A right click either fires the slam at once or stores a ChargeState in CHARGES under
 * the player's UUID. The player tick handler then moves that state through a telegraph phase and a
 * dash phase. It removes the state when the dash ends, when the player dies or when the sword
 * leaves the main hand. Both abilities resolve hits through the same target filter and strike
 * routine, while onLivingHurt adds a second damage instance on qualifying melee hits.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.props.EntityDataProvider;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.calbero.ClientEffects;
import com.calbero.entity.WaterDragonDamageSources;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds charge and slam abilities to the Dread Queen's sword.
 *
 * Right click 
 *      - after a short telegraph, dashes forward in the direction the player is facing
 *      - entities in the way take damage, are knocked back, slowed and frozen
 *
 * Crouch + Right click 
 *      - frost slam that damages, knocks back, slows and freezes nearby entities
 *
 * Melee hits with the sword deal extra bonus damage.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public final class DreadQueenBladeEvents {

    /**
     * Both cooldowns are set on the sword's item rather than per ability, and onRightClick checks
     * that same item, so either ability blocks both: 90 ticks after a charge, 150 after a slam.
     */
    public static final int CHARGE_COOLDOWN_TICKS = 90;
    public static final int SLAM_COOLDOWN_TICKS = 150;

    /**
     * A full charge takes 20 + 12 = 32 player ticks: 20 held in place, then 12 moving.
     */
    public static final int CHARGE_TELEGRAPH_TICKS = 20;
    public static final int CHARGE_DASH_TICKS = 12;
    /**
     * CHARGE_DAMAGE reaches each target at most once per charge because the dash records whom it
     * has struck; SLAM_DAMAGE hits everyone in range once per slam.
     */
    public static final float CHARGE_DAMAGE = 6.0F;
    public static final float SLAM_DAMAGE = 9.0F;
    /**
     * SLAM_RADIUS widens the search box and, squared to 25.0, limits distance from the player's
     * position, so entities in the box corners are dropped.
     */
    public static final double SLAM_RADIUS = 5.0D;
    /**
     * onLivingHurt deals this as its own damage call on top of the triggering hit; it does not
     * raise that hit's amount.
     */
    public static final float ARMOR_PIERCING_BONUS_DAMAGE = 3.0F;

    /**
     * The dash sets this horizontal speed along the unit direction on every dash tick, so 12 ticks
     * at 1.55 come to about 18.6 blocks of motion before terrain or collisions cut it short.
     */
    private static final double CHARGE_SPEED = 1.55D;
    /**
     * Sideways widening of the player's box for dash hits; vertically the dash widens by
     * SLAM_VERTICAL_REACH minus 0.1, that is 1.9.
     */
    private static final double CHARGE_HIT_RADIUS = 1.6D;
    private static final double SLAM_VERTICAL_REACH = 2.0D;

    /**
     * Holds one entry per player UUID. A new charge replaces any entry already in progress, and
     * only the tick handler removes entries.
     */
    private static final Map<UUID, ChargeState> CHARGES = new ConcurrentHashMap<>();

    private DreadQueenBladeEvents() {}

    /**
     * The clicked stack, the main hand each tick and the main hand on melee hits all use this
     * check, so the abilities and the bonus all need this exact item.
     */
    private static boolean isDreadQueenSword(ItemStack stack) {
        return !stack.m_41619_() && stack.m_150930_(IafItemRegistry.DREAD_QUEEN_SWORD.get());
    }

    // -------------------------------------------------------------------------
    // Input
    // -------------------------------------------------------------------------

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        ItemStack stack = event.getItemStack();
        // Clicks with the off hand are ignored, so a sword held there never fires either ability.
        if (hand != InteractionHand.MAIN_HAND || !isDreadQueenSword(stack)) return;

        // While the item is still cooling down, the click is cancelled with PASS and no ability
        // fires.
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            event.setCancellationResult(InteractionResult.PASS);
            event.setCanceled(true);
            return;
        }

        boolean slam = player.m_6047_();
        // Only the branch where f_46443_ is false runs an ability and sets a cooldown; the other
        // branch only shakes the screen.
        if (player.m_9236_().f_46443_) {
            // Give the sword heft and confirmation the ability fired.
            ClientEffects.shakeScreen(slam ? 2.0F : 1.2F, 300);
        } else if (slam) {
            frostSlam(player);
            player.m_36335_().m_41524_(stack.m_41720_(), SLAM_COOLDOWN_TICKS);
        } else {
            beginCharge(player);
            player.m_36335_().m_41524_(stack.m_41720_(), CHARGE_COOLDOWN_TICKS);
        }

        player.m_21011_(hand, true);
        // Consume the click.
        event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
        event.setCanceled(true);
    }

    // -------------------------------------------------------------------------
    // Charge
    // -------------------------------------------------------------------------

    /** Starts a charge in the direction the player is facing: a short telegraph, then the dash. */
    public static void beginCharge(Player player) {
        // For a dead player or a level that is not a ServerLevel, nothing is stored and no charge
        // starts.
        if (!(player.m_9236_() instanceof ServerLevel level) || !player.m_6084_()) return;
        Vec3 look = player.m_20154_();
        // The vertical part of the look vector is dropped so the dash stays level. If the player
        // looks almost straight up or down, the horizontal length falls below 0.01 (1e-4 squared)
        // and no charge starts, so a near-zero vector is never normalised.
        Vec3 direction = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        if (direction.m_82556_() < 1.0E-4D) return;

        // The heading is fixed here, so turning during the telegraph does not change where the
        // dash goes.
        CHARGES.put(player.m_20148_(), new ChargeState(direction.m_82541_()));
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11699_, SoundSource.PLAYERS, 0.9F, 1.2F);
        spawnChargeParticles(level, player, 18);
    }

    /** Advances a charge in progress each tick, cancelling it if the player dies or stops holding the sword. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        ChargeState state = CHARGES.get(player.m_20148_());
        if (state == null) return;

        // Dying or switching away from the sword drops the charge at once, with no exit velocity,
        // unlike a dash that runs its full course.
        if (!player.m_6084_() || !isDreadQueenSword(player.m_21205_())) {
            CHARGES.remove(player.m_20148_());
            return;
        }

        // Phase 1 is the telegraph; any other value is handled as the dash.
        if (state.phase == 1) {
            stepTelegraph(player, state);
        } else {
            stepDash(player, state);
        }
    }

    /** Holds the player in place during the telegraph, then launches the dash. */
    private static void stepTelegraph(Player player, ChargeState state) {
        Vec3 velocity = player.m_20184_();
        // Horizontal velocity is zeroed on every telegraph tick while vertical motion is kept, so
        // the player can still fall or land but cannot walk.
        player.m_20334_(0.0D, velocity.f_82480_, 0.0D);

        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        // ticks is tested before it is decremented, so bursts fire at 20, 18, ..., 2, which makes
        // ten small bursts.
        if (state.ticks % 2 == 0) {
            spawnChargeParticles(level, player, 6);
        }

        state.ticks--;
        // On the 20th tick the state switches to phase 2 with 12 ticks left, and the first dash
        // velocity, with a 0.12 upward hop, is applied on that same tick.
        if (state.ticks <= 0) {
            state.phase = 2;
            state.ticks = CHARGE_DASH_TICKS;
            player.m_20334_(state.direction.f_82479_ * CHARGE_SPEED, 0.12D, state.direction.f_82481_ * CHARGE_SPEED);
            player.f_19864_ = true;
        }
    }

    /** Drives the dash itself: set the velocity every tick, hit targets along the way, and count down. */
    private static void stepDash(Player player, ChargeState state) {
        // Lock the horizontal trajectory; keep vertical motion but limit the falling speed.
        player.m_20334_(
                state.direction.f_82479_ * CHARGE_SPEED,
                Math.max(-0.05D, player.m_20184_().f_82480_),
                state.direction.f_82481_ * CHARGE_SPEED);
        player.f_19864_ = true;

        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        level.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 0.8D, player.m_20189_(),
                12, 0.5D, 0.6D, 0.5D, 0.03D);
        level.m_8767_(ParticleTypes.f_123809_, player.m_20185_(), player.m_20186_() + 0.4D, player.m_20189_(),
                5, 0.25D, 0.3D, 0.25D, 0.02D);

        // The hit box is rebuilt from the player's current box on every tick, so it follows the
        // dash.
        AABB swath = player.m_20191_().m_82377_(CHARGE_HIT_RADIUS, SLAM_VERTICAL_REACH - 0.1D, CHARGE_HIT_RADIUS);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, swath,
                entity -> isValidTarget(player, entity))) {
            // Because the hit set lasts the whole charge, a target that stays inside the swath for
            // several ticks takes CHARGE_DAMAGE only once.
            if (!state.hit.add(target.m_20148_())) continue;
            strike(level, player, target, CHARGE_DAMAGE, 1.2D, 0.5D, true);
        }

        state.ticks--;
        // The map entry is removed, but this state is still read for the exit push. The push keeps
        // 0.2 of the direction, so direction (0.6, 0, 0.8) leaves (0.12, vy, 0.16), and any upward
        // speed is clamped to 0.
        if (state.ticks <= 0) {
            CHARGES.remove(player.m_20148_());
            // Carry a fraction of the speed forward after the dash ends.
            player.m_20334_(state.direction.f_82479_ * 0.2D, Math.min(0.0D, player.m_20184_().f_82480_),
                    state.direction.f_82481_ * 0.2D);
        }
    }

    /**
     * Progress of one player's charge: phase picks the telegraph or the dash, ticks counts down
     * the current phase, and hit gathers target UUIDs across the whole charge.
     */
    private static final class ChargeState {
        private final Vec3 direction;
        private final Set<UUID> hit = new HashSet<>();
        private int phase = 1;
        private int ticks = CHARGE_TELEGRAPH_TICKS;

        private ChargeState(Vec3 direction) {
            this.direction = direction;
        }
    }

    // -------------------------------------------------------------------------
    // Frost slam
    // -------------------------------------------------------------------------

    /** Detonates a ring of ice around the player: damage plus a freeze on everyone nearby. */
    public static void frostSlam(Player player) {
        // The centre is taken before any knockback and serves both the distance filter and the
        // particle rings.
        if (!(player.m_9236_() instanceof ServerLevel level) || !player.m_6084_()) return;
        double cx = player.m_20185_();
        double cy = player.m_20186_();
        double cz = player.m_20189_();

        AABB area = player.m_20191_().m_82377_(SLAM_RADIUS, SLAM_VERTICAL_REACH, SLAM_RADIUS);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, area,
                entity -> isValidTarget(player, entity))) {
            // The box is square, so a target at offset (4, 0, 4) lies inside it but its squared
            // distance of 32 is over 25 and it is skipped; at (3, 0, 4) the distance is exactly 25
            // and it is hit.
            if (target.m_20275_(cx, cy, cz) > SLAM_RADIUS * SLAM_RADIUS) continue;
            strike(level, player, target, SLAM_DAMAGE, 1.1D, 0.45D, false);
        }

        // Rings of frost particles spreading outward from the player.
        for (double ring = 2.0D; ring <= SLAM_RADIUS; ring += 1.5D) {
            int points = (int) (ring * 9.0D);
            for (int i = 0; i < points; i++) {
                double angle = (Math.PI * 2.0D) * i / points;
                level.m_8767_(ParticleTypes.f_123809_, cx + Math.cos(angle) * ring, cy + 0.12D,
                        cz + Math.sin(angle) * ring, 1, 0.02D, 0.02D, 0.02D, 0.0D);
                level.m_8767_(ParticleTypes.f_175821_, cx + Math.cos(angle) * ring, cy + 0.18D,
                        cz + Math.sin(angle) * ring, 1, 0.05D, 0.03D, 0.05D, 0.01D);
            }
        }
        level.m_8767_(ParticleTypes.f_123796_, cx, cy + 0.2D, cz, 28, 1.3D, 0.3D, 1.3D, 0.05D);
        level.m_8767_(ParticleTypes.f_123813_, cx, cy + 0.2D, cz, 3, 0.3D, 0.3D, 0.3D, 0.0D);
        level.m_6263_(null, cx, cy, cz, SoundEvents.f_11668_, SoundSource.PLAYERS, 1.1F, 0.65F);
        level.m_6263_(null, cx, cy, cz, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.7F, 0.65F);
    }

    // -------------------------------------------------------------------------
    // Shared hit resolution
    // -------------------------------------------------------------------------

    private static void strike(ServerLevel level, Player player, LivingEntity target, float damage,
            double pushStrength, double lift, boolean playAnvil) {
        target.f_19802_ = 0;

        // When this damage call returns false, the target gets no freeze, effect, knockback or
        // particles.
        if (!target.m_6469_(level.m_269111_().m_269425_(), damage)) return;

        // The freeze applies only when the target has the entity data capability, while every
        // struck target still gets the effect below.
        EntityDataProvider.getCapability(target).ifPresent(data -> data.frozenData.setFrozen(target, 300));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 300, 2));

        // Knockback points from the player to the target along x and z. An offset of (3, 4) gives
        // a unit of (0.6, 0.8), so a dash strike adds (0.72, 0.5, 0.96). A target almost directly
        // above or below the player gets only the lift.
        Vec3 away = new Vec3(target.m_20185_() - player.m_20185_(), 0.0D, target.m_20189_() - player.m_20189_());
        if (away.m_82556_() > 1.0E-4D) {
            Vec3 direction = away.m_82541_();
            target.m_5997_(direction.f_82479_ * pushStrength, lift, direction.f_82481_ * pushStrength);
        } else {
            target.m_5997_(0.0D, lift, 0.0D);
        }
        target.f_19864_ = true;

        double x = target.m_20185_();
        double y = target.m_20186_() + target.m_20206_() * 0.5D;
        double z = target.m_20189_();
        level.m_8767_(ParticleTypes.f_175821_, x, y, z, 22, 0.6D, 0.6D, 0.6D, 0.06D);
        level.m_8767_(ParticleTypes.f_123796_, x, y, z, 8, 0.35D, 0.3D, 0.35D, 0.03D);
        if (playAnvil) {
            level.m_6263_(null, x, y, z, SoundEvents.f_11668_, SoundSource.PLAYERS, 1.2F, 0.7F);
        }
    }

    /**
     * The second burst is half the count but at least 3, so 18 gives 9 and 6 gives 3.
     */
    private static void spawnChargeParticles(ServerLevel level, Player player, int count) {
        level.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 0.2D, player.m_20189_(),
                count, 0.8D, 0.15D, 0.8D, 0.02D);
        level.m_8767_(ParticleTypes.f_123809_, player.m_20185_(), player.m_20186_() + 0.8D, player.m_20189_(),
                Math.max(3, count / 2), 0.35D, 0.5D, 0.35D, 0.03D);
    }

    /**
     * The dash and the slam share this filter, so a change here alters whom both can hit; the
     * player is never a target.
     */
    private static boolean isValidTarget(Player player, LivingEntity target) {
        return target != player && target.m_6084_() && !target.m_5833_()
                && !target.m_7307_(player)
                && !(target instanceof TamableAnimal tame && tame.m_21830_(player));
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getSource().m_7640_() instanceof Player player)) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268464_) && !event.getSource().m_276093_(DamageTypes.f_268464_)) {
        }
        // Only sources of DamageTypes.f_268464_ whose m_7640_ is a player get past this point.
        if (!event.getSource().m_276093_(DamageTypes.f_268464_)) return;
        // The sword must be in the player's main hand when the hurt event fires.
        if (!isDreadQueenSword(player.m_21205_())) return;

        LivingEntity target = event.getEntity();
        if (target == player || !target.m_6084_()) return;

        target.f_19802_ = 0;
        // The bonus is a separate damage call with the mod's own source, so it resolves on its own
        // and is not added to the event's amount.
        target.m_6469_(WaterDragonDamageSources.dreadedQueenBladeStrike(player), ARMOR_PIERCING_BONUS_DAMAGE);
        target.f_19802_ = 0;
    }
}
