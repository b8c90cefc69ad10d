/*
 * Defines a dragonsteel-tier sword whose main-hand use slams the ground around the player. The
 * branch that calls ClientEffects only shakes the screen. The server branch damages, slows and
 * pushes nearby living entities, then draws particle rings, plays two sounds and starts the
 * cooldown that gates the next slam. Main-hand modifiers are built again on each call. The tooltip
 * adds three translated lines after the parent's.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class ItemWyrmbreaker extends ItemModSword {

	/**
	 * Fixed UUID of the entity reach modifier granted in the main hand.
	 */
	private static final UUID REACH_UUID = UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e23");
	/**
	 * 160 ticks is eight seconds at the usual 20 ticks per second; only the server branch of the
	 * use method sets it.
	 */
	private static final int SLAM_COOLDOWN_TICKS = 160;
	/**
	 * Serves as the size of the coarse entity query, the horizontal cutoff and the falloff
	 * divisor.
	 */
	private static final double SLAM_RADIUS = 4D;
	private static final float SLAM_DAMAGE = 9F;

	public ItemWyrmbreaker() {
		super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
	}

	@Override
	public boolean m_41465_() {
		return false;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// Only the main hand gets custom modifiers; every other slot gets the parent's map
		// unchanged.
		if (slot != EquipmentSlot.MAINHAND) {
			return super.m_7167_(slot);
		}
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 15,
				AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -3.5D,
				AttributeModifier.Operation.ADDITION));
		// A fixed UUID gives this reach modifier the same identity every time the map is built.
		builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(REACH_UUID,
				"Wyrmbreaker entity reach", 0.75D, AttributeModifier.Operation.ADDITION));
		return builder.build();
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Off-hand use, or use while the item is cooling down, skips the slam and returns the
		// second result holder below.
		if (hand == InteractionHand.MAIN_HAND && !player.m_36335_().m_41519_(this)) {
			if (level.f_46443_) {
				ClientEffects.shakeScreen(1.8F, 280);
			} else if (level instanceof ServerLevel serverLevel) {
				// The box query is only coarse; the horizontal distance test below keeps targets
				// within SLAM_RADIUS in X and Z.
				for (LivingEntity target : level.m_6443_(LivingEntity.class,
						player.m_20191_().m_82400_(SLAM_RADIUS),
						e -> e != player && e.m_6084_() && !e.m_7307_(player))) {
					// Tamable animals for which m_21830_(player) holds are spared even though they
					// passed the filter above.
					if (target instanceof TamableAnimal tame && tame.m_21830_(player)) {
						continue;
					}
					double dx = target.m_20185_() - player.m_20185_();
					double dz = target.m_20189_() - player.m_20189_();
					double dist = Math.sqrt(dx * dx + dz * dz);
					if (dist > SLAM_RADIUS) {
						continue;
					}
					// Damage falls linearly to 60 percent at the edge: distance 0 gives 9,
					// distance 2 gives 9 × 0.8 = 7.2, and distance 4 gives 9 × 0.6 = 5.4.
					float falloff = 1F - (float) (dist / SLAM_RADIUS) * 0.4F;
					target.m_6469_(level.m_269111_().m_269075_(player), SLAM_DAMAGE * falloff);
					target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2));
					// The push is 0.5 horizontally away from the player plus 0.35 upward. A target
					// within 0.01 of the player gets only the upward push, which avoids dividing
					// by a near-zero distance.
					if (dist > 1.0E-2) {
						target.m_5997_(dx / dist * 0.5, 0.35, dz / dist * 0.5);
					} else {
						target.m_5997_(0, 0.35, 0);
					}
					target.f_19864_ = true;
				}
				spawnSlamParticles(serverLevel, player);
				serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_11913_, SoundSource.PLAYERS, 0.8F, 0.55F);
				serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_11668_, SoundSource.PLAYERS, 0.9F, 0.6F);
				// The cooldown starts after the loop, so the whole slam counts as one use.
				player.m_36335_().m_41524_(this, SLAM_COOLDOWN_TICKS);
			}
			player.m_21011_(hand, true);
			return InteractionResultHolder.m_19090_(stack);
		}
		return InteractionResultHolder.m_19098_(stack);
	}

	/**
	 * Two rings of particles around the player, plus a burst at the centre.
	 */
	private static void spawnSlamParticles(ServerLevel level, Player player) {
		double px = player.m_20185_();
		double py = player.m_20186_() + 0.25D;
		double pz = player.m_20189_();

		for (int ring = 0; ring < 2; ring++) {
			// The ring radii are 4 × 0.45 = 1.8 and 4 × 0.95 = 3.8. With max(14, radius × 12)
			// points that gives 21 and 45, so the spacing stays near 0.52 blocks.
			double radius = SLAM_RADIUS * (0.45D + ring * 0.5D);
			int points = Math.max(14, (int) (radius * 12D));
			for (int i = 0; i < points; i++) {
				double angle = 2.0D * Math.PI * i / points;
				double x = px + Math.cos(angle) * radius;
				double z = pz + Math.sin(angle) * radius;
				level.m_8767_(ParticleTypes.f_123797_, x, py, z, 1, 0, 0.05D, 0, 0.02D);
			}
		}

		level.m_8767_(ParticleTypes.f_123813_, px, py, pz, 1, 0, 0, 0, 0);
		level.m_8767_(ParticleTypes.f_123796_, px, py + 0.2D, pz, 18, 0.5D, 0.15D, 0.5D, 0.04D);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag advanced) {
		super.m_7373_(stack, level, tooltip, advanced);
		// The keys come from m_5524_(), so the language file needs .desc, .desc2 and .desc3
		// entries for this item.
		tooltip.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(ChatFormatting.DARK_GRAY));
		tooltip.add(Component.m_237115_(this.m_5524_() + ".desc2").m_130940_(ChatFormatting.GOLD));
		tooltip.add(Component.m_237115_(this.m_5524_() + ".desc3").m_130940_(ChatFormatting.GOLD));
	}
}
