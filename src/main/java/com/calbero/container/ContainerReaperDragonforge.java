/*
 * The reaper forge's menu: the water forge's menu (slot 0 the input, slot 1 the blood, slot 2 the
 * result, then the player's inventory and hotbar; cook time and max cook time as data slots 0 and 1)
 * under its own menu type. The client builds it from the window id alone, over an empty container of its own.
 */
package com.calbero.container;

import com.calbero.registry.WaterDragonContainers;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class ContainerReaperDragonforge extends ContainerWaterDragonforge {
    public ContainerReaperDragonforge(int id, Inventory playerInventory) {
        this(id, playerInventory, new SimpleContainer(3), new SimpleContainerData(2));
    }

    public ContainerReaperDragonforge(int id, Inventory playerInventory, Container container, ContainerData data) {
        super(WaterDragonContainers.REAPER_DRAGONFORGE.get(), id, playerInventory, container, data);
    }
}
