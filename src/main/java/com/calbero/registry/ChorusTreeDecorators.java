/*
 * Registers two tree decorator types in the calbero namespace. Each wraps the CODEC of a
 * decorator class so that decorators of that class can be encoded and decoded under a registered
 * id.
 */
package com.calbero.registry;

import com.mojang.serialization.Codec;
import com.calbero.worldgen.GlowingLeaveVineDecorator;
import com.calbero.worldgen.GlowingTrunkVineDecorator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ChorusTreeDecorators {
    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS =
            DeferredRegister.create(Registries.f_256845_, "calbero");

    public static final RegistryObject<TreeDecoratorType<?>> GLOWING_TRUNK_VINE =
            register("glowing_trunk_vine", GlowingTrunkVineDecorator.CODEC);

    public static final RegistryObject<TreeDecoratorType<?>> GLOWING_LEAVE_VINE =
            register("glowing_leave_vine", GlowingLeaveVineDecorator.CODEC);

    /**
     * TREE_DECORATORS must be declared above the two fields, because they call this helper during
     * static initialization. The codec is captured now, but a TreeDecoratorType is created only
     * when the registry event runs the supplier.
     */
    private static <T extends TreeDecorator> RegistryObject<TreeDecoratorType<?>> register(String name, Codec<T> codec) {
        return TREE_DECORATORS.register(name, () -> new TreeDecoratorType<>(codec));
    }
}
