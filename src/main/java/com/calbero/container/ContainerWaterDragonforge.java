/*
 * The water forge's menu: slot 0 takes the input, slot 1 the blood and slot 2 holds the result,
 * followed by the player's inventory and hotbar. The forge's cook time and max cook time travel as
 * data slots 0 and 1, which the screen reads to draw its progress bar. The client builds it from
 * the window id alone, over an empty container of its own.
 */
package com.calbero.container;

import com.calbero.registry.WaterDragonContainers;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ContainerWaterDragonforge extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public ContainerWaterDragonforge(int id, Inventory playerInventory) {
        this(id, playerInventory, new SimpleContainer(3), new SimpleContainerData(2));
    }

    public ContainerWaterDragonforge(int id, Inventory playerInventory, Container container, ContainerData data) {
        this(WaterDragonContainers.WATER_DRAGONFORGE.get(), id, playerInventory, container, data);
    }

    /** The same menu under another forge's menu type (the reaper and abyssal forges). */
    protected ContainerWaterDragonforge(MenuType<?> type, int id, Inventory playerInventory, Container container, ContainerData data) {
        super(type, id);
        m_38869_(container, 3);
        m_38886_(data, 2);
        this.container = container;
        this.data = data;
        this.m_38897_(new Slot(container, 0, 68, 34));
        this.m_38897_(new Slot(container, 1, 86, 34));
        this.m_38897_(new Slot(container, 2, 148, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
        this.m_38884_(data);
    }

    public int getCookTime() {
        return this.data.m_6413_(0);
    }

    public int getMaxCookTime() {
        return this.data.m_6413_(1);
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index < 3) {
            if (!this.m_38903_(stack, 3, this.f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (!this.m_38903_(stack, 0, 2, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }
}
