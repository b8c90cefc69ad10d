// Stand-in for Ice and Fire's IafClientSetup: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client;

import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.iceandfire.client.model.util.DragonAnimationsLibrary;
import com.github.alexthe666.iceandfire.client.model.util.EnumDragonModelTypes;
import com.github.alexthe666.iceandfire.client.model.util.EnumDragonPoses;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;

import net.minecraftforge.client.event.EntityRenderersEvent;

public class IafClientSetup {
    public static final TabulaModel<EntityDragonBase> FIRE_DRAGON_BASE_MODEL =
            DragonAnimationsLibrary.getModel(EnumDragonPoses.GROUND_POSE, EnumDragonModelTypes.FIRE_DRAGON_MODEL);
    public static final TabulaModel<EntityDragonBase> ICE_DRAGON_BASE_MODEL =
            DragonAnimationsLibrary.getModel(EnumDragonPoses.GROUND_POSE, EnumDragonModelTypes.ICE_DRAGON_MODEL);

    // Ice and Fire's own dragon renderers, registered alongside the other mods'.
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(IafEntityRegistry.FIRE_DRAGON.get(), c -> new RenderDragonBase(c, FIRE_DRAGON_BASE_MODEL, 0.8F));
        event.registerEntityRenderer(IafEntityRegistry.ICE_DRAGON.get(), c -> new RenderDragonBase(c, ICE_DRAGON_BASE_MODEL, 0.8F));
        // Unlike Ice and Fire, which gives lightning dragons their own model, this stub renders
        // them with the fire dragon's base model.
        event.registerEntityRenderer(IafEntityRegistry.LIGHTNING_DRAGON.get(), c -> new RenderDragonBase(c, FIRE_DRAGON_BASE_MODEL, 0.8F));
    }
}
