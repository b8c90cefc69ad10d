// The Dread Queen's weapons (F9 blade, F10 staff): a player holds them and uses them through PlayerActions, the level
// ticks, the anvil and tooltips post their events, and the test reads the targets and stacks back.
package com.calbero.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.registry.WaterDragonEnchantments;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.entity.props.EntityDataProvider;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.PlayerActions;
import standin.TestHost;

/**
 * Every test builds a fresh weapon-range level, spawns targets with zero armour and 1000 health,
 * and acts through PlayerActions. Ticks go through the ServerLevel, so the events fire as they
 * would in play.
 */
class DreadQueenWeaponsTest {
    /**
     * A Stray type built here from Stray::new in the MONSTER category under the id "stray". The
     * tests use it as a hostile foe.
     */
    private static final EntityType<Stray> STRAY = EntityType.Builder.<Stray>m_20704_(Stray::new, MobCategory.MONSTER).m_20712_("stray");

    @BeforeAll
    static void start() {
        // Runs once before any test, because every helper below creates levels and players through
        // TestHost.
        TestHost.start();
    }

    /** A fresh level with a stone floor (walking surface y 64) and a player at its west end, facing east, holding the item. */
    private static ServerPlayer player(Item item) {
        ServerLevel level = TestHost.level("calbero:weapon_range");
        // The stone floor covers x from -4 to 40 and z from -8 to 8. A dash that passes x = 15
        // therefore still ends over the floor.
        for (int x = -4; x <= 40; x++) {
            for (int z = -8; z <= 8; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        }
        ServerPlayer player = TestHost.player(level);
        // The player stands at x = 0.5, z = 0.5, and the -90 yaw faces east, so positions with a
        // larger x lie straight ahead.
        player.m_6034_(0.5, 64, 0.5);
        player.m_146922_(-90.0F);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item));
        return player;
    }

    /** A mob without armour and with health to spare, so the health it loses is what hit it. */
    private static <T extends LivingEntity> T target(ServerPlayer player, EntityType<T> type, double x, double z) {
        T target = type.m_20615_(player.m_9236_());
        target.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        target.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        target.m_21153_(1000.0F);
        target.m_6034_(x, 64, z);
        // The target is added to the level so that the level's ticks and any search for nearby
        // entities can find it.
        player.m_9236_().m_7967_(target);
        return target;
    }

    private static boolean frozen(LivingEntity entity) {
        // A one-element array lets the lambda write the result. If the capability is absent, the
        // method returns false.
        boolean[] frozen = new boolean[1];
        EntityDataProvider.getCapability(entity).ifPresent(data -> frozen[0] = data.frozenData.isFrozen);
        return frozen[0];
    }

    private static void tick(ServerPlayer player, int ticks) {
        // The player's level is ticked rather than the player alone, so every entity and scheduled
        // job in that level advances.
        for (int i = 0; i < ticks; i++) ((ServerLevel) player.m_9236_()).tick();
    }

    @Test
    void dreadQueenBladeChargesThenDashesThroughAFoe_F9() {
        ServerPlayer player = player(IafItemRegistry.DREAD_QUEEN_SWORD.get());
        // The stray stands 6 blocks ahead. For 20 ticks the player must stay at x = 0.5; 12 ticks
        // later the player must be past x = 15. The stray must have lost 6 health, carry f_19597_
        // at amplifier 2, and be frozen.
        Stray stray = target(player, STRAY, 6.5, 0.5);
        PlayerActions.use(player, InteractionHand.MAIN_HAND);
        tick(player, 20);
        assertEquals(0.5D, player.m_20185_(), 1e-6, "the telegraph holds the player in place");
        tick(player, 12);
        assertTrue(player.m_20185_() > 15.0D, "the dash carries the player on");
        assertEquals(6.0F, 1000.0F - stray.m_21223_(), 1e-3);
        assertEquals(2, stray.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(frozen(stray));
    }

    @Test
    void bladeSlamStrikesFoesWithinFiveBlocksSparesPetsAndSharesTheCooldown() {
        ServerPlayer player = player(IafItemRegistry.DREAD_QUEEN_SWORD.get());
        // Distances are measured from the player at (0.5, 0.5). The near stray is 3 across and 4
        // along, giving exactly 5. The corner stray is 4 and 4, about 5.66, so it lies outside the
        // radius even though it sits inside a 5-block box.
        Stray near = target(player, STRAY, 3.5, 4.5);
        Stray corner = target(player, STRAY, 4.5, 4.5);
        EntityDragonBase pet = target(player, IafEntityRegistry.ICE_DRAGON.get(), 2.5, 0.5);
        // The ice dragon is tamed, with its owner set to this player's UUID, so that it counts as
        // the wielder's pet.
        pet.m_7105_(true);
        pet.m_21816_(player.m_20148_());
        // With m_20260_ set to true, the use performs the slam; with it set to false, the later
        // use would start the charge.
        player.m_20260_(true);
        PlayerActions.use(player, InteractionHand.MAIN_HAND);
        assertEquals(9.0F, 1000.0F - near.m_21223_(), 1e-3);
        assertEquals(1000.0F, corner.m_21223_(), "the box's corners lie beyond the radius");
        assertEquals(1000.0F, pet.m_21223_(), "the wielder's own pets are spared");
        player.m_20260_(false);
        assertEquals(InteractionResult.PASS, PlayerActions.use(player, InteractionHand.MAIN_HAND), "the slam's cooldown blocks the charge");
        // The slam's cooldown refused the charge, so after 32 ticks the player must not have moved
        // from x = 0.5.
        tick(player, 32);
        assertEquals(0.5D, player.m_20185_(), 1e-6);
    }

    @Test
    void bladeMeleeHitsStrikeAgainForThree() {
        ServerPlayer player = player(IafItemRegistry.DREAD_QUEEN_SWORD.get());
        Stray stray = target(player, STRAY, 2.5, 0.5);
        // One tick first, so the attack attribute is read after the held blade has been in hand
        // for a tick. The expected loss is that value plus the bonus, since the target has no
        // armour.
        player.m_8119_();
        float attack = (float) player.m_21133_(Attributes.f_22281_);
        PlayerActions.attack(player, stray);
        assertEquals(attack + DreadQueenBladeEvents.ARMOR_PIERCING_BONUS_DAMAGE, 1000.0F - stray.m_21223_(), 1e-3);
    }

    @Test
    void dreadQueenStaffFiresAnIceBeamThatStopsAtAWall_F10() {
        ServerPlayer player = player(IafItemRegistry.DREAD_QUEEN_STAFF.get());
        // One stray stands in the beam's line, one stands 4 blocks to the side, and one stands
        // behind a block placed at x = 10, y = 65. That block sits one above the walking surface,
        // in the beam's path.
        Stray inLine = target(player, STRAY, 6.5, 0.5);
        Stray aside = target(player, STRAY, 6.5, 4.5);
        Stray behindWall = target(player, STRAY, 14.5, 0.5);
        player.m_9236_().m_46597_(new BlockPos(10, 65, 0), Blocks.f_50069_.m_49966_());
        PlayerActions.use(player, InteractionHand.MAIN_HAND);
        assertEquals(12.0F, 1000.0F - inLine.m_21223_(), 1e-3);
        // Positive x motion means the stray was pushed east, away from the player.
        assertTrue(inLine.m_20184_().f_82479_ > 0.0D, "pushed away from the player");
        assertTrue(frozen(inLine));
        assertEquals(1000.0F, aside.m_21223_());
        assertEquals(1000.0F, behindWall.m_21223_());
        assertEquals(InteractionResult.PASS, PlayerActions.use(player, InteractionHand.MAIN_HAND), "the staff cools down");
        // After exactly BEAM_COOLDOWN_TICKS level ticks the staff fires again. f_19802_ is cleared
        // on the target so the second hit counts, which brings the total loss from 12 to 24.
        tick(player, DreadQueenStaffEvents.BEAM_COOLDOWN_TICKS);
        inLine.f_19802_ = 0;
        PlayerActions.use(player, InteractionHand.MAIN_HAND);
        assertEquals(24.0F, 1000.0F - inLine.m_21223_(), 1e-3);
    }

    @Test
    void staffInHandReplacesAttackDamageAndSpeedAndAddsReach() {
        // The baseline is taken while holding Items.f_42690_, which is the same item the anvil
        // test uses as its book. The staff's values are then compared with that baseline and with
        // m_21172_.
        ServerPlayer player = player(Items.f_42690_);
        player.m_8119_();
        double reach = player.m_21133_(ForgeMod.ENTITY_REACH.get());
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(IafItemRegistry.DREAD_QUEEN_STAFF.get()));
        player.m_8119_();
        // If the player's base attack damage is 1 and base attack speed is 4, these shifts of +14
        // and -2.5 give the tooltip's 15 and 1.5.
        assertEquals(player.m_21172_(Attributes.f_22281_) + 14.0D, player.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(player.m_21172_(Attributes.f_22283_) - 2.5D, player.m_21133_(Attributes.f_22283_), 1e-6);
        assertEquals(reach + 2.0D, player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
    }

    private static ItemStack enchanted(Item item, Enchantment enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        map.put(enchantment, level);
        // m_44865_ writes the one-entry map onto the stack, so the stack carries exactly that
        // enchantment at that level.
        EnchantmentHelper.m_44865_(map, stack);
        return stack;
    }

    /** The anvil's inputs changed: AnvilUpdateEvent as the anvil posts it; returns the event with the listeners' result. */
    private static AnvilUpdateEvent anvil(ItemStack left, ItemStack right) {
        // The event is built with an empty name, a cost of 0 and a null player, then posted on the
        // Forge bus. Whatever the listeners set is read back from the same event object.
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0, null);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void staffMergesOnlyImprovingAllowedEnchantmentsFromBooksOrStaves() {
        Item staff = IafItemRegistry.DREAD_QUEEN_STAFF.get();
        Item book = Items.f_42690_;
        // Equal levels of 2 and 2 must merge to level 3, with a cost of 3 and 1 item taken from
        // the right slot.
        AnvilUpdateEvent equal = anvil(enchanted(staff, Enchantments.f_44977_, 2), enchanted(book, Enchantments.f_44977_, 2));
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(equal.getOutput()));
        assertEquals(3, equal.getCost());
        assertEquals(1, equal.getMaterialCost());
        // A second staff can supply an enchantment the first lacks. The output keeps both
        // enchantments, at levels 1 and 2.
        AnvilUpdateEvent higher = anvil(enchanted(staff, Enchantments.f_44986_, 1), enchanted(staff, WaterDragonEnchantments.DRAGONSBANE.get(), 2));
        assertEquals(Map.of(Enchantments.f_44986_, 1, WaterDragonEnchantments.DRAGONSBANE.get(), 2), EnchantmentHelper.m_44831_(higher.getOutput()));
        // The remaining cases must give an output whose m_41619_ is true: an enchantment already
        // at its cap, a right-hand level lower than the left, and a right item that is neither a
        // book nor a staff.
        assertTrue(anvil(enchanted(staff, Enchantments.f_44962_, 1), enchanted(book, Enchantments.f_44962_, 1)).getOutput().m_41619_(),
                "a capped level gains nothing");
        assertTrue(anvil(enchanted(staff, Enchantments.f_44986_, 3), enchanted(book, Enchantments.f_44986_, 1)).getOutput().m_41619_(),
                "a lower level gains nothing");
        assertTrue(anvil(new ItemStack(staff), enchanted(IafItemRegistry.DREAD_QUEEN_SWORD.get(), Enchantments.f_44977_, 3)).getOutput().m_41619_(),
                "only books and staves merge");
    }

    @Test
    void dreadQueenWeaponTooltipsAddTheirLinesAroundTheName() {
        // m_41651_ is called with a null argument and a supplier that returns false. Entry 0 is
        // the name, so only the lines after it are compared.
        List<String> blade = new ItemStack(IafItemRegistry.DREAD_QUEEN_SWORD.get()).m_41651_(null, () -> false).stream().map(Component::getString).toList();
        assertEquals(List.of("Right click: dash forward, striking and freezing foes in the way", "Melee hits deal 3 extra armor-piercing damage",
                "Crouch and right click: a frost slam that freezes nearby foes", "Both abilities share one cooldown"), blade.subList(1, blade.size()));
        List<String> staff = new ItemStack(IafItemRegistry.DREAD_QUEEN_STAFF.get()).m_41651_(null, () -> false).stream().map(Component::getString).toList();
        assertEquals(List.of("The staff of the Dread Queen", "Right click: fire an ice beam", " 15 Attack Damage", " 1.5 Attack Speed"),
                staff.subList(1, staff.size()));
        // The staff's name line must not contain "Attack", which keeps the attack lines out of the
        // name and after it.
        assertFalse(staff.get(0).contains("Attack"));
    }
}
