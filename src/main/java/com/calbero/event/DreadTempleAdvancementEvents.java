/*
 * Checks once a second whether a server player stands within a calbero:dread_temple structure
 * start and, if so, calls the dread-temple-found advancement trigger. Only the END phase of the
 * player tick is used, and non-server players are skipped. The check runs when the player's tick
 * counter is a multiple of 20. A null or invalid structure start at the player's block position
 * means no trigger. The trigger is called again on every check while the player stays inside.
 */
package com.calbero.event;

import com.calbero.advancement.DreadTempleFoundTrigger;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public final class DreadTempleAdvancementEvents {
    private static final ResourceKey<Structure> DREAD_TEMPLE_KEY = ResourceKey.m_135785_(
            Registries.f_256944_,
            new ResourceLocation("calbero", "dread_temple"));

    /**
     * Twenty ticks is one second, so the structure lookup runs at most once a second per player.
     */
    private static final int CHECK_INTERVAL_TICKS = 20;

    private DreadTempleAdvancementEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        if ((player.f_19797_ % CHECK_INTERVAL_TICKS) != 0) {
            return;
        }

        ServerLevel level = player.m_284548_();
        StructureStart start = level.m_215010_().m_220488_(player.m_20183_(), DREAD_TEMPLE_KEY);
        if (start != null && start.m_73603_()) {
            DreadTempleFoundTrigger.INSTANCE.trigger(player);
        }
    }
}
