// The armour set jobs (F1-F5): equip a set, let the game hurt and tick the wearer, read the result back.
package com.calbero.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.entity.WaterDragonDamageSources;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonItems;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.entity.props.EntityDataProvider;
import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.TestHost;

/**
 * Each test makes its own players from TestHost, equips armour, then lets the game's own hurt,
 * tick or render calls run and checks the result. No state is shared between tests apart from the
 * level each test fetches.
 */
class ArmourSetJobsTest {
    /**
     * The order of slots matches the order of pieces in every call to wear here: helmet,
     * chestplate, leggings, boots. Piece i always goes into ARMOUR[i].
     */
    private static final EquipmentSlot[] ARMOUR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Each piece is put into its slot as a new ItemStack. Slots past the last piece given keep
     * whatever they held. More than four pieces would run past ARMOUR and throw
     * ArrayIndexOutOfBoundsException.
     */
    @SafeVarargs
    private static void wear(LivingEntity wearer, RegistryObject<Item>... pieces) {
        for (int i = 0; i < pieces.length; i++) wearer.m_8061_(ARMOUR[i], new ItemStack(pieces[i].get()));
    }

    /**
     * Deals 2 damage of the given type, built by TestHost.damage with a null last argument, and
     * returns the m_6469_ result. The tests read true as a hit that landed and false as a hit that
     * was cancelled.
     */
    private static boolean hurts(ServerPlayer player, ResourceKey<DamageType> type) {
        // f_19802_ is zeroed before every hit so that an earlier hit on the same player leaves
        // nothing behind that could change how this one is handled.
        player.f_19802_ = 0;
        return player.m_6469_(TestHost.damage(player.m_9236_(), type, null), 2.0F);
    }

    @Test
    void gemSetsCancelTheirDamage_F1() {
        ServerLevel level = TestHost.level("overworld");
        // sets and immune are parallel lists: set i should cancel only immune.get(i). For example,
        // the amethyst set pairs with dragon lightning and the sapphire set pairs with dragon
        // fire.
        List<List<RegistryObject<Item>>> sets = List.of(
                List.of(WaterDragonItems.AMETHYST_HELMET, WaterDragonItems.AMETHYST_CHESTPLATE, WaterDragonItems.AMETHYST_LEGGINGS, WaterDragonItems.AMETHYST_BOOTS),
                List.of(WaterDragonItems.AQUAMARINE_HELMET, WaterDragonItems.AQUAMARINE_CHESTPLATE, WaterDragonItems.AQUAMARINE_LEGGINGS, WaterDragonItems.AQUAMARINE_BOOTS),
                List.of(WaterDragonItems.RUBY_HELMET, WaterDragonItems.RUBY_CHESTPLATE, WaterDragonItems.RUBY_LEGGINGS, WaterDragonItems.RUBY_BOOTS),
                List.of(WaterDragonItems.SAPPHIRE_HELMET, WaterDragonItems.SAPPHIRE_CHESTPLATE, WaterDragonItems.SAPPHIRE_LEGGINGS, WaterDragonItems.SAPPHIRE_BOOTS));
        List<ResourceKey<DamageType>> immune = List.of(IafDamageRegistry.DRAGON_LIGHTNING_TYPE,
                WaterDragonDamageSources.WATER_DRAGON_DROWN, IafDamageRegistry.DRAGON_ICE_TYPE, IafDamageRegistry.DRAGON_FIRE_TYPE);
        for (int i = 0; i < sets.size(); i++) {
            ServerPlayer player = TestHost.player(level);
            List<RegistryObject<Item>> set = sets.get(i);
            // Only the first three pieces are worn first, to show that a partial set cancels
            // nothing.
            wear(player, set.get(0), set.get(1), set.get(2));
            assertTrue(hurts(player, immune.get(i)), "three pieces give no immunity");
            // This fills all four slots, replacing the first three with new stacks and adding the
            // boots.
            wear(player, set.get(0), set.get(1), set.get(2), set.get(3));
            assertFalse(hurts(player, immune.get(i)), immune.get(i).toString());
            // (i + 1) % size picks another set's damage type and wraps at the end. For the
            // sapphire set, i = 3 gives index 0, dragon lightning, so each set is checked against
            // exactly one foreign type.
            assertTrue(hurts(player, immune.get((i + 1) % immune.size())), "only its own damage");
        }
        // A separate sapphire wearer checks plain fire as well: the onFire hit must be refused.
        // After m_20254_(5) and one tick, m_20094_ must read 0 and health must be unchanged.
        ServerPlayer sapphire = TestHost.player(level);
        wear(sapphire, WaterDragonItems.SAPPHIRE_HELMET, WaterDragonItems.SAPPHIRE_CHESTPLATE, WaterDragonItems.SAPPHIRE_LEGGINGS, WaterDragonItems.SAPPHIRE_BOOTS);
        float health = sapphire.m_21223_();
        assertFalse(sapphire.m_6469_(sapphire.m_269291_().onFire(), 1.0F));
        sapphire.m_20254_(5);
        sapphire.m_8119_();
        assertEquals(0, sapphire.m_20094_());
        assertEquals(health, sapphire.m_21223_());
    }

