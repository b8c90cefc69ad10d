/*
 * Registers the mod's Abyssal blocks through a Forge DeferredRegister under the "calbero"
 * namespace: voidburnt versions of vanilla terrain, void fire and light sources, and dragonsteel
 * and scale storage blocks. Each entry is a supplier, so no block object exists until the register
 * fires, and each RegistryObject field resolves only after that. Most entries copy their behaviour
 * properties from a vanilla block through BlockBehaviour.Properties.m_60926_.
 */
package com.calbero.registry;

import com.github.alexthe666.iceandfire.block.BlockFallingReturningState;
import com.github.alexthe666.iceandfire.block.BlockReturningState;
import com.calbero.block.BlockVoidFire;
import com.calbero.block.BlockVoidTorch;
import com.calbero.block.BlockVoidTorchWall;
import com.calbero.block.BlockVoidburntPath;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AbyssalBlocks {
    /**
     * This must stay declared above every entry. Static fields initialise in textual order, and
     * each BLOCKS.register call, including those inside registerScaleBlock, would otherwise run
     * while BLOCKS is still null.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "calbero");

    /**
     * The vanilla block whose properties are copied also provides the default state passed as
     * BlockReturningState's second argument. The dirt, stone and cobblestone entries below follow
     * the same pattern, with m_60977_() added to the copied properties.
     */
    public static final RegistryObject<Block> VOIDBURNT_GRASS = BLOCKS.register("voidburnt_grass",
        () -> new BlockReturningState(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50440_),
            Blocks.f_50440_.m_49966_()
        ));

    public static final RegistryObject<Block> VOIDBURNT_DIRT = BLOCKS.register("voidburnt_dirt",
        () -> new BlockReturningState(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50493_).m_60977_(),
            Blocks.f_50493_.m_49966_()
        ));

    public static final RegistryObject<Block> VOIDBURNT_STONE = BLOCKS.register("voidburnt_stone",
        () -> new BlockReturningState(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60977_(),
            Blocks.f_50069_.m_49966_()
        ));

    public static final RegistryObject<Block> VOIDBURNT_COBBLESTONE = BLOCKS.register("voidburnt_cobblestone",
        () -> new BlockReturningState(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50652_).m_60977_(),
            Blocks.f_50652_.m_49966_()
        ));

    /**
     * Unlike the other voidburnt blocks, the falling variant receives explicit numbers, a sound
     * type and a map colour instead of copied properties, along with a vanilla default state.
     */
    public static final RegistryObject<Block> VOIDBURNT_GRAVEL = BLOCKS.register("voidburnt_gravel",
        () -> new BlockFallingReturningState(
            0.6F, 0.6F, SoundType.f_56739_, MapColor.f_283947_, Blocks.f_49994_.m_49966_()
        ));

    public static final RegistryObject<Block> VOIDBURNT_DIRT_PATH = BLOCKS.register("voidburnt_dirt_path",
        () -> new BlockVoidburntPath());

    /**
     * The netherrack and end stone versions are plain Blocks with copied properties and no
     * returning state.
     */
    public static final RegistryObject<Block> VOIDBURNT_NETHERRACK = BLOCKS.register("voidburnt_netherrack",
        () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50134_)));

    public static final RegistryObject<Block> VOIDBURNT_END_STONE = BLOCKS.register("voidburnt_end_stone",
        () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50259_)));

    /**
     * Fire, torch and wall torch use the mod's own block classes, each built on properties copied
     * from a vanilla counterpart.
     */
    public static final RegistryObject<Block> VOID_FIRE = BLOCKS.register("void_fire",
        () -> new BlockVoidFire(BlockBehaviour.Properties.m_60926_(Blocks.f_50083_)));

    public static final RegistryObject<Block> VOID_TORCH = BLOCKS.register("void_torch",
        () -> new BlockVoidTorch(BlockBehaviour.Properties.m_60926_(Blocks.f_50081_)));

    public static final RegistryObject<Block> VOID_TORCH_WALL = BLOCKS.register("void_torch_wall",
        () -> new BlockVoidTorchWall(BlockBehaviour.Properties.m_60926_(Blocks.f_50082_)));

    public static final RegistryObject<Block> VOID_LANTERN = BLOCKS.register("void_lantern",
        () -> new LanternBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50681_)));

    /**
     * The true and 1 fill CampfireBlock's particle flag and fire damage arguments; the rest of its
     * behaviour comes from the copied properties.
     */
    public static final RegistryObject<Block> VOID_CAMPFIRE = BLOCKS.register("void_campfire",
        () -> new CampfireBlock(true, 1, BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)));

    /**
     * Built from a fresh property chain instead of a copy. registerScaleBlock uses the same chain
     * apart from the map colour.
     */
    public static final RegistryObject<Block> ABYSSAL_DRAGONSTEEL_BLOCK = BLOCKS.register("abyssal_dragonsteel_block",
        () -> new Block(BlockBehaviour.Properties
            .m_284310_()
            .m_284180_(MapColor.f_283889_)
            .m_60999_()
            .m_60913_(5.0F, 6.0F)
            .m_60918_(SoundType.f_56725_)));

    public static final RegistryObject<Block> ABYSSALSCALE_PEARL_BLOCK = registerScaleBlock("abyssalscale_pearl_block");
    public static final RegistryObject<Block> ABYSSALSCALE_VOID_BLOCK = registerScaleBlock("abyssalscale_void_block");
    public static final RegistryObject<Block> ABYSSALSCALE_CHORUS_BLOCK = registerScaleBlock("abyssalscale_chorus_block");
    public static final RegistryObject<Block> ABYSSALSCALE_FLORAL_BLOCK = registerScaleBlock("abyssalscale_floral_block");

    /**
     * Shared factory for the four scale blocks, so they differ only in their id. Each call adds
     * one more supplier to BLOCKS.
     */
    private static RegistryObject<Block> registerScaleBlock(String id) {
        return BLOCKS.register(id, () -> new Block(BlockBehaviour.Properties
            .m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60999_()
            .m_60913_(5.0F, 6.0F)
            .m_60918_(SoundType.f_56725_)));
    }
}
