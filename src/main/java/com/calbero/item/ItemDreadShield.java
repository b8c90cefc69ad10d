/*
 * Defines a shield item that returns the same description id for every stack and hands Forge a
 * client extension. That extension supplies a custom DreadShieldRenderer, which is built lazily
 * and then reused.
 */
package com.calbero.item;

import com.calbero.client.DreadShieldRenderer;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemDreadShield extends ShieldItem {

    public ItemDreadShield() {
        super(new Item.Properties().m_41503_(336));
    }

    @Override
    public String m_5671_(ItemStack stack) {
        return super.m_5524_(); // base description id, independent of the stack
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is created on the first getCustomRenderer call and cached in this anonymous
        // object. The Minecraft.m_91087_() lookup therefore runs only when a renderer is first
        // requested, and later calls return the same DreadShieldRenderer.
        consumer.accept(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    Minecraft mc = Minecraft.m_91087_();
                    renderer = new DreadShieldRenderer(mc.m_167982_(), mc.m_167973_());
                }
                return renderer;
            }
        });
    }
}
