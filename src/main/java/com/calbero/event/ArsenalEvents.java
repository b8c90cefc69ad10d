/*
 * Rescales player melee damage for the dragon arsenal, but only where f_46443_ is false.
 * onLivingHurt first applies dragon scaling by weapon and Dragonsbane level. It then adds a
 * separate Dragonsbane strike on Marigold bosses and plays weapon feedback. Last, it applies
 * either the Dragon's Reach range multiplier or the Dragon Dagger combo multiplier and writes the
 * result back once. Dagger combos live in a static per-player map that onLivingHurt fills and
 * onPlayerLoggedOut clears. onLivingDeath rewards Dragonslayer kills using the same isDragon test
 * as the damage path.
 */
package com.calbero.event;

import com.calbero.enchantment.EnchantmentDragonsbane;
import com.calbero.registry.WaterDragonEnchantments;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Server-side dragon scaling, Dragonslayer kill reward, Dragon Dagger combo and Wyrmbreaker particles. */
@Mod.EventBusSubscriber(modid = "calbero")
public final class ArsenalEvents {
    /**
     * Compared strictly against m_20270_, so a hit at exactly 4.0 gets no Reach bonus.
     */
    private static final double REACH_THRESHOLD = 4.0D;
    private static final float REACH_MULTIPLIER = 1.5F;
    private static final float ARSENAL_DRAGON_MULTIPLIER = 1.25F;
    private static final float DRAGONSLAYER_DRAGON_MULTIPLIER = 1.5F;
    public static final float DRAGONSBANE_MARIGOLD_DAMAGE_PER_LEVEL = 1.0F;
    /**
     * 200 ticks, which is 10 seconds at 20 ticks per second, for both kill effects.
     */
    private static final int DRAGONSLAYER_BUFF_TICKS = 200;
    /**
     * Measured with System.currentTimeMillis, not game ticks, so the combo window follows real
     * time whatever the server tick rate.
     */
    private static final long DAGGER_COMBO_TIMEOUT_MS = 2500L;
    private static final int DAGGER_MAX_STACKS = 5;
    /**
     * Each stack past the first adds 12.5%, so the cap of 5 gives 1 + 0.125 × 4 = 1.5×.
     */
    private static final float DAGGER_STACK_BONUS = 0.125F;
    /**
     * A plain HashMap keyed by the player's m_20148_ UUID. An entry is created on a player's first
     * dagger hit and removed only in onPlayerLoggedOut.
     */
    private static final java.util.Map<java.util.UUID, DaggerCombo> DAGGER_COMBOS = new java.util.HashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        var source = event.getSource();
        // The Dragonsbane strike dealt below uses DRAGONS_BANE_STRIKE, so returning here stops its
        // nested m_6469_ call from re-entering this handler and striking again.
        // DREADED_QUEEN_BLADE_STRIKE hits are likewise left unscaled.
        if (source.m_276093_(com.calbero.entity.WaterDragonDamageSources.DRAGONS_BANE_STRIKE)
                || source.m_276093_(com.calbero.entity.WaterDragonDamageSources.DREADED_QUEEN_BLADE_STRIKE)) {
            return;
        }
        // This checks m_7640_, whereas onLivingDeath credits the player through m_7639_.
        if (!(source.m_7640_() instanceof Player player)) {
            return;
        }
        if (player.m_9236_().f_46443_) {
            return;
        }

        LivingEntity target = event.getEntity();
        if (target == player) {
            return;
        }

        var weapon = player.m_21205_();
        float damage = event.getAmount();

        boolean targetIsDragon = isDragon(target);

