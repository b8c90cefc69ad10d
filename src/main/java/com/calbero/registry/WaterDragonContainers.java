/*
 * Registers three menu types, one per dragonforge, each built through IForgeMenuType.create so the
 * client can construct the matching container from a window id and the player inventory when the
 * server opens that menu.
 */
package com.calbero.registry;

import com.calbero.container.ContainerAbyssalDragonforge;
import com.calbero.container.ContainerReaperDragonforge;
import com.calbero.container.ContainerWaterDragonforge;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Menu types for the three dragonforge menus.
 */
public class WaterDragonContainers {

    public static final DeferredRegister<MenuType<?>> CONTAINERS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "calbero");

    /**
     * The factory ignores the extra data buffer, so any bytes written when opening the menu are
     * not read here; the container receives only the id and the inventory.
     */
    public static final RegistryObject<MenuType<ContainerWaterDragonforge>> WATER_DRAGONFORGE =
            CONTAINERS.register("water_dragonforge",
                    () -> IForgeMenuType.create((id, inv, data) -> new ContainerWaterDragonforge(id, inv)));

    public static final RegistryObject<MenuType<ContainerReaperDragonforge>> REAPER_DRAGONFORGE =
            CONTAINERS.register("reaper_dragonforge",
                    () -> IForgeMenuType.create((id, inv, data) -> new ContainerReaperDragonforge(id, inv)));

    public static final RegistryObject<MenuType<ContainerAbyssalDragonforge>> ABYSSAL_DRAGONFORGE =
            CONTAINERS.register("abyssal_dragonforge",
                    () -> IForgeMenuType.create((id, inv, data) -> new ContainerAbyssalDragonforge(id, inv)));
}
