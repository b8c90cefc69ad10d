/*
 * A dragonsteel axe that, on every hit by a player, also cleaves other living entities in front of
 * them. The normal hit is handled first. Then, on a ServerLevel, every other entity within 2.75
 * blocks whose horizontal direction lines up with the player's look takes flat damage, knockback
 * and particles, and a particle burst and sound are played at the main target. Separately, every
 * swing plays a sound on the server, hit or miss. In the main hand it adds damage, attack timing
 * and a little reach.
 */
package com.calbero.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class ItemDragonAxe extends AxeItem {

    /**
     * A fixed UUID keeps the reach modifier's identity the same each time m_7167_ builds it.
     */
    private static final java.util.UUID REACH_UUID = java.util.UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e20");

    /**
     * A flat 10 for each cleaved entity, independent of the main hit's damage or enchantments.
     */
    private static final float CLEAVE_DAMAGE = 10.0F;
    private static final double CLEAVE_RADIUS = 2.75D;

    public ItemDragonAxe() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER, 9.0F, -3.15F, new Item.Properties());
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Only the main hand gets these modifiers; other slots use the parent's.
        if (equipmentSlot != EquipmentSlot.MAINHAND) {
            return super.m_7167_(equipmentSlot);
        }
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 9.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -3.15, AttributeModifier.Operation.ADDITION));
        // Adds 0.5 to entity reach, so the axe reaches a little further than the base value.
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(REACH_UUID, "Dragon Axe entity reach", 0.5, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity livingEntity) {
        // Played only when f_46443_ is false, and on every swing, whether or not anything is hit.
        if (!livingEntity.m_9236_().f_46443_) {
            livingEntity.m_9236_().m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 0.85F, 1.0F);
        }
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The parent's hit runs first, and its result is returned unchanged on every path; the
        // cleave never affects it.
        boolean mainTargetHit = super.m_7579_(stack, target, attacker);
        // Only players on a ServerLevel cleave; any other attacker gets just the parent's hit.
        if (!(attacker instanceof Player player) || !(attacker.m_9236_() instanceof ServerLevel serverLevel)) {
            return mainTargetHit;
        }

        Vec3 look = player.m_20154_();
        for (LivingEntity nearby : serverLevel.m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(CLEAVE_RADIUS),
                entity -> entity != player && entity != target && entity.m_6084_() && !entity.m_7307_(player)
        )) {
            if (nearby instanceof TamableAnimal tameable && tameable.m_21830_(player)) {
                continue;
            }
            double dx = nearby.m_20185_() - player.m_20185_();
            double dz = nearby.m_20189_() - player.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            // An entity at the player's centre has no horizontal direction, so it is skipped
            // rather than divided by about zero.
            if (distance < 0.01D) {
                continue;
            }
            // Dot product of look's x and z with the unit direction to the entity, with a cutoff
            // of 0.35. For example, looking along +x, an entity at dx=2, dz=2 scores 0.707 and is
            // cleaved, while one at dx=0, dz=2 scores 0 and is skipped.
            if (look.f_82479_ * (dx / distance) + look.f_82481_ * (dz / distance) < 0.35D) {
                // Roughly forward of the player only.
                continue;
            }

            nearby.m_6469_(serverLevel.m_269111_().m_269075_(player), CLEAVE_DAMAGE);
            // Strength 0.3, with the player-minus-entity offsets as the direction arguments.
            nearby.m_147240_(0.3F, player.m_20185_() - nearby.m_20185_(), player.m_20189_() - nearby.m_20189_());
            nearby.f_19864_ = true;
            serverLevel.m_8767_(ParticleTypes.f_123797_, nearby.m_20185_(), nearby.m_20186_() + nearby.m_20206_() * 0.5D, nearby.m_20189_(), 3, 0.2D, 0.25D, 0.2D, 0.05D);
        }

        // Main-target effects play once per hit, even when nothing else was cleaved.
        serverLevel.m_8767_(ParticleTypes.f_123766_, target.m_20185_(), target.m_20186_() + 0.7D, target.m_20189_(), 2, 0.25D, 0.05D, 0.25D, 0.0D);
        serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.0F);
        return mainTargetHit;
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemStack, world, list, flag);
        list.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_(this.m_5524_() + ".desc2").m_130944_(new ChatFormatting[]{ChatFormatting.GRAY, ChatFormatting.ITALIC}));
        list.add(Component.m_237115_(this.m_5524_() + ".desc3").m_130940_(ChatFormatting.GOLD));
    }
}
