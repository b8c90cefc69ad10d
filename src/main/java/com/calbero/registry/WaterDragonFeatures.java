/*
 * Registers four world-generation features on a deferred register keyed by a vanilla registry key.
 * Each supplier is a no-argument constructor reference, so a feature instance is created only when
 * the register fires, and RegistryObject.get() is valid only after that.
 */
package com.calbero.registry;

import com.calbero.world.feature.DreadIceSpikeFeature;
import com.calbero.world.feature.DreadSpikeFeature;
import com.calbero.world.feature.DreadTempleFeature;
import com.calbero.world.feature.DreadwoodTreeFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.f_256833_, "calbero");

    /**
     * Feature data refers to these entries by id, as calbero:dreadwood_tree and so on, so
     * renaming an id breaks those references.
     */
    public static final RegistryObject<DreadwoodTreeFeature> DREADWOOD_TREE =
            FEATURES.register("dreadwood_tree", DreadwoodTreeFeature::new);

    public static final RegistryObject<DreadSpikeFeature> DREAD_SPIKE =
            FEATURES.register("dread_spike", DreadSpikeFeature::new);

    public static final RegistryObject<DreadIceSpikeFeature> DREAD_ICE_SPIKE =
            FEATURES.register("dread_ice_spike", DreadIceSpikeFeature::new);

    public static final RegistryObject<DreadTempleFeature> DREAD_TEMPLE =
            FEATURES.register("dread_temple", DreadTempleFeature::new);
}
