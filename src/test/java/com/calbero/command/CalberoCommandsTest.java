// The /calbero commands typed by the player through the server's dispatcher, read back from the world.
package com.calbero.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.entity.EntityMarigoldBlackFrost;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.world.DreadPortalHandler;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.TestHost;

/**
 * Each test sends a /calbero command as the shared player, then checks the chat reply it returns
 * together with the player's position, the structures, the blocks or the spawned entity.
 */
class CalberoCommandsTest {
    private ServerPlayer player;
    private ServerLevel overworld;

    @BeforeEach
    void start() {
        // TestHost.start() runs first because the player and the overworld are read from
        // Game.World just after it.
        TestHost.start();
        player = Game.World.player;
        overworld = Game.World.server.m_129783_();
    }

    @AfterEach
    void backToSpawn() {
        BlockPos spawn = overworld.m_220360_();
        // Puts the player back at the overworld position read above, with x and z offset by 0.5 to
        // the block centre, so tests that send the player to other levels or far coordinates leave
        // nothing behind for the next test.
        player.m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0, 0);
    }

    /**
     * Counts the messages before the command and returns only the newest one, and only if the
     * count grew. A command that says nothing yields null, and a reply left over from an earlier
     * command is never returned.
     */
    private String run(String line) {
        int before = player.messages.size();
        Game.World.command(line);
        return player.messages.size() > before ? player.messages.get(player.messages.size() - 1).getString() : null;
    }

    /**
     * Builds a structure key in the calbero namespace, so the assertions below can look a
     * structure up at a block position.
     */
    private static ResourceKey<Structure> structure(String id) {
        return ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("calbero", id));
    }

    @Test
    void locateTeleportsToTheNearestSeaDragonCave_B1() {
        player.m_8999_(overworld, -20000.5, 0, -20000.5, 0, 0);
        String message = run("/calbero locate");
        BlockPos at = player.m_20183_();
        // The expected text is built from the player's block position after the command, so the
        // coordinates reported must be exactly where the player ended up.
        assertEquals("Located sea dragon cave at " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_()
                + " and teleported you to it.", message);
        // The player lands on a floor inside the cave, not in the stone at the search's answer.
        assertNotNull(overworld.m_215010_().m_220488_(at, structure("water_dragon_cave")));
        assertTrue(overworld.m_8055_(at.m_7495_()).m_280296_());
        // The same check must pass for the block under the player and fail for both the player's
        // own block and the one above it.
        assertFalse(overworld.m_8055_(at).m_280296_() || overworld.m_8055_(at.m_7494_()).m_280296_());
    }

    @Test
    void locateWithoutCaveInRangeOrWithoutPlayerFails() {
        ServerLevel dread = Game.World.server.m_129880_(DreadPortalHandler.DREAD_LAND);
        player.m_8999_(dread, 0.5, 100, 0.5, 0, 0);
        assertEquals("No sea dragon cave found within range.", run("/calbero locate"));
        // A failed search must leave the player exactly where they were put.
        assertEquals(new Vec3(0.5, 100, 0.5), player.m_20182_());

        List<Component> console = new ArrayList<>();
        // This source passes null where the later source passes the player. The command must still
        // return 0 and send exactly one reply to the collecting list.
        CommandSourceStack server = new CommandSourceStack(console::add, Vec3.f_82478_, overworld, 4, null);
        assertEquals(0, Game.World.server.getCommands().performPrefixedCommand(server, "calbero locate"));
        assertEquals(1, console.size());
        CommandSourceStack guest = new CommandSourceStack(console::add, player.m_20182_(), dread, 1, player);
        // With the player attached but at level 1, the command again returns 0 and the player does
        // not move.
        assertEquals(0, Game.World.server.getCommands().performPrefixedCommand(guest, "calbero locate"));
        assertEquals(new Vec3(0.5, 100, 0.5), player.m_20182_());
    }

    @Test
    void locateTempleLandsOnItsSurfaceAndCountsAsFound_B2() {
        ServerLevel dread = Game.World.server.m_129880_(DreadPortalHandler.DREAD_LAND);
        player.m_8999_(dread, -20000.5, 100, 20000.5, 0, 0);
        String message = run("/calbero locate temple");
        BlockPos at = player.m_20183_();
        assertEquals("Located dread temple at " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_()
                + " and teleported you nearby.", message);
        // The landing height is one above the WORLD_SURFACE heightmap at the player's column.
        assertEquals(dread.m_6924_(Heightmap.Types.WORLD_SURFACE, at.m_123341_(), at.m_123343_()) + 1, at.m_123342_());
        assertNotNull(dread.m_215010_().m_220488_(at.m_6625_(3), structure("dread_temple")));
        // The player's progress for calbero:found_dread_temple must report complete after the
        // command.
        assertTrue(player.m_8960_().m_135996_(Game.World.server.m_129889_()
                .m_136041_(new ResourceLocation("calbero", "found_dread_temple"))).m_8193_());
    }

    @Test
    void oresCountsTheFiveBlocksInLoadedChunksWithinRadius_B3() {
        ServerLevel dread = Game.World.server.m_129880_(DreadPortalHandler.DREAD_LAND);
        player.m_8999_(dread, 5000.5, 100, 5000.5, 0, 0);
        dread.m_46597_(new BlockPos(5001, 90, 5001), WaterDragonBlocks.PELAGIUM_ORE.get().m_49966_());
        dread.m_46597_(new BlockPos(5010, 10, 5002), WaterDragonBlocks.PELAGIUM_ORE.get().m_49966_());
        dread.m_46597_(new BlockPos(4990, -40, 5003), WaterDragonBlocks.DEEPSLATE_AQUAMARINE_ORE.get().m_49966_());
        dread.m_46597_(new BlockPos(5020, 60, 5020), WaterDragonBlocks.PELAGIUM_PILE.get().m_49966_());
        dread.m_46597_(new BlockPos(5040, 60, 5000), WaterDragonBlocks.AQUAMARINE_ORE.get().m_49966_());
        // With radius 1 around chunk 312 (5000 >> 4), chunks 311 to 313 cover x and z 4976 to
        // 5023. The block at x 5040 lies in chunk 315 and is left out, so aquamarine reads 0,
        // while the two pelagium blocks, the deepslate aquamarine and the pile all count.
        assertEquals("Ore counts within 1 chunks: pelagium=2, deepslate pelagium=0, aquamarine=0, "
                + "deepslate aquamarine=1, pelagium piles=1", run("/calbero ores 1"));
        // A radius of 9 makes the command return 0.
        assertEquals(0, Game.World.command("/calbero ores 9"));
    }

    @Test
    void summonPutsBlackFrostOnTheGroundSixBlocksAheadTargetingThePlayer_B4() {
        ServerLevel dread = Game.World.server.m_129880_(DreadPortalHandler.DREAD_LAND);
        player.m_8999_(dread, 200.5, 0, 300.5, -90F, 0F);
        Game.World.tick(1);
        String message = run("/calbero summon blackfrost");
        EntityMarigoldBlackFrost frost = dread.getAllEntities().stream()
                .filter(e -> e instanceof EntityMarigoldBlackFrost).map(e -> (EntityMarigoldBlackFrost) e)
                .findFirst().orElseThrow();
        // The boss is removed at once so it does not carry into later tests. The assertions only
        // read fields it already holds.
        frost.m_146870_();
        dread.getAllEntities().remove(frost);
        // 206.5 is six blocks along +x from the player's 200.5, which matches yaw -90 in
        // Minecraft's convention. The z stays 300.5, and the chat text floors the position to 206
        // 0 300.
        assertEquals(new Vec3(206.5, 0, 300.5), frost.m_20182_());
        assertSame(player, frost.m_5448_());
        assertEquals(90F, frost.m_146908_());
        assertEquals("Summoned Black Frost, Harbinger of Winter at 206 0 300.", message);
    }

    @Test
    void summonLookingStraightUpGoesByYawAndLandsOnTheFloorNearThePlayer() {
        ServerLevel dread = Game.World.server.m_129880_(DreadPortalHandler.DREAD_LAND);
        player.m_8999_(dread, 300.5, 20, 300.5, 0F, -90F);
        Game.World.tick(1);
        // A single stone block below and six blocks along +z (yaw 0) gives the boss a floor. It is
        // expected one block above that stone, at y 13, even though the player stands at y 20.
        dread.m_46597_(new BlockPos(300, 12, 306), net.minecraft.world.level.block.Blocks.f_50069_.m_49966_());
        // The name is spelled black_frost here and blackfrost in the test above, and both must
        // summon the boss.
        Game.World.command("/calbero summon black_frost");
        EntityMarigoldBlackFrost frost = dread.getAllEntities().stream()
                .filter(e -> e instanceof EntityMarigoldBlackFrost).map(e -> (EntityMarigoldBlackFrost) e)
                .findFirst().orElseThrow();
        frost.m_146870_();
        dread.getAllEntities().remove(frost);
        assertEquals(new Vec3(300.5, 13, 306.5), frost.m_20182_());
    }
}
