// The jobs the mod does through its mixins, read back from game state after the host's part.
package com.calbero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.api.IPrimalDragon;
import com.calbero.api.IWaterDragonSerpentOwner;
import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.spartan.WaterDragonSpartanWeaponry;
import com.calbero.world.DreadPortalHandler;
import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntitySeaSerpent;
import com.github.alexthe666.iceandfire.entity.IafDragonDestructionManager;
import com.github.alexthe666.iceandfire.entity.IafDragonFlightManager;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.entity.props.FrozenData;
import com.github.alexthe666.iceandfire.enums.EnumBestiaryPages;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.item.ItemDragonHorn;
import com.github.alexthe666.iceandfire.world.structure.MausoleumStructure;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import krelox.spartantoolkit.WeaponItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.TheEndBiomeSource;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.PlayerActions;
import standin.TestHost;

/**
 * Checks the server-side results of the mod's mixins on Ice and Fire and vanilla code. Each test
 * builds entities, blocks or items in TestHost levels, drives the hooked method directly and
 * asserts on the state it leaves.
 */
class MixinJobsTest {
    /**
     * TestHost.start runs once before any test, because every test reads levels, registries or the
     * server from it.
     */
    @BeforeAll
    static void start() {
        TestHost.start();
    }

    @Test
    void voidFireReplacesFireOnBaseBlocks_D1() {
        // Fire placed above VOIDBURNT_STONE must resolve to VOID_FIRE, while the same position
        // over Blocks.f_50069_ gives Blocks.f_50083_. So the fire chosen follows the block
        // underneath.
        ServerLevel level = TestHost.level("overworld");
        BlockPos base = new BlockPos(0, 64, 0);
        level.m_46597_(base, AbyssalBlocks.VOIDBURNT_STONE.get().m_49966_());
        assertEquals(AbyssalBlocks.VOID_FIRE.get(), BaseFireBlock.getState(level, base.m_7494_()).m_60734_());
        level.m_46597_(base, Blocks.f_50069_.m_49966_());
        assertEquals(Blocks.f_50083_, BaseFireBlock.getState(level, base.m_7494_()).m_60734_());
    }

    @Test
    void primalDragonKeepsFlagAndStatsThroughNbt_G6() {
        // plain is an untouched dragon of the same type, used as the baseline. After a save to a
        // tag and a load into a fresh dragon, the primal flag must survive, m_21233_ must be
        // doubled and render size must be 1.2 times the baseline. For example, a baseline render
        // size of 5 would load as 6.
        ServerLevel level = TestHost.level("overworld");
        EntityDragonBase plain = IafEntityRegistry.FIRE_DRAGON.get().m_20615_(level);
        EntityDragonBase dragon = IafEntityRegistry.FIRE_DRAGON.get().m_20615_(level);
        assertFalse(((IPrimalDragon) dragon).isPrimal());
        ((IPrimalDragon) dragon).setPrimal(true);
        CompoundTag tag = dragon.m_20240_(new CompoundTag());
        EntityDragonBase loaded = IafEntityRegistry.FIRE_DRAGON.get().m_20615_(level);
        loaded.m_20258_(tag);
        assertTrue(((IPrimalDragon) loaded).isPrimal());
        assertEquals(plain.m_21233_() * 2, loaded.m_21233_(), 1e-4);
        assertEquals(plain.getRenderSize() * 1.2F, loaded.getRenderSize(), 1e-4);
    }

    @Test
    void seaSerpentKeepsOwnerThroughNbt_J3() {
        // The owner UUID is written by m_20240_ and read back by m_20258_ on a new serpent. A
        // loaded owner alone must be enough for calbero$isTamed to report true.
        ServerLevel level = TestHost.level("overworld");
        EntitySeaSerpent serpent = IafEntityRegistry.SEA_SERPENT.get().m_20615_(level);
        UUID owner = UUID.randomUUID();
        ((IWaterDragonSerpentOwner) serpent).calbero$setOwner(owner);
        EntitySeaSerpent loaded = IafEntityRegistry.SEA_SERPENT.get().m_20615_(level);
        loaded.m_20258_(serpent.m_20240_(new CompoundTag()));
        assertEquals(owner, ((IWaterDragonSerpentOwner) loaded).calbero$getOwner());
        assertTrue(((IWaterDragonSerpentOwner) loaded).calbero$isTamed());
    }

