// Jobs E1-E15: the mod's items used by a player in a started level, read back from the level, the player and the items.
package com.calbero.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.api.IPrimalDragon;
import com.calbero.registry.AbyssalDragonItems;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntitySeaSerpent;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.item.ItemDragonArmor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import net.minecraft.ChatFormatting;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.PlayerActions;
import standin.TestHost;

/**
 * Puts each item family to work in a started TestHost. level() lays a 25 by 25 floor of
 * Blocks.f_50069_ at y 63, player() puts a new ServerPlayer on it holding the item, and
 * PlayerActions performs the use, eat, attack or release. Results are read back from entities
 * found with all() or a type filter, from NBT written by saved(), from the player's hand, effects
 * and m_36335_(), and from the lines tooltip() returns, which keys() reduces to translation keys.
 * Most looping tests build a fresh level for each case, so an entity left by one case cannot be
 * picked up by the next.
 */
class ItemJobsTest {
    /**
     * Centre block of the floor. A use on its top face places things at y 64, which the egg, skull
     * and spawn-egg tests expect.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);

    @BeforeAll
    static void start() {
        // Runs once before any test, because the registry objects read in the tests' array
        // initialisers need a started game.
        TestHost.start();
    }

    /** A level with a stone floor at y 63 around the origin. */
    private static ServerLevel level() {
        ServerLevel level = TestHost.level("overworld");
        // x and z run from -12 to 12 inclusive, 25 × 25 = 625 blocks, wide enough for the farthest
        // spawn used here at z 10.5.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        }
        return level;
    }

