/*
 * Gives ruby gear three behaviours. A hit by a living attacker holding any ruby tool or Spartan
 * ruby weapon shows a flame burst on the client. On the server the same hit plays a sound, adds 5
 * damage against a fixed set of ice mobs and sets targets that are not fire-immune alight.
 * Breaking a block with the ruby pickaxe cancels the normal break and drops smelting results found
 * through the level's recipe manager, keeping unsmeltable drops as they are. Spartan ruby weapons
 * also get a red description line in their tooltip.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonItems;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class RubyWeaponEvents {

    // ── Fire effect + extra ice-mob damage on hit ─────────────────────────────

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        var source = event.getSource();

        // Damage with no living source, such as environmental damage, ends here before any item
        // checks.
        if (!(source.m_7639_() instanceof LivingEntity attacker)) return;

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_() || !isRubyWeapon(weapon)) return;

        LivingEntity target = event.getEntity();

        // Flame burst on hit, drawn by the clients that see the target
        ClientEffects.spawnFlameBurst(target);

        // This check on the attacker's level keeps the sound, bonus damage and fire server-only
        // and applied once.
        if (attacker.m_9236_().f_46443_) return;
        attacker.m_9236_().m_6263_(null,
                target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_11936_,
                SoundSource.PLAYERS,
                0.3f, 0.8f);

        // +5 bonus damage vs ice mobs
        if (isIceMob(target)) {
            // For example, a 7-damage hit on a Stray becomes 12 in the event's amount.
            event.setAmount(event.getAmount() + 5.0f);
        }

        // 4-second fire on targets that are not fire-immune
        if (!target.m_5825_()) {
            target.m_20254_(4);
        }
    }

    // ── Auto-smelt on block break ─────────────────────────────────────────────

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // With no player there is nobody to smelt for, and players whose ability flag f_35937_ is
        // set keep the normal break.
        if (player == null || player.m_150110_().f_35937_) return;

        ItemStack pick = player.m_21205_();
        if (!pick.m_150930_(WaterDragonItems.RUBY_PICKAXE.get())) return;

        // Both checks keep the rest server-side, and the second also binds the ServerLevel that
        // recipe lookup and item spawning need.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        BlockState state = event.getState();
        BlockPos pos = event.getPos();
        // Read before the block is removed, because the drop computation below receives it.
        BlockEntity blockEntity = level.m_7702_(pos);

        // Get drops before cancelling (uses the actual tool in hand)
        List<ItemStack> drops = Block.m_49874_(state, level, pos, blockEntity, player, pick);
        // A block with no drops breaks normally, because the event has not been cancelled yet.
        if (drops.isEmpty()) return;

        // Only proceed if at least one drop is smeltable
        if (drops.stream().noneMatch(s -> getSmeltingResult(s, level).isPresent())) return;

        // Cancel the real break so the normal drops are not spawned
        event.setCanceled(true);

        // Destroy the block and play break effects
        level.m_5898_(player, 2001, pos, Block.m_49956_(state));
        // The block is removed by hand here, because the cancelled break will no longer remove it
        // or spawn its drops.
        level.m_7471_(pos, false);

        // Drop smelted items
        for (ItemStack drop : drops) {
            // Each drop is smelted on its own, and a drop with no smelting recipe falls back
            // unchanged through orElse.
            ItemStack result = getSmeltingResult(drop, level).map(recipe -> {
                ItemStack smelted = recipe.m_5874_(new SimpleContainer(drop), level.m_9598_()).m_41777_();
                // A recipe result stands for one input item, so it is multiplied by the drop
                // count: 3 inputs that each yield 1 item give a stack of 3.
                smelted.m_41764_(smelted.m_41613_() * drop.m_41613_());
                return smelted;
            }).orElse(drop);

            // Empty results are skipped rather than spawned as items.
            if (!result.m_41619_()) {
                // Every result spawns at the centre of the broken block's position.
                ItemEntity ie = new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, result);
                ie.m_32060_();
                level.m_7967_(ie);
            }
        }

        // Run the block's after-break handling (e.g. experience)
        state.m_222967_(level, pos, pick, true);

        // Damage pickaxe once
        pick.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
    }

    // ── Tooltips ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (isSpartanRuby(stack)) {
            // Inserted at index 1 so it sits directly under the item name, keyed by the m_41778_
            // value with ".desc" appended.
            event.getToolTip().add(1, Component.m_237115_(stack.m_41778_() + ".desc")
                    .m_130940_(ChatFormatting.RED));
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static Optional<SmeltingRecipe> getSmeltingResult(ItemStack input, ServerLevel level) {
        // Empty stacks never match a recipe, so they count as not smeltable.
        if (input.m_41619_()) return Optional.empty();
        // Looks up a smelting recipe for a one-slot container holding the stack, and the Optional
        // is empty when none matches.
        return level.m_7465_()
                .m_44015_(RecipeType.f_44108_, new SimpleContainer(input), level);
    }

    /**
     * These are instanceof checks, so subclasses of these mobs also take the bonus damage.
     */
    private static boolean isIceMob(Entity entity) {
        return entity instanceof EntityIceDragon
                || entity instanceof PolarBear
                || entity instanceof Stray
                || entity instanceof SnowGolem;
    }

    /**
     * Plain ruby tools are matched by item, and Spartan weapons are matched only by material name
     * when that mod is loaded.
     */
    private static boolean isRubyWeapon(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.RUBY_SWORD.get())
            || stack.m_150930_(WaterDragonItems.RUBY_AXE.get())
            || stack.m_150930_(WaterDragonItems.RUBY_PICKAXE.get())
            || stack.m_150930_(WaterDragonItems.RUBY_SHOVEL.get())
            || stack.m_150930_(WaterDragonItems.RUBY_HOE.get())
            || isSpartanRuby(stack);
    }

    private static boolean isSpartanRuby(ItemStack stack) {
        // The loaded check comes first and short-circuits, so the Spartan helper is never called
        // when that mod is absent.
        return SpartanCompat.isLoaded() && WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, "ruby");
    }
}
