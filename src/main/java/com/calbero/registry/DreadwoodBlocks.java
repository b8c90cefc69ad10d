/*
 * Registers a dreadwood building set in the calbero namespace: shaped blocks, redstone
 * inputs, a door and trapdoor, and standing and wall signs. The planks they build on come from
 * IafBlockRegistry, not from here. Every block copies its properties from the same vanilla
 * templates used for the chorus set. The file's own WoodType, shared by the fence gate and both
 * signs, uses BlockSetType.f_271198_, as do the door, trapdoor, plate and button. DreadwoodItems
 * turns these fields into items.
 */
package com.calbero.registry;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.block.BlockDreadwoodStandingSign;
import com.calbero.block.BlockDreadwoodWallSign;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DreadwoodBlocks {
    /**
     * A second block register in the same namespace as ChorusForestBlocks, so names here must
     * differ from those there. Like that register, it must be declared before the fields that call
     * it.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "calbero");

    public static final WoodType DREADWOOD_WOOD_TYPE = WoodType.m_61844_(
            new WoodType("calbero:dreadwood", BlockSetType.f_271198_));

    /**
     * The base state is handed over as a supplier rather than resolved here, so this lambda does
     * not need IafBlockRegistry.DREADWOOD_PLANKS to be registered when it is written.
     * DREADWOOD_PLANKS must exist by the time StairBlock reads it.
     */
    public static final RegistryObject<Block> DREADWOOD_STAIRS = BLOCKS.register("dreadwood_stairs",
            () -> new StairBlock(() -> IafBlockRegistry.DREADWOOD_PLANKS.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50086_)));

    public static final RegistryObject<Block> DREADWOOD_SLAB = BLOCKS.register("dreadwood_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50398_)));

    public static final RegistryObject<Block> DREADWOOD_FENCE = BLOCKS.register("dreadwood_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50132_)));

    public static final RegistryObject<Block> DREADWOOD_FENCE_GATE = BLOCKS.register("dreadwood_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50192_), DREADWOOD_WOOD_TYPE));

    public static final RegistryObject<Block> DREADWOOD_DOOR = BLOCKS.register("dreadwood_door",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50154_), BlockSetType.f_271198_));

    public static final RegistryObject<Block> DREADWOOD_TRAPDOOR = BLOCKS.register("dreadwood_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50216_), BlockSetType.f_271198_));

    public static final RegistryObject<Block> DREADWOOD_PRESSURE_PLATE = BLOCKS.register("dreadwood_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50167_), BlockSetType.f_271198_));

    /**
     * As in the chorus set, 30 is the number of ticks the button stays pressed and true lets
     * arrows press it.
     */
    public static final RegistryObject<Block> DREADWOOD_BUTTON = BLOCKS.register("dreadwood_button",
            () -> new ButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_), BlockSetType.f_271198_, 30, true));

    public static final RegistryObject<Block> DREADWOOD_SIGN = BLOCKS.register("dreadwood_sign",
            () -> new BlockDreadwoodStandingSign(BlockBehaviour.Properties.m_60926_(Blocks.f_50095_), DREADWOOD_WOOD_TYPE));

    /**
     * Gets no BlockItem of its own; DreadwoodItems reaches it only through the sign item, together
     * with DREADWOOD_SIGN.
     */
    public static final RegistryObject<Block> DREADWOOD_WALL_SIGN = BLOCKS.register("dreadwood_wall_sign",
            () -> new BlockDreadwoodWallSign(BlockBehaviour.Properties.m_60926_(Blocks.f_50158_), DREADWOOD_WOOD_TYPE));
}
