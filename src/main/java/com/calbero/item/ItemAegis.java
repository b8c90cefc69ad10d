/*
 * A dragonsteel sword that is held with a bow animation and released to send out a shockwave whose
 * reach and force grow with how long it was held. Using it from the main hand starts the hold
 * unless the item is on cooldown. While it is held, orbiting particles appear every fourth tick.
 * On release the held time becomes a charge strength from 0.2 to 1: the f_46443_ side only shakes
 * the screen, while the server damages and launches nearby living entities, spawns ring particles,
 * plays two sounds and puts the item on a 60-tick cooldown. In the main hand it also adds damage,
 * reach and movement speed, and it cannot be damaged.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class ItemAegis extends ItemModSword {

    /**
     * Fixed UUIDs give the reach and speed modifiers the same identity every time m_7167_ rebuilds
     * them.
     */
    private static final java.util.UUID AEGIS_REACH_UUID = java.util.UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e03");
    private static final java.util.UUID AEGIS_MOVE_SPEED_UUID = java.util.UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e04");

    /**
     * Charge is capped at 40 ticks, where the strength reaches 1.0, and releases under 8 ticks do
     * nothing, so the weakest shockwave has strength 8/40 = 0.2.
     */
    private static final int MAX_CHARGE_TICKS = 40;
    private static final int MIN_CHARGE_TICKS = 8;
    /**
     * The duration is large enough that a hold never runs out on its own, and the remaining count
     * starts here, so held ticks are always 72000 minus the remaining value.
     */
    private static final int HOLD_USE_DURATION = 72000;
    private static final int SHOCKWAVE_COOLDOWN_TICKS = 60;

    public ItemAegis() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Only the main hand gets the custom modifiers; every other slot keeps whatever the parent
        // returns.
        if (equipmentSlot != EquipmentSlot.MAINHAND) {
            return super.m_7167_(equipmentSlot);
        }
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 31.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -3.35, AttributeModifier.Operation.ADDITION));
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(AEGIS_REACH_UUID, "Aegis entity reach", 2.0, AttributeModifier.Operation.ADDITION));
        // MULTIPLY_TOTAL with 0.1 multiplies the final movement speed by 1.1, a 10% gain while
        // this is in the main hand.
        builder.put(Attributes.f_22279_, new AttributeModifier(AEGIS_MOVE_SPEED_UUID, "Aegis movement speed", 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL));
        return builder.build();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Off-hand use, or use while the cooldown recorded by m_5551_ is active, returns without
        // starting the hold, so no charge can begin.
        if (hand != InteractionHand.MAIN_HAND || player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // Starting the hold here is what leads to the per-tick particles in m_5929_ and the
        // release in m_5551_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return HOLD_USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (!(livingEntity instanceof Player player)) {
            return;
        }
        // For example, remainingUseDuration 71992 gives 8 used ticks.
        int usedTicks = HOLD_USE_DURATION - remainingUseDuration;
        // Particles are spawned only on a ServerLevel and only every fourth held tick, which keeps
        // their number low.
        if (level instanceof ServerLevel serverLevel && usedTicks % 4 == 0) {
            // The point circles the player at radius 0.9, with an angle taken from the player's
            // tick counter times 0.6, and sits about one block above the feet, bobbing by up to
            // 0.2.
            double angle = player.f_19797_ * 0.6D;
            double orbitRadius = 0.9D;
            double x = player.m_20185_() + Math.cos(angle) * orbitRadius;
            double z = player.m_20189_() + Math.sin(angle) * orbitRadius;
            double y = player.m_20186_() + 1.0D + Math.sin(angle * 1.3D) * 0.2D;
            serverLevel.m_8767_(ParticleTypes.f_123745_, x, y, z, 1, 0.02D, 0.02D, 0.02D, 0.005D);
            serverLevel.m_8767_(ParticleTypes.f_123746_, x, y, z, 1, 0.0D, 0.01D, 0.0D, 0.002D);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (!(livingEntity instanceof Player player)) {
            return;
        }

        // Held ticks are capped at 40: for example, timeLeft 71980 gives 20 ticks and, below, a
        // strength of 0.5.
        int chargeTicks = Math.min(MAX_CHARGE_TICKS, HOLD_USE_DURATION - timeLeft);
        // A release under 8 ticks does nothing at all, including no cooldown, so a short tap can
        // be retried at once.
        if (chargeTicks < MIN_CHARGE_TICKS) {
            return;
        }

        float chargeStrength = Mth.m_14036_(chargeTicks / (float) MAX_CHARGE_TICKS, 0.0F, 1.0F);

        // This side only shakes the screen and returns, e.g. strength 0.5 gives a shake of 2 + 4 ×
        // 0.5 = 4.0; damage and cooldown happen only on the ServerLevel path below.
        if (level.f_46443_) {
            ClientEffects.shakeScreen(2.0F + 4.0F * chargeStrength, 400);
            return;
        }

        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // All three values scale linearly with strength: at 0.5 they give radius 8.25, damage 16.5
        // and launch speed 1.0; at full charge 12, 25 and 1.4.
        double radius = 4.5D + 7.5D * chargeStrength;
        float baseDamage = 8.0F + 17.0F * chargeStrength;
        double launchSpeed = 0.6D + 0.8D * chargeStrength;

        // Built with a null first argument and the player as the second, so every target shares
        // one damage source tied to the player.
        DamageSource source = level.m_269111_().m_269036_(null, player);
        // The query box grows the player's bounds by radius in every axis, so it is a box, not a
        // circle; the horizontal distance check below trims it to a circle. The filter leaves out
        // the player, entities failing m_6084_(), and those for which m_7307_(player) is true.
        for (LivingEntity nearby : level.m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(radius),
                entity -> entity != player && entity.m_6084_() && !entity.m_7307_(player)
        )) {
            // Tameables for which m_21830_(player) is true are skipped entirely: no damage and no
            // launch.
            if (nearby instanceof TamableAnimal tameable && tameable.m_21830_(player)) {
                continue;
            }
            double dx = nearby.m_20185_() - player.m_20185_();
            double dz = nearby.m_20189_() - player.m_20189_();
            // Only horizontal distance is measured, so height difference inside the box never
            // reduces the effect.
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance > radius) {
                continue;
            }

            // Falloff drops from 1.0 at the centre to 0.5 at the edge: at strength 0.5 a target
            // 4.125 away takes 16.5 × 0.75 ≈ 12.4.
            float falloff = 1.0F - (float) (distance / radius) * 0.5F;
            nearby.m_6469_(source, baseDamage * falloff);

            // Dividing by distance gives a unit horizontal direction, so the push is always
            // launchSpeed wide plus a fixed 0.35 upward; a target almost on the player's centre
            // gets only the upward part, which avoids dividing by nearly zero.
            if (distance > 0.01D) {
                nearby.m_5997_((dx / distance) * launchSpeed, 0.35D, (dz / distance) * launchSpeed);
            } else {
                nearby.m_5997_(0.0D, 0.35D, 0.0D);
            }
            nearby.f_19864_ = true;
        }

        // Particles use the same radius as the damage, so the outer ring marks the area that was
        // hit.
        spawnShockwaveParticles(serverLevel, player, radius);

        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS,
                1.0F, 0.7F + 0.3F * chargeStrength);
        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11668_, SoundSource.PLAYERS,
                0.8F, 0.6F + 0.2F * chargeStrength);

        // The cooldown is set only after a server-side release that got past the 8-tick check,
        // even if nothing was in range.
        player.m_36335_().m_41524_(this, SHOCKWAVE_COOLDOWN_TICKS);
    }

    private static void spawnShockwaveParticles(ServerLevel serverLevel, Player player, double radius) {
        double centerX = player.m_20185_();
        double centerY = player.m_20186_() + 0.4D;
        double centerZ = player.m_20189_();

        for (int ring = 0; ring < 3; ring++) {
            // Three rings at 35%, 67% and 99% of the radius, each with ten points per block of
            // ring radius and at least 12; e.g. radius 12 gives rings of 4.2, 8.04 and 11.88 with
            // 42, 80 and 118 points.
            double ringRadius = radius * (0.35D + ring * 0.32D);
            int points = Math.max(12, (int) (ringRadius * 10.0D));
            for (int i = 0; i < points; i++) {
                double ringAngle = (Math.PI * 2.0D) * i / points;
                double x = centerX + Math.cos(ringAngle) * ringRadius;
                double z = centerZ + Math.sin(ringAngle) * ringRadius;
                serverLevel.m_8767_(ParticleTypes.f_123745_, x, centerY, z, 1, 0.0D, 0.03D, 0.0D, 0.01D);
            }
        }

        serverLevel.m_8767_(ParticleTypes.f_123746_, centerX, centerY + 0.6D, centerZ, 40, 0.5D, 0.6D, 0.5D, 0.06D);
        serverLevel.m_8767_(ParticleTypes.f_123812_, centerX, centerY, centerZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemStack, world, list, flag);
        // Inserting at indexes 1 and 2 places these two lines right after the first existing entry
        // and before anything the parent appended; List.add at index 1 needs the list to hold at
        // least one entry already. The remaining four lines go at the end.
        list.add(1, Component.m_237115_(this.m_5524_() + ".desc").m_130940_(ChatFormatting.DARK_PURPLE));
        list.add(2, Component.m_237115_(this.m_5524_() + ".desc2").m_130944_(new ChatFormatting[]{ChatFormatting.GRAY, ChatFormatting.ITALIC}));
        list.add(Component.m_237115_(this.m_5524_() + ".desc3").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_(this.m_5524_() + ".desc4").m_130940_(ChatFormatting.DARK_RED));
        list.add(Component.m_237115_(this.m_5524_() + ".desc5").m_130940_(ChatFormatting.AQUA));
        list.add(Component.m_237115_(this.m_5524_() + ".desc6").m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
