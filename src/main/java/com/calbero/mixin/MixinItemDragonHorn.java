/*
 * Extends the dragon horn so it also handles water dragons and sea serpents. The stack's tag holds
 * the stored entity's id under DragonHornEntityID and its saved data under EntityTag, and each
 * hook branches on that id. A sea serpent horn gets its own type code, spawn logic and full
 * tooltip, while the listed dragons gain extra tooltip lines; any other id falls through to the
 * horn's own code.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.item.ItemDragonHorn;
import com.calbero.entity.DragonPersonality;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.event.SeaSerpentTamingEvents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemDragonHorn.class, remap = false)
public class MixinItemDragonHorn {
    /**
     * Cancels the original only on a match: a water dragon horn reports 4 and a sea serpent horn
     * 5. Any other id, including the empty string used when the stack has no tag, leaves the
     * original lookup in charge.
     */
    @Inject(method = "getDragonType", at = @At("HEAD"), cancellable = true)
    private static void calbero$getDragonType(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        String entityId = stack.m_41783_() != null ? stack.m_41783_().m_128461_("DragonHornEntityID") : "";
        if ("calbero:water_dragon".equals(entityId)) {
            cir.setReturnValue(4);
        } else if ("iceandfire:sea_serpent".equals(entityId)) {
            cir.setReturnValue(5);
        }
    }

    /**
     * Takes over only for a sea serpent horn used on a block's top face; every early return leaves
     * the horn's own use logic to run.
     */
    @Inject(method = "m_6225_", at = @At("HEAD"), cancellable = true)
    private void calbero$useOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        //only spawn when used on the top face of a block
        if(context.m_43719_() != Direction.UP) return;

        ItemStack stack = context.m_43722_();
        CompoundTag tag = stack.m_41783_();
        // A missing tag yields an empty id, so once the checks below pass, tag is non-null.
        String id = tag == null ? "" : tag.m_128461_("DragonHornEntityID");
        if (id.isEmpty()) return;

        if (!"iceandfire:sea_serpent".equals(id)) return;
        Level level = context.m_43725_();
        EntityType<?> type = EntityType.m_20632_(id).orElse(null);
        if (type == null) return;
        Entity entity = type.m_20615_(level);
        if (entity != null) {
            // EntityTag is loaded first so that the gender, UUID and position set afterwards
            // override what it held.
            entity.m_20258_(tag.m_128469_("EntityTag"));
            if (tag.m_128441_("SerpentGender")) entity.getPersistentData().m_128379_("CalbeRoGender", tag.m_128471_("SerpentGender"));
            if (tag.m_128441_("EntityUUID")) {
                entity.m_20084_(tag.m_128342_("EntityUUID"));
            }
            // Centred on the clicked block and one block above it, turned 180 degrees from the
            // context's horizontal direction; a click on block (10, 64, -3) puts the serpent at
            // (10.5, 65, -2.5).
            entity.m_7678_(context.m_8083_().m_123341_() + 0.5D, context.m_8083_().m_123342_() + 1, context.m_8083_().m_123343_() + 0.5D, 180.0F + context.m_8125_().m_122435_(), 0.0F);
            // The horn is emptied only when the level accepts the entity, so a failed spawn leaves
            // the serpent stored and the horn reusable.
            if (level.m_7967_(entity)) {
                tag.m_128473_("DragonHornEntityID");
                tag.m_128473_("EntityTag");
                tag.m_128473_("EntityUUID");
            }

        }
        // SUCCESS is set whenever the entity type resolved, even if creating or adding the entity
        // failed, so the original never runs for this case.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }

    /**
     * Builds the whole sea serpent tooltip and cancels at the end, so neither the horn's own lines
     * nor the TAIL hook below are added for it.
     */
    @Inject(method = "m_7373_", at = @At("HEAD"), cancellable = true)
    private void calbero$appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag, CallbackInfo ci) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !"iceandfire:sea_serpent".equals(tag.m_128461_("DragonHornEntityID"))) return;
        CompoundTag entityTag = tag.m_128469_("EntityTag");
        tooltip.add(net.minecraft.network.chat.Component.m_237115_("entity.iceandfire.sea_serpent").m_130940_(net.minecraft.ChatFormatting.DARK_BLUE));
        String name = null;
        // CustomName is parsed as a chat component; malformed text throws, is swallowed and leaves
        // name null, so the unnamed translation is shown.
        if (entityTag != null && entityTag.m_128441_("CustomName")) {
            MutableComponent customName = null;
            try {
                customName = Component.Serializer.m_130701_(entityTag.m_128461_("CustomName"));
            } catch (RuntimeException ignored) {}
            if (customName != null) {
                name = customName.getString();
            }
        }
        if (name == null || name.isEmpty()) {
            name = net.minecraft.network.chat.Component.m_237115_("item.calbero.sea_serpent_horn.unnamed").getString();
        }
        tooltip.add(net.minecraft.network.chat.Component.m_237113_(name).m_130940_(net.minecraft.ChatFormatting.GRAY));
        // Gender is read from the horn's own tag, not from EntityTag; true selects the male label.
        if (tag.m_128441_("SerpentGender")) {
            boolean male = tag.m_128471_("SerpentGender");
            String gender = net.minecraft.network.chat.Component.m_237115_(male ? "item.calbero.sea_serpent_horn.male" : "item.calbero.sea_serpent_horn.female").getString();
            tooltip.add(net.minecraft.network.chat.Component.m_237110_("item.calbero.sea_serpent_horn.gender", gender).m_130940_(net.minecraft.ChatFormatting.GRAY));
        }
        // SeaSerpentTamingEvents maps the raw Scale float to a category key, which completes the
        // size translation key.
        if (entityTag != null && entityTag.m_128441_("Scale")) {
            String sizeKey = SeaSerpentTamingEvents.getSeaSerpentSizeCategory(entityTag.m_128457_("Scale"));
            String size = net.minecraft.network.chat.Component.m_237115_("item.calbero.sea_serpent_horn.size." + sizeKey).getString();
            tooltip.add(net.minecraft.network.chat.Component.m_237110_("item.calbero.sea_serpent_horn.size", size).m_130940_(net.minecraft.ChatFormatting.GRAY));
        }
        ci.cancel();
    }

    /**
     * Appends lines after the horn's own tooltip, only for the six listed dragon ids.
     */
    @Inject(method = "m_7373_", at = @At("TAIL"))
    private void calbero$dragonHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag, CallbackInfo ci) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return;
        String entityId = tag.m_128461_("DragonHornEntityID");
        if (!"calbero:water_dragon".equals(entityId)
                && !"calbero:reaper_dragon".equals(entityId)
                && !"calbero:abyssal_dragon".equals(entityId)
                && !"iceandfire:fire_dragon".equals(entityId)
                && !"iceandfire:ice_dragon".equals(entityId)
                && !"iceandfire:lightning_dragon".equals(entityId)) return;

        CompoundTag entityTag = tag.m_128469_("EntityTag");
        // Read from ForgeData inside EntityTag; when fromName returns null the personality line is
        // skipped.
        String personality = entityTag.m_128469_("ForgeData").m_128461_("CalbeRoPersonality");
        DragonPersonality p = DragonPersonality.fromName(personality);
        if (p != null) {
            tooltip.add(Component.m_237110_("item.calbero.dragon_horn.personality",
                    Component.m_237115_("dragon.personality." + p.getId())).m_130940_(ChatFormatting.GOLD));
        }

        boolean primal = entityTag.m_128471_("Primal") || entityTag.m_128471_("CalbeRoPrimal");
        if (primal) {
            tooltip.add(Component.m_237115_("item.calbero.dragon_horn.primal").m_130940_(ChatFormatting.RED));
        }

        // Trust is shown to one decimal out of 100. Mood: below 40 is restless and red, 80 or more
        // is devoted, anything between is wary; so 39.9 gives restless, 40.0 wary and 80.0
        // devoted, the last two in gray.
        if ("calbero:reaper_dragon".equals(entityId)) {
            float trust = entityTag.m_128457_("CalbeRoTrust");
            tooltip.add(Component.m_237110_("item.calbero.dragon_horn.trust", String.format("%.1f", trust), EntityReaperDragon.TRUST_MAX)
                    .m_130940_(ChatFormatting.AQUA));
            String mood = trust < EntityReaperDragon.TRUST_RESTLESS ? "restless" : (trust >= EntityReaperDragon.TRUST_DEVOTED ? "devoted" : "wary");
            tooltip.add(Component.m_237110_("item.calbero.dragon_horn.mood", Component.m_237115_("item.calbero.dragon_horn.mood." + mood))
                    .m_130940_(trust < EntityReaperDragon.TRUST_RESTLESS ? ChatFormatting.RED : ChatFormatting.GRAY));
        }
    }
}