        // This is 0 when the main-hand stack lacks Dragonsbane, and 0 disables both the dragon
        // multiplier and the Marigold strike.
        int dragonsbane = EnchantmentHelper.m_44843_(WaterDragonEnchantments.DRAGONSBANE.get(), weapon);
        // The multipliers compound. A 10-damage Dragonslayer hit with Dragonsbane III on a dragon
        // becomes 10 × 1.5 × 1.3 = 19.5, while a non-arsenal weapon with Dragonsbane III gets only
        // the 1.3.
        if (targetIsDragon) {
            if (weapon.m_150930_(WaterDragonItems.DRAGONSLAYER.get())) {
                damage *= DRAGONSLAYER_DRAGON_MULTIPLIER;
            } else if (isArsenalWeapon(weapon)) {
                damage *= ARSENAL_DRAGON_MULTIPLIER;
            }
            if (dragonsbane > 0) {
                damage *= 1.0F + EnchantmentDragonsbane.DAMAGE_PER_LEVEL * dragonsbane;
            }
        }
        // Extra Dragonsbane hit on Marigold bosses; invulnerability is reset so it lands.
        if (dragonsbane > 0 && target instanceof com.calbero.entity.IMarigoldBoss) {
            target.f_19802_ = 0;
            target.m_6469_(com.calbero.entity.WaterDragonDamageSources.dragonsBaneStrike(player),
                    DRAGONSBANE_MARIGOLD_DAMAGE_PER_LEVEL * dragonsbane);
            spawnDragonsbaneFeedback(player, target, dragonsbane);
        }
        // Feedback plays before the Reach and Dagger branches, so it never depends on their
        // multipliers. Dragon Dagger hits get their own feedback inside that branch instead.
        if (weapon.m_150930_(WaterDragonItems.DRAGONSLAYER.get())
                || weapon.m_150930_(WaterDragonItems.DRAGONS_REACH.get())
                || weapon.m_150930_(WaterDragonItems.WYRMBREAKER.get())) {
            spawnHitFeedback(player, target, weapon, targetIsDragon);
        }

        if (weapon.m_150930_(WaterDragonItems.DRAGONS_REACH.get())) {
            // Dragon scaling from above is already in damage, so a ranged Reach hit on a dragon
            // gets 1.25 × 1.5. For example, 10 becomes 18.75.
            if (player.m_20270_(target) > REACH_THRESHOLD) {
                damage *= REACH_MULTIPLIER;
            }
            // The amount has to be set before returning, because the final setAmount at the end of
            // the method is skipped.
            event.setAmount(damage);
            return;
        }

        if (weapon.m_150930_(WaterDragonItems.DRAGON_DAGGER.get())) {
            long now = System.currentTimeMillis();
            DaggerCombo combo = DAGGER_COMBOS.computeIfAbsent(player.m_20148_(), id -> new DaggerCombo());
            // lastHit starts at 0, so a player's first dagger hit always takes this reset. A gap
            // longer than 2.5 s also restarts the chain at one stack.
            if (now - combo.lastHit > DAGGER_COMBO_TIMEOUT_MS) {
                combo.stacks = 0;
            }
            combo.lastHit = now;
            // The first hit in a chain gets no bonus. A third hit within the window gives stacks 3
            // and ×1.25, and hits past the fifth stay at ×1.5.
            combo.stacks = Math.min(DAGGER_MAX_STACKS, combo.stacks + 1);
            if (combo.stacks > 1) {
                damage *= 1.0F + DAGGER_STACK_BONUS * (combo.stacks - 1);
            }
            spawnDaggerFeedback(player, target, combo.stacks);
            event.setAmount(damage);
            return;
        }

