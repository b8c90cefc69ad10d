// Stand-in for Minecraft's Sheets: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.WoodType;

public class Sheets {
    public static final ResourceLocation SIGN_SHEET = new ResourceLocation("textures/atlas/signs.png");
    public static final Map<WoodType, Material> SIGN_MATERIALS = new HashMap<>();

    // A wood type "ns:name" signs with the sprite ns:entity/signs/name.
    public static void addWoodType(WoodType woodType) {
        ResourceLocation name = new ResourceLocation(woodType.name());
        SIGN_MATERIALS.put(woodType, new Material(SIGN_SHEET,
                new ResourceLocation(name.m_135827_(), "entity/signs/" + name.m_135815_())));
    }
}
