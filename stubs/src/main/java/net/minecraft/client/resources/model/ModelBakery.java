// Stand-in for Minecraft's ModelBakery: only the members calbero calls or overrides.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

public class ModelBakery {
    private static final ResourceLocation BLOCK_ATLAS = InventoryMenu.f_39692_;
    public static final Material FIRE_0 = new Material(BLOCK_ATLAS, new ResourceLocation("block/fire_0"));
    public static final Material FIRE_1 = new Material(BLOCK_ATLAS, new ResourceLocation("block/fire_1"));
    public static final Material f_119219_ = FIRE_0;
    public static final Material f_119220_ = FIRE_1;
}
