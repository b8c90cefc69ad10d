/*
 * Builds and draws a combined armor texture for dragons wearing at least one
 * WaterDragonDragonArmor piece. The overridden layer method first scans the four slots and returns
 * unless one holds mod armor. It then builds one path per slot: mod armor goes through
 * getArmorTexturePath, and every other slot, including plain iceandfire dragon armor, uses
 * EMPTY_TEXTURE. The dragon type and the joined paths key the static ARMOR_CACHE, so each
 * combination is stitched into an ArrayLayeredTexture and registered once, then reused.
 * getArmorTexturePath picks a folder from the dragon type and a file name from the armor material.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.client.texture.ArrayLayeredTexture;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.calbero.item.WaterDragonDragonArmor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class LayerWaterDragonArmor extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {
    /**
     * Shared by all instances; each key is the dragon type, an underscore, and the four slot paths
     * joined with '|'.
     */
    private static final Map<String, ResourceLocation> ARMOR_CACHE = new HashMap<>();
    
    /**
     * The fixed slot order sets both the texture layer order and the layout of the cache key.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[] {
        EquipmentSlot.HEAD,
        EquipmentSlot.CHEST,
        EquipmentSlot.LEGS,
        EquipmentSlot.FEET
    };
    
    private static final ResourceLocation EMPTY_TEXTURE = new ResourceLocation("iceandfire:textures/models/firedragon/empty.png");
    
    public LayerWaterDragonArmor(RenderLayerParent<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> renderer) {
        super(renderer);
    }
    
    @Override
    public void m_6494_(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, 
                        EntityDragonBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, 
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        String dragonType = entitylivingbaseIn.dragonType.getName();
        
        boolean hasCustomArmor = false;
        // This first pass only detects mod armor, so the path list and key are never built for
        // dragons without it.
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = entitylivingbaseIn.m_6844_(slot);
            if (!stack.m_41619_() && stack.m_41720_() instanceof WaterDragonDragonArmor) {
                hasCustomArmor = true;
                break;
            }
        }
        
        if (!hasCustomArmor)
            return;
        
        List<String> texPaths = new ArrayList<>();
        
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = entitylivingbaseIn.m_6844_(slot);
            
            // Non-mod armor counts as empty here, so a dragon that mixes iceandfire armor with mod
            // armor shows only the mod pieces from this layer.
            if (!stack.m_41619_() && stack.m_41720_() instanceof WaterDragonDragonArmor) {
                String slotName = getSlotName(slot);
                texPaths.add(getArmorTexturePath(stack, dragonType, slotName).toString());
            } else {
                texPaths.add(EMPTY_TEXTURE.toString());
            }
        }
        
        // The dragon type is part of the key because the chosen folder (fire, lightning or ice)
        // changes with it.
        String cacheKey = dragonType + "_" + String.join("|", texPaths);
        ResourceLocation cachedTexture = ARMOR_CACHE.get(cacheKey);
        
        if (cachedTexture == null) {
            // The key becomes the texture id, with ':', '/' and '|' turned into underscores.
            cachedTexture = new ResourceLocation("calbero", "water_dragon_armor_" + 
                                               cacheKey.replace(":", "_").replace("/", "_").replace("|", "_"));
            ArrayLayeredTexture layeredTexture = new ArrayLayeredTexture(texPaths);
            Minecraft.m_91087_().m_91097_().m_118495_(cachedTexture, layeredTexture);
            ARMOR_CACHE.put(cacheKey, cachedTexture);
        }
        
        VertexConsumer vertexConsumer = bufferIn.m_6299_(RenderType.m_110458_(cachedTexture));
        this.m_117386_().m_7695_(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
    
    private ResourceLocation getArmorTexturePath(ItemStack stack, String dragonType, String slotName) {
        // For example, type "reaper" maps to "fire", "lightning" stays "lightning", and any other
        // type name, such as "water", maps to "ice".
        String typeDir = switch (dragonType) {
            case "fire", "reaper" -> "fire";
            case "lightning" -> "lightning";
            default -> "ice"; // all other types use the "ice" folder
        };
        // Called from the render method only for WaterDragonDragonArmor stacks, so this match
        // holds there; unknown materials reach the fallback below.
        if (stack.m_41720_() instanceof WaterDragonDragonArmor modArmor) {
            String material = modArmor.getMaterial();
            // Reaper material lives under reaper_dragon, and its textures vary only by type
            // folder.
            if ("reaper".equals(material)) {
                return new ResourceLocation("calbero", 
                    "textures/entity/reaper_dragon/armor/" + typeDir + "/armor_" + slotName + ".png");
            }
            if ("pelagium".equals(material)) {
                return new ResourceLocation("calbero", 
                    "textures/entity/water_dragon/armor/pelagium/pelagium_dragon_armor_" + slotName + "_model_" + typeDir + ".png");
            } else if ("water_dragonsteel".equals(material) || "waterdragonsteel".equals(material)) {
                return new ResourceLocation("calbero", 
                    "textures/entity/water_dragon/armor/pelagium/pelagium_dragon_armor_" + slotName + "_model_" + typeDir + ".png");
            } else if ("umbracite".equals(material)) {
                return new ResourceLocation("calbero", 
                    "textures/entity/water_dragon/armor/umbracite/umbracite_dragon_armor_" + slotName + "_" + typeDir + ".png");
            } else if ("abyssal_dragonsteel".equals(material) || "abyssal".equals(material)) {
                return new ResourceLocation("calbero", 
                    "textures/entity/water_dragon/armor/abyssal_dragonsteel/abyssal_dragonsteel_dragon_armor_" + slotName + "_" + typeDir + ".png");
            }
        }
        // Fallback if no matching material-specific path
        return new ResourceLocation("calbero", 
            "textures/entity/water_dragon/armor/" + typeDir + "/armor_" + slotName + ".png");
    }
    
    /**
     * Maps slots to texture names: chest to neck, legs to body and feet to tail.
     */
    private String getSlotName(EquipmentSlot slotType) {
        return switch (slotType) {
            case HEAD -> "head";
            case CHEST -> "neck";
            case LEGS -> "body";
            case FEET -> "tail";
            default -> "";
        };
    }
}
