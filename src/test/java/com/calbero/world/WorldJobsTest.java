// World jobs: the Dread Land's beds, the dragon roosts and caves, the dread temple and the Dread Land features,
// done by the host's part (chunk loading, feature placement, player ticks) and read back from the levels.
package com.calbero.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.entity.EntityAbyssalDragon;
import com.calbero.entity.EntityMarigoldDreadQueen;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.entity.EntityWaterDragon;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonFeatures;
import com.calbero.world.feature.DreadTempleSavedData;
import com.calbero.world.structure.DreadArena;
import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.PlayerActions;
import standin.TestHost;

class WorldJobsTest {
    /**
     * The order matches the treasure, dragon and loot lists in the roost and cave test, which are
     * read by the same index, and is repeated in savedPieces with dread_temple added.
     */
    private static final List<String> DRAGON_HOMES = List.of("water_dragon_cave", "water_dragon_roost", "reaper_cave",
            "reaper_roost", "abyssal_cave", "abyssal_roost");

    @BeforeAll
    static void start() {
        TestHost.start();
    }

    /**
     * This is the world's own loaded level, unlike TestHost.level, which builds a fresh one, so
     * tests using it share its blocks and entities.
     */
    private static ServerLevel world(ResourceKey<net.minecraft.world.level.Level> dimension) {
        return Game.World.server.m_129880_(dimension);
    }