    @Test
    void heroSetGivesSpeedStrengthAndDragonDamageCut_F2() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer hero = TestHost.player(level);
        wear(hero, WaterDragonItems.HERO_HELMET, WaterDragonItems.HERO_CHESTPLATE, WaterDragonItems.HERO_LEGGINGS, WaterDragonItems.HERO_BOOTS);
        // One tick is needed before the attribute and effect can be read, because nothing changes
        // at the moment the armour is equipped.
        hero.m_8119_();
        assertEquals(0.11, hero.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(0, hero.m_21124_(MobEffects.f_19600_).m_19564_());
        // Both attackers are created but never added to the level. A fire dragon's 8-point hit
        // must take 0.65 times what a sea serpent's takes; if the serpent's hit costs 8, the
        // dragon's must cost 5.2.
        float mobLoss = loss(hero, IafEntityRegistry.SEA_SERPENT.get().m_20615_(level));
        assertEquals(mobLoss * 0.65F, loss(hero, IafEntityRegistry.FIRE_DRAGON.get().m_20615_(level)), 1e-4);
        // Emptying the boots slot and ticking once must restore the base f_22279_ value of 0.1 and
        // remove f_19600_.
        hero.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        hero.m_8119_();
        assertEquals(0.1, hero.m_21133_(Attributes.f_22279_), 1e-6);
        assertNull(hero.m_21124_(MobEffects.f_19600_));
        // A 3600-tick f_19600_ from another source is added after the set is broken. The next tick
        // must leave it in place, so only the effect that came from the armour is removed.
        hero.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3600, 0));
        hero.m_8119_();
        assertTrue(hero.m_21023_(MobEffects.f_19600_), "a longer Strength from elsewhere stays");
    }

    /**
     * Returns health before minus health after for an 8-point m_269333_ hit from the attacker. The
     * player's health is not reset between calls, so the second call starts from whatever the
     * first left.
     */
    private static float loss(ServerPlayer player, LivingEntity attacker) {
        float before = player.m_21223_();
        player.f_19802_ = 0;
        player.m_6469_(player.m_269291_().m_269333_(attacker), 8.0F);
        return before - player.m_21223_();
    }

    @Test
    void pelagiumSetGivesSpeed_F3() {
        ServerPlayer player = TestHost.player(TestHost.level("overworld"));
        wear(player, WaterDragonItems.PELAGIUM_HELMET, WaterDragonItems.PELAGIUM_CHESTPLATE, WaterDragonItems.PELAGIUM_LEGGINGS, WaterDragonItems.PELAGIUM_BOOTS);
        // Sixty ticks pass before the check, so the effect must still be present well after the
        // set is first worn, not only on the first tick.
        for (int tick = 0; tick < 60; tick++) player.m_8119_();
        assertEquals(0, player.m_21124_(MobEffects.f_19596_).m_19564_());
        // Emptying a single slot, the helmet, is enough for the next tick to remove f_19596_.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        player.m_8119_();
        assertNull(player.m_21124_(MobEffects.f_19596_));
    }

    @Test
    void umbraciteSetDeniesAndStripsCorruptedHeart_F4() {
        ServerPlayer player = TestHost.player(TestHost.level("overworld"));
        // The effect is applied before the armour is worn. The test therefore checks that the next
        // tick strips an effect already present, and that m_7292_ then refuses a new one while
        // still accepting an unrelated effect.
        player.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 600, 0));
        wear(player, WaterDragonItems.UMBRACITE_HELMET, WaterDragonItems.UMBRACITE_CHESTPLATE, WaterDragonItems.UMBRACITE_LEGGINGS, WaterDragonItems.UMBRACITE_BOOTS);
        player.m_8119_();
        assertFalse(player.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get()));
        assertFalse(player.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 600, 0)));
        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0)));
    }

    @Test
    void glacititeSetFreezesAttackers_F5() {
        ServerLevel level = TestHost.level("overworld");
        ServerPlayer wearer = TestHost.player(level);
        wear(wearer, WaterDragonItems.GLACITITE_HELMET, WaterDragonItems.GLACITITE_CHESTPLATE, WaterDragonItems.GLACITITE_LEGGINGS, WaterDragonItems.GLACITITE_BOOTS);
        // The sea serpent is not added to the level. The hit must still land, and the frozen flag
        // in the attacker's capability data must be set.
        LivingEntity attacker = IafEntityRegistry.SEA_SERPENT.get().m_20615_(level);
        assertTrue(wearer.m_6469_(wearer.m_269291_().m_269333_(attacker), 2.0F));
        assertTrue(EntityDataProvider.getCapability(attacker).resolve().orElseThrow().frozenData.isFrozen);
        wearer.f_19802_ = 0;
        // Here the wearer is their own attacker. The test checks only that the wearer does not get
        // frozen.
        wearer.m_6469_(wearer.m_269291_().m_269333_(wearer), 2.0F);
        assertFalse(EntityDataProvider.getCapability(wearer).resolve().orElseThrow().frozenData.isFrozen, "self-inflicted");
    }

    @Test
    void glacititeArmourHidesCapeAndHatWhileDrawn_F5() throws ReflectiveOperationException {
        Minecraft mc = Minecraft.m_91087_();
        // The client player lives in a ClientLevel built on the TestHost server's m_206579_, with
        // a null argument and a seed of 0L. The renderer is built with false as its second
        // argument.
        LocalPlayer player = new LocalPlayer(new ClientLevel(Level.f_46428_, TestHost.server().m_206579_(), null, 0L));
        PlayerRenderer renderer = new PlayerRenderer(new EntityRendererProvider.Context(mc.entityRenderDispatcher, new ItemInHandRenderer()), false);
        // Reflection reads PlayerModel's private field f_103380_ from the renderer's model. The
        // test refers to this part as the cloak.
        Field cloakField = PlayerModel.class.getDeclaredField("f_103380_");
        cloakField.setAccessible(true);
        ModelPart cloak = (ModelPart) cloakField.get(renderer.m_7200_());
        List<Boolean> drawn = new ArrayList<>();
        // This layer is added after the renderer's own layers. During each draw it records the
        // visibility of the cloak and then of f_102809_, so each m_7392_ call adds two entries to
        // drawn.
        renderer.layers().add(new RenderLayer<>(renderer) {
            @Override
            public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer entity,
                    float limbSwing, float limbSwingAmount, float partialTicks, float age, float headYaw, float headPitch) {
                drawn.add(cloak.f_104207_);
                drawn.add(m_117386_().f_102809_.f_104207_);
            }
        });
        // Chestplate only: the expected first pair is (false, true), meaning the cloak is hidden
        // and the hat is shown. Once the helmet is added, the second pair expects both hidden.
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(WaterDragonItems.GLACITITE_CHESTPLATE.get()));
        // The buffer source hands out a new BufferBuilder for every render type, and 0xF000F0 is
        // the light value passed to the draw.
        renderer.m_7392_(player, 0, 0, new PoseStack(), type -> new BufferBuilder(), 0xF000F0);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(WaterDragonItems.GLACITITE_HELMET.get()));
        renderer.m_7392_(player, 0, 0, new PoseStack(), type -> new BufferBuilder(), 0xF000F0);
        assertEquals(List.of(false, true, false, false), drawn, "cloak and hat as drawn");
        // After each draw, both parts must be visible again. This keeps the hiding from carrying
        // over into the next player drawn with the same shared model.
        assertTrue(cloak.f_104207_ && renderer.m_7200_().f_102809_.f_104207_, "shown again after drawing");
    }
}
