package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.EntitySeaSerpent;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.calbero.api.IWaterDragonSerpentOwner;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handles taming, mounting, and capture events for Sea Serpents:
 * <ul>
 *   <li>Prevents tamed serpents from attacking their owner</li>
 *   <li>Handles mounting of large serpents</li>
 *   <li>Handles capture with IceAndFire's dragon horn</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class SeaSerpentTamingEvents {

    /**
     * Sea serpent scale thresholds for the size categories.
     * Categories: tiny, small, medium, large, very_large
     */
    public static final float TINY_MAX_SCALE = 2.0f;    // Below 2.0 = "tiny"
    public static final float SMALL_MAX_SCALE = 3.5f;   // 2.0-3.5 = "small"
    public static final float MEDIUM_MAX_SCALE = 5.0f;  // 3.5-5.0 = "medium"
    public static final float LARGE_MAX_SCALE = 7.0f;   // 5.0-7.0 = "large"

    /**
     * Minimum scale for mounting.
     * Serpents below this scale cannot be mounted.
     * This corresponds to the "small" category threshold for mounting purposes.
     */
    public static final float MOUNT_MIN_SCALE = SMALL_MAX_SCALE;  // 3.5

    /**
     * Gets the size category for a sea serpent based on its scale.
     *
     * @param scale The serpent's current scale
     * @return A string identifying the size category
     */
    public static String getSeaSerpentSizeCategory(float scale) {
        if (scale < TINY_MAX_SCALE) {
            return "tiny";
        } else if (scale < SMALL_MAX_SCALE) {
            return "small";
        } else if (scale < MEDIUM_MAX_SCALE) {
            return "medium";
        } else if (scale < LARGE_MAX_SCALE) {
            return "large";
        } else {
            return "very_large";
        }
    }

    /**
     * Prevent tamed sea serpents from attacking their owner.
     */
    @SubscribeEvent
    public static void onSetAttackTarget(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof EntitySeaSerpent serpent
                && event.getNewTarget() instanceof Player target) {
            
            if (serpent instanceof IWaterDragonSerpentOwner serpentData) {
                if (serpentData.calbero$isOwnedBy(target)) {
                    event.setNewTarget(null);
                }
            }
        }
    }

    /**
     * Handle mounting of sea serpents.
     * Only allow mounting if the serpent is large enough (scale >= 3.5).
     * Only owners can mount.
     */
    @SubscribeEvent
    public static void onMount(EntityMountEvent event) {
        if (event.getEntityMounting() instanceof Player player 
                && event.getEntityBeingMounted() instanceof EntitySeaSerpent serpent) {
            
            // Check if serpent is large enough to ride
            if (serpent.getSeaSerpentScale() < MOUNT_MIN_SCALE) {
                event.setCanceled(true);
                return;
            }
            
            // Only owners can ride
            if (serpent instanceof IWaterDragonSerpentOwner serpentData) {
                UUID ownerUUID = serpentData.calbero$getOwner();
                if (ownerUUID != null && !ownerUUID.equals(player.m_20148_())) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Handle capturing sea serpents with the dragon horn and riding them with an empty hand.
     * The serpent data is stored on the item.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Level level = event.getLevel();
        if (level.f_46443_) return;

        Entity entity = event.getTarget();
        if (entity instanceof EntitySeaSerpent serpent && serpent instanceof IWaterDragonSerpentOwner serpentData) {
            Player player = event.getEntity();
            ItemStack heldItem = event.getItemStack();

            // Dragon horn from IceAndFire captures the serpent
            if (heldItem.m_41720_() == IafItemRegistry.DRAGON_HORN.get()) {
                handleDragonHornCapture(serpent, serpentData, player, heldItem, level);
                event.setCanceled(true);
				return;
			} else if (heldItem.m_41619_()) {
                // Empty hand interaction by the owner - ride the serpent
                if (serpentData.calbero$isOwnedBy(player)) {
                    if (serpent.m_20363_(player)) {
                        // Already riding - nothing to do, the interaction is still consumed below
                    } else {
                        // Check if serpent is large enough to ride
                        if (serpent.getSeaSerpentScale() < MOUNT_MIN_SCALE) {
                            player.m_5661_(
                                Component.m_237113_("This serpent is too small to ride!")
                                    .m_130940_(ChatFormatting.RED),
                                true
                            );
                            // Not canceled - let it fall through
                            return;
                        }
                        
                        // Check if serpent is in water
                        if (!serpent.m_20069_()) {
                            player.m_5661_(
                                Component.m_237113_("The serpent must be in water to ride!")
                                    .m_130940_(ChatFormatting.RED),
                                true
                            );
                            // Not canceled - let it fall through
                            return;
                        }
                        
                        // Start riding
                        player.m_20329_(serpent);
                    }
                    event.setCanceled(true);
					return;
				}
			}
        }
    }

    /**
     * Handle capturing a sea serpent with a dragon horn.
     * Stores all serpent data (NBT, entity ID, gender) on the item.
     */
    private static void handleDragonHornCapture(EntitySeaSerpent serpent, IWaterDragonSerpentOwner serpentData, 
                                                 Player player, ItemStack heldItem, Level level) {
        // Only owned serpents can be captured
        if (!serpentData.calbero$isOwnedBy(player)) {
            return;
        }

        // Don't capture if already filled
        if (heldItem.m_41782_() && heldItem.m_41783_().m_128441_("EntityTag")) {
            return;
        }

        // Create NBT tag to store serpent data
        CompoundTag compound = new CompoundTag();
        
        if (level instanceof ServerLevel serverWorld) {
            // Store the entity type ID
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(serpent.m_6095_());
            compound.m_128359_("DragonHornEntityID", entityId.toString());
            
            // Store gender
            compound.m_128379_("SerpentGender", serpentData.calbero$getGender());
            
            // Store full entity data
            CompoundTag entityTag = new CompoundTag();
            serpent.m_20240_(entityTag);
            compound.m_128365_("EntityTag", entityTag);
            
            // Store UUID for reference
            compound.m_128362_("EntityUUID", serpent.m_20148_());
            
            // Apply the tag to the item
            heldItem.m_41751_(compound);
            
            // Play capture sound
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                    SoundEvents.f_12019_, SoundSource.NEUTRAL, 3f, 0.75f);
            
            // Despawn the serpent
            serpent.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
}