    @Test
    void dreadLandHasFullRainAndNoSnow_I1() {
        // At partial tick 0.5 the dread land must report rain 1.0 against 0.0 in the overworld. A
        // Biome built with -0.5F must snow at the same position in the overworld but not in the
        // dread land.
        ServerLevel dread = TestHost.level("calbero:dread_land");
        ServerLevel overworld = TestHost.level("overworld");
        assertEquals(1.0F, dread.getRainLevel(0.5F));
        assertEquals(0.0F, overworld.getRainLevel(0.5F));
        Biome cold = new Biome(-0.5F);
        BlockPos pos = new BlockPos(0, 64, 0);
        assertFalse(cold.shouldSnow(dread, pos));
        assertTrue(cold.shouldSnow(overworld, pos));
    }

    @Test
    void fullGlacititeArmourRefusesFreezing_F5() {
        // setFrozen with 100 freezes the unarmoured serpent. Once all four Glacitite pieces are
        // worn, one tickFrozen must thaw it and a further setFrozen must leave frozenTicks at 0,
        // so the full set both ends and blocks freezing.
        ServerLevel level = TestHost.level("overworld");
        LivingEntity wearer = IafEntityRegistry.SEA_SERPENT.get().m_20615_(level);
        FrozenData frozen = new FrozenData();
        frozen.setFrozen(wearer, 100);
        assertTrue(frozen.isFrozen);
        wearer.m_8061_(EquipmentSlot.HEAD, new ItemStack(WaterDragonItems.GLACITITE_HELMET.get()));
        wearer.m_8061_(EquipmentSlot.CHEST, new ItemStack(WaterDragonItems.GLACITITE_CHESTPLATE.get()));
        wearer.m_8061_(EquipmentSlot.LEGS, new ItemStack(WaterDragonItems.GLACITITE_LEGGINGS.get()));
        wearer.m_8061_(EquipmentSlot.FEET, new ItemStack(WaterDragonItems.GLACITITE_BOOTS.get()));
        frozen.tickFrozen(wearer);
        assertFalse(frozen.isFrozen);
        frozen.setFrozen(wearer, 100);
        assertEquals(0, frozen.frozenTicks);
        assertFalse(frozen.isFrozen);
    }

    @Test
    void dragonFireCharsNetherrackAndReaperTurnsAtHalfRate_G9() {
        // Dragon fire must turn Blocks.f_50134_ into CHARRED_NETHERRACK. In the same turning setup
        // a fire dragon must give 10 while a reaper dragon gives 5, half the rate.
        assertEquals(WaterDragonBlocks.CHARRED_NETHERRACK.get().m_49966_(),
                IafDragonDestructionManager.transformBlockFire(Blocks.f_50134_.m_49966_()));
        ServerLevel level = TestHost.level("overworld");
        assertEquals(10.0F, turnTowardTarget(IafEntityRegistry.FIRE_DRAGON.get().m_20615_(level), level), 1e-3);
        assertEquals(5.0F, turnTowardTarget(WaterDragonEntities.REAPER_DRAGON.get().m_20615_(level), level), 1e-3);
    }

    /**
     * Places the target 100 blocks along the first axis from a dragon at the origin whose
     * m_146922_ is set to 0, then gives the dragon that target. It runs one FlightMoveHelper tick
     * and returns the absolute value of m_146908_ afterwards.
     */
    private static float turnTowardTarget(EntityDragonBase dragon, ServerLevel level) {
        LivingEntity target = IafEntityRegistry.SEA_SERPENT.get().m_20615_(level);
        target.m_6034_(100, 64, 0);
        dragon.m_6034_(0, 64, 0);
        dragon.m_146922_(0.0F);
        dragon.m_6710_(target);
        new IafDragonFlightManager.FlightMoveHelper(dragon).tick();
        return Math.abs(dragon.m_146908_());
    }

