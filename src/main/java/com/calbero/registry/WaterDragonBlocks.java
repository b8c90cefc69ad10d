/*
 * Registers every block of the mod into one deferred block register under the "calbero"
 * namespace, each entry a supplier that builds its block only when the block registry is
 * populated. Plain storage and ore blocks chain the same property builder with different colours,
 * numeric pairs and sound types. Charred blocks either copy vanilla or IAF block properties or
 * build a falling variant. Each dragonforge family registers a core, an input and bricks that
 * share one colour and one 40/500 pair. Code reading any field must wait until registration has
 * run, because get() resolves the supplied block only then.
 */
package com.calbero.registry;

import com.github.alexthe666.iceandfire.block.BlockFallingReturningState;
import com.github.alexthe666.iceandfire.block.BlockReturningState;
import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.block.BlockAbyssalDragonforgeBricks;
import com.calbero.block.BlockAbyssalDragonforgeCore;
import com.calbero.block.BlockAbyssalDragonforgeInput;
import com.calbero.block.BlockPelagiumPile;
import com.calbero.block.BlockReaperCharredPath;
import com.calbero.block.BlockReaperDragonforgeBricks;
import com.calbero.block.BlockReaperDragonforgeCore;
import com.calbero.block.BlockReaperDragonforgeInput;
import com.calbero.block.BlockUmbracitePile;
import com.calbero.block.BlockWaterDragonforgeBricks;
import com.calbero.block.BlockWaterDragonforgeCore;
import com.calbero.block.BlockWaterDragonforgeInput;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Blocks of the mod: metal, gem and scale storage blocks, ores, charred blocks and
 * the dragonforge structure blocks.
 */
public class WaterDragonBlocks {

