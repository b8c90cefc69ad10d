/*
 * Registers seven structure kinds and a matching piece kind for each under the calbero
 * namespace, through two deferred registers that hold every entry until their registry pass runs.
 * Each structure type is a supplier that hands back its structure class's CODEC, so
 * world-generation data naming that type is decoded by that codec. Each piece type is an anonymous
 * ContextlessType whose load rebuilds a saved piece from its CompoundTag and gives the piece its
 * own registered type. Every kind uses one id in both registers, such as water_dragon_roost, which
 * works because ids only need to be unique within one registry.
 */
package com.calbero.registry;

import com.calbero.world.structure.AbyssalCavePiece;
import com.calbero.world.structure.AbyssalCaveStructure;
import com.calbero.world.structure.AbyssalRoostPiece;
import com.calbero.world.structure.AbyssalRoostStructure;
import com.calbero.world.structure.DreadTemplePiece;
import com.calbero.world.structure.DreadTempleStructure;
import com.calbero.world.structure.ReaperCavePiece;
import com.calbero.world.structure.ReaperCaveStructure;
import com.calbero.world.structure.ReaperRoostPiece;
import com.calbero.world.structure.ReaperRoostStructure;
import com.calbero.world.structure.WaterDragonCavePiece;
import com.calbero.world.structure.WaterDragonCaveStructure;
import com.calbero.world.structure.WaterDragonRoostPiece;
import com.calbero.world.structure.WaterDragonRoostStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonStructureTypes {

    /**
     * Queues StructureType entries; the key passed in must be a registry of StructureType for this
     * generic create call to compile, and no entry can be read until this register's pass has run.
     */
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
        DeferredRegister.create(Registries.f_256938_, "calbero");

    /**
     * Separate register for piece types, so a piece id may repeat the id of its structure without
     * clashing.
     */
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
        DeferredRegister.create(Registries.f_256786_, "calbero");

    // ---- Water Dragon Roost ----
    public static final RegistryObject<StructureType<WaterDragonRoostStructure>> WATER_DRAGON_ROOST =
        STRUCTURE_TYPES.register("water_dragon_roost", () -> () -> WaterDragonRoostStructure.CODEC);

    /**
     * The outer lambda runs only when the register fires, so the anonymous type is created late;
     * the WATER_DRAGON_ROOST_PIECE.get() inside load is reached only when a saved piece is read
     * back, by which time it resolves to this same registered object.
     */
    public static final RegistryObject<StructurePieceType> WATER_DRAGON_ROOST_PIECE =
        STRUCTURE_PIECES.register("water_dragon_roost", () ->
            new StructurePieceType.ContextlessType() {
                // Rebuilds one roost piece from its saved tag and hands it this piece type; the
                // return type is narrowed to WaterDragonRoostPiece, so code calling load directly
                // gets the concrete class without a cast.
                public WaterDragonRoostPiece load(CompoundTag tag) {
                    return new WaterDragonRoostPiece(WATER_DRAGON_ROOST_PIECE.get(), tag);
                }

                // Implements the interface's tag-reading method by forwarding to load, so both
                // method names yield the same piece from the same tag.
                public StructurePiece m_210166_(CompoundTag tag) {
                    return load(tag);
                }
            });

    // ---- Water Dragon Cave ----
    public static final RegistryObject<StructureType<WaterDragonCaveStructure>> WATER_DRAGON_CAVE =
        STRUCTURE_TYPES.register("water_dragon_cave", () -> () -> WaterDragonCaveStructure.CODEC);

    /**
     * Follows the roost pattern: the reference to WATER_DRAGON_CAVE_PIECE inside load is only
     * followed when a saved cave piece is read, after registration has finished.
     */
    public static final RegistryObject<StructurePieceType> WATER_DRAGON_CAVE_PIECE =
        STRUCTURE_PIECES.register("water_dragon_cave", () ->
            new StructurePieceType.ContextlessType() {
                // Each loaded cave piece receives the registered cave piece type, so the piece
                // keeps the same type it was saved with.
                public WaterDragonCavePiece load(CompoundTag tag) {
                    return new WaterDragonCavePiece(WATER_DRAGON_CAVE_PIECE.get(), tag);
                }

                public StructurePiece m_210166_(CompoundTag tag) {
                    return load(tag);
                }
            });

    // ---- Reaper Roost ----
    public static final RegistryObject<StructureType<ReaperRoostStructure>> REAPER_ROOST =
        STRUCTURE_TYPES.register("reaper_roost", () -> () -> ReaperRoostStructure.CODEC);

    /**
     * Piece type for reaper roosts, built the same deferred way; its id, reaper_roost, matches the
     * REAPER_ROOST structure id.
     */
    public static final RegistryObject<StructurePieceType> REAPER_ROOST_PIECE =
        STRUCTURE_PIECES.register("reaper_roost", () ->
            new StructurePieceType.ContextlessType() {
                public ReaperRoostPiece load(CompoundTag tag) {
                    return new ReaperRoostPiece(REAPER_ROOST_PIECE.get(), tag);
                }

                public StructurePiece m_210166_(CompoundTag tag) {
                    return load(tag);
                }
            });

    // ---- Reaper Cave ----
    public static final RegistryObject<StructureType<ReaperCaveStructure>> REAPER_CAVE =
        STRUCTURE_TYPES.register("reaper_cave", () -> () -> ReaperCaveStructure.CODEC);

    /**
     * Piece type for reaper caves; load builds a ReaperCavePiece from the tag and passes it
     * REAPER_CAVE_PIECE.get().
     */
    public static final RegistryObject<StructurePieceType> REAPER_CAVE_PIECE =
        STRUCTURE_PIECES.register("reaper_cave", () ->
            new StructurePieceType.ContextlessType() {
                public ReaperCavePiece load(CompoundTag tag) {
                    return new ReaperCavePiece(REAPER_CAVE_PIECE.get(), tag);
                }

                public StructurePiece m_210166_(CompoundTag tag) {
                    return load(tag);
                }
            });

    // ---- Abyssal Cave ----
    public static final RegistryObject<StructureType<AbyssalCaveStructure>> ABYSSAL_CAVE =
        STRUCTURE_TYPES.register("abyssal_cave", () -> () -> AbyssalCaveStructure.CODEC);

    /**
     * Piece type for abyssal caves, paired by id with ABYSSAL_CAVE above.
     */
    public static final RegistryObject<StructurePieceType> ABYSSAL_CAVE_PIECE =
        STRUCTURE_PIECES.register("abyssal_cave", () ->
            new StructurePieceType.ContextlessType() {
                public AbyssalCavePiece load(CompoundTag tag) {
                    return new AbyssalCavePiece(ABYSSAL_CAVE_PIECE.get(), tag);
                }

                public StructurePiece m_210166_(CompoundTag tag) {
                    return load(tag);
                }
            });

    // ---- Abyssal Roost ----
    public static final RegistryObject<StructureType<AbyssalRoostStructure>> ABYSSAL_ROOST =
        STRUCTURE_TYPES.register("abyssal_roost", () -> () -> AbyssalRoostStructure.CODEC);

    /**
     * Piece type for abyssal roosts; each restored piece is given ABYSSAL_ROOST_PIECE.get() as its
     * type.
     */
    public static final RegistryObject<StructurePieceType> ABYSSAL_ROOST_PIECE =
        STRUCTURE_PIECES.register("abyssal_roost", () ->
            new StructurePieceType.ContextlessType() {
                public AbyssalRoostPiece load(CompoundTag tag) {
                    return new AbyssalRoostPiece(ABYSSAL_ROOST_PIECE.get(), tag);
                }

                public StructurePiece m_210166_(CompoundTag tag) {
                    return load(tag);
                }
            });

    // ---- Dread Temple ----
    public static final RegistryObject<StructureType<DreadTempleStructure>> DREAD_TEMPLE =
        STRUCTURE_TYPES.register("dread_temple", () -> () -> DreadTempleStructure.CODEC);

    /**
     * Piece type for dread temples, the last of the seven structure and piece pairs.
     */
    public static final RegistryObject<StructurePieceType> DREAD_TEMPLE_PIECE =
        STRUCTURE_PIECES.register("dread_temple", () ->
            new StructurePieceType.ContextlessType() {
                public DreadTemplePiece load(CompoundTag tag) {
                    return new DreadTemplePiece(DREAD_TEMPLE_PIECE.get(), tag);
                }

                public StructurePiece m_210166_(CompoundTag tag) {
                    // Forwarding here keeps dread temple loading the same as the other six kinds;
                    // a change to this delegation has to be repeated in every block above to keep
                    // them alike.
                    return load(tag);
                }
            });
}