    @Test
    void bestiaryGainsCalberoPages_J5() {
        // Enum names are collected into a list so that a failing containsAll prints them. The
        // WATERDRAGON entry must also carry 5 pages.
        List<String> names = Arrays.stream(EnumBestiaryPages.values()).map(Enum::name).toList();
        assertTrue(names.containsAll(List.of("WATERDRAGON", "WATERDRAGONEGG", "REAPERDRAGON")), names.toString());
        assertEquals(5, EnumBestiaryPages.valueOf("WATERDRAGON").pages);
    }

    @Test
    void dragonHornNamesCalberoDragonsAndShowsReaperTrust_J4() {
        // The horn's DragonHornEntityID decides getDragonType, which must be 4 for the water
        // dragon. For the reaper dragon, a CalbeRoTrust of 85.0 in EntityTag must show as the
        // trust line's first argument with one decimal and give the devoted mood key. The expected
        // text uses the same String.format call, so the locale's decimal separator matches.
        ItemStack horn = new ItemStack(IafItemRegistry.DRAGON_HORN.get());
        horn.m_41784_().m_128359_("DragonHornEntityID", "calbero:water_dragon");
        assertEquals(4, ItemDragonHorn.getDragonType(horn));
        horn.m_41784_().m_128359_("DragonHornEntityID", "calbero:reaper_dragon");
        CompoundTag entity = new CompoundTag();
        entity.m_128350_("CalbeRoTrust", 85.0F);
        horn.m_41784_().m_128365_("EntityTag", entity);
        List<Component> tooltip = new ArrayList<>();
        horn.m_41720_().m_7373_(horn, TestHost.level("overworld"), tooltip, () -> false);
        MutableComponent trust = line(tooltip, "item.calbero.dragon_horn.trust");
        assertEquals(String.format("%.1f", 85.0F), trust.getArgs()[0]);
        MutableComponent mood = (MutableComponent) line(tooltip, "item.calbero.dragon_horn.mood").getArgs()[0];
        assertEquals("item.calbero.dragon_horn.mood.devoted", mood.getKey());
    }

    /**
     * Finds the first tooltip line with the given translation key. Every line is cast to
     * MutableComponent, so a line of another type throws ClassCastException, and no match throws
     * an AssertionError listing the whole tooltip.
     */
    private static MutableComponent line(List<Component> tooltip, String key) {
        return tooltip.stream().map(c -> (MutableComponent) c).filter(c -> key.equals(c.getKey())).findFirst()
                .orElseThrow(() -> new AssertionError("no line " + key + " in " + tooltip));
    }

