// Stand-in for Minecraft's Player: only the members calbero calls or overrides.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** Messages this player was shown, oldest first (the launcher prints them). */
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu f_36096_;
    private int containerCounter;
    private int attackStrengthTicker;

    static {
        EntityType.PLAYER.defaultAttributes = LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_)
                .m_22266_(ForgeMod.ENTITY_REACH.get()).m_22266_(ForgeMod.ENTITY_GRAVITY.get()).m_22265_();
    }

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /**
     * Minecraft's base player ignores this call and its server subclass sends the message to the
     * client; here it is only added to messages.
     */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    public float m_36403_(float partialTick) {
        float delay = (float) (1.0D / m_21133_(Attributes.f_22283_) * 20.0D);
        return Mth.m_14036_((attackStrengthTicker + partialTick) / delay, 0.0F, 1.0F);
    }

    public void m_36334_() {
        attackStrengthTicker = 0;
    }

    public void m_36384_(boolean sprinting) {
        // The sprinting flag is ignored and the 100-tick cooldown always applies; Minecraft
        // applies it only on a random roll that sprinting makes likelier.
        if (!m_6117_()) return;
        m_36335_().m_41524_(m_21211_().m_41720_(), 100);
        m_5810_();
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        attackStrengthTicker++;
        cooldowns.m_41518_();
        super.m_8119_();
        // Each carried stack gets its item's inventory tick, with its slot in its part of the inventory.
        for (NonNullList<ItemStack> part : List.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_)) {
            for (int i = 0; i < part.size(); i++) {
                ItemStack stack = part.get(i);
                if (!stack.m_41619_()) {
                    // Minecraft passes true whenever the slot number equals the selected one, in
                    // armour and offhand too; this stub does so only in the main list.
                    stack.m_41720_().m_6883_(stack, m_9236_(), this, i, part == inventory.f_35974_ && i == inventory.f_35977_);
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public enum BedSleepingProblem {
        OTHER_PROBLEM
    }
}
