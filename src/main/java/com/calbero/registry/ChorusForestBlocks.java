/*
 * Declares the chorus-forest blocks on a Forge DeferredRegister in the calbero namespace.
 * Each field is a RegistryObject whose supplier runs only when Forge fires the block registry
 * event. So blocks are built after class loading, and get() on these fields works only after that
 * event. Most blocks copy a vanilla block's properties via m_60926_, some then override MapColor,
 * and ChorusForestItems builds one item per block from these fields.
 */
package com.calbero.registry;

import com.calbero.block.BlockChorusLeaves;
import com.calbero.block.BlockChorusSapling;
import com.calbero.block.BlockChorusStandingSign;
import com.calbero.block.BlockChorusWallSign;
import com.calbero.block.BlockEndGrass;
import com.calbero.block.BlockGlowingFlowers;
import com.calbero.block.BlockGlowingVines;
import com.calbero.worldgen.ChorusTreeGrower;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChorusForestBlocks {
    /**
     * Declared before every field that calls BLOCKS.register. Static fields initialize in textual
     * order, so moving this lower would leave it null when those fields run.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "calbero");

    /**
     * Built at class load, not deferred. The same instance goes to the fence gate and both sign
     * blocks. Its set type is the BlockSetType.f_271198_ that the door, trapdoor, pressure plate
     * and button receive directly, so changing one means changing the others.
     */
    public static final WoodType CHORUS_WOOD_TYPE = WoodType.m_61844_(
            new WoodType("calbero:chorus", BlockSetType.f_271198_));

    // Logs & Wood
    public static final RegistryObject<Block> CHORUS_LOG = BLOCKS.register("chorus_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_)
                    .m_284180_(MapColor.f_283772_)));

    /**
     * RotatedPillarBlock gives each placed block an axis. This block and the two stripped variants
     * each copy a different vanilla block, then all set the same MapColor.f_283772_ as the log and
     * planks.
     */
    public static final RegistryObject<Block> CHORUS_WOOD = BLOCKS.register("chorus_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50011_)
                    .m_284180_(MapColor.f_283772_)));

    public static final RegistryObject<Block> STRIPPED_CHORUS_LOG = BLOCKS.register("stripped_chorus_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50010_)
                    .m_284180_(MapColor.f_283772_)));

    public static final RegistryObject<Block> STRIPPED_CHORUS_WOOD = BLOCKS.register("stripped_chorus_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50044_)
                    .m_284180_(MapColor.f_283772_)));

    // Planks
    public static final RegistryObject<Block> CHORUS_PLANKS = BLOCKS.register("chorus_planks",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)
                    .m_284180_(MapColor.f_283772_)));

    // Stairs
    public static final RegistryObject<Block> CHORUS_STAIRS = BLOCKS.register("chorus_stairs",
            () -> new StairBlock(() -> CHORUS_PLANKS.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50086_)));

    // Slab
    public static final RegistryObject<Block> CHORUS_SLAB = BLOCKS.register("chorus_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50398_)));

    // Fence
    public static final RegistryObject<Block> CHORUS_FENCE = BLOCKS.register("chorus_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50132_)));

    // Fence gate
    public static final RegistryObject<Block> CHORUS_FENCE_GATE = BLOCKS.register("chorus_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50192_), CHORUS_WOOD_TYPE));

    // Doors / trapdoors
    public static final RegistryObject<Block> CHORUS_DOOR = BLOCKS.register("chorus_door",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50154_), BlockSetType.f_271198_));

    public static final RegistryObject<Block> CHORUS_TRAPDOOR = BLOCKS.register("chorus_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50216_), BlockSetType.f_271198_));

    // Pressure plate / button
    public static final RegistryObject<Block> CHORUS_PRESSURE_PLATE = BLOCKS.register("chorus_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50167_), BlockSetType.f_271198_));

    /**
     * The 30 is how many ticks the button stays pressed (1.5 seconds at 20 ticks per second), and
     * true lets arrows press it.
     */
    public static final RegistryObject<Block> CHORUS_BUTTON = BLOCKS.register("chorus_button",
            () -> new ButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_), BlockSetType.f_271198_, 30, true));

    // Signs (Block only here; items registered in ChorusForestItems)
    public static final RegistryObject<Block> CHORUS_SIGN = BLOCKS.register("chorus_sign",
            () -> new BlockChorusStandingSign(BlockBehaviour.Properties.m_60926_(Blocks.f_50095_), CHORUS_WOOD_TYPE));

    /**
     * The wall sign has no BlockItem of its own. The only item that places it is the sign item,
     * whose supplier reads both this block and CHORUS_SIGN.
     */
    public static final RegistryObject<Block> CHORUS_WALL_SIGN = BLOCKS.register("chorus_wall_sign",
            () -> new BlockChorusWallSign(BlockBehaviour.Properties.m_60926_(Blocks.f_50158_), CHORUS_WOOD_TYPE));

    // Leaves & sapling
    public static final RegistryObject<Block> CHORUS_LEAVES = BLOCKS.register("chorus_leaves",
            () -> new BlockChorusLeaves(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)
                    .m_284180_(MapColor.f_283889_)));

    /**
     * The grower is created inside the supplier, so a new one is made each time the sapling is
     * constructed and it belongs to that one block instance.
     */
    public static final RegistryObject<Block> CHORUS_SAPLING = BLOCKS.register("chorus_sapling",
            () -> new BlockChorusSapling(new ChorusTreeGrower(), BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));

    // Ground & vines/flowers
    public static final RegistryObject<Block> ENDGRASS = BLOCKS.register("endgrass",
            () -> new BlockEndGrass(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_)
                    .m_60978_(0.6F)
                    .m_60918_(SoundType.f_56742_)));

    /**
     * Unlike the wood blocks, the last three start from m_284310_ rather than a vanilla block, so
     * every property is set here. The final function ignores its state argument and yields 9 for
     * every state.
     */
    public static final RegistryObject<Block> GLOWING_FLOWERS = BLOCKS.register("glowing_flowers",
            () -> new BlockGlowingFlowers(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283915_)
                    .m_60910_()
                    .m_60966_()
                    .m_60918_(SoundType.f_56740_)
                    .m_60953_(state -> 9)));

    /**
     * Differs from GLOWING_FLOWERS by using m_60977_ instead of m_60966_, an m_60978_ value of
     * 0.2F (ENDGRASS uses 0.6F), another SoundType, and a constant 8 from the per-state function.
     */
    public static final RegistryObject<Block> GLOWING_VINES = BLOCKS.register("glowing_vines",
            () -> new BlockGlowingVines(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_)
                    .m_60910_()
                    .m_60977_()
                    .m_60978_(0.2F)
                    .m_60918_(SoundType.f_56760_)
                    .m_60953_(state -> 8)));
}
