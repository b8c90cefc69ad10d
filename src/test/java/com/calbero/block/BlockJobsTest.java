// The block jobs (D1-D6) in fresh levels of the started game; plus the rules they rest on.
package com.calbero.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonParticles;
import com.calbero.tile.TileEntityChorusSign;
import com.calbero.tile.TileEntityDreadwoodSign;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.PlayerActions;
import standin.TestHost;

/**
 * Every test asks TestHost.level for its level and places blocks near the origin. Blocks are set
 * directly with m_46597_, and a test runs level ticks only where its assertion depends on them.
 */
class BlockJobsTest {
    @BeforeAll
    static void start() {
        TestHost.start();
    }

    private static Block block(String id) {
        // The same lookup is used to place the mod's blocks and to compare against them. The path
        // is taken as given under the calbero namespace.
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("calbero", id));
    }

    @Test
    void voidFireCorruptsAndBurnsWhatStandsInIt_D1() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = TestHost.player(level);
        // The player stands at 0.5, 1, 0.5, which is the same cell the void fire is placed in on
        // the next lines.
        player.m_6034_(0.5, 1, 0.5);
        level.m_46597_(BlockPos.f_121853_, Blocks.f_50069_.m_49966_());
        level.m_46597_(new BlockPos(0, 1, 0), block("void_fire").m_49966_());
        // One level tick must be enough for the player to have the effect and for m_20094_ to read
        // above zero.
        level.tick();
        assertTrue(player.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get()));
        assertTrue(player.m_20094_() > 0);
    }

    @Test
    void voidFireOutlastsItsSupportWhereFireGoesOut() {
        ServerLevel level = TestHost.level("overworld");
        // The void fire at x=0 and the Blocks.f_50083_ block at x=4 each start on a
        // Blocks.f_50069_ block. Both of those blocks below are then set to Blocks.f_50016_, so
        // the two columns differ only in what sat above.
        level.m_46597_(new BlockPos(0, 0, 0), Blocks.f_50069_.m_49966_());
        level.m_46597_(new BlockPos(0, 1, 0), block("void_fire").m_49966_());
        level.m_46597_(new BlockPos(4, 0, 0), Blocks.f_50069_.m_49966_());
        level.m_46597_(new BlockPos(4, 1, 0), Blocks.f_50083_.m_49966_());
        level.m_46597_(new BlockPos(0, 0, 0), Blocks.f_50016_.m_49966_());
        level.m_46597_(new BlockPos(4, 0, 0), Blocks.f_50016_.m_49966_());
        // After 100 ticks, only the void fire is still expected in its cell, while the other cell
        // must read m_60795_.
        for (int i = 0; i < 100; i++) level.tick();
        assertEquals(block("void_fire"), level.m_8055_(new BlockPos(0, 1, 0)).m_60734_());
        assertTrue(level.m_8055_(new BlockPos(4, 1, 0)).m_60795_());
    }

    @Test
    void pathsUnderABlockTurnIntoTheirDirt_D2() {
        ServerLevel level = TestHost.level("overworld");
        BlockPos charred = new BlockPos(0, 0, 0), voidburnt = new BlockPos(3, 0, 0);
        level.m_46597_(charred, block("charred_dirt_path").m_49966_());
        level.m_46597_(voidburnt, block("voidburnt_dirt_path").m_49966_());
        // No tick runs between placing the block on top (m_7494_) and the asserts, so each path
        // must turn into its dirt during the placement update itself.
        level.m_46597_(charred.m_7494_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(voidburnt.m_7494_(), Blocks.f_50069_.m_49966_());
        assertEquals(block("charred_dirt"), level.m_8055_(charred).m_60734_());
        assertEquals(block("voidburnt_dirt"), level.m_8055_(voidburnt).m_60734_());
    }

    @Test
    void bonemealOnEndGrassGrowsGlowingFlowers_D3() {
        ServerLevel level = TestHost.level("the_end");
        // Lays endgrass over the 7 by 7 square from -3 to 3 around the origin (49 cells), giving
        // the bonemeal at the origin ground to spread across.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-3, 0, -3), new BlockPos(3, 0, 3))) {
            level.m_46597_(p.m_7949_(), block("endgrass").m_49966_());
        }
        int flowers = 0;
        // Bonemeal is random, so up to ten tries are made. The loop stops after the first try that
        // finds any flowers, and one try can count several, since the whole 7 by 7 layer at y=1 is
        // scanned.
        for (int i = 0; i < 10 && flowers == 0; i++) {
            // Every try must itself report success, even one that grows no flowers.
            assertTrue(TestHost.bonemeal(level, BlockPos.f_121853_));
            for (BlockPos p : BlockPos.m_121940_(new BlockPos(-3, 1, -3), new BlockPos(3, 1, 3))) {
                if (level.m_8055_(p).m_60713_(block("glowing_flowers"))) flowers++;
            }
        }
        assertTrue(flowers > 0);
    }

    /** The player uses the block's item on that face of the block at pos. */
    private static void useItem(ServerPlayer player, String id, BlockPos pos, Direction face) {
        // Puts a fresh stack of the block's item in the main hand on every call, replacing what
        // was there, so each call uses a full single-item stack.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block(id).m_5456_()));
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, pos, face);
    }

    @Test
    void flowersAndChorusSaplingKeepToEndSoil() {
        ServerLevel level = TestHost.level("the_end");
        ServerPlayer player = TestHost.player(level);
        BlockPos flower = new BlockPos(0, 1, 0), sapling = new BlockPos(3, 1, 0);
        level.m_46597_(flower.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(sapling.m_7495_(), Blocks.f_50069_.m_49966_());
        // On Blocks.f_50069_ soil, neither plant may be placed, and the cells above must stay
        // m_60795_.
        useItem(player, "glowing_flowers", flower.m_7495_(), Direction.UP);
        useItem(player, "chorus_sapling", sapling.m_7495_(), Direction.UP);
        assertTrue(level.m_8055_(flower).m_60795_());
        assertTrue(level.m_8055_(sapling).m_60795_());
        // No assert follows placing on Blocks.f_50259_. The soil is then swapped to endgrass, and
        // the plants are expected to be there afterwards, so placing on f_50259_ has to succeed
        // and the swap has to leave them standing.
        level.m_46597_(flower.m_7495_(), Blocks.f_50259_.m_49966_());
        level.m_46597_(sapling.m_7495_(), Blocks.f_50259_.m_49966_());
        useItem(player, "glowing_flowers", flower.m_7495_(), Direction.UP);
        useItem(player, "chorus_sapling", sapling.m_7495_(), Direction.UP);
        level.m_46597_(flower.m_7495_(), block("endgrass").m_49966_());
        level.m_46597_(sapling.m_7495_(), block("endgrass").m_49966_());
        assertEquals(block("glowing_flowers"), level.m_8055_(flower).m_60734_());
        assertEquals(block("chorus_sapling"), level.m_8055_(sapling).m_60734_());
        // Replacing the soil with Blocks.f_50069_ must remove both plants, so each one rechecks
        // what is under it when a neighbour changes.
        level.m_46597_(flower.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(sapling.m_7495_(), Blocks.f_50069_.m_49966_());
        assertTrue(level.m_8055_(flower).m_60795_());
        assertTrue(level.m_8055_(sapling).m_60795_());
    }

    @Test
    void chorusSaplingGrowsAChorusTreeHungWithGlowingVines_D4() {
        ServerLevel level = TestHost.level("overworld");
        BlockPos pos = new BlockPos(0, 1, 0);
        level.m_46597_(pos.m_7495_(), block("endgrass").m_49966_());
        level.m_46597_(pos, block("chorus_sapling").m_49966_());
        // Bonemeal is applied at most 20 times, stopping as soon as the sapling is gone. If it
        // never grows, the log assert below fails.
        for (int i = 0; i < 20 && level.m_8055_(pos).m_60713_(block("chorus_sapling")); i++) TestHost.bonemeal(level, pos);
        assertEquals(block("chorus_log"), level.m_8055_(pos).m_60734_());
        // Logs at the base and 4 above mean the trunk is at least five blocks tall.
        assertEquals(block("chorus_log"), level.m_8055_(pos.m_6630_(4)).m_60734_());
        Block vines = block("glowing_vines");
        int onTrunk = 0, onLeaves = 0, leaves = 0;
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-4, 0, -4), pos.m_7918_(4, 10, 4))) {
            // The horizontal distance is the larger of the x and z offsets: a cell offset by (2,
            // -1) gives 2, and a cell beside the trunk gives 1.
            int away = Math.max(Math.abs(p.m_123341_() - pos.m_123341_()), Math.abs(p.m_123343_() - pos.m_123343_()));
            if (level.m_8055_(p).m_60713_(block("chorus_leaves"))) leaves++;
            if (level.m_8055_(p).m_60713_(vines)) {
                // Vines one column from the trunk and less than 3 above the base count as trunk
                // vines, while any vines farther out count as leaf vines. Vines at distance 1 and
                // height 3 or more count as neither.
                if (away == 1 && p.m_123342_() - pos.m_123342_() < 3) onTrunk++;
                if (away > 1) onLeaves++;
            }
        }
        assertTrue(leaves > 0);
        assertTrue(onTrunk > 0, "vines on the trunk");
        assertTrue(onLeaves > 0, "vines on the leaves");
    }

    @Test
    void signsCreateTheirBlockEntitiesAndHaveRenderers_D5() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = TestHost.player(level);
        BlockPos ground = new BlockPos(0, 5, 4);
        level.m_46597_(ground, Blocks.f_50069_.m_49966_());
        // Using the sign on the bottom face of the block at y=5 must place nothing below it, while
        // the top face must place a standing chorus sign above it.
        useItem(player, "chorus_sign", ground, Direction.DOWN);
        assertTrue(level.m_8055_(ground.m_7495_()).m_60795_());
        useItem(player, "chorus_sign", ground, Direction.UP);
        assertEquals(block("chorus_sign"), level.m_8055_(ground.m_7494_()).m_60734_());
        List<String> signs = List.of("chorus_sign", "chorus_wall_sign", "dreadwood_sign", "dreadwood_wall_sign");
        for (int i = 0; i < signs.size(); i++) {
            // Signs go at x = 0, 2, 4, 6 with nothing under them, since m_46597_ sets the state
            // directly without a placement check.
            BlockPos pos = new BlockPos(i * 2, 1, 0);
            level.m_46597_(pos, block(signs.get(i)).m_49966_());
            BlockEntity sign = level.m_7702_(pos);
            // The first two ids are the chorus signs and the last two the dreadwood ones, so the
            // index picks the expected block entity class.
            assertEquals(i < 2 ? TileEntityChorusSign.class : TileEntityDreadwoodSign.class, sign.getClass(), signs.get(i));
            assertTrue(sign.m_58903_().isValid(level.m_8055_(pos)), signs.get(i));
            // The renderer is looked up by each sign's block entity type, so standing and wall
            // signs of one wood must share a registered renderer.
            assertInstanceOf(SignRenderer.class, Minecraft.m_91087_().m_167982_().renderers.get(sign.m_58903_()));
        }
    }

    @Test
    void voidTorchesAndFireShowVoidFlames_D6() {
        Minecraft mc = Minecraft.m_91087_();
        // The client's current level and player are saved and restored in finally, so later tests
        // that use the shared Minecraft instance see them unchanged even if an assert fails.
        ClientLevel previousLevel = mc.f_91073_;
        LocalPlayer previousPlayer = mc.f_91074_;
        ServerLevel serverLevel = TestHost.level("overworld");
        // The client level is built from the server level's dimension key and m_9598_().
        ClientLevel level = new ClientLevel(serverLevel.m_46472_(), serverLevel.m_9598_(), null, 0L);
        mc.f_91073_ = level;
        mc.f_91074_ = new LocalPlayer(level);
        try {
            BlockPos pos = new BlockPos(2, 1, 0);
            Object[][] cases = {
                {block("void_torch").m_49966_(), 1},
                {block("void_torch_wall").m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.EAST), 1},
                {block("void_fire").m_49966_(), 3}};
            for (Object[] c : cases) {
                level.m_46597_(pos, (BlockState) c[0]);
                // Emitted particles are cleared before each single client tick, so each count
                // covers that one block state alone.
                mc.f_91061_.emitted.clear();
                mc.tick();
                // The count is cast to int so that it boxes as an Integer like c[1]; a boxed Long
                // would never equal it. The torches must give 1 flame per tick and the fire 3.
                assertEquals(c[1], (int) mc.f_91061_.emitted.stream().filter(o -> o == WaterDragonParticles.VOID_FLAME.get()).count(),
                        c[0].toString());
            }
        } finally {
            mc.f_91073_ = previousLevel;
            mc.f_91074_ = previousPlayer;
        }
    }
}