    // The start of the structure nearest to pos, as a locate finds it: in the chunk whose corner the search answers.
    private static StructureStart nearest(ServerLevel level, String id, BlockPos pos) {
        // The key is in the calbero namespace, so id is only the path, such as reaper_cave.
        ResourceKey<Structure> key = ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("calbero", id));
        Registry<Structure> structures = level.m_9598_().m_175515_(Registries.f_256944_);
        // The search returns a pair whose first element is a position; only its chunk is used
        // below.
        BlockPos found = level.m_7726_().m_8481_().m_223037_(level, HolderSet.m_205809_(structures.m_246971_(key)), pos, 100, false).getFirst();
        // Other structures can start in the same chunk, so starts are filtered by this structure's
        // key, and orElseThrow fails the test when none matches.
        return level.m_215010_().m_220477_(new ChunkPos(found), s -> true).stream()
                .filter(start -> start.getStructure().m_203565_(key)).findFirst().orElseThrow();
    }

    // The host loads every chunk the start's box touches.
    private static BoundingBox load(ServerLevel level, StructureStart start) {
        BoundingBox box = start.m_73601_();
        // Shifting right by 4 turns block coordinates into chunk coordinates and floors negatives:
        // x from -17 to 5 gives chunks -2 to 0.
        for (int cx = box.m_162395_() >> 4; cx <= box.m_162399_() >> 4; cx++) {
            for (int cz = box.m_162398_() >> 4; cz <= box.m_162401_() >> 4; cz++) level.ensureChunk(new ChunkPos(cx, cz));
        }
        return box;
    }

    private static boolean anyIn(ServerLevel level, BoundingBox box, Set<Block> blocks) {
        // The whole box is scanned through findAll with no early exit, so the cost grows with the
        // box's volume.
        return !findAll(level, box, blocks).isEmpty();
    }

    // The item paths of a chest's filled slots.
    private static Set<String> held(ChestBlockEntity chest) {
        Set<String> held = new HashSet<>();
        // Only slots 0 to 26, a single chest's inventory, are read.
        for (int slot = 0; slot < 27; slot++) {
            // A set of paths drops counts and namespaces: two ruby stacks give one ruby.
            if (!chest.m_8020_(slot).m_41619_()) held.add(BuiltInRegistries.f_257033_.m_7981_(chest.m_8020_(slot).m_41720_()).m_135815_());
        }
        return held;
    }

    // The positions in the box holding one of the blocks.
    private static List<BlockPos> findAll(ServerLevel level, BoundingBox box, Set<Block> blocks) {
        List<BlockPos> found = new ArrayList<>();
        // Bounds are inclusive on every axis, so a 3 × 3 × 3 box checks 27 positions.
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int y = box.m_162396_(); y <= box.m_162400_(); y++) {
                for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                    if (blocks.contains(level.m_8055_(new BlockPos(x, y, z)).m_60734_())) found.add(new BlockPos(x, y, z));
                }
            }
        }
        return found;
    }

    private static boolean done(ServerPlayer player, String advancement) {
        // The advancement is looked up by its calbero id on the server, and the player's progress
        // for it reports whether it is finished.
        return player.m_8960_().m_135996_(Game.World.server.m_129889_()
                .m_136041_(new ResourceLocation("calbero", advancement))).m_8193_();
    }

    // A player uses a bed in the Dread Land: the bed stays, becomes the spawn point and the sleep is refused; in the overworld the mod stays out.
    @Test
    void dreadLandRefusesSleepButKeepsTheBedAsSpawn_I1() {
        // TestHost.level copies the loaded Dread Land's bed rule into this fresh level, which is
        // what the bed behaviour below depends on.
        ServerLevel dread = TestHost.level(DreadLand.DIMENSION_ID.toString());
        assertTrue(DreadLand.isDreadLand(dread));
        assertFalse(DreadLand.isDreadLand(world(net.minecraft.world.level.Level.f_46428_)));
        ServerPlayer sleeper = TestHost.player(dread);
        BlockPos bed = new BlockPos(7, 65, 9);
        dread.m_46597_(bed, Blocks.RED_BED.m_49966_());
        PlayerActions.useOn(sleeper, InteractionHand.MAIN_HAND, bed, Direction.UP);
        assertEquals(Blocks.RED_BED, dread.m_8055_(bed).m_60734_());
        // The spawn is set in the Dread Land dimension at the bed's own position.
        assertEquals(DreadPortalHandler.DREAD_LAND, sleeper.m_8963_());
        assertEquals(bed, sleeper.m_8961_());
        // The refusal must be the first message this new player receives.
        assertEquals("It's too cold to sleep here... but your spawn point was set anyway.", sleeper.messages.get(0).getString());

        ServerLevel overworld = TestHost.level("overworld");
        ServerPlayer home = TestHost.player(overworld);
        overworld.m_46597_(bed, Blocks.RED_BED.m_49966_());
        PlayerActions.useOn(home, InteractionHand.MAIN_HAND, bed, Direction.UP);
        // The list must be empty, so any message at all in the overworld fails, not just the
        // refusal.
        assertEquals(List.of(), home.messages);
    }

    // A player opens a chest of each home: it fills from its loot table with the home's metals and gems.
    @Test
    void dragonRoostsAndCavesBuildTreasureChestsAndTheirDragon_I3() {
        ServerLevel overworld = world(net.minecraft.world.level.Level.f_46428_);
        Set<Block> water = Set.of(WaterDragonBlocks.PELAGIUM_PILE.get());
        Set<Block> reaper = Set.of(WaterDragonBlocks.REAPERSCALE_ASH_BLOCK.get(), WaterDragonBlocks.REAPERSCALE_BLOOD_BLOCK.get(),
                WaterDragonBlocks.REAPERSCALE_SOUL_BLOCK.get(), WaterDragonBlocks.REAPERSCALE_VIRIDIAN_BLOCK.get());
        Set<Block> abyssal = Set.of(WaterDragonBlocks.UMBRACITE_PILE.get());
        // These lists run parallel to DRAGON_HOMES: the cave and roost of one kind share treasure
        // blocks, dragon class and loot.
        List<Set<Block>> treasure = List.of(water, water, reaper, reaper, abyssal, abyssal);
        List<Class<?>> dragons = List.of(EntityWaterDragon.class, EntityWaterDragon.class, EntityReaperDragon.class,
                EntityReaperDragon.class, EntityAbyssalDragon.class, EntityAbyssalDragon.class);
        Set<String> waterLoot = Set.of("pelagium_ingot", "raw_pelagium", "pelagium_nugget", "aquamarine_crystal");
        Set<String> reaperLoot = Set.of("ruby", "amethyst_shard", "reaper_blood");
        Set<String> abyssalLoot = Set.of("umbracite_ingot", "raw_umbracite", "umbracite_nugget");
        List<Set<String>> loot = List.of(waterLoot, waterLoot, reaperLoot, reaperLoot, abyssalLoot, abyssalLoot);
        ServerPlayer opener = TestHost.player(overworld);
        // Shared across homes: a chest inside two overlapping boxes is checked empty and opened
        // only for the first home, and later homes just read it.
        Set<BlockPos> opened = new HashSet<>();
        for (int i = 0; i < DRAGON_HOMES.size(); i++) {
            // Every home is searched from the same point (-4000, 0, 4000), and its chunks are
            // loaded before any block is read.
            BoundingBox box = load(overworld, nearest(overworld, DRAGON_HOMES.get(i), new BlockPos(-4000, 0, 4000)));
            String home = DRAGON_HOMES.get(i);
            assertTrue(anyIn(overworld, box, treasure.get(i)), home);
            // homes searched from one point may overlap: some chest in the box holds this home's loot once opened
            Set<String> heldLoot = new HashSet<>();
            for (BlockPos chestPos : findAll(overworld, box, Set.of(Blocks.f_50087_))) {
                ChestBlockEntity chest = (ChestBlockEntity) overworld.m_7702_(chestPos);
                if (opened.add(chestPos)) {
                    // An unopened chest must be empty, so the loot comes from opening it, not from
                    // building.
                    assertTrue(held(chest).isEmpty(), home);
                    PlayerActions.useOn(opener, InteractionHand.MAIN_HAND, chestPos, Direction.UP);
                }
                // This is read after opening, so it also includes chests that an earlier home
                // opened.
                heldLoot.addAll(held(chest));
            }
            // One matching path is enough: a reaper home holding ruby and pelagium_ingot passes on
            // ruby.
            assertTrue(heldLoot.stream().anyMatch(loot.get(i)::contains), home + " " + heldLoot);
            Class<?> dragon = dragons.get(i);
            // The dragon counts when it is an instance of the class, subclasses included, and its
            // block position lies in the box.
            assertTrue(overworld.getAllEntities().stream().anyMatch(e -> dragon.isInstance(e) && box.m_71051_(e.m_20183_())), home);
        }
    }

    @Test
    void savedPiecesLoadBackAndBuildTheSameShape() {
        ServerLevel overworld = world(net.minecraft.world.level.Level.f_46428_);
        ServerLevel dread = world(DreadPortalHandler.DREAD_LAND);
        // Piece types are looked up under the same calbero id as the structure, so each listed id
        // names both a structure and a piece type.
        Registry<StructurePieceType> types = BuiltInRegistries.registry(Registries.f_256786_);
        for (String id : List.of("water_dragon_cave", "water_dragon_roost", "reaper_cave", "reaper_roost", "abyssal_cave",
                "abyssal_roost", "dread_temple")) {
            // Only the dread temple is searched in the Dread Land; the dragon homes come from the
            // overworld.
            ServerLevel source = id.equals("dread_temple") ? dread : overworld;
            // Only the first piece of each start is checked, searched from (8000, 0, -8000).
            StructurePiece piece = nearest(source, id, new BlockPos(8000, 0, -8000)).getPieces().get(0);
            CompoundTag tag = piece.createTag(new StructurePieceSerializationContext());
            // The cast requires the type to be one that loads from the tag alone; any other type
            // fails here with a ClassCastException.
            StructurePiece loaded = ((StructurePieceType.ContextlessType) types.getValue(new ResourceLocation("calbero", id))).m_210166_(tag);
            // Saving the loaded piece again must give the same tag, so every field written is also
            // read back.
            assertEquals(tag, loaded.createTag(new StructurePieceSerializationContext()), id);
            // Both pieces build in separate fresh levels with the same seed, so any difference
            // comes from the pieces' own state.
            assertEquals(build(source, piece), build(source, loaded), id);
        }
    }

    // The blocks a piece builds in the chunk at its centre, in a fresh level of the same dimension.
    private static Map<BlockPos, BlockState> build(ServerLevel like, StructurePiece piece) {
        // A fresh level is made on each call, so the two builds compared in the test never see
        // each other's blocks.
        ServerLevel level = TestHost.level(like.m_46472_().m_135782_().toString());
        ChunkPos chunk = new ChunkPos(piece.m_142171_());
        // The box spans the chunk's full x and z range and the level's whole height; it is
        // inclusive, so the top is taken one below m_151558_.
        BoundingBox box = new BoundingBox(chunk.m_45604_(), level.m_141937_(), chunk.m_45605_(), chunk.m_45608_(), level.m_151558_() - 1, chunk.m_45609_());
        // The piece builds only inside that chunk, with the fixed seed 7 so that two builds can be
        // compared.
        piece.m_213694_(level, level.m_215010_(), level.m_7726_().m_8481_(), RandomSource.m_216335_(7L), box, chunk, piece.m_142171_());
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int y = box.m_162396_(); y <= box.m_162400_(); y++) {
                for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                    BlockState state = level.m_8055_(new BlockPos(x, y, z));
                    // Air is skipped, so the map holds only built blocks and equality compares
                    // their positions and states.
                    if (!state.m_60795_()) blocks.put(new BlockPos(x, y, z), state);
                }
            }
        }
        // An empty build would make the comparison pass trivially, so it fails here.
        assertFalse(blocks.isEmpty());
        return blocks;
    }

    @Test
    void dreadTempleSeatsItsQueenRecordsItselfAndIsFoundByVisitors_I4() {
        ServerLevel dread = world(DreadPortalHandler.DREAD_LAND);
        StructureStart start = nearest(dread, "dread_temple", new BlockPos(-3000, 0, -3000));
        // the features generated in its chunks keep out of it
        assertFalse(anyIn(dread, load(dread, start), Set.of(IafBlockRegistry.DREADWOOD_LOG.get(), IafBlockRegistry.DREAD_STONE.get(), Blocks.f_50354_)));
        CompoundTag tag = start.getPieces().get(0).createTag(new StructurePieceSerializationContext());
        // The origin comes from the piece's own saved TempleX, TempleY and TempleZ keys.
        BlockPos origin = new BlockPos(tag.m_128451_("TempleX"), tag.m_128451_("TempleY"), tag.m_128451_("TempleZ"));
        // aabb turns the inclusive block box into entity bounds that cover its last blocks.
        List<EntityMarigoldDreadQueen> queens = dread.m_45976_(EntityMarigoldDreadQueen.class, aabb(start.m_73601_()));
        assertEquals(1, queens.size());
        assertTrue(queens.get(0).isDormantOnThrone());
        assertEquals(origin.m_7918_(DreadArena.THRONE_LOCAL_X, DreadArena.THRONE_LOCAL_Y, DreadArena.THRONE_LOCAL_Z), queens.get(0).m_20183_());
        // A query 20 blocks off in x and z still answers this temple's origin.
        assertEquals(origin, DreadTempleSavedData.get(dread).nearestTemple(origin.m_7918_(20, 0, 20)));

        ServerPlayer visitor = new ServerPlayer(Game.World.server, dread, new PlayerAdvancements());
        // The visitor stands at the centre of block origin + 23 in x and z, 2 above the origin.
        visitor.m_6034_(origin.m_123341_() + 23.5, origin.m_123342_() + 2, origin.m_123343_() + 23.5);
        dread.m_7967_(visitor);
        // The advancement is checked after these 20 ticks, so it must be granted while the player
        // ticks and not on joining the level.
        for (int i = 0; i < 20; i++) visitor.m_8119_();
        visitor.m_146870_();
        // The visitor is removed from the shared Dread Land's entity list, so later scans of its
        // entities do not find it.
        dread.getAllEntities().remove(visitor);
        assertTrue(done(visitor, "found_dread_temple"));
    }

    // The player walks into the Dread Land: the chunks loaded around it grow the Dread Land biome's features.
    @Test
    void dreadLandChunksGrowDreadwoodTreesDreadSpikesAndIceSpikes_I5() {
        ServerLevel dread = world(DreadPortalHandler.DREAD_LAND);
        ServerLevel overworld = world(net.minecraft.world.level.Level.f_46428_);
        ServerPlayer player = Game.World.player;
        // The world's own player is sent to (-7000.5, 0, 7000.5), and one tick loads the chunks
        // around it.
        player.m_8999_(dread, -7000.5, 0, 7000.5, 0, 0);
        Game.World.tick(1);
        BlockPos spawn = overworld.m_220360_();
        // Afterwards the shared player is returned to the overworld spawn instead of staying in
        // the Dread Land.
        player.m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0, 0);
        // The box reaches 32 blocks either side of (-7000, 7000), from y 0 to 40, and each feature
        // block is checked separately with its name as the message.
        BoundingBox aboveGround = new BoundingBox(-7032, 0, 6968, -6968, 40, 7032);
        for (Block block : List.of(IafBlockRegistry.DREADWOOD_LOG.get(), IafBlockRegistry.DREAD_STONE.get(), Blocks.f_50354_)) {
            assertTrue(anyIn(dread, aboveGround, Set.of(block)), block.toString());
        }
    }

    // The older temple feature, which world generation leaves unplaced, builds its temple on frozen ground.
    @Test
    void dreadTempleFeatureBuildsOnFrozenGround_I5() {
        ServerLevel level = TestHost.level("overworld");
        // Chunks 9 to 12 cover blocks 144 to 207 on each axis, around the centre 180.
        for (int cx = 9; cx <= 12; cx++) {
            for (int cz = 9; cz <= 12; cz++) level.ensureChunk(new ChunkPos(cx, cz));
        }
        // A 61 × 61 layer of frozen grass at y -1 is the ground under the centre.
        for (int x = 150; x <= 210; x++) {
            for (int z = 150; z <= 210; z++) level.m_46597_(new BlockPos(x, -1, z), IafBlockRegistry.FROZEN_GRASS.get().m_49966_());
        }
        BlockPos centre = new BlockPos(180, 0, 180);
        assertTrue(place(WaterDragonFeatures.DREAD_TEMPLE.get(), level, RandomSource.m_216335_(3L), centre));
        BlockPos origin = DreadTempleSavedData.get(level).nearestTemple(centre);
        // The feature records an origin 23 blocks back in x and z at the ground's height: (157,
        // -1, 157).
        assertEquals(new BlockPos(180 - 23, -1, 180 - 23), origin);
        // The queen is searched within 30 blocks of the recorded origin.
        List<EntityMarigoldDreadQueen> queens = level.m_45976_(EntityMarigoldDreadQueen.class, new AABB(origin).m_82400_(30));
        assertEquals(1, queens.size());
        assertTrue(queens.get(0).isDormantOnThrone());
    }

    @Test
    void frozenFeaturesRefuseOtherGroundAndTreesNeedRoom() {
        ServerLevel overworld = TestHost.level("overworld");
        overworld.ensureChunk(new ChunkPos(0, 0));
        RandomSource random = RandomSource.m_216335_(3L);
        // The fresh chunk has no frozen ground, so the ice spike and the temple both refuse it;
        // the same random is reused, so each call gets an advanced state.
        assertFalse(place(WaterDragonFeatures.DREAD_ICE_SPIKE.get(), overworld, random, new BlockPos(8, 0, 8)));
        assertFalse(place(WaterDragonFeatures.DREAD_TEMPLE.get(), overworld, random, new BlockPos(8, 0, 8)));
        // A block at y 3 above the tree's spot leaves too little room, so the tree is refused.
        overworld.m_46597_(new BlockPos(8, 3, 8), Blocks.f_50069_.m_49966_());
        assertFalse(place(WaterDragonFeatures.DREADWOOD_TREE.get(), overworld, random, new BlockPos(8, 0, 8)));
        // The refused tree leaves nothing behind at y 0 and 1.
        assertTrue(overworld.m_8055_(new BlockPos(8, 0, 8)).m_60795_());
        assertTrue(overworld.m_8055_(new BlockPos(8, 1, 8)).m_60795_());
        // No entities at all, so the refused temple spawned no queen.
        assertTrue(overworld.getAllEntities().isEmpty());
    }

    private static AABB aabb(BoundingBox box) {
        // Each upper bound gets +1 because a BoundingBox includes its last block while an AABB
        // ends at that block's far face: blocks 0 to 2 become 0 to 3.
        return new AABB(box.m_162395_(), box.m_162396_(), box.m_162398_(), box.m_162399_() + 1, box.m_162400_() + 1, box.m_162401_() + 1);
    }

    private static boolean place(Feature<NoneFeatureConfiguration> feature, ServerLevel level, RandomSource random, BlockPos pos) {
        // The feature is placed with the single no-config instance and the level's own generator,
        // and the result reports whether it placed.
        return feature.place(NoneFeatureConfiguration.INSTANCE, level, level.m_7726_().m_8481_(), random, pos);
    }
}
