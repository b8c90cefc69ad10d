/*
 * Builds and draws one combined armor texture for a dragon model from its four armor slots. The
 * overridden layer method maps each slot to a texture path. WaterDragonDragonArmor pieces go
 * through getModArmorPath, other ItemDragonArmor pieces get an iceandfire firedragon path numbered
 * from the armor type, and anything else gets EMPTY_TEXTURE. The four paths are joined into a key
 * for the static ARMOR_CACHE, so each distinct combination is stitched into an ArrayLayeredTexture
 * and registered with the client texture manager only once, then reused on later frames. The
 * parent model is then redrawn with that texture at full colour.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.client.texture.ArrayLayeredTexture;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.item.ItemDragonArmor;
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

public class LayerReaperDragonArmor extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {

    /**
     * Maps the dragon type plus the joined slot paths to the registered layered texture id; it is
     * shared by every instance of this layer, and entries are only ever added.
     */
    private static final Map<String, ResourceLocation> ARMOR_CACHE = new HashMap<>();
    /**
     * This order fixes the layer order inside the combined texture and the position of each path
     * in the cache key: HEAD is index 0 and FEET index 3.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    private static final ResourceLocation EMPTY_TEXTURE = new ResourceLocation("iceandfire:textures/models/firedragon/empty.png");

    public LayerReaperDragonArmor(RenderLayerParent<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, EntityDragonBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Holds one entry per slot, filled in ARMOR_SLOTS order, so a slot without armor still
        // keeps its place.
        String[] texPaths = new String[ARMOR_SLOTS.length];
        boolean hasArmor = false;
        for (int i = 0; i < ARMOR_SLOTS.length; i++) {
            ItemStack stack = entitylivingbaseIn.m_6844_(ARMOR_SLOTS[i]);
            if (!stack.m_41619_() && stack.m_41720_() instanceof ItemDragonArmor) {
                ItemDragonArmor item = (ItemDragonArmor) stack.m_41720_();
                String slotName = getSlotName(ARMOR_SLOTS[i]);
                if (stack.m_41720_() instanceof WaterDragonDragonArmor) {
                    WaterDragonDragonArmor modArmor = (WaterDragonDragonArmor) stack.m_41720_();
                    texPaths[i] = getModArmorPath(modArmor, slotName).toString();
                } else {
                    // Non-mod dragon armor is numbered by the type's ordinal plus one, so the
                    // first type constant on the head slot gives armor_head_1.png.
                    texPaths[i] = new ResourceLocation("iceandfire:textures/models/firedragon/armor_" + slotName + "_" + (item.type.ordinal() + 1) + ".png").toString();
                }
                hasArmor = true;
            } else {
                texPaths[i] = EMPTY_TEXTURE.toString();
            }
        }
        // With no armor piece in any slot, nothing is drawn and no texture is built or cached.
        if (!hasArmor) {
            return;
        }
        // The key is the dragon type name, an underscore, then the four paths separated by '|'.
        // The same pieces on a different dragon type get a separate entry, even though the paths
        // here do not depend on the type.
        String cacheKey = entitylivingbaseIn.dragonType.getName() + "_" + String.join("|", texPaths);
        ResourceLocation cachedTexture = ARMOR_CACHE.get(cacheKey);
        if (cachedTexture == null) {
            List<String> paths = new ArrayList<>();
            for (String path : texPaths) {
                paths.add(path);
            }
            // The key becomes a texture id by turning ':', '/' and '|' into underscores, giving
            // one id per distinct key in the calbero namespace.
            cachedTexture = new ResourceLocation("calbero", "reaper_armor_" + cacheKey.replace(":", "_").replace("/", "_").replace("|", "_"));
            ArrayLayeredTexture layeredTexture = new ArrayLayeredTexture(paths);
            // Registration happens once per key, and later frames with the same armor reuse the
            // cached id.
            Minecraft.m_91087_().m_91097_().m_118495_(cachedTexture, layeredTexture);
            ARMOR_CACHE.put(cacheKey, cachedTexture);
        }
        VertexConsumer vertexConsumer = bufferIn.m_6299_(RenderType.m_110458_(cachedTexture));
        this.m_117386_().m_7695_(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Picks a mod armor texture by its material string without looking at the dragon type, so
     * every branch uses a fire variant. Unknown materials fall back to the water_dragon fire armor
     * folder.
     */
    private ResourceLocation getModArmorPath(WaterDragonDragonArmor armor, String slotName) {
        String material = armor.getMaterial();
        if ("reaper".equals(material)) {
            return new ResourceLocation("calbero", "textures/entity/reaper_dragon/armor/fire/armor_" + slotName + ".png");
        } else if ("pelagium".equals(material) || "water_dragonsteel".equals(material) || "waterdragonsteel".equals(material)) {
            return new ResourceLocation("calbero", "textures/entity/water_dragon/armor/pelagium/pelagium_dragon_armor_" + slotName + "_model_fire.png");
        } else if ("umbracite".equals(material)) {
            return new ResourceLocation("calbero", "textures/entity/water_dragon/armor/umbracite/umbracite_dragon_armor_" + slotName + "_fire.png");
        } else if ("abyssal_dragonsteel".equals(material) || "abyssal".equals(material)) {
            return new ResourceLocation("calbero", "textures/entity/water_dragon/armor/abyssal_dragonsteel/abyssal_dragonsteel_dragon_armor_" + slotName + "_fire.png");
        }
        return new ResourceLocation("calbero", "textures/entity/water_dragon/armor/fire/armor_" + slotName + ".png");
    }

    /**
     * Slot names match the texture file names: chest is drawn as neck, legs as body and feet as
     * tail.
     */
    private String getSlotName(EquipmentSlot slotType) {
        switch (slotType) {
            case HEAD:
                return "head";
            case CHEST:
                return "neck";
            case LEGS:
                return "body";
            case FEET:
                return "tail";
            default:
                return "";
        }
    }
}
