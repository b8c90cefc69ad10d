// The dragonforge jobs (C1-C6), each family once, in fresh levels of the started game; plus the rules they rest on.
package com.calbero.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.block.BlockReaperDragonforgeInput;
import com.calbero.block.BlockWaterDragonforgeBricks;
import com.calbero.block.BlockWaterDragonforgeCore;
import com.calbero.client.GuiAbyssalDragonforge;
import com.calbero.container.ContainerAbyssalDragonforge;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.tile.TileEntityAbyssalDragonforge;
import com.calbero.tile.TileEntityAbyssalDragonforgeInput;
import com.calbero.tile.TileEntityReaperDragonforge;
import com.calbero.tile.TileEntityReaperDragonforgeInput;
import com.calbero.tile.TileEntityWaterDragonforge;
import com.calbero.tile.TileEntityWaterDragonforgeInput;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.PlayerActions;
import standin.TestHost;

class DragonforgeJobsTest {
    /**
     * Replaced before every test by freshLevel(); the instance helpers below act on these fields.
     */
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void freshLevel() {
        level = TestHost.level("overworld");
        player = TestHost.player(level);
    }

    private static Block block(String id) {
        // build() forms ids as the kind plus a suffix such as "_dragonforge_core", and the kinds
        // used here are water, reaper and abyssal.
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("calbero", id));
    }

    private static ItemStack stack(String id, int count) {
        // Takes a full namespaced id, unlike block(), because it serves both calbero bloods and
        // other items.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }

    /** A 3x3x3 forge of the kind around core: bone corners above and below, bricks elsewhere, the input on the north face. */
    private <T extends BlockEntity> T build(String kind, BlockPos core) {
        // m_121940_ walks the 27 positions of the cube around core. All three offsets zero gives
        // the core, all three nonzero gives one of the 8 corners (Blocks.f_50453_), and the
        // remaining 18 get bricks: 1 + 8 + 18 = 27.
        for (BlockPos p : BlockPos.m_121940_(core.m_7918_(-1, -1, -1), core.m_7918_(1, 1, 1))) {
            int dx = p.m_123341_() - core.m_123341_(), dy = p.m_123342_() - core.m_123342_(), dz = p.m_123343_() - core.m_123343_();
            Block b = dx == 0 && dy == 0 && dz == 0 ? block(kind + "_dragonforge_core")
                    : dx != 0 && dy != 0 && dz != 0 ? Blocks.f_50453_ : block(kind + "_dragonforge_bricks");
            level.m_46597_(p.m_7949_(), b.m_49966_());
        }
        // One brick, at core.m_122012_(), is then replaced by the input. The tests find the input
        // at the core's z minus 1, for example core (-30, 5, -20) with its input at (-30, 5, -21).
        level.m_46597_(core.m_122012_(), block(kind + "_dragonforge_input").m_49966_());
        @SuppressWarnings("unchecked")
        T forge = (T) level.m_7702_(core);
        return forge;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** A dragon's breath hitting the input once per tick. */
    private void breathe(Runnable hitInput, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Flame first and then the tick, so each hit is followed by the tick that can act on
            // it.
            hitInput.run();
            tick(1);
        }
    }

    private IItemHandler items(BlockPos pos, Direction side) {
        // orElseThrow makes a missing capability fail the test at this call.
        return level.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, side).resolve().orElseThrow();
    }

    @Test
    void forgeAssemblesAndBreakingABrickUndoesIt_C1() {
        BlockPos core = new BlockPos(-20, 5, -20);
        build("water", core);
        // One tick before reading ACTIVATED and GRILL, so the forge has checked its shape.
        tick(1);
        assertTrue(level.m_8055_(core).m_61143_(BlockWaterDragonforgeCore.ACTIVATED));
        assertTrue(level.m_8055_(core.m_122029_()).m_61143_(BlockWaterDragonforgeBricks.GRILL));

        // Breaks the brick above the neighbour at core.m_122029_() and waits 21 ticks. The check
        // then reads GRILL on a different neighbour, so the undo has to reach bricks other than
        // the one below the break.
        PlayerActions.breakBlock(player, core.m_122029_().m_7494_());
        tick(21);
        assertFalse(level.m_8055_(core).m_61143_(BlockWaterDragonforgeCore.ACTIVATED));
        assertFalse(level.m_8055_(core.m_122024_()).m_61143_(BlockWaterDragonforgeBricks.GRILL));
    }

    @Test
    void assemblyNeedsBoneCornersAndTheForgesOwnBricks() {
        BlockPos core = new BlockPos(-20, 5, -10);
        build("water", core);
        // One fault per forge: the first loses its (+1, +1, +1) corner to Blocks.f_50069_, the
        // second keeps its corners but has one brick replaced by a reaper brick. Neither core may
        // become ACTIVATED.
        level.m_46597_(core.m_7918_(1, 1, 1), Blocks.f_50069_.m_49966_());
        BlockPos other = new BlockPos(-20, 5, -4);
        build("water", other);
        level.m_46597_(other.m_122029_(), block("reaper_dragonforge_bricks").m_49966_());
        tick(1);
        assertFalse(level.m_8055_(core).m_61143_(BlockWaterDragonforgeCore.ACTIVATED));
        assertFalse(level.m_8055_(other).m_61143_(BlockWaterDragonforgeCore.ACTIVATED));
    }

    @Test
    void forgeSmeltsWithDragonFire_C2() {
        TileEntityReaperDragonforge forge = build("reaper", new BlockPos(-30, 5, -20));
        TileEntityReaperDragonforgeInput input = (TileEntityReaperDragonforgeInput) level.m_7702_(new BlockPos(-30, 5, -21));
        // Two of each input and 60 flame ticks must give exactly one ingot and leave 1 and 1, so
        // one cook consumes one input and one blood.
        forge.m_6836_(0, new ItemStack(Items.f_42416_, 2));
        forge.m_6836_(1, stack("calbero:reaper_blood", 2));
        tick(1);
        breathe(input::onHitWithFlame, 60);
        assertEquals("1 reaper_dragonsteel_ingot", forge.m_8020_(2).toString());
        assertEquals(1, forge.m_8020_(0).m_41613_());
        assertEquals(1, forge.m_8020_(1).m_41613_());
    }

    @Test
    void cookingFallsBackFortyTicksAfterTheLastFlame() {
        TileEntityWaterDragonforge forge = build("water", new BlockPos(-10, 5, -10));
        TileEntityWaterDragonforgeInput input = (TileEntityWaterDragonforgeInput) level.m_7702_(new BlockPos(-10, 5, -11));
        forge.m_6836_(0, new ItemStack(Items.f_42416_));
        forge.m_6836_(1, stack("calbero:water_dragon_blood", 1));
        tick(1);
        breathe(input::onHitWithFlame, 10);
        // cookTime is recorded after 10 flame ticks. It must still rise during 38 flame-free
        // ticks, and after 200 more it must be back at 0 with no product and the input not
        // consumed.
        int afterFlame = forge.cookTime;
        tick(38);
        assertTrue(forge.cookTime > afterFlame, "still cooking within 40 ticks");
        tick(200);
        assertEquals(0, forge.cookTime);
        assertTrue(forge.m_8020_(2).m_41619_());
        assertEquals(1, forge.m_8020_(0).m_41613_());
    }

    @Test
    void flameWithoutThisForgesRecipeOrRoomDoesNotCook() {
        TileEntityReaperDragonforge forge = build("reaper", new BlockPos(-30, 5, -4));
        TileEntityReaperDragonforgeInput input = (TileEntityReaperDragonforgeInput) level.m_7702_(new BlockPos(-30, 5, -5));
        forge.m_6836_(0, new ItemStack(Items.f_42416_));
        // Water dragon blood in a reaper forge gives no recipe, so five flame ticks leave cookTime
        // at 0.
        forge.m_6836_(1, stack("calbero:water_dragon_blood", 1));
        tick(1);
        breathe(input::onHitWithFlame, 5);
        assertEquals(0, forge.cookTime);
        // The right blood is now present, but slot 2 holds Items.f_42415_ rather than the product,
        // so there is no room and cookTime must stay 0.
        forge.m_6836_(1, stack("calbero:reaper_blood", 1));
        forge.m_6836_(2, new ItemStack(Items.f_42415_));
        breathe(input::onHitWithFlame, 5);
        assertEquals(0, forge.cookTime);
    }

    @Test
    void recipeWithUnknownResultItemIsRefused() {
        String json = "{\"type\":\"calbero:abyssal_dragonforge\",\"input\":{\"item\":\"minecraft:iron_ingot\"},"
                + "\"blood\":{\"item\":\"calbero:abyssal_blood\"},\"result\":{\"item\":\"calbero:no_such_ingot\"}}";
        // The JSON goes straight to RecipeManager's static parse call, so the unknown result item
        // must fail there with a JsonSyntaxException whose message names the missing id.
        JsonSyntaxException e = assertThrows(JsonSyntaxException.class, () -> RecipeManager.m_44045_(
                new ResourceLocation("calbero", "broken"), JsonParser.parseString(json).getAsJsonObject()));
        assertTrue(e.getMessage().contains("calbero:no_such_ingot"), e.getMessage());
    }

    @Test
    void usingTheCoreOpensTheForgeMenuAndScreenShowsProgress_C3() {
        BlockPos core = new BlockPos(0, 5, 6);
        TileEntityAbyssalDragonforge forge = build("abyssal", core);
        tick(1);
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, core, Direction.UP);
        // assertInstanceOf both checks the type of player.f_36096_ and returns it cast, so menu is
        // ready to give the screen.
        ContainerAbyssalDragonforge menu = assertInstanceOf(ContainerAbyssalDragonforge.class, player.f_36096_);

        // Set by hand once the menu exists; the draw check below is computed from this same value.
        forge.cookTime = 50;
        Screen screen = MenuScreens.create(menu.getType(), menu, player.m_150109_(), forge.m_5446_());
        assertInstanceOf(GuiAbyssalDragonforge.class, screen);
        screen.init(Minecraft.m_91087_(), 320, 240);
        GuiGraphics graphics = new GuiGraphics(320, 240);
        screen.m_88315_(graphics, 0, 0, 0.0F);
        // One blit call must have 166 as its fourth argument and 50 * 126 / getMaxCookTime() as
        // its fifth. For example, a maximum of 100 gives 63 in integer division.
        assertTrue(graphics.calls.stream().anyMatch(c -> c.op().equals("blit") && c.args().get(3).equals(166)
                && c.args().get(4).equals(50 * 126 / forge.getMaxCookTime())), graphics.calls.toString());
    }

    @Test
    void bricksOpenOnlyAnAssembledForgeAndSneakingOpensNothing() {
        BlockPos core = new BlockPos(6, 5, 6);
        TileEntityAbyssalDragonforge forge = build("abyssal", core);
        tick(1);
        // Sneaking is on only around the use on the core, and that use must leave f_36096_ null.
        player.m_20260_(true);
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, core, Direction.UP);
        player.m_20260_(false);
        assertEquals(null, player.f_36096_);
        // A use on the brick at core.m_122029_() must open the same menu type that the core opens.
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, core.m_122029_(), Direction.UP);
        assertInstanceOf(ContainerAbyssalDragonforge.class, player.f_36096_);
        // Cleared by hand so the next assertion sees only what the third use does.
        player.f_36096_ = null;
        level.m_46597_(core.m_7918_(1, 1, 1), Blocks.f_50069_.m_49966_());
        // The forge's cached assembly is cleared before the brick is used again, so the refused
        // open reflects the changed corner rather than an earlier result.
        forge.invalidateAssembledCache();
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, core.m_122029_(), Direction.UP);
        assertEquals(null, player.f_36096_);
    }

    @Test
    void hoppersFillTheForgeThroughBricksAndInputAndEmptyItFromBelow_C4() {
        BlockPos core = new BlockPos(-20, 5, 6);
        TileEntityWaterDragonforge forge = build("water", core);
        TileEntityWaterDragonforgeInput input = (TileEntityWaterDragonforgeInput) level.m_7702_(core.m_122012_());
        tick(1);
        // An empty remainder means the handler took the whole stack. Input goes in through the
        // block above the core (slot 0) and blood through the input's north side (slot 1).
        assertTrue(items(core.m_7494_(), Direction.UP).insertItem(0, new ItemStack(Items.f_42416_), false).m_41619_());
        assertTrue(items(core.m_122012_(), Direction.NORTH).insertItem(1, stack("calbero:water_dragon_blood", 1), false).m_41619_());
        breathe(input::onHitWithFlame, 60);
        // Slot 0 of the handler below the core yields the ingot, and the forge's slot 2 is empty
        // afterwards, so that handler serves the product slot.
        assertEquals("1 water_dragonsteel_ingot", items(core.m_7495_(), Direction.DOWN).extractItem(0, 64, false).toString());
        assertTrue(forge.m_8020_(2).m_41619_());
    }

    @Test
    void inputLuresATameDragonWhoseBreathFeedsTheForge_C5() {
        BlockPos core = new BlockPos(40, 1, 40);
        TileEntityReaperDragonforge forge = build("reaper", core);
        // Corners of Ice and Fire's dragon bone, which the breath's rare explosion leaves standing.
        for (BlockPos p : BlockPos.m_121940_(core.m_7918_(-1, -1, -1), core.m_7918_(1, 1, 1))) {
            if (level.m_8055_(p).m_60713_(Blocks.f_50453_)) level.m_46597_(p.m_7949_(), IafBlockRegistry.DRAGON_BONE_BLOCK.get().m_49966_());
        }
        BlockPos inputPos = core.m_122012_();
        forge.m_6836_(0, new ItemStack(Items.f_42416_));
        forge.m_6836_(1, stack("calbero:reaper_blood", 1));
        // Two below the input and six further along negative z, on the side away from the core;
        // the dragon is placed on top of this block.
        BlockPos ground = inputPos.m_7918_(0, -2, -6);
        level.m_46597_(ground, Blocks.f_50069_.m_49966_());
        EntityReaperDragon dragon = WaterDragonEntities.REAPER_DRAGON.get().m_20615_(level);
        dragon.m_6034_(ground.m_123341_() + 0.5, ground.m_123342_() + 1, ground.m_123343_() + 0.5);
        // Tamed and aged before it is added to the level, so it is already an adult tame dragon
        // when it first ticks.
        dragon.m_7105_(true);
        dragon.setAgeInDays(50);
        level.m_7967_(dragon);

        tick(10);
        // Within 10 ticks the dragon must have chosen the input as burningTarget and switched on
        // ACTIVE. After 60 more ticks of its own breath one ingot must exist and ACTIVE must be
        // off again, as only one input and one blood were given.
        assertEquals(inputPos, dragon.burningTarget);
        assertTrue(level.m_8055_(inputPos).m_61143_(BlockReaperDragonforgeInput.ACTIVE));
        tick(60);
        assertEquals("1 reaper_dragonsteel_ingot", forge.m_8020_(2).toString());
        assertFalse(level.m_8055_(inputPos).m_61143_(BlockReaperDragonforgeInput.ACTIVE));
    }

    @Test
    void forgeKeepsItsStateThroughSaveAndSyncsCookTimeToTheClient_C6() {
        BlockPos core = new BlockPos(20, 5, -10);
        TileEntityAbyssalDragonforge forge = build("abyssal", core);
        TileEntityAbyssalDragonforgeInput input = (TileEntityAbyssalDragonforgeInput) level.m_7702_(core.m_122012_());
        forge.m_6836_(0, new ItemStack(Items.f_42416_, 3));
        forge.m_6836_(1, stack("calbero:abyssal_blood", 2));
        tick(1);

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel previous = mc.f_91073_;
        // A ClientLevel built from the server level's dimension and registries, holding the core's
        // state, is put into mc.f_91073_, so data the forge sends has a client block entity to
        // land on. The finally block restores the previous value even if the assertion fails.
        ClientLevel client = new ClientLevel(level.m_46472_(), level.m_9598_(), level.m_7465_(), 0L);
        client.m_46597_(core, level.m_8055_(core));
        mc.f_91073_ = client;
        try {
            breathe(input::onHitWithFlame, 5);
            // One more hit with no tick after it, so the client must match the server's cookTime
            // straight after a hit.
            input.onHitWithFlame();
            assertEquals(forge.cookTime, ((TileEntityAbyssalDragonforge) client.m_7702_(core)).cookTime);
        } finally {
            mc.f_91073_ = previous;
        }

        // Round trip through a CompoundTag into a new block entity at the same position. No tick
        // ran after the last hit, and lastDragonFlameTimer is expected at 40, the same figure as
        // the fall-back window tested above.
        CompoundTag saved = forge.m_187482_();
        TileEntityAbyssalDragonforge loaded = new TileEntityAbyssalDragonforge(core, level.m_8055_(core));
        loaded.m_142466_(saved);
        assertEquals(forge.cookTime, loaded.cookTime);
        assertEquals(40, loaded.lastDragonFlameTimer);
        assertEquals("3 iron_ingot", loaded.m_8020_(0).toString());
        assertEquals("2 abyssal_blood", loaded.m_8020_(1).toString());
    }
}