        // Every other weapon reaches this line, including the Dragonslayer and an empty hand, so
        // dragon and Dragonsbane scaling still apply to them.
        event.setAmount(damage);
    }

    private static boolean isArsenalWeapon(net.minecraft.world.item.ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.DRAGON_AXE.get())
                || stack.m_150930_(WaterDragonItems.DRAGON_DAGGER.get())
                || stack.m_150930_(WaterDragonItems.DRAGONS_REACH.get())
                || stack.m_150930_(WaterDragonItems.WYRMBREAKER.get());
    }

    /**
     * Ice and Fire dragons match by class. Anything else matches by a case-sensitive substring
     * test on its type's id path from BuiltInRegistries.f_256780_, so a path such as
     * "ender_dragon" or "fire_drake" counts.
     */
    private static boolean isDragon(LivingEntity entity) {
        if (entity instanceof com.github.alexthe666.iceandfire.entity.EntityDragonBase) {
            return true;
        }
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
        // A type with no id is treated as not a dragon rather than failing on the path lookup.
        if (id == null) {
            return false;
        }
        String path = id.m_135815_();
        return path.contains("dragon") || path.contains("wyrm") || path.contains("drake");
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity dragon = event.getEntity();
        if (!isDragon(dragon)) {
            return;
        }
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }
        if (player.m_9236_().f_46443_) {
            return;
        }
        // The check reads the main hand at the moment of death, so switching away from the
        // Dragonslayer before the killing blow forfeits the reward.
        if (!player.m_21205_().m_150930_(WaterDragonItems.DRAGONSLAYER.get())) {
            return;
        }

        // Amplifier 1 is the second effect level. Both effects last DRAGONSLAYER_BUFF_TICKS and
        // are granted together.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, DRAGONSLAYER_BUFF_TICKS, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, DRAGONSLAYER_BUFF_TICKS, 1));
        if (player.m_9236_() instanceof ServerLevel level) {
            // The particles centre at half of the dragon's m_20206_ above its base, while the
            // sound plays at the player's position.
            level.m_8767_(ParticleTypes.f_123745_,
                    dragon.m_20185_(), dragon.m_20186_() + dragon.m_20206_() * 0.5D, dragon.m_20189_(),
                    30, 0.6D, 0.6D, 0.6D, 0.04D);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 0.7F, 0.7F);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removing the entry keeps the map from holding departed players, and a player who rejoins
        // starts again with no stacks.
        DAGGER_COMBOS.remove(event.getEntity().m_20148_());
    }

    private static void spawnDragonsbaneFeedback(Player player, LivingEntity target, int level) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        double x = target.m_20185_();
        double y = target.m_20186_() + target.m_20206_() * 0.5D;
        double z = target.m_20189_();
        // Particle count and pitch both rise with level: level 3 gives 7 particles and pitch 1.1 +
        // 0.24 = 1.34.
        serverLevel.m_8767_(ParticleTypes.f_123808_, x, y, z, 4 + level, 0.2D, 0.3D, 0.2D, 0.02D);
        serverLevel.m_6263_(null, x, y, z, SoundEvents.f_11887_, SoundSource.PLAYERS, 0.35F,
                1.1F + 0.08F * level);
    }

    private static void spawnDaggerFeedback(Player player, LivingEntity target, int stacks) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        double x = target.m_20185_();
        double y = target.m_20186_() + target.m_20206_() * 0.5D;
        double z = target.m_20189_();
        // At 5 stacks this gives 6 particles, volume 0.375 and pitch 1.75, before the extra burst
        // below.
        level.m_8767_(ParticleTypes.f_123797_, x, y, z, 1 + stacks, 0.2D, 0.25D, 0.2D, 0.05D);
        level.m_6263_(null, x, y, z, SoundEvents.f_12317_, SoundSource.PLAYERS, 0.2F + 0.035F * stacks,
                1.55F + 0.04F * stacks);
        // Stacks never exceed DAGGER_MAX_STACKS, so this fires only on hits made at the cap.
        if (stacks >= DAGGER_MAX_STACKS) {
            level.m_8767_(ParticleTypes.f_123808_, x, y, z, 6, 0.3D, 0.35D, 0.3D, 0.06D);
            level.m_6263_(null, x, y, z, SoundEvents.f_12313_, SoundSource.PLAYERS, 0.45F, 1.25F);
        }
    }

    private static void spawnHitFeedback(Player player, LivingEntity target, net.minecraft.world.item.ItemStack weapon,
                                         boolean dragonTarget) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        double x = target.m_20185_();
        double y = target.m_20186_() + target.m_20206_() * 0.5D;
        double z = target.m_20189_();

        // Each weapon branch returns after its effects, so only one weapon's feedback plays.
        // dragonTarget matters only for the Dragonslayer.
        if (weapon.m_150930_(WaterDragonItems.DRAGONSLAYER.get())) {
            level.m_8767_(ParticleTypes.f_123766_, x, y, z, 1, 0.1D, 0.05D, 0.1D, 0.0D);
            level.m_8767_(ParticleTypes.f_123797_, x, y, z, 7, 0.35D, 0.4D, 0.35D, 0.08D);
            level.m_6263_(null, x, y, z, SoundEvents.f_12316_, SoundSource.PLAYERS, 0.7F, 0.62F);
            if (dragonTarget) {
                level.m_8767_(ParticleTypes.f_123745_, x, y, z, 12, 0.45D, 0.55D, 0.45D, 0.035D);
                level.m_8767_(ParticleTypes.f_123746_, x, y, z, 6, 0.35D, 0.4D, 0.35D, 0.02D);
                level.m_6263_(null, x, y, z, SoundEvents.f_12404_, SoundSource.PLAYERS, 0.35F, 1.1F);
            }
            return;
        }

        if (weapon.m_150930_(WaterDragonItems.DRAGONS_REACH.get())) {
            // Particle trail from the player's eyes to the target.
            net.minecraft.world.phys.Vec3 start = player.m_146892_();
            net.minecraft.world.phys.Vec3 delta = new net.minecraft.world.phys.Vec3(x, y, z).m_82546_(start);
            // The count passed in is twice delta's m_82553_ value, truncated to int, with 4 and 14
            // given as the bounds.
            int points = net.minecraft.util.Mth.m_14045_((int) (delta.m_82553_() * 2.0D), 4, 14);
            // i starts at 1, so the eye position itself gets no particle, and t reaches 1.0,
            // putting the last particle on the target centre.
            for (int i = 1; i <= points; i++) {
                double t = i / (double) points;
                level.m_8767_(ParticleTypes.f_123808_,
                        start.f_82479_ + delta.f_82479_ * t, start.f_82480_ + delta.f_82480_ * t,
                        start.f_82481_ + delta.f_82481_ * t,
                        1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
            level.m_8767_(ParticleTypes.f_123766_, x, y, z, 1, 0.1D, 0.05D, 0.1D, 0.0D);
            level.m_8767_(ParticleTypes.f_123797_, x, y, z, 3, 0.2D, 0.2D, 0.2D, 0.05D);
            level.m_6263_(null, x, y, z, SoundEvents.f_12317_, SoundSource.PLAYERS, 0.45F, 1.2F);
            return;
        }

        if (weapon.m_150930_(WaterDragonItems.WYRMBREAKER.get())) {
            level.m_8767_(ParticleTypes.f_123797_, x, y, z, 6, 0.3D, 0.35D, 0.3D, 0.08D);
            level.m_8767_(ParticleTypes.f_123759_, x, y, z, 4, 0.25D, 0.2D, 0.25D, 0.02D);
            level.m_6263_(null, x, y, z, SoundEvents.f_12316_, SoundSource.PLAYERS, 0.8F, 0.55F);
            level.m_6263_(null, x, y, z, SoundEvents.f_11668_, SoundSource.PLAYERS, 0.22F, 1.35F);
        }
    }

    /**
     * Mutable per-player combo state. stacks ranges from 0 to 5, and lastHit holds the wall-clock
     * milliseconds of the latest dagger hit.
     */
    private static final class DaggerCombo {
        private int stacks;
        private long lastHit;
    }

    private ArsenalEvents() {
    }
}