    @Test
    void seaSerpentHornTooltipReadsTheCapturedSerpent_J4() {
        // The serpent is saved, given a Scale of 4.0 and reloaded before it is added to the level,
        // so the horn captures that size. The expected gender string is read from the serpent
        // rather than set. Lines from index 2 on must be the name, gender and size, with a scale
        // of 4.0 shown as Medium.
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer player = TestHost.player(level);
        EntitySeaSerpent serpent = IafEntityRegistry.SEA_SERPENT.get().m_20615_(level);
        CompoundTag saved = serpent.m_20240_(new CompoundTag());
        saved.m_128350_("Scale", 4.0F);
        serpent.m_20258_(saved);
        level.m_7967_(serpent);
        ((IWaterDragonSerpentOwner) serpent).calbero$setOwner(player.m_20148_());
        String gender = ((IWaterDragonSerpentOwner) serpent).calbero$getGender() ? "Male" : "Female";
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(IafItemRegistry.DRAGON_HORN.get()));
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, serpent);
        List<String> lines = player.m_21205_().m_41651_(player, () -> false).stream().map(Component::getString).toList();
        assertEquals(List.of("Unnamed", "Gender: " + gender, "Size: Medium"), lines.subList(2, lines.size()));
    }

    @Test
    void boneSpartanWeaponsGlint_K10() {
        // The bone material must make the stack foil both through m_41790_ and through the item's
        // isFoil, while PELAGIUM gives no foil. So the glint depends on the material.
        ItemStack bone = new ItemStack(new WeaponItem(WaterDragonSpartanWeaponry.WATER_DRAGON_BONE));
        ItemStack pelagium = new ItemStack(new WeaponItem(WaterDragonSpartanWeaponry.PELAGIUM));
        assertTrue(bone.m_41790_());
        assertTrue(bone.m_41720_().isFoil(bone));
        assertFalse(pelagium.m_41790_());
    }

    @Test
    void chorusForestReplacesOuterEndBiomesInItsRegions_I6() {
        // Noise coordinates (550, 0, 550) must land in the chorus forest, and (300, 0, 0) must
        // still give Biomes.f_48165_ or Biomes.f_48162_. The source must also list the chorus
        // forest among its possible biomes. null is passed as the sampler.
        Holder<Biome> chorus = TestHost.biome("calbero:chorus_forest");
        TheEndBiomeSource source = new TheEndBiomeSource(TestHost.biome("the_end"),
                TestHost.biome("end_highlands"), TestHost.biome("end_midlands"));
        assertEquals(chorus, source.getNoiseBiome(550, 0, 550, null));
        assertTrue(source.getNoiseBiome(300, 0, 0, null).m_203565_(Biomes.f_48165_)
                || source.getNoiseBiome(300, 0, 0, null).m_203565_(Biomes.f_48162_));
        assertTrue(source.collectPossibleBiomes().toList().contains(chorus));
    }

    @Test
    void dreadPortalTakesPlayersInAndBackOut_I2() {
        // Each dimension gets a floor and portal at x 3000, z 3000, at height 200 in the overworld
        // and 210 in the dread land. Entering the overworld portal moves the player to the dread
        // land with m_20186_ at 210. An immediate second touch leaves it there because of the
        // cooldown. After 100 dread ticks, a touch returns it to the overworld at 200.
        MinecraftServer server = TestHost.server();
        ServerLevel overworld = server.m_129783_();
        ServerLevel dread = server.m_129880_(DreadPortalHandler.DREAD_LAND);
        BlockState portal = IafBlockRegistry.DREAD_PORTAL.get().m_49966_();
        BlockPos overworldPortal = new BlockPos(3000, 200, 3000);
        BlockPos dreadPortal = new BlockPos(3000, 210, 3000);
        floorWithPortal(overworld, overworldPortal, portal);
        floorWithPortal(dread, dreadPortal, portal);
        ServerPlayer player = new ServerPlayer(server, overworld, new PlayerAdvancements());
        player.m_6034_(3000.5, 200, 3000.5);
        overworld.m_7967_(player);

        portal.m_60734_().m_7892_(portal, overworld, overworldPortal, player);
        assertEquals(dread, player.m_9236_());
        assertEquals(210, player.m_20186_());
        portal.m_60734_().m_7892_(portal, dread, dreadPortal, player);
        assertEquals(dread, player.m_9236_(), "cooldown");
        for (int tick = 0; tick < 100; tick++) dread.tick();
        portal.m_60734_().m_7892_(portal, dread, dreadPortal, player);
        assertEquals(overworld, player.m_9236_());
        assertEquals(200, player.m_20186_());
        // The player is removed and taken out of the overworld entity list so that later tests on
        // this shared server do not see it.
        player.m_146870_();
        overworld.getAllEntities().remove(player);
    }

    /**
     * Lays a 5 by 5 square of Blocks.f_50069_, 25 blocks in all, one level below portalPos, with
     * dx and dz running from -2 to 2. It then sets the portal block at portalPos.
     */
    private static void floorWithPortal(ServerLevel level, BlockPos portalPos, BlockState portal) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) level.m_46597_(portalPos.m_7918_(dx, -1, dz), Blocks.f_50069_.m_49966_());
        }
        level.m_46597_(portalPos, portal);
    }

    @Test
    void mausoleumBecomesDreadPortalHall_I7() {
        // With chunk (0, 0) and a WorldgenRandom seeded with 0, findGenerationPoint must yield a
        // stub, or orElseThrow fails the test. Building that stub must give exactly one piece.
        ServerLevel level = TestHost.level("overworld");
        Structure.GenerationContext context = new Structure.GenerationContext(level.m_9598_(), level.m_7726_().m_8481_(),
                new RandomState(), level.m_215082_(), new WorldgenRandom(0L, 0, 0, 0), new ChunkPos(0, 0), level);
        MausoleumStructure mausoleum = new MausoleumStructure(new Structure.StructureSettings(List.of(), "surface_structures"));
        Structure.GenerationStub stub = mausoleum.findGenerationPoint(context).orElseThrow();
        assertEquals(1, stub.build().pieces().size());
    }
}
