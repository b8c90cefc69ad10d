/*
 * Gives players with a hero item in each of the four armor slots a speed modifier on f_22279_, a
 * level-0 f_19600_ effect and reduced damage from dragons. Each server player tick compares the
 * speed modifier and the effect with the current set state, adding them when the set is complete
 * and removing them when it is not. onLivingDamage scales the damage, and isDragonDamage decides
 * what counts as dragon damage by damage type or by the entities behind the source.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import com.calbero.registry.WaterDragonItems;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "calbero")
public class HeroSetBonusEvents {
    /**
     * The fixed id lets the tick handler find, add and remove exactly its own modifier, so the
     * bonus is never added twice.
     */
    private static final UUID SPEED_MODIFIER_ID = UUID.fromString("6f2a1b9c-3d4e-4f5a-8b6c-7d8e9f0a1b2c");
    private static final String SPEED_MODIFIER_NAME = "hero_set_speed";
    /**
     * MULTIPLY_BASE with 0.10 adds 10% of the base value. Example: a base of 0.1 becomes 0.11.
     */
    private static final double SPEED_BONUS = 0.10D;
    /**
     * Dragon damage keeps 65% of its amount: 20 incoming becomes 13.
     */
    private static final float DRAGON_DAMAGE_MULTIPLIER = 0.65F;
    private static final int STRENGTH_DURATION_TICKS = 40;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        boolean fullSet = isWearingFullHeroSet(player);

        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null) {
            AttributeModifier existing = speed.m_22111_(SPEED_MODIFIER_ID);
            // The modifier is added only when missing and removed only when present, so running
            // this every tick changes nothing once the state matches.
            if (fullSet && existing == null) {
                speed.m_22118_(new AttributeModifier(
                        SPEED_MODIFIER_ID, SPEED_MODIFIER_NAME, SPEED_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
            } else if (!fullSet && existing != null) {
                speed.m_22120_(SPEED_MODIFIER_ID);
            }
        }

        MobEffectInstance strength = player.m_21124_(MobEffects.f_19600_);
        if (fullSet) {
            // The effect is reapplied as a 40-tick, amplifier-0 instance when it is absent, at
            // another amplifier, or within 2 ticks of ending, so it never runs out while the set
            // is worn. The flags make it ambient and not visible.
            if (strength == null || strength.m_19564_() != 0 || strength.m_19557_() <= 2) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, STRENGTH_DURATION_TICKS, 0, true, false));
            }
        } else {
            // Only an amplifier-0 effect with at most 40 ticks left is removed, which is what this
            // handler grants. A longer one from elsewhere is kept: a 3600-tick effect survives
            // taking the armor off.
            if (strength != null && strength.m_19564_() == 0 && strength.m_19557_() <= STRENGTH_DURATION_TICKS) {
                player.m_21195_(MobEffects.f_19600_);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingFullHeroSet(player)) return;
        if (!isDragonDamage(event.getSource())) return;

        // Scales the amount passed on after the full-set and dragon checks have passed.
        event.setAmount(event.getAmount() * DRAGON_DAMAGE_MULTIPLIER);
    }

    private static boolean isDragonDamage(DamageSource source) {
        if (source.m_276093_(IafDamageRegistry.DRAGON_FIRE_TYPE)
                || source.m_276093_(IafDamageRegistry.DRAGON_ICE_TYPE)
                || source.m_276093_(IafDamageRegistry.DRAGON_LIGHTNING_TYPE)) {
            return true;
        }
        // Otherwise the damage counts as dragon damage when either of the source's two entities,
        // m_7639_ or m_7640_, is a dragon. Either entity may be null.
        return isDragon(source.m_7639_()) || isDragon(source.m_7640_());
    }

    private static boolean isDragon(Entity entity) {
        if (entity == null) return false;
        if (entity instanceof EntityDragonBase) return true;
        // Fallback for dragons that are not EntityDragonBase: any entity type whose registry path
        // contains dragon, wyrm or drake counts, in any namespace.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id == null) return false;
        String path = id.m_135815_();
        return path.contains("dragon") || path.contains("wyrm") || path.contains("drake");
    }

    private static boolean isWearingFullHeroSet(Player player) {
        return isHeroItem(player.m_6844_(EquipmentSlot.HEAD))
                && isHeroItem(player.m_6844_(EquipmentSlot.CHEST))
                && isHeroItem(player.m_6844_(EquipmentSlot.LEGS))
                && isHeroItem(player.m_6844_(EquipmentSlot.FEET));
    }

    /**
     * Accepts any of the four hero items, so the set check only needs some hero item in each slot.
     */
    private static boolean isHeroItem(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.HERO_HELMET.get())
                || stack.m_150930_(WaterDragonItems.HERO_CHESTPLATE.get())
                || stack.m_150930_(WaterDragonItems.HERO_LEGGINGS.get())
                || stack.m_150930_(WaterDragonItems.HERO_BOOTS.get());
    }
}
