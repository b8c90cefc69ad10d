/*
 * Registers eleven block entity types under calbero, each built from a constructor reference
 * and the block or blocks allowed to hold it. Nine belong to the three dragonforge families, each
 * split into core, input and brick. Two belong to signs, where one type serves both the standing
 * sign and the wall sign. Every block lookup happens inside a supplier, so it is only resolved
 * when this register runs, after the blocks from WaterDragonBlocks, ChorusForestBlocks and
 * DreadwoodBlocks have been registered.
 */
package com.calbero.registry;

import com.calbero.tile.TileEntityAbyssalDragonforge;
import com.calbero.tile.TileEntityAbyssalDragonforgeBrick;
import com.calbero.tile.TileEntityAbyssalDragonforgeInput;
import com.calbero.tile.TileEntityChorusSign;
import com.calbero.tile.TileEntityDreadwoodSign;
import com.calbero.tile.TileEntityReaperDragonforge;
import com.calbero.tile.TileEntityReaperDragonforgeBrick;
import com.calbero.tile.TileEntityReaperDragonforgeInput;
import com.calbero.tile.TileEntityWaterDragonforge;
import com.calbero.tile.TileEntityWaterDragonforgeBrick;
import com.calbero.tile.TileEntityWaterDragonforgeInput;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonTileEntities {

    /**
     * Queues every block entity type below; each RegistryObject's get() returns a type only after
     * this register's pass has run.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "calbero");

    /**
     * Pairs the TileEntityWaterDragonforge constructor with a one-element block array, so this
     * type applies only to the WATER_DRAGONFORGE_CORE block; the block's get() runs inside the
     * supplier, which is why it is safe to call here.
     */
    public static final RegistryObject<BlockEntityType<TileEntityWaterDragonforge>> WATER_DRAGONFORGE_CORE =
        TILE_ENTITIES.register("water_dragonforge_core", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityWaterDragonforge::new,
                new Block[]{WaterDragonBlocks.WATER_DRAGONFORGE_CORE.get()}
            ).m_58966_(null));

    /**
     * Input type for the water forge, valid only on WATER_DRAGONFORGE_INPUT.
     */
    public static final RegistryObject<BlockEntityType<TileEntityWaterDragonforgeInput>> WATER_DRAGONFORGE_INPUT =
        TILE_ENTITIES.register("water_dragonforge_input", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityWaterDragonforgeInput::new,
                new Block[]{WaterDragonBlocks.WATER_DRAGONFORGE_INPUT.get()}
            ).m_58966_(null));

    /**
     * The block constant is WATER_DRAGONFORGE_BRICKS while the id is water_dragonforge_brick;
     * renaming either one must keep this pairing.
     */
    public static final RegistryObject<BlockEntityType<TileEntityWaterDragonforgeBrick>> WATER_DRAGONFORGE_BRICK =
        TILE_ENTITIES.register("water_dragonforge_brick", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityWaterDragonforgeBrick::new,
                new Block[]{WaterDragonBlocks.WATER_DRAGONFORGE_BRICKS.get()}
            ).m_58966_(null));

    /**
     * Reaper forge core, built the same way as the water forge core but on its own block and
     * entity class.
     */
    public static final RegistryObject<BlockEntityType<TileEntityReaperDragonforge>> REAPER_DRAGONFORGE_CORE =
        TILE_ENTITIES.register("reaper_dragonforge_core", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityReaperDragonforge::new,
                new Block[]{WaterDragonBlocks.REAPER_DRAGONFORGE_CORE.get()}
            ).m_58966_(null));

    /**
     * Reaper forge input, valid only on REAPER_DRAGONFORGE_INPUT.
     */
    public static final RegistryObject<BlockEntityType<TileEntityReaperDragonforgeInput>> REAPER_DRAGONFORGE_INPUT =
        TILE_ENTITIES.register("reaper_dragonforge_input", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityReaperDragonforgeInput::new,
                new Block[]{WaterDragonBlocks.REAPER_DRAGONFORGE_INPUT.get()}
            ).m_58966_(null));

    /**
     * Reaper brick type, again pairing a singular id with the plural REAPER_DRAGONFORGE_BRICKS
     * block.
     */
    public static final RegistryObject<BlockEntityType<TileEntityReaperDragonforgeBrick>> REAPER_DRAGONFORGE_BRICK =
        TILE_ENTITIES.register("reaper_dragonforge_brick", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityReaperDragonforgeBrick::new,
                new Block[]{WaterDragonBlocks.REAPER_DRAGONFORGE_BRICKS.get()}
            ).m_58966_(null));

    /**
     * Abyssal forge core, the first of the third forge family.
     */
    public static final RegistryObject<BlockEntityType<TileEntityAbyssalDragonforge>> ABYSSAL_DRAGONFORGE_CORE =
        TILE_ENTITIES.register("abyssal_dragonforge_core", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityAbyssalDragonforge::new,
                new Block[]{WaterDragonBlocks.ABYSSAL_DRAGONFORGE_CORE.get()}
            ).m_58966_(null));

    /**
     * Abyssal forge input, valid only on ABYSSAL_DRAGONFORGE_INPUT.
     */
    public static final RegistryObject<BlockEntityType<TileEntityAbyssalDragonforgeInput>> ABYSSAL_DRAGONFORGE_INPUT =
        TILE_ENTITIES.register("abyssal_dragonforge_input", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityAbyssalDragonforgeInput::new,
                new Block[]{WaterDragonBlocks.ABYSSAL_DRAGONFORGE_INPUT.get()}
            ).m_58966_(null));

    /**
     * Abyssal brick type; like the other brick types, its id is singular and its block constant is
     * plural.
     */
    public static final RegistryObject<BlockEntityType<TileEntityAbyssalDragonforgeBrick>> ABYSSAL_DRAGONFORGE_BRICK =
        TILE_ENTITIES.register("abyssal_dragonforge_brick", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityAbyssalDragonforgeBrick::new,
                new Block[]{WaterDragonBlocks.ABYSSAL_DRAGONFORGE_BRICKS.get()}
            ).m_58966_(null));

    // ---- Sign block entities ----

    public static final RegistryObject<BlockEntityType<TileEntityChorusSign>> CHORUS_SIGN =
        TILE_ENTITIES.register("chorus_sign", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityChorusSign::new,
                new Block[]{ChorusForestBlocks.CHORUS_SIGN.get(),
                    ChorusForestBlocks.CHORUS_WALL_SIGN.get()}
            ).m_58966_(null));

    /**
     * Lists both DREADWOOD_SIGN and DREADWOOD_WALL_SIGN, so one entity type serves a dreadwood
     * sign placed on the ground or on a wall; a sign block left out of this array would not be
     * paired with this type.
     */
    public static final RegistryObject<BlockEntityType<TileEntityDreadwoodSign>> DREADWOOD_SIGN =
        TILE_ENTITIES.register("dreadwood_sign", () ->
            BlockEntityType.Builder.m_155273_(
                TileEntityDreadwoodSign::new,
                new Block[]{DreadwoodBlocks.DREADWOOD_SIGN.get(),
                    DreadwoodBlocks.DREADWOOD_WALL_SIGN.get()}
            ).m_58966_(null));
}
