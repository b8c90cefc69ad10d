// Stand-in for Minecraft's SwordItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Unlike Minecraft's SwordItem, this stub has no faster cobweb mining and no durability loss when
 * breaking blocks.
 */
public class SwordItem extends TieredItem {
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.modifiers = DiggerItem.handModifiers(attackDamage + tier.m_6631_(), attackSpeed);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
    }
}
