// The mod's advancement triggers completing the advancements of its data for the player they name.
package com.calbero.advancement;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.TestHost;

/**
 * Each test builds its own players through newPlayer, so progress granted in one test is never
 * read by another. TestHost.start must have run before any use of Game.World.server.
 */
class AdvancementTriggersTest {
    /**
     * Each suffix joined to a gem name gives one item id of that gem's set: "ruby" gives
     * calbero:ruby_helmet, calbero:ruby_chestplate, calbero:ruby_leggings and calbero:ruby_boots.
     */
    private static final List<String> PIECES = List.of("helmet", "chestplate", "leggings", "boots");

    @BeforeAll
    static void start() {
        TestHost.start();
    }

    // A second player in the overworld, so the tests don't share progress.
    private static ServerPlayer newPlayer() {
        ServerLevel overworld = Game.World.server.m_129783_();
        ServerPlayer player = new ServerPlayer(Game.World.server, overworld, new PlayerAdvancements());
        player.m_6034_(0.5, 0, 0.5);
        return player;
    }

    private static boolean done(ServerPlayer player, String advancement) {
        // The advancement is looked up by calbero:<name> on the server, and the progress read is
        // the given player's own, so two players can give different answers for the same name.
        return player.m_8960_().m_135996_(Game.World.server.m_129889_()
                .m_136041_(new ResourceLocation("calbero", advancement))).m_8193_();
    }

    private static void give(ServerPlayer player, String gem) {
        for (String piece : PIECES) {
            // The item is fetched from the registry by the built "gem_piece" path, and one stack
            // of each of the four pieces is handed to m_36054_ on the player's m_150109_().
            player.m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("calbero", gem + "_" + piece))));
        }
    }

    // The player's ticks as the server runs them; the set check runs on every 20th.
    private static void tick(ServerPlayer player, int times) {
        ServerLevel level = player.m_284548_();
        // The player is added to its level before ticking and removed afterwards, so the shared
        // overworld does not keep players from earlier tests.
        level.m_7967_(player);
        for (int i = 0; i < times; i++) player.m_8119_();
        level.getAllEntities().remove(player);
    }

    @Test
    void carryingAFullGemSetCompletesThatSetAndAnySet_J1() {
        ServerPlayer player = newPlayer();
        give(player, "ruby");
        // The set check runs only on every 20th tick, so 20 ticks is the fewest that are sure to
        // run it once for a player who starts at zero.
        tick(player, 20);
        assertTrue(done(player, "gemstone_set/ruby"));
        assertTrue(done(player, "gemstone_any_set"));
        // Only the ruby set is held, so another gem's set advancement and the collector must stay
        // open.
        assertFalse(done(player, "gemstone_set/sapphire"));
        assertFalse(done(player, "gemstone_collector"));
    }

    @Test
    void partSetsCountForNothingAndAllFourMakeTheCollector() {
        ServerPlayer player = newPlayer();
        // Three full sets plus a lone ruby helmet: the helmet alone must not count as the ruby
        // set, and three of the four sets must not earn the collector.
        for (String gem : List.of("amethyst", "aquamarine", "sapphire")) give(player, gem);
        player.m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("calbero", "ruby_helmet"))));
        tick(player, 20);
        assertFalse(done(player, "gemstone_set/ruby"));
        assertFalse(done(player, "gemstone_collector"));
        // This adds a second ruby helmet next to the first, so a duplicate piece must not get in
        // the way of the set being counted.
        give(player, "ruby");
        // The first 20 ticks used up one check. The 19 ticks that follow fall one short of the
        // next check at tick 40, so nothing new is granted yet.
        tick(player, 19);
        assertFalse(done(player, "gemstone_set/ruby"));
        // This 40th tick runs the check, which now sees all four full sets.
        tick(player, 1);
        assertTrue(done(player, "gemstone_collector"));
    }

    @Test
    void serpentPrimalAndTempleTriggersCompleteTheirAdvancementsForThatPlayer_J2() {
        ServerPlayer player = newPlayer();
        ServerPlayer other = newPlayer();
        // Each trigger is fired for player alone; other is never passed to a trigger, so its open
        // advancements show that progress goes only to the player named.
        SeaSerpentTamedTrigger.INSTANCE.trigger(player);
        PrimalDragonTrigger.INSTANCE.trigger(player);
        DreadTempleFoundTrigger.INSTANCE.trigger(player);
        for (String id : List.of("sea_serpent_tamed", "primal_dragon", "found_dread_temple")) {
            // The advancement id is passed as the assertion message, so a failure names which of
            // the three advancements broke.
            assertTrue(done(player, id), id);
            assertFalse(done(other, id), id);
        }
    }
}
