/*
 * A staff finds a sea serpent either by casting a 5-block ray from the player's eye when used on a
 * block, or directly when used on a living entity. Both paths pass the serpent to one shared
 * handler. That handler reads the owner UUID through IWaterDragonSerpentOwner. An unowned serpent
 * is claimed by the player, who also gets the tamed advancement trigger. The owner toggles riding,
 * and any other player gets a refusal message. A serpent without that interface is left alone.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.entity.EntitySeaSerpent;
import com.calbero.advancement.SeaSerpentTamedTrigger;
import com.calbero.api.IWaterDragonSerpentOwner;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Sea Serpent Staff: right-click a serpent to tame/ride; unowned serpents get tamed by this player.
 */
public class AquamarineStaff extends Item {
    public AquamarineStaff() {
        super(new Item.Properties().m_41487_(1).m_41499_(256));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (context.m_43725_().f_46443_) return InteractionResult.PASS;
        
        Player player = context.m_43723_();
        // The context may carry no player, and without one there is no eye position to cast from,
        // so the use passes.
        if (player == null) return InteractionResult.PASS;
        
        // Raycast from the player's view
        double range = 5.0;
        Vec3 eye = player.m_146892_();
        // The end point lies range blocks out along the player's view direction; looking along +X
        // from an eye at (0, 65, 0) gives (5, 65, 0).
        Vec3 end = eye.m_82549_(player.m_20252_(1.0f).m_82490_(range));
        // The limit is the smaller of 25 (range squared) and the squared distance to the clicked
        // point, so a serpent behind the clicked block is not picked; a click 3 blocks away caps
        // it at 9.
        double maxDistSq = Math.min(range * range, context.m_43720_().m_82557_(eye));
        // The search box is the player's box stretched along the ray and grown by 1, and the
        // filter lets only EntitySeaSerpent instances be returned.
        HitResult hit = ProjectileUtil.m_37287_(player, eye, end,
                player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0),
                e -> e instanceof EntitySeaSerpent, maxDistSq);
        
        // A miss or a non-entity result falls through to PASS.
        if (hit instanceof EntityHitResult entityHit) {
            Entity entity = entityHit.m_82443_();
            if (entity instanceof EntitySeaSerpent serpent) {
                return handleSeaSerpentInteraction(serpent, player, context.m_43725_());
            }
        }

        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity enemy, InteractionHand hand) {
        if (player.m_9236_().f_46443_) return InteractionResult.PASS;

        if (enemy instanceof EntitySeaSerpent serpent) {
            // No raycast is needed here because the entity the player clicked is already the
            // serpent.
            return handleSeaSerpentInteraction(serpent, player, player.m_9236_());
        }

        return InteractionResult.PASS;
    }

    /**
     * Shared by both use paths. The outcome depends only on the serpent's stored owner UUID
     * compared with the player's UUID.
     */
    private InteractionResult handleSeaSerpentInteraction(EntitySeaSerpent serpent, Player player, Level level) {
        if (serpent instanceof IWaterDragonSerpentOwner serpentData) {
            UUID currentOwner = serpentData.calbero$getOwner();

            // A null owner means unowned, and the first staff user claims it with no size or water
            // check.
            if (currentOwner == null) {
                // Tame new serpent
                serpentData.calbero$setOwner(player.m_20148_());
                if (player instanceof ServerPlayer sp) {
                    // The advancement fires only for ServerPlayer instances; any other Player
                    // still tames the serpent but gets no trigger.
                    SeaSerpentTamedTrigger.INSTANCE.trigger(sp);
                }
                player.m_5661_(Component.m_237113_("You tamed the Sea Serpent!").m_130940_(ChatFormatting.AQUA), true);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.5f);
                return InteractionResult.m_19078_(level.f_46443_);
            } else if (serpentData.calbero$isOwnedBy(player)) {
                // Toggle riding
                if (serpent.m_20363_(player)) {
                    // The owner uses the same staff click to leave the serpent when already riding
                    // and to mount it otherwise.
                    player.m_8127_();
                } else {
                    // The water requirement applies only to mounting; no scale check is made here,
                    // and the 3.5 minimum is enforced by the mount event handler in
                    // SeaSerpentTamingEvents.
                    if (!serpent.m_20069_()) {
                        player.m_5661_(Component.m_237113_("The serpent must be in water to ride!").m_130940_(ChatFormatting.RED), true);
                        // The message is shown and the click passes, so the owner stays on foot
                        // until the serpent is in water.
                        return InteractionResult.PASS;
                    }
                    player.m_20329_(serpent);
                }
                return InteractionResult.m_19078_(level.f_46443_);
            } else {
                // The staff never transfers ownership; a serpent owned by another UUID only yields
                // this message and PASS.
                player.m_5661_(Component.m_237113_("This Sea Serpent belongs to someone else!").m_130940_(ChatFormatting.RED), true);
                return InteractionResult.PASS;
            }
        }
        // Serpents without ownership data are not handled by the staff.
        return InteractionResult.PASS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(ChatFormatting.AQUA));
    }
}
