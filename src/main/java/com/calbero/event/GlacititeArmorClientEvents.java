/*
 * On the client, hides the player model's cloak while any Glacitite armor piece is worn, and hides
 * model part f_102809_ while a Glacitite helmet is worn. Both parts are put back after each
 * render. The Pre handler saves each part's previous visibility per player in two weak maps and
 * sets it to false. The Post handler removes those entries and restores the saved values, so it
 * only touches parts that Pre changed. The cloak part is found once by reflection and the field is
 * cached.
 */
package com.calbero.event;

import com.calbero.item.GlacititeArmor;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero", value = Dist.CLIENT)
public final class GlacititeArmorClientEvents {
    /**
     * Weak keys let the map drop entries for players no longer referenced elsewhere. Entries
     * normally last only from a Pre to its Post.
     */
    private static final Map<Player, Boolean> CLOAK_VISIBLE = new WeakHashMap<>();
    private static final Map<Player, Boolean> HAT_VISIBLE = new WeakHashMap<>();
    private static Field cloakField;
    /**
     * Set on the first lookup whether or not a field was found, so a failed lookup is never
     * retried and getCloak then always returns null.
     */
    private static boolean cloakFieldResolved;

    private GlacititeArmorClientEvents() {
    }

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        PlayerModel<?> model = event.getRenderer().m_7200_();
        if (isWearingGlacitite(player)) {
            ModelPart cloak = getCloak(model);
            if (cloak != null) {
                CLOAK_VISIBLE.put(player, cloak.f_104207_);
                cloak.f_104207_ = false;
            }
        }
        if (isWearingGlacititeHelmet(player)) {
            HAT_VISIBLE.put(player, model.f_102809_.f_104207_);
            model.f_102809_.f_104207_ = false;
        }
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        PlayerModel<?> model = event.getRenderer().m_7200_();
        // remove both reads and clears the saved value, so a Post with no matching Pre finds null
        // and changes nothing.
        Boolean previousCloak = CLOAK_VISIBLE.remove(event.getEntity());
        if (previousCloak != null) {
            ModelPart cloak = getCloak(model);
            if (cloak != null) {
                cloak.f_104207_ = previousCloak;
            }
        }
        Boolean previousHat = HAT_VISIBLE.remove(event.getEntity());
        if (previousHat != null) {
            model.f_102809_.f_104207_ = previousHat;
        }
    }

    private static ModelPart getCloak(PlayerModel<?> model) {
        try {
            if (!cloakFieldResolved) {
                cloakFieldResolved = true;
                // Tries the two candidate field names in order and keeps the first one found. Any
                // other exception during the lookup or the read also yields null.
                for (String name : new String[]{"cloak", "f_103380_"}) {
                    try {
                        cloakField = PlayerModel.class.getDeclaredField(name);
                        cloakField.setAccessible(true);
                        break;
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
            if (cloakField == null) {
                return null;
            }
            return (ModelPart) cloakField.get(model);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * One armor-slot piece is enough here, unlike the full-set check in GlacititeArmorEvents.
     */
    private static boolean isWearingGlacitite(Player player) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
                continue;
            }
            ItemStack stack = player.m_6844_(slot);
            if (stack.m_41720_() instanceof GlacititeArmor) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWearingGlacititeHelmet(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof GlacititeArmor;
    }
}