    /** A player standing at the origin, looking along +z, holding the item in the main hand. */
    private static ServerPlayer player(ServerLevel level, Item held) {
        // Built directly with its own PlayerAdvancements rather than through TestHost.player, and
        // tests with two players call this twice on one level.
        ServerPlayer player = new ServerPlayer(level.m_7654_(), level, new PlayerAdvancements());
        // Centred on block (0, 0) at x and z 0.5, standing on y 64.
        player.m_6034_(0.5, 64, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(held));
        level.m_7967_(player);
        return player;
    }

    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z, Consumer<T> setup) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 64, z);
        // setup runs before the entity is added to the level, so age, owner or tame state are in
        // place when it first joins.
        setup.accept(entity);
        level.m_7967_(entity);
        return entity;
    }

    private static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        // Filters every entity by class, so asking for Entity or LivingEntity also returns the
        // player; callers that want something else exclude the player themselves.
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private static CompoundTag saved(Entity entity) {
        // The returned tag is where the tests look up keys such as EggVariant, OwnerUUID, Stage
        // and ForgeData.
        return entity.m_20240_(new CompoundTag());
    }

    private static Item item(String id) {
        // Ids here are bare paths in the calbero namespace, used where no registry object is
        // referenced.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("calbero", id));
    }

    private static List<Component> tooltip(Item item) {
        // Game.World.player and a supplier answering false are the two arguments; the Spartan
        // weapon test makes the same call with null instead.
        return new ItemStack(item).m_41651_(Game.World.player, () -> false);
    }

    private static List<String> keys(List<Component> lines) {
        // Translatable components give their key and all others their text, so one list can mix
        // both. The egg test looks for plain names such as "Sand", while the armour and template
        // tests compare keys.
        return lines.stream().map(c -> c instanceof MutableComponent m && m.getKey() != null ? m.getKey() : c.getString())
                .collect(Collectors.toList());
    }

    private static TextColor color(ChatFormatting format) {
        // Turns a ChatFormatting into the TextColor that a line's style is compared with.
        return TextColor.fromLegacyFormat(format);
    }

    // ---- E1 dragon eggs ----

    @Test
    void eggsPlaceTheirVariantOwnedByThePlayerAndNameItInTheTooltip_E1() {
        // Each row holds the egg item, the entity type it must place, the expected EggVariant
        // number, and the name expected in its tooltip.
        Object[][] eggs = {
                {WaterDragonItems.WATER_DRAGON_EGG_SAND.get(), WaterDragonEntities.WATER_DRAGON_EGG.get(), 1, "Sand"},
                {ReaperDragonItems.REAPER_EGG_SOUL.get(), WaterDragonEntities.REAPER_DRAGON_EGG.get(), 2, "Soul"},
                {AbyssalDragonItems.ABYSSAL_EGG_CHORUS.get(), WaterDragonEntities.ABYSSAL_DRAGON_EGG.get(), 2, "Chorus"}};
        for (Object[] egg : eggs) {
            // A new level for each egg, so filtering by entity type finds only the egg placed in
            // this pass.
            ServerLevel level = level();
            ServerPlayer player = player(level, (Item) egg[0]);
            assertTrue(PlayerActions.useOn(player, InteractionHand.MAIN_HAND, FLOOR, Direction.UP).consumesAction());
            List<Entity> placed = level.getAllEntities().stream().filter(e -> e.m_6095_() == egg[1]).toList();
            assertEquals(1, placed.size(), egg[3] + " egg placed once");
            // Centred on x at 0.5 and standing at y 64, the top of the clicked FLOOR block.
            assertEquals(0.5, placed.get(0).m_20185_());
            assertEquals(64.0, placed.get(0).m_20186_());
            CompoundTag tag = saved(placed.get(0));
            assertEquals(egg[2], tag.m_128451_("EggVariant"));
            // The owner is stored as the player's UUID string under OwnerUUID.
            assertEquals(player.m_20148_().toString(), tag.m_128461_("OwnerUUID"));
            assertTrue(player.m_21205_().m_41619_(), "the egg is used up");
            assertTrue(keys(tooltip((Item) egg[0])).contains(egg[3]));
        }
    }

    @Test
    void eggClickedOnFireIsPlacedInTheFireAndKeepsItsStackName_E1() {
        ServerLevel level = level();
        BlockPos fire = new BlockPos(2, 64, 2);
        // The clicked block is Blocks.f_50084_ at (2, 64, 2), not the floor.
        level.m_46597_(fire, Blocks.f_50084_.m_49966_());
        ServerPlayer player = player(level, ReaperDragonItems.REAPER_EGG_ASH.get());
        // A display tag with Name "Cinder" goes on the held stack before use.
        player.m_21205_().m_41784_().m_128365_("display", nameTag("Cinder"));
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, fire, Direction.UP);
        Entity egg = all(level, Entity.class).stream().filter(e -> e.m_6095_() == WaterDragonEntities.REAPER_DRAGON_EGG.get()).findFirst().orElseThrow();
        // The egg ends up at the clicked position itself, not the block above as with FLOOR.
        assertEquals(fire, egg.m_20183_());
        assertEquals("Cinder", egg.m_7770_().getString());
    }

    private static CompoundTag nameTag(String name) {
        // Only the Name string is set; the egg must still report "Cinder" once placed.
        CompoundTag display = new CompoundTag();
        display.m_128359_("Name", name);
        return display;
    }

    // ---- E2 dragon skulls ----

    @Test
    void skullsArePlacedFromTheirNbtAndAHitTurnsThemBackIntoTheirItem_E2() {
        // One skull from each family; each stack gets Stage 2 and DragonAge 30 before use.
        Item[] skulls = {WaterDragonItems.WATER_DRAGON_SKULL_CORAL.get(), ReaperDragonItems.REAPER_SKULL.get(), AbyssalDragonItems.ABYSSAL_DRAGON_SKULL.get()};
        for (Item skull : skulls) {
            ServerLevel level = level();
            ServerPlayer player = player(level, skull);
            player.m_21205_().m_41784_().m_128405_("Stage", 2);
            player.m_21205_().m_41784_().m_128405_("DragonAge", 30);
            assertTrue(PlayerActions.useOn(player, InteractionHand.MAIN_HAND, FLOOR, Direction.UP).consumesAction());
            // The first living entity other than the player, which is why all() leaving the player
            // in matters here.
            LivingEntity placed = all(level, LivingEntity.class).stream().filter(e -> e != player).findFirst().orElseThrow();
            assertEquals(new BlockPos(0, 64, 0), placed.m_20183_());
            assertEquals(2, saved(placed).m_128451_("Stage"), skull + " stage");
            assertEquals(30, saved(placed).m_128451_("DragonAge"));
            assertTrue(player.m_21205_().m_41619_());

            // The hand is emptied so the attack is bare-handed; one hit must still remove the
            // skull.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            PlayerActions.attack(player, placed);
            assertTrue(placed.m_213877_());
            // The first ItemEntity in the fresh level must be the same skull item still carrying
            // Stage 2 and DragonAge 30, so both values survive the trip from item to entity and
            // back.
            ItemStack dropped = all(level, ItemEntity.class).get(0).m_32055_();
            assertEquals(skull, dropped.m_41720_());
            assertEquals(2, dropped.m_41783_().m_128451_("Stage"));
            assertEquals(30, dropped.m_41783_().m_128451_("DragonAge"));
        }
    }

    @Test
    void skullWithoutNbtDefaultsToStage4Age75AndSaysSoInItsTooltip_E2() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.WATER_DRAGON_SKULL_SAND.get());
        // Yaw 90, then a click on the NORTH face of (0, 64, 2). The skull must land one block
        // lower on z at (0, 64, 1), with DragonYaw compared against WEST's value.
        player.m_146922_(90.0F);
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, FLOOR.m_7918_(0, 1, 2), Direction.NORTH);
        LivingEntity placed = all(level, LivingEntity.class).stream().filter(e -> e != player).findFirst().orElseThrow();
        CompoundTag tag = saved(placed);
        assertEquals(4, tag.m_128451_("Stage"));
        assertEquals(75, tag.m_128451_("DragonAge"));
        // A sand skull must store Variant 1.
        assertEquals(1, tag.m_128451_("Variant"));
        assertEquals(new BlockPos(0, 64, 1), placed.m_20183_(), "placed on the clicked side face");
        assertEquals(Direction.WEST.m_122435_(), tag.m_128457_("DragonYaw"), "a side face takes the player's facing");
        // Index 1 of the tooltip is a translatable stage line whose first argument is the default
        // 4.
        MutableComponent stage = (MutableComponent) tooltip(WaterDragonItems.WATER_DRAGON_SKULL_SAND.get()).get(1);
        assertEquals("item.calbero.water_dragon_skull.stage", stage.getKey());
        assertEquals(4, stage.getArgs()[0]);

        // A skull stack with no tag goes into inventory slot 5 and the level ticks once. This very
        // stack object must then hold Stage 4 and DragonAge 75.
        ItemStack carried = new ItemStack(ReaperDragonItems.REAPER_SKULL.get());
        player.m_150109_().m_6836_(5, carried);
        level.tick();
        assertEquals(4, carried.m_41783_().m_128451_("Stage"), "a carried skull takes the default stage");
        assertEquals(75, carried.m_41783_().m_128451_("DragonAge"));
    }

    // ---- E3 dragon flesh ----

    @Test
    void eatingFleshGivesItsDragonsEffect_E3() {
        // Each flesh item paired with the effect the eater must have afterwards.
        Object[][] flesh = {
                {WaterDragonItems.WATER_DRAGON_FLESH.get(), MobEffects.f_19604_},
                {AbyssalDragonItems.ABYSSAL_DRAGON_FLESH.get(), WaterDragonEffects.CORRUPTED_HEART.get()},
                {ReaperDragonItems.REAPER_FLESH.get(), MobEffects.f_19612_}};
        for (Object[] f : flesh) {
            ServerPlayer player = player(level(), (Item) f[0]);
            assertTrue(PlayerActions.eat(player, InteractionHand.MAIN_HAND).m_41619_(), f[0] + " eaten");
            assertTrue(player.m_21023_((MobEffect) f[1]), f[0] + " effect");
        }
    }

    // ---- E4 Primal Dragon Meal ----

    private static EntityDragonBase dragon(ServerLevel level, EntityType<? extends EntityDragonBase> type, ServerPlayer owner, int days) {
        // Every dragon appears at (4.5, 4.5). A null owner leaves it wild; otherwise the owner's
        // UUID goes to m_21816_ and m_7105_(true) is applied.
        return spawn(level, type, 4.5, 4.5, d -> {
            d.setAgeInDays(days);
            if (owner != null) {
                d.m_21816_(owner.m_20148_());
                d.m_7105_(true);
            }
        });
    }

    @Test
    void primalMealMakesAnOwnedGrownDragonPrimalAndIsUsedUp_E4() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.PRIMAL_DRAGON_MEAL.get());
        EntityDragonBase dragon = dragon(level, IafEntityRegistry.FIRE_DRAGON.get(), player, 125);
        // The value from m_21233_ before the meal must exactly double, for example 100 to 200,
        // within 1e-6.
        double health = dragon.m_21233_();
        assertTrue(PlayerActions.useOn(player, InteractionHand.MAIN_HAND, dragon).consumesAction());
        assertTrue(((IPrimalDragon) dragon).isPrimal());
        assertEquals(health * 2, dragon.m_21233_(), 1e-6);
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void primalMealRefusesOthersYoungAndReaperDragons_E4() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.PRIMAL_DRAGON_MEAL.get());
        ServerPlayer other = player(level, WaterDragonItems.PRIMAL_DRAGON_MEAL.get());
        // Three refusals: a 125-day dragon owned by the other player, the player's own dragon at
        // 60 days, and the player's own 125-day reaper dragon. The accepted case uses 125 days.
        List<EntityDragonBase> refused = List.of(
                dragon(level, IafEntityRegistry.ICE_DRAGON.get(), other, 125),
                dragon(level, IafEntityRegistry.ICE_DRAGON.get(), player, 60),
                dragon(level, WaterDragonEntities.REAPER_DRAGON.get(), player, 125));
        for (EntityDragonBase dragon : refused) {
            assertEquals(InteractionResult.PASS, PlayerActions.useOn(player, InteractionHand.MAIN_HAND, dragon));
            assertFalse(((IPrimalDragon) dragon).isPrimal());
        }
        // After three refused uses the single meal is still in hand.
        assertEquals(1, player.m_21205_().m_41613_());
    }

    // ---- E5 Aquamarine staff ----

    private static EntitySeaSerpent serpent(ServerLevel level, float scale) {
        // A 3 by 3 patch of Blocks.f_49990_ at y 64, x from -1 to 1 and z from 3 to 5, around the
        // serpent's spawn at (0.5, 4.5).
        for (int x = -1; x <= 1; x++) {
            for (int z = 3; z <= 5; z++) level.m_46597_(new BlockPos(x, 64, z), Blocks.f_49990_.m_49966_());
        }
        EntitySeaSerpent serpent = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 0.5, 4.5, s -> {
        });
        // Scale is changed by writing the serpent to a tag, editing Scale and reading the tag
        // back, as spawn() gets an empty setup here.
        CompoundTag tag = saved(serpent);
        tag.m_128350_("Scale", scale);
        serpent.m_20258_(tag);
        return serpent;
    }

    @Test
    void staffTamesAWildSerpentThenRidesIt_E5() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.AQUAMARINE_STAFF.get());
        EntitySeaSerpent serpent = serpent(level, 4.0F);
        // The first use stores the player's UUID under ForgeData.CalbeRoOwner, marks the calbero
        // sea_serpent_tamed advancement as reporting m_8193_() true, and records a message. The
        // second use on the owned serpent must mount the player.
        assertTrue(PlayerActions.useOn(player, InteractionHand.MAIN_HAND, serpent).consumesAction());
        assertEquals(player.m_20148_(), saved(serpent).m_128469_("ForgeData").m_128342_("CalbeRoOwner"));
        assertTrue(player.m_8960_().m_135996_(level.m_7654_().m_129889_()
                .m_136041_(new ResourceLocation("calbero", "sea_serpent_tamed"))).m_8193_());
        assertEquals("You tamed the Sea Serpent!", player.messages.get(0).getString());
        PlayerActions.useOn(player, InteractionHand.MAIN_HAND, serpent);
        assertEquals(serpent, player.m_20202_());
    }

    @Test
    void staffUsedOnABlockBeyondASerpentInViewTamesIt() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.AQUAMARINE_STAFF.get());
        EntitySeaSerpent serpent = serpent(level, 4.0F);
        // Pitch 19 aims the look downward past the serpent at z 4.5 toward the top of (0, 63, 7),
        // so a use on that block must still tame the serpent in view.
        player.m_146926_(19.0F);
        assertTrue(PlayerActions.useOn(player, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 7), Direction.UP).consumesAction());
        assertEquals(player.m_20148_(), saved(serpent).m_128469_("ForgeData").m_128342_("CalbeRoOwner"));
    }

    @Test
    void staffRefusesAnotherPlayersSerpentAndRidesOnlyInWater_E5() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, WaterDragonItems.AQUAMARINE_STAFF.get());
        ServerPlayer other = player(level, WaterDragonItems.AQUAMARINE_STAFF.get());
        EntitySeaSerpent serpent = serpent(level, 4.0F);
        PlayerActions.useOn(owner, InteractionHand.MAIN_HAND, serpent);
        // Using the staff on the first player's serpent gives PASS and a refusal message, leaves
        // the stored owner unchanged, and leaves the second player not riding.
        assertEquals(InteractionResult.PASS, PlayerActions.useOn(other, InteractionHand.MAIN_HAND, serpent));
        assertEquals("This Sea Serpent belongs to someone else!", other.messages.get(0).getString());
        assertEquals(owner.m_20148_(), saved(serpent).m_128469_("ForgeData").m_128342_("CalbeRoOwner"));
        assertNull(other.m_20202_());

        // Moved to (8.5, 64, 8.5), outside the 3 by 3 patch, after which even the owner's ride is
        // refused.
        serpent.m_6034_(8.5, 64, 8.5);
        assertEquals(InteractionResult.PASS, PlayerActions.useOn(owner, InteractionHand.MAIN_HAND, serpent));
        assertNull(owner.m_20202_());
    }

    // ---- E6 Aegis ----

    @Test
    void aegisReleasedAfterAFullChargeSendsAShockwave_E6() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.AEGIS.get());
        player.m_8119_();
        // Expected totals are 3.0 + 2.0 = 5.0 for ENTITY_REACH and 0.1 × 1.1 = 0.11 for f_22279_,
        // both read after the player tick above.
        assertEquals(3.0 + 2.0, player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6, "main-hand reach bonus");
        assertEquals(0.1 * 1.1, player.m_21133_(Attributes.f_22279_), 1e-6, "main-hand speed bonus");
        EntitySeaSerpent near = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 0.5, 3.5, s -> {
        });
        EntitySeaSerpent far = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 0.5, 10.5, s -> {
        });
        // Use, 40 player ticks while held, then release. The serpent at z 10.5 must still lose
        // some health, and less than the one at z 3.5.
        PlayerActions.use(player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 40; i++) player.m_8119_();
        PlayerActions.release(player);
        float nearLoss = near.m_21233_() - near.m_21223_();
        float farLoss = far.m_21233_() - far.m_21223_();
        assertTrue(farLoss > 0 && nearLoss > farLoss, "damage falls off with distance: " + nearLoss + " / " + farLoss);
        // The player is at z 0.5 and the serpent at z 3.5, so a z velocity above 1.0 points away
        // from the player.
        assertTrue(near.m_20184_().f_82481_ > 1.0, "pushed away at full charge: " + near.m_20184_());
        assertTrue(player.m_36335_().m_41519_(WaterDragonItems.AEGIS.get()));
    }

    @Test
    void aegisTapDoesNothingAndTheShockwaveSparesOwnedPets_E6() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.AEGIS.get());
        EntityDragonBase pet = dragon(level, IafEntityRegistry.FIRE_DRAGON.get(), player, 30);
        float petHealth = pet.m_21223_();
        EntitySeaSerpent wild = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 0.5, 3.5, s -> {
        });
        // Five ticks of charge count as a tap: no damage and no cooldown, so the next use may
        // follow at once.
        PlayerActions.use(player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 5; i++) player.m_8119_();
        PlayerActions.release(player);
        assertEquals(wild.m_21233_(), wild.m_21223_(), "a tap sends nothing");
        assertFalse(player.m_36335_().m_41519_(WaterDragonItems.AEGIS.get()));

        // Twenty ticks must hurt the wild serpent, while the player's own dragon, aged 30 at (4.5,
        // 4.5), keeps its health.
        PlayerActions.use(player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 20; i++) player.m_8119_();
        PlayerActions.release(player);
        assertTrue(wild.m_21223_() < wild.m_21233_());
        assertEquals(petHealth, pet.m_21223_(), "the owner's dragon is spared");
    }

    // ---- E7 Orion ----

    @Test
    void orionLungesAlongTheLookThenCoolsDown_E7() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.ORION.get());
        assertTrue(PlayerActions.use(player, InteractionHand.MAIN_HAND).consumesAction());
        // With the player facing +z, the lunge must set 1.35 on z and 0.30 on y.
        assertEquals(1.35, player.m_20184_().f_82481_, 1e-6);
        assertEquals(0.30, player.m_20184_().f_82480_, 1e-6);
        // Velocity is zeroed so the refused second use shows as 0.0 on z.
        player.m_20334_(0, 0, 0);
        assertEquals(InteractionResult.PASS, PlayerActions.use(player, InteractionHand.MAIN_HAND));
        assertEquals(0.0, player.m_20184_().f_82481_, "no second lunge while cooling down");
        // Sixty calls of m_41518_ on m_36335_() must be enough for m_41519_ to report false for
        // ORION again.
        for (int i = 0; i < 60; i++) player.m_36335_().m_41518_();
        assertFalse(player.m_36335_().m_41519_(WaterDragonItems.ORION.get()));
    }

    // ---- E8 Wyrmbreaker ----

    @Test
    void wyrmbreakerSlamsAroundThePlayerAndSlows_E8() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.WYRMBREAKER.get());
        EntitySeaSerpent near = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), -1.5, 0.5, s -> {
        });
        EntitySeaSerpent out = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 5.5, 0.5, s -> {
        });
        assertTrue(PlayerActions.use(player, InteractionHand.MAIN_HAND).consumesAction());
        // The serpent stands 2 blocks from the player (x -1.5 against 0.5). The expected 9 × 0.8 =
        // 7.2 matches a straight falloff from full damage to 60% at 4 blocks, since 2 blocks is
        // halfway: 100% minus 40% × 2/4 = 80%.
        assertEquals(9.0F * 0.8F, near.m_21233_() - near.m_21223_(), 1e-4, "9 with falloff to 60% at 4 blocks");
        // The slowing effect must carry amplifier 2.
        assertEquals(2, near.m_21124_(MobEffects.f_19597_).m_19564_());
        // The serpent is on the player's -x side, so a negative x velocity means away.
        assertTrue(near.m_20184_().f_82479_ < 0, "pushed away from the player");
        // At x 5.5 the serpent is 5 blocks out, past the 4-block edge, and takes nothing.
        assertEquals(out.m_21233_(), out.m_21223_());
        assertTrue(player.m_36335_().m_41519_(WaterDragonItems.WYRMBREAKER.get()));
    }

    // ---- E9 Dragon Axe ----

    @Test
    void dragonAxeCleavesOthersInFrontOnly_E9() {
        ServerLevel level = level();
        ServerPlayer player = player(level, WaterDragonItems.DRAGON_AXE.get());
        // The target is straight ahead at z 2.0, one serpent is a block to +x at the same z, and
        // one is behind at z -1.5.
        EntitySeaSerpent target = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 0.5, 2.0, s -> {
        });
        EntitySeaSerpent beside = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 1.5, 2.0, s -> {
        });
        EntitySeaSerpent behind = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 0.5, -1.5, s -> {
        });
        player.m_8119_();
        assertTrue(PlayerActions.attack(player, target));
        // The serpent beside the target must take a flat 10, and the one behind nothing.
        assertEquals(10.0F, beside.m_21233_() - beside.m_21223_(), 1e-4);
        assertEquals(behind.m_21233_(), behind.m_21223_());
    }

    // ---- E10 dragonsteel and dragonbone tools ----

    @Test
    void dragonsteelAndDragonboneToolsMarkTheirTargetOnHit_E10() {
        // Each row holds the tool, whether the target's m_6060_ must end true, and the effects it
        // must carry. The water dragonsteel sword row expects no fire and no effects.
        Object[][] tools = {
                {AbyssalDragonItems.ABYSSAL_DRAGONSTEEL_AXE.get(), true, List.of(WaterDragonEffects.BURNING_SOUL.get(), WaterDragonEffects.CORRUPTED_SOUL.get())},
                {AbyssalDragonItems.ABYSSAL_DRAGONSTEEL_SWORD.get(), false, List.of(WaterDragonEffects.CORRUPTED_HEART.get())},
                {ReaperDragonItems.REAPER_DRAGONSTEEL_SWORD.get(), true, List.of(WaterDragonEffects.BURNING_SOUL.get())},
                {ReaperDragonItems.REAPER_DRAGONBONE_SWORD.get(), true, List.of(WaterDragonEffects.BURNING_SOUL.get())},
                {WaterDragonItems.WATER_DRAGONSTEEL_SWORD.get(), false, List.of()}};
        for (Object[] tool : tools) {
            ServerLevel level = level();
            ServerPlayer player = player(level, (Item) tool[0]);
            EntitySeaSerpent target = spawn(level, IafEntityRegistry.SEA_SERPENT.get(), 0.5, 2.0, s -> {
            });
            ParticleEngine client = TestHost.seenByClient(target, () -> PlayerActions.attack(player, target));
            // Passes if anything was emitted or any particle created on the simulated client
            // during the attack.
            assertFalse(client.emitted.isEmpty() && client.particles.isEmpty(), tool[0] + " shows its burst to the client");
            assertEquals(tool[1], target.m_6060_(), tool[0] + " sets fire");
            for (Object effect : (List<?>) tool[2]) {
                assertTrue(target.m_21023_((MobEffect) effect), tool[0] + " gives " + effect);
            }
        }
    }

    // ---- E11 armour ----

    @Test
    void armourFamiliesNameTheirTexturesAndTooltips_E11() {
        // Each row holds the item id, its HEAD texture and its LEGS texture. Scale armour adds
        // _legs for the leg layer, while the metal sets use layer_1 and layer_2, except ruby,
        // which follows the scale pattern.
        String[][] pieces = {
                {"water_dragon_helmet_sand", "water_dragon_scale_sand.png", "water_dragon_scale_sand_legs.png"},
                {"reaper_leggings_soul", "reaper_scale_soul.png", "reaper_scale_soul_legs.png"},
                {"abyssal_boots_void", "abyssal_scale_void.png", "abyssal_scale_void_legs.png"},
                {"water_dragonsteel_chestplate", "water_dragonsteel_layer_1.png", "water_dragonsteel_layer_2.png"},
                {"reaper_dragonsteel_helmet", "reaper_dragonsteel_layer_1.png", "reaper_dragonsteel_layer_2.png"},
                {"abyssal_dragonsteel_helmet", "abyssal_dragonsteel_layer_1.png", "abyssal_dragonsteel_layer_2.png"},
                {"ruby_helmet", "ruby.png", "ruby_legs.png"},
                {"hero_helmet", "hero_layer_1.png", "hero_layer_2.png"},
                {"dreadmetal_helmet", "dreadmetal_layer_1.png", "dreadmetal_layer_2.png"},
                {"glacitite_helmet", "glacitite_layer_1.png", "glacitite_layer_2.png"},
                {"pelagium_helmet", "pelagium_layer_1.png", "pelagium_layer_2.png"},
                {"umbracite_helmet", "umbracite_layer_1.png", "umbracite_layer_2.png"}};
        for (String[] piece : pieces) {
            Item item = item(piece[0]);
            ItemStack stack = new ItemStack(item);
            // The last argument, the texture type, is null in both calls.
            assertEquals("calbero:textures/models/armor/" + piece[1], item.getArmorTexture(stack, Game.World.player, EquipmentSlot.HEAD, null), piece[0]);
            assertEquals("calbero:textures/models/armor/" + piece[2], item.getArmorTexture(stack, Game.World.player, EquipmentSlot.LEGS, null), piece[0]);
        }
        List<Component> scale = tooltip(item("water_dragon_helmet_sand"));
        // Index 1 holds the variant name in GOLD and index 2 a plain sentence, both compared as
        // text rather than keys.
        assertEquals("Sand", scale.get(1).getString());
        assertEquals(color(ChatFormatting.GOLD), scale.get(1).getStyle().getColor());
        assertEquals("Increased protection from dragon breath attacks", scale.get(2).getString());
        // The hero helmet's four lines must all be translation keys: the name, then three
        // description keys.
        assertEquals(List.of("item.calbero.hero_helmet", "item.calbero.hero_helmet.desc", "item.calbero.hero_helmet.desc2",
                "item.calbero.hero_helmet.desc3"), keys(tooltip(item("hero_helmet"))));
        Item dragonArmour = ReaperDragonItems.REAPER_DRAGONSTEEL_DRAGON_BODY.get();
        assertEquals(2, assertInstanceOf(ItemDragonArmor.class, dragonArmour).dragonSlot, "worn on a dragon's body");
        assertEquals(List.of("item.calbero.reaper_dragonsteel_dragon_body", "item.calbero.reaper_dragonsteel_dragon_body.desc"),
                keys(tooltip(dragonArmour)));
    }

    // ---- E12 shields ----

    @Test
    void shieldsBlockWhileRaisedAndDrawWithTheirRenderers_E12() {
        for (Item shield : List.of(WaterDragonItems.DREAD_SHIELD.get(), WaterDragonItems.HERO_SHIELD.get())) {
            ServerPlayer player = player(level(), shield);
            ResourceLocation blocking = new ResourceLocation("blocking");
            // The blocking property is read with a null level. It must be 0.0 before the use and
            // 1.0 after one tick spent raised.
            assertEquals(0.0F, ItemProperties.getProperty(player.m_21205_(), blocking, null, player));
            PlayerActions.use(player, InteractionHand.MAIN_HAND);
            player.m_8119_();
            assertTrue(player.m_21254_(), shield + " blocks");
            assertEquals(1.0F, ItemProperties.getProperty(player.m_21205_(), blocking, null, player));
            List<IClientItemExtensions> extensions = new ArrayList<>();
            // initializeClient receives the list's add method. The first extension's renderer is
            // matched by simple class name and asked for twice, and both calls must return the
            // same object.
            shield.initializeClient(extensions::add);
            Object renderer = extensions.get(0).getCustomRenderer();
            assertEquals(shield == WaterDragonItems.DREAD_SHIELD.get() ? "DreadShieldRenderer" : "HeroShieldRenderer", renderer.getClass().getSimpleName());
            assertEquals(renderer, extensions.get(0).getCustomRenderer(), "made once");
        }
    }

    // ---- E13 music discs ----

    @Test
    void musicDiscsCarryARegisteredSoundWithAClientEntryAndALength_E13() throws Exception {
        JsonObject sounds;
        // sounds.json is read from the test classpath as one object, whose keys the sound ids are
        // looked up in.
        try (var in = ItemJobsTest.class.getResourceAsStream("/assets/calbero/sounds.json")) {
            sounds = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<RecordItem> discs = new ArrayList<>();
        // Counts every id in BuiltInRegistries.f_257033_ in the calbero namespace whose value is a
        // RecordItem; there must be exactly 8.
        for (ResourceLocation id : BuiltInRegistries.f_257033_.m_6566_()) {
            if (id.m_135827_().equals("calbero") && BuiltInRegistries.f_257033_.getValue(id) instanceof RecordItem disc) discs.add(disc);
        }
        assertEquals(8, discs.size());
        for (RecordItem disc : discs) {
            ResourceLocation sound = disc.getSound().getLocation();
            assertEquals(disc.getSound(), ForgeRegistries.SOUND_EVENTS.getValue(sound), disc + " sound registered");
            assertTrue(sounds.has(sound.m_135815_()), disc + " sound in sounds.json");
            assertTrue(disc.getLengthInTicks() > 0);
        }
        // A fixed 10782 ticks for ATLANTIS_MUSIC_DISC; the other discs only need a length above 0.
        assertEquals(10782, ((RecordItem) ReaperDragonItems.ATLANTIS_MUSIC_DISC.get()).getLengthInTicks());
    }

    // ---- E14 spawn eggs ----

    @Test
    void spawnEggsSpawnTheirEntityOnTheClickedFace_E14() {
        // Three dragon spawn eggs and the dread queen egg. Like the dragon eggs, each must land at
        // (0, 64, 0) on top of FLOOR and leave the hand empty.
        for (String id : List.of("water_dragon_spawn_egg", "reaper_dragon_spawn_egg", "abyssal_dragon_spawn_egg", "dread_queen_spawn_egg")) {
            ServerLevel level = level();
            ForgeSpawnEggItem egg = (ForgeSpawnEggItem) item(id);
            ServerPlayer player = player(level, egg);
            PlayerActions.useOn(player, InteractionHand.MAIN_HAND, FLOOR, Direction.UP);
            // Compares each entity's type with egg.getType(), so exactly one entity of that type
            // must appear in the fresh level.
            List<Entity> spawned = level.getAllEntities().stream().filter(e -> e.m_6095_() == egg.getType()).toList();
            assertEquals(1, spawned.size(), id);
            assertEquals(new BlockPos(0, 64, 0), spawned.get(0).m_20183_());
            assertTrue(player.m_21205_().m_41619_());
        }
    }

    // ---- E15 material and template tooltips ----

    @Test
    void materialAndTemplateTooltips_E15() {
        // For each scale, the second tooltip line must be its ".desc" key in the given colour.
        Object[][] scales = {
                {"water_dragon_scale_aquamarine", ChatFormatting.AQUA},
                {"reaper_scale_blood", ChatFormatting.RED},
                {"abyssal_scale_pearl", ChatFormatting.AQUA}};
        for (Object[] scale : scales) {
            List<Component> lines = tooltip(item((String) scale[0]));
            assertEquals("item.calbero." + scale[0] + ".desc", ((MutableComponent) lines.get(1)).getKey());
            assertEquals(color((ChatFormatting) scale[1]), lines.get(1).getStyle().getColor(), (String) scale[0]);
        }
        // The glacitite template's full key list, in order: its name, the vanilla applies-to
        // heading, calbero text, the vanilla ingredients heading, the calbero ingredient, and a
        // bonus line.
        assertEquals(List.of("item.calbero.glacitite_upgrade_template", "item.minecraft.smithing_template.applies_to",
                "item.calbero.glacitite_template.applies", "item.minecraft.smithing_template.ingredients",
                "item.calbero.glacitite_template.ingredient", "item.calbero.glacitite_template.bonus"),
                keys(tooltip(WaterDragonItems.GLACITITE_UPGRADE_TEMPLATE.get())));
        // For the hero template only index 4, the ingredient line, is checked.
        assertEquals("item.calbero.hero_template.ingredient", keys(tooltip(WaterDragonItems.HERO_TEMPLATE.get())).get(4));
    }
}
