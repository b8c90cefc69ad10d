/*
 * The hero shield: a shield item like the dread shield, drawn by HeroShieldRenderer, which is built
 * on the first request and then reused.
 */
package com.calbero.item;

import com.calbero.client.HeroShieldRenderer;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemHeroShield extends ShieldItem {

    public ItemHeroShield() {
        super(new Item.Properties().m_41503_(336));
    }

    @Override
    public String m_5671_(ItemStack stack) {
        return super.m_5524_(); // base description id, independent of the stack
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    Minecraft mc = Minecraft.m_91087_();
                    renderer = new HeroShieldRenderer(mc.m_167982_(), mc.m_167973_());
                }
                return renderer;
            }
        });
    }
}
