/*
 * Defines dragon armor pieces on Ice and Fire's ItemDragonArmor, each made from a material name
 * and a slot name. The slot name is kept for getSlotName and is also turned into the number passed
 * to the parent constructor. The description id and the tooltip key are both derived from the
 * registry id each time they are asked for.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemDragonArmor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class WaterDragonDragonArmor extends ItemDragonArmor {

    private final String material;
    private final String slotName;

    public WaterDragonDragonArmor(String material, String slotName) {
        // The LIGHTNING type is passed for every material; the material string is only stored for
        // getMaterial.
        super(ItemDragonArmor.DragonArmorType.LIGHTNING, getSlotFromName(slotName));
        this.material = material;
        this.slotName = slotName;
    }

    public String getMaterial() {
        return material;
    }

    private static int getSlotFromName(String name) {
        // Maps neck to 1, body to 2 and tail to 3, and any other name gives 0; a null name throws
        // when the switch runs.
        switch (name) {
            case "neck":
                return 1;
            case "body":
                return 2;
            case "tail":
                return 3;
        }
        return 0;
    }

    public String getSlotName() {
        return slotName;
    }

    @Override
    public String m_5524_() {
        // Turns an id such as calbero:x into item.calbero.x; there is no null check here, so the
        // item must be registered before this is called.
        return "item." + ForgeRegistries.ITEMS.getKey(this).toString().replace(":", ".");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Since super is not called, this single gray line is the whole tooltip added here.
        tooltip.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(ChatFormatting.GRAY));
    }
}
