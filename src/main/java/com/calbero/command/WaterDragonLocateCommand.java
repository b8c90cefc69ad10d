/*
 * Registers the operator commands under /calbero when Forge fires the command registration
 * event, and carries them out. The locate commands search from the player's position for the
 * nearest instance of a mod structure and teleport the player there; the temple variant lands on
 * the surface and fires an advancement trigger. The summon command spawns the boss six blocks in
 * front of the player, on ground found by a downward column scan, facing the player. The ores
 * command counts mod ore blocks in chunks around the source that are already available. Each
 * handler returns 1 on success, or 0 after sending an error.
 */
package com.calbero.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Pair;
import com.calbero.advancement.DreadTempleFoundTrigger;
import com.calbero.entity.EntityMarigoldBlackFrost;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.world.structure.WaterDragonCaveStructure;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Operator-only helper commands.
 *
 * /calbero locate
 * teleports to nearest Water Dragon Cave.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class WaterDragonLocateCommand {

    /**
     * Key for looking up the cave structure in the level's structure registry; the id must match
     * the registered structure exactly.
     */
    private static final ResourceKey<Structure> CAVE_KEY = ResourceKey.m_135785_(
            Registries.f_256944_,
            new ResourceLocation("calbero", "water_dragon_cave")
    );

    /**
     * Key for the temple structure, used the same way as CAVE_KEY by locateDreadTemple.
     */
    private static final ResourceKey<Structure> DREAD_TEMPLE_KEY = ResourceKey.m_135785_(
            Registries.f_256944_,
            new ResourceLocation("calbero", "dread_temple")
    );

    /** Max radius (in chunks) the ore command will scan. */
    private static final int MAX_ORE_RADIUS = 8;

    /**
     * Forge finds this static method through the class's EventBusSubscriber annotation and calls
     * it whenever commands are registered.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The permission-level-2 requirement on the root covers every subcommand. A bare locate
        // finds the cave, while temple and dread_temple are aliases. ores defaults to a radius of
        // 4, and the parser rejects radius values outside 1..MAX_ORE_RADIUS. black_frost and
        // blackfrost are aliases.
        dispatcher.register(Commands.m_82127_("calbero")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("locate")
                        .executes(ctx -> locate(ctx.getSource()))
                        .then(Commands.m_82127_("dread_temple")
                                .executes(ctx -> locateDreadTemple(ctx.getSource())))
                        .then(Commands.m_82127_("temple")
                                .executes(ctx -> locateDreadTemple(ctx.getSource())))
                )
                .then(Commands.m_82127_("ores")
                        .executes(ctx -> countOres(ctx.getSource(), 4))
                        .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, MAX_ORE_RADIUS))
                                .executes(ctx -> countOres(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "radius"))))
                )
                .then(Commands.m_82127_("summon")
                        .then(Commands.m_82127_("black_frost")
                                .executes(ctx -> summonBlackFrost(ctx.getSource())))
                        .then(Commands.m_82127_("blackfrost")
                                .executes(ctx -> summonBlackFrost(ctx.getSource()))))
        );
    }

    private static int locate(CommandSourceStack source) throws CommandSyntaxException {
        // For a source that is not a player, this call can raise the declared
        // CommandSyntaxException, which Brigadier reports as a command error.
        ServerPlayer player = source.m_81375_();
        ServerLevel level = player.m_284548_();

        Registry<Structure> registry =
                level.m_9598_().m_175515_(Registries.f_256944_);

        Holder.Reference<Structure> caveHolder = registry.m_246971_(CAVE_KEY);
        // The structure search takes a set, so the single holder is wrapped in one.
        HolderSet<Structure> set = HolderSet.m_205809_(caveHolder);

        // Searches outward from the player's block position, passing 100 and false unchanged; a
        // null result means no cave was found.
        Pair<BlockPos, Holder<Structure>> found =
                level.m_7726_()
                        .m_8481_()
                        .m_223037_(
                                level,
                                set,
                                player.m_20183_(),
                                100,
                                false
                        );

        if (found == null) {
            source.m_81352_(Component.m_237113_(
                    "No sea dragon cave found within range."
            ));
            return 0;
        }

        // The search answers with the start chunk's corner at y 0; the cave's start there gives its
        // middle, from which the player drops to the nearest floor with two open blocks above it.
        BlockPos centre = level.m_215010_().m_220477_(new ChunkPos(found.getFirst()),
                structure -> structure instanceof WaterDragonCaveStructure).get(0).m_73601_().m_162394_();
        BlockPos pos = new BlockPos(centre.m_123341_(),
                findGroundY(level, centre.m_123341_(), centre.m_123343_(), centre.m_123342_()),
                centre.m_123343_());

        // Adding 0.5 centres the player on the found block; the player's current yaw and pitch are
        // kept.
        player.m_8999_(
                level,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        source.m_288197_(
                () -> Component.m_237113_(
                        "Located sea dragon cave at "
                                + pos.m_123341_() + " "
                                + pos.m_123342_() + " "
                                + pos.m_123343_()
                                + " and teleported you to it."
                ),
                false
        );

        return 1;
    }

    private static int locateDreadTemple(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        ServerLevel level = player.m_284548_();

        Registry<Structure> registry =
                level.m_9598_().m_175515_(Registries.f_256944_);

        Holder<Structure> templeHolder = registry.m_246971_(DREAD_TEMPLE_KEY);
        HolderSet<Structure> set = HolderSet.m_205809_(templeHolder);

        Pair<BlockPos, Holder<Structure>> found =
                level.m_7726_()
                        .m_8481_()
                        .m_223037_(
                                level,
                                set,
                                player.m_20183_(),
                                100,
                                false
                        );

        if (found == null) {
            source.m_81352_(Component.m_237113_("No dread temple found within range."));
            return 0;
        }

        // Teleport to the surface above the temple
        BlockPos located = found.getFirst();
        // Lands one block above the WORLD_SURFACE heightmap value at the temple's x and z; a
        // height of 70 gives arrival at y 71, so the player ends up at 71.5.
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, located.m_123341_(), located.m_123343_()) + 1;
        BlockPos arrival = new BlockPos(located.m_123341_(), surfaceY, located.m_123343_());

        player.m_8999_(
                level,
                arrival.m_123341_() + 0.5,
                arrival.m_123342_() + 0.5,
                arrival.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        // Fires only after a successful teleport, so a failed search never grants the advancement.
        DreadTempleFoundTrigger.INSTANCE.trigger(player);

        source.m_288197_(
                () -> Component.m_237113_(
                        "Located dread temple at "
                                + arrival.m_123341_() + " "
                                + arrival.m_123342_() + " "
                                + arrival.m_123343_()
                                + " and teleported you nearby."
                ),
                false
        );

        return 1;
    }

    private static int summonBlackFrost(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        ServerLevel level = player.m_284548_();

        // Summon six blocks in front of the player, facing them.
        Vec3 look = player.m_20252_(1.0F);
        // Drops the vertical part of the look vector so the spawn point stays at the player's
        // height band.
        Vec3 flatForward = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // When looking nearly straight up or down, the flattened vector is too short to normalise,
        // so the direction comes from yaw instead; a yaw of 90° gives (−1, 0, 0).
        if (flatForward.m_82556_() < 1.0E-4) {
            float yawRad = player.m_146908_() * ((float) Math.PI / 180F);
            flatForward = new Vec3(-Math.sin(yawRad), 0.0, Math.cos(yawRad));
        }
        // Normalising makes the 6.0 multiplier below a true six-block distance.
        flatForward = flatForward.m_82541_();

        // Floors to a block column; a player at x 10.3 facing (1, 0, 0) gives x = floor(16.3) =
        // 16.
        int x = (int) Math.floor(player.m_20185_() + flatForward.f_82479_ * 6.0);
        int z = (int) Math.floor(player.m_20189_() + flatForward.f_82481_ * 6.0);
        // Ground is searched near the player's own m_146904_ height, so the boss lands on a nearby
        // floor and not the surface of a distant column.
        int y = findGroundY(level, x, z, player.m_146904_());

        EntityMarigoldBlackFrost frost =
                WaterDragonEntities.MARIGOLD_BLACK_FROST.get().m_20615_(level);
        // A null entity from the type factory becomes a command failure instead of a crash.
        if (frost == null) {
            source.m_81352_(Component.m_237113_("Could not summon Black Frost."));
            return 0;
        }

        // Adding 180° to the player's yaw turns the boss to face back at the player; the same yaw
        // goes to all three rotation setters.
        float bossYaw = player.m_146908_() + 180f;
        // Centres the boss on the chosen block column at the ground height that was found.
        frost.m_6034_(x + 0.5, y, z + 0.5);
        frost.m_146926_(0f);
        frost.m_146922_(bossYaw);
        frost.m_5618_(bossYaw);
        frost.m_5616_(bossYaw);
        frost.m_21153_(frost.m_21233_());
        frost.m_6710_(player);
        // Added to the level only after position, rotation and the other setters have run.
        level.m_7967_(frost);

        source.m_288197_(() -> Component.m_237113_(
                "Summoned Black Frost, Harbinger of Winter at " + x + " " + y + " " + z + "."), false);

        return 1;
    }

    private static int findGroundY(ServerLevel level, int x, int z, int preferredY) {
        // The scan starts at most four blocks above the preferred height and three below the
        // m_151558_ bound; a preferred height of 64 starts the scan at 68.
        int maxY = Math.min(level.m_151558_() - 3, preferredY + 4);
        for (int y = maxY; y >= level.m_141937_(); y--) {
            BlockPos ground = new BlockPos(x, y, z);
            // A column position qualifies when it passes m_280296_ and the two positions above it
            // do not, leaving two blocks of open space.
            if (level.m_8055_(ground).m_280296_()
                    && !level.m_8055_(ground.m_7494_()).m_280296_()
                    && !level.m_8055_(ground.m_6630_(2)).m_280296_()) {
                // Returns the position above the qualifying block; a match at 63 places the boss
                // at y 64.
                return y + 1;
            }
        }
        // With no match down to m_141937_, the preferred height is used as it is.
        return preferredY;
    }

    /**
     * Scans the loaded chunks around the command source and reports how many of each
     * mod ore block are there. No block states are changed.
     */
    private static int countOres(CommandSourceStack source, int radiusChunks) {
        ServerLevel level = source.m_81372_();
        BlockPos center = BlockPos.m_274446_(source.m_81371_());

        // Shifting right by 4 turns a block coordinate into a chunk coordinate and rounds
        // negatives down: x −17 becomes chunk −2. With radius 4, that gives chunks −6 to 2, a 9 ×
        // 9 area of 81 chunks.
        int minChunkX = (center.m_123341_() >> 4) - radiusChunks;
        int maxChunkX = (center.m_123341_() >> 4) + radiusChunks;
        int minChunkZ = (center.m_123343_() >> 4) - radiusChunks;
        int maxChunkZ = (center.m_123343_() >> 4) + radiusChunks;

        int pelagium = 0;
        int deepPelagium = 0;
        int aquamarine = 0;
        int deepAquamarine = 0;
        int piles = 0;

        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                // With false as the last argument the call can return null; those chunks are
                // skipped and add nothing to the counts.
                ChunkAccess chunk = level.m_6522_(cx, cz, ChunkStatus.f_62326_, false);
                if (chunk == null) continue;

                for (int lx = 0; lx < 16; lx++) {
                    int x = (cx << 4) + lx;
                    for (int lz = 0; lz < 16; lz++) {
                        int z = (cz << 4) + lz;
                        // Every height from m_141937_ up to but not including m_151558_ is read,
                        // so each chunk costs 256 reads for each block of height.
                        for (int y = level.m_141937_(); y < level.m_151558_(); y++) {
                            BlockState state = chunk.m_8055_(new BlockPos(x, y, z));
                            Block block = state.m_60734_();
                            // The else-if chain counts each block at most once; any other block is
                            // ignored.
                            if (block == WaterDragonBlocks.PELAGIUM_ORE.get()) pelagium++;
                            else if (block == WaterDragonBlocks.DEEPSLATE_PELAGIUM_ORE.get()) deepPelagium++;
                            else if (block == WaterDragonBlocks.AQUAMARINE_ORE.get()) aquamarine++;
                            else if (block == WaterDragonBlocks.DEEPSLATE_AQUAMARINE_ORE.get()) deepAquamarine++;
                            else if (block == WaterDragonBlocks.PELAGIUM_PILE.get()) piles++;
                        }
                    }
                }
            }
        }

        // Copied into final locals because the feedback lambda can only capture effectively final
        // variables, and the counters above change in the loop.
        int finalPelagium = pelagium;
        int finalDeepPelagium = deepPelagium;
        int finalAquamarine = aquamarine;
        int finalDeepAquamarine = deepAquamarine;
        int finalPiles = piles;

        source.m_288197_(() -> Component.m_237113_(
                "Ore counts within " + radiusChunks + " chunks: "
                        + "pelagium=" + finalPelagium
                        + ", deepslate pelagium=" + finalDeepPelagium
                        + ", aquamarine=" + finalAquamarine
                        + ", deepslate aquamarine=" + finalDeepAquamarine
                        + ", pelagium piles=" + finalPiles), false);

        // Always succeeds, even when every count is zero or no chunk was scanned.
        return 1;
    }
}
