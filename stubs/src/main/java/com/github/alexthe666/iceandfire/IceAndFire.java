// Stand-in for Ice and Fire's IceAndFire: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.entity.props.EntityDataProvider;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.loot.DragonDropFunction;
import com.github.alexthe666.iceandfire.message.MessageDragonSetBurnBlock;
import com.github.alexthe666.iceandfire.message.MessageDragonSyncFire;
import com.github.alexthe666.iceandfire.world.structure.MausoleumStructure;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.Optional;

/**
 * Ice and Fire's mod class. The host starts it before calbero (calbero's blocks copy Ice and
 * Fire's): init(bus) registers its blocks, items, entity types and attributes on its mod bus, its
 * structure type and loot function, and ticks its per-entity data (freezing) from LivingTickEvent.
 */
public class IceAndFire {
    public static final String MODID = "iceandfire";
    public static final SimpleChannel NETWORK_WRAPPER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main_channel"), () -> "1", "1"::equals, "1"::equals);

    static {
        NETWORK_WRAPPER.registerMessage(0, MessageDragonSetBurnBlock.class, MessageDragonSetBurnBlock::write,
                MessageDragonSetBurnBlock::read, MessageDragonSetBurnBlock::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        NETWORK_WRAPPER.registerMessage(1, MessageDragonSyncFire.class, MessageDragonSyncFire::write,
                MessageDragonSyncFire::read, MessageDragonSyncFire::handle, Optional.empty());
    }

    public static void init(IEventBus modBus) {
        IafBlockRegistry.BLOCKS.register(modBus);
        IafItemRegistry.ITEMS.register(modBus);
        IafEntityRegistry.ENTITIES.register(modBus);
        // its mausoleum structure type, named by data/iceandfire/worldgen/structure/mausoleum.json
        BuiltInRegistries.<StructureType<?>>registry(Registries.f_256938_).register(new ResourceLocation(MODID, "mausoleum"), MausoleumStructure.TYPE);
        // its loot function that gives a dead dragon's scale and skull drops the dragon's own variant
        LootItemFunction.TYPES.register(new ResourceLocation(MODID, "dragon_drop"), DragonDropFunction::fromJson);
        modBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, IafEntityRegistry::bakeAttributes);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class,
                event -> EntityDataProvider.tick(event.getEntity()));
    }

    public static <MSG> void sendMSGToAll(MSG message) {
        NETWORK_WRAPPER.send(PacketDistributor.ALL.noArg(), message);
    }
}