    /**
     * The register must be added to the mod event bus before block registration for any entry here
     * to be created; every name below must be unique in it, as registering a repeated name throws.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "calbero");

    /**
     * Pattern used by all plain blocks: a fresh properties builder, then a colour, m_60999_, a
     * numeric pair and a sound type; copying a line and changing only the name yields a block with
     * identical behaviour.
     */
    public static final RegistryObject<Block> WATER_DRAGONSTEEL_BLOCK = BLOCKS.register("water_dragonsteel_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    // Pelagium family
    public static final RegistryObject<Block> PELAGIUM_BLOCK = BLOCKS.register("pelagium_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(4f, 5f).m_60918_(SoundType.f_56743_)));

    /**
     * Reuses PELAGIUM_BLOCK's values exactly, so the raw and refined blocks differ only by
     * registry name.
     */
    public static final RegistryObject<Block> RAW_PELAGIUM_BLOCK = BLOCKS.register("raw_pelagium_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(4f, 5f).m_60918_(SoundType.f_56743_)));

    /**
     * Pile blocks pass a constructor reference, so their properties are set inside
     * BlockPelagiumPile and BlockUmbracitePile rather than here.
     */
    public static final RegistryObject<Block> PELAGIUM_PILE = BLOCKS.register("pelagium_pile",
            BlockPelagiumPile::new);

    public static final RegistryObject<Block> UMBRACITE_PILE = BLOCKS.register("umbracite_pile",
            BlockUmbracitePile::new);

    /**
     * Stone and deepslate ore variants differ in the first value of the pair, 3f against 4.5f, and
     * in sound type; the second value stays 3f for both.
     */
    public static final RegistryObject<Block> PELAGIUM_ORE = BLOCKS.register("pelagium_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(3f, 3f).m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> DEEPSLATE_PELAGIUM_ORE = BLOCKS.register("deepslate_pelagium_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(4.5f, 3f).m_60918_(SoundType.f_154677_)));

    // Aquamarine family
    public static final RegistryObject<Block> AQUAMARINE_BLOCK = BLOCKS.register("aquamarine_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(4f, 5f).m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<Block> AQUAMARINE_ORE = BLOCKS.register("aquamarine_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(3f, 3f).m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> DEEPSLATE_AQUAMARINE_ORE = BLOCKS.register("deepslate_aquamarine_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(4.5f, 3f).m_60918_(SoundType.f_154677_)));

    // Ruby family
    public static final RegistryObject<Block> RUBY_ORE = BLOCKS.register("ruby_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(3f, 3f).m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> DEEPSLATE_RUBY_ORE = BLOCKS.register("deepslate_ruby_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(4.5f, 3f).m_60918_(SoundType.f_154677_)));

    /**
     * Unlike the pelagium and aquamarine storage blocks, the ruby block uses its own colour
     * constant together with the 5f, 6f pair.
     */
    public static final RegistryObject<Block> RUBY_BLOCK = BLOCKS.register("ruby_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56743_)));

    // Umbracite family
    public static final RegistryObject<Block> UMBRACITE_BLOCK = BLOCKS.register("umbracite_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    /**
     * Umbracite has no stone ore variant here, and its single ore takes the deepslate pair 4.5f,
     * 3f with the stone ore sound.
     */
    public static final RegistryObject<Block> UMBRACITE_ORE = BLOCKS.register("umbracite_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(4.5f, 3f).m_60918_(SoundType.f_56742_)));

    // Dreadmetal family
    public static final RegistryObject<Block> DREADMETAL_ORE = BLOCKS.register("dreadmetal_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60999_().m_60913_(4.5f, 3f).m_60918_(SoundType.f_56744_)));

    /**
     * The dreadmetal ore and block share one colour; the block switches to the storage pair 5f,
     * 6f.
     */
    public static final RegistryObject<Block> DREADMETAL_BLOCK = BLOCKS.register("dreadmetal_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56743_)));

    // Dragon-scale storage blocks
    public static final RegistryObject<Block> DRAGONSCALE_INDIGO_BLOCK = BLOCKS.register("dragonscale_indigo_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    /**
     * The indigo, sand, aquamarine and coral scale blocks share every property value, so only the
     * registry name tells them apart in code.
     */
    public static final RegistryObject<Block> DRAGONSCALE_SAND_BLOCK = BLOCKS.register("dragonscale_sand_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    public static final RegistryObject<Block> DRAGONSCALE_AQUAMARINE_BLOCK = BLOCKS.register("dragonscale_aquamarine_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    public static final RegistryObject<Block> DRAGONSCALE_CORAL_BLOCK = BLOCKS.register("dragonscale_coral_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    // Reaper dragon-scale storage blocks
    public static final RegistryObject<Block> REAPERSCALE_ASH_BLOCK = BLOCKS.register("reaperscale_ash_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    /**
     * The reaper scale blocks keep the same numbers and sound as the dragon scale blocks, but each
     * one picks its own colour constant.
     */
    public static final RegistryObject<Block> REAPERSCALE_BLOOD_BLOCK = BLOCKS.register("reaperscale_blood_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    public static final RegistryObject<Block> REAPERSCALE_SOUL_BLOCK = BLOCKS.register("reaperscale_soul_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283750_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    public static final RegistryObject<Block> REAPERSCALE_VIRIDIAN_BLOCK = BLOCKS.register("reaperscale_viridian_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283784_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    // ---- Charred blocks ----
    // The returning-state variants copy the properties of IAF's charred blocks and carry
    // the vanilla block state they return to.
    public static final RegistryObject<Block> CHARRED_NETHERRACK = BLOCKS.register("charred_netherrack",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50134_)));

    /**
     * CHARRED_NETHERRACK copies a vanilla block, while these copy IAF's charred blocks, whose
     * registry objects must already hold a value when this supplier runs or get() throws. The
     * second argument is a vanilla block's default state, passed as the state the block carries to
     * return to.
     */
    public static final RegistryObject<Block> CHARRED_GRASS = BLOCKS.register("charred_grass",
            () -> new BlockReturningState(BlockBehaviour.Properties.m_60926_(IafBlockRegistry.CHARRED_GRASS.get()), Blocks.f_50440_.m_49966_()));

    public static final RegistryObject<Block> CHARRED_DIRT = BLOCKS.register("charred_dirt",
            () -> new BlockReturningState(BlockBehaviour.Properties.m_60926_(IafBlockRegistry.CHARRED_DIRT.get()), Blocks.f_50493_.m_49966_()));

    public static final RegistryObject<Block> CHARRED_STONE = BLOCKS.register("charred_stone",
            () -> new BlockReturningState(BlockBehaviour.Properties.m_60926_(IafBlockRegistry.CHARRED_STONE.get()), Blocks.f_50069_.m_49966_()));

    public static final RegistryObject<Block> CHARRED_COBBLESTONE = BLOCKS.register("charred_cobblestone",
            () -> new BlockReturningState(BlockBehaviour.Properties.m_60926_(IafBlockRegistry.CHARRED_COBBLESTONE.get()), Blocks.f_50652_.m_49966_()));

    /**
     * Gravel passes explicit numbers, a sound and a colour instead of copying properties, and it
     * uses the falling variant; the last argument is again a vanilla default state.
     */
    public static final RegistryObject<Block> CHARRED_GRAVEL = BLOCKS.register("charred_gravel",
            () -> new BlockFallingReturningState(0.6f, 0.6f, SoundType.f_56739_, MapColor.f_283947_, Blocks.f_49994_.m_49966_()));

    /**
     * The path block builds its own properties in its constructor, like the pile blocks.
     */
    public static final RegistryObject<Block> CHARRED_DIRT_PATH = BLOCKS.register("charred_dirt_path",
            BlockReaperCharredPath::new);

    // ---- Water Dragonforge structure blocks -----------------------------------------------
    // The cores emit full light while activated.
    public static final RegistryObject<Block> WATER_DRAGONFORGE_CORE = BLOCKS.register("water_dragonforge_core",
            () -> new BlockWaterDragonforgeCore(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60955_()
                    .m_60953_(state -> state.m_61143_(BlockWaterDragonforgeCore.ACTIVATED) ? 15 : 0)));
    /**
     * Same properties as the core except the light function. The core's lambda reads ACTIVATED
     * from each state and maps true to 15 and false to 0; it names the core class's own ACTIVATED
     * property, so a new core copied from this pattern must reference its own class's property.
     */
    public static final RegistryObject<Block> WATER_DRAGONFORGE_INPUT = BLOCKS.register("water_dragonforge_input",
            () -> new BlockWaterDragonforgeInput(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60955_()));
    /**
     * Bricks use the same colour, pair and sound as the core and input but omit both m_60955_ and
     * the light function.
     */
    public static final RegistryObject<Block> WATER_DRAGONFORGE_BRICKS = BLOCKS.register("water_dragonforge_bricks",
            () -> new BlockWaterDragonforgeBricks(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)));

    // ---- Reaper Dragonforge structure blocks ----------------------------------------------
    public static final RegistryObject<Block> REAPER_DRAGONFORGE_CORE = BLOCKS.register("reaper_dragonforge_core",
            () -> new BlockReaperDragonforgeCore(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283779_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60955_()
                    .m_60953_(state -> state.m_61143_(BlockReaperDragonforgeCore.ACTIVATED) ? 15 : 0)));
    /**
     * The reaper family repeats the water forge layout with its own colour, and its core's light
     * lambda reads BlockReaperDragonforgeCore.ACTIVATED.
     */
    public static final RegistryObject<Block> REAPER_DRAGONFORGE_INPUT = BLOCKS.register("reaper_dragonforge_input",
            () -> new BlockReaperDragonforgeInput(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283779_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60955_()));
    public static final RegistryObject<Block> REAPER_DRAGONFORGE_BRICKS = BLOCKS.register("reaper_dragonforge_bricks",
            () -> new BlockReaperDragonforgeBricks(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283779_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)));

    /**
     * Placed between the forge groups, this storage block follows the plain 5f, 6f pattern, using
     * the colour that the abyssal forge blocks also use.
     */
    public static final RegistryObject<Block> REAPER_DRAGONSTEEL_BLOCK = BLOCKS.register("reaper_dragonsteel_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60999_().m_60913_(5f, 6f).m_60918_(SoundType.f_56725_)));

    // ---- Abyssal Dragonforge structure blocks -----------------------------------------
    public static final RegistryObject<Block> ABYSSAL_DRAGONFORGE_CORE = BLOCKS.register("abyssal_dragonforge_core",
            () -> new BlockAbyssalDragonforgeCore(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60955_()
                    .m_60953_(state -> state.m_61143_(BlockAbyssalDragonforgeCore.ACTIVATED) ? 15 : 0)));
    /**
     * The abyssal input and bricks mirror the other families; the core's light lambda reads
     * BlockAbyssalDragonforgeCore.ACTIVATED.
     */
    public static final RegistryObject<Block> ABYSSAL_DRAGONFORGE_INPUT = BLOCKS.register("abyssal_dragonforge_input",
            () -> new BlockAbyssalDragonforgeInput(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60955_()));
    public static final RegistryObject<Block> ABYSSAL_DRAGONFORGE_BRICKS = BLOCKS.register("abyssal_dragonforge_bricks",
            () -> new BlockAbyssalDragonforgeBricks(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60999_()
                    .m_60913_(40.0F, 500.0F)
                    .m_60918_(SoundType.f_56725_)));
}
