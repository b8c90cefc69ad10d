/*
 * Turns the Dread Queen staff into a heavy melee weapon with a right-click ice beam, and limits
 * which enchantments it takes on an anvil. Forge calls the subscribed handlers. The attribute
 * handler swaps the main-hand modifiers. The right-click handler checks the item cooldown and, on
 * the server only, calls fireIceBeam, which filters candidates through isValidTarget, hits each
 * one once through strike and then draws the trail with spawnBeamParticles. The anvil handler
 * merges allowed enchantments from a book or a second staff into a copy of the left staff, and the
 * player's item cooldown is the only state kept between calls.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.props.EntityDataProvider;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.calbero.registry.WaterDragonEnchantments;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public final class DreadQueenStaffEvents {
    /**
     * Ticks the staff stays on cooldown after a beam is fired. At 20 ticks a second this is two
     * seconds.
     */
    public static final int BEAM_COOLDOWN_TICKS = 40;
    /**
     * Beam length in blocks before any block cuts it short. It also sets how far the target search
     * box stretches.
     */
    private static final double BEAM_RANGE = 72.0D;
    /**
     * Damage dealt to each struck target per beam.
     */
    private static final float BEAM_DAMAGE = 12.0F;

    /**
     * Fixed ids for the three main-hand modifiers, so the same id is used every time the attribute
     * event fires.
     */
    private static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private static final UUID ENTITY_REACH_UUID = UUID.fromString("6f3f1b54-8b5f-4f8a-9d4a-5a8f2d0c3b11");

    private DreadQueenStaffEvents() {

    }

    /**
     * True only when m_41619_ is false and the stack holds the staff item.
     */
    private static boolean isDreadQueenStaff(ItemStack stack) {
        return !stack.m_41619_() && stack.m_150930_(IafItemRegistry.DREAD_QUEEN_STAFF.get());
    }

    @SubscribeEvent
    public static void onAttributeModifiers(ItemAttributeModifierEvent event) {
        // Applies only with the staff in the main hand; other slots and other items keep their
        // usual modifiers.
        if (event.getSlotType() != EquipmentSlot.MAINHAND || !isDreadQueenStaff(event.getItemStack())) {
            return;
        }

        // Whatever the item already supplies for these two attributes is dropped first, so the
        // values below replace it rather than add to it.
        event.removeAttribute(Attributes.f_22281_);
        event.removeAttribute(Attributes.f_22283_);

        // Flat additions: +14 to f_22281_, -2.5 to f_22283_ and +2 to entity reach, each under its
        // own fixed id.
        event.addModifier(Attributes.f_22281_, new AttributeModifier(
                BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", 14.0D, AttributeModifier.Operation.ADDITION));
        event.addModifier(Attributes.f_22283_, new AttributeModifier(
                BASE_ATTACK_SPEED_UUID, "Weapon modifier", -2.5D, AttributeModifier.Operation.ADDITION));
        event.addModifier(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                ENTITY_REACH_UUID, "Weapon modifier", 2.0D, AttributeModifier.Operation.ADDITION));
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        ItemStack stack = event.getItemStack();
        // Off-hand use and other items fall through to normal handling.
        if (hand != InteractionHand.MAIN_HAND || !isDreadQueenStaff(stack)) {
            return;
        }

        // While the staff item is on the player's cooldown the click is cancelled with PASS, so no
        // beam fires.
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            event.setCancellationResult(InteractionResult.PASS);
            event.setCanceled(true);
            return;
        }

        // Only the server fires the beam and starts the cooldown, and it does so after firing. The
        // client still reaches the lines below, so both sides cancel the event.
        if (!player.m_9236_().f_46443_) {
            fireIceBeam(player);
            player.m_36335_().m_41524_(stack.m_41720_(), BEAM_COOLDOWN_TICKS);
        }

        player.m_21011_(hand, true);
        // The result depends on the side flag f_46443_. Cancelling stops the item's own
        // right-click handling.
        event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
        event.setCanceled(true);
    }

    /**
     * Instant ice beam: raycasts along the player's look (block-limited), then
     * strikes every living entity whose box intersects the beam segment.
     */
    private static void fireIceBeam(Player player) {
        // Bails out outside a ServerLevel or when m_6084_ is false for the player.
        if (!(player.m_9236_() instanceof ServerLevel level) || !player.m_6084_()) {
            return;
        }

        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        // end starts at the full 72-block reach along the look vector.
        Vec3 end = eye.m_82549_(look.m_82490_(BEAM_RANGE));

        // Block raycast from the eye. On a hit, maxDist shrinks to the hit distance and end moves
        // there, so the beam stops at walls. Example: a wall 10 blocks away gives maxDist 10 and
        // end = eye + look*10.
        HitResult blockHit = player.m_19907_(BEAM_RANGE, 0.0F, false);
        double maxDist = BEAM_RANGE;
        if (blockHit != null && blockHit.m_6662_() != HitResult.Type.MISS) {
            maxDist = Math.min(maxDist, blockHit.m_82450_().m_82554_(eye));
            end = eye.m_82549_(look.m_82490_(maxDist));
        }

        // Broad search box: the player's box stretched along the look vector by maxDist, then
        // grown by 1 on every side, so anything near the segment becomes a candidate.
        AABB search = player.m_20191_()
                .m_82369_(look.m_82490_(maxDist))
                .m_82400_(1.0D);

        // Ids already struck by this beam. Both passes below add to this set, so no target is hit
        // twice.
        Set<UUID> hitIds = new HashSet<>();

        // Strike every valid mob whose slightly inflated box the beam segment crosses.
        List<LivingEntity> candidates = level.m_6443_(
                LivingEntity.class,
                search,
                e -> isValidTarget(player, e));
        for (LivingEntity target : candidates) {
            // Each candidate's box is grown by 0.3 before the segment clip test, so small mobs are
            // easier to catch. A candidate the segment misses is skipped.
            AABB targetBox = target.m_20191_().m_82400_(0.3D);
            if (targetBox.m_82371_(eye, end).isEmpty()) {
                continue;
            }
            if (hitIds.add(target.m_20148_())) {
                strike(level, player, target);
            }
        }

        // Second pass that uses the projectile entity raycast over the same segment and box. Its
        // single result is struck only if the first pass did not already record that id.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                level, player, eye, end, search,
                e -> e instanceof LivingEntity l && isValidTarget(player, l));
        if (entityHit != null && entityHit.m_82443_() instanceof LivingEntity direct
                && hitIds.add(direct.m_20148_())) {
            strike(level, player, direct);
        }

        // The trail and sounds play even when nothing was hit. Both sounds are centred on the
        // player.
        spawnBeamParticles(level, eye, end);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11983_, SoundSource.PLAYERS, 0.8F, 1.4F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    /**
     * Hits a single living target: clears its invulnerability ticks, damages it,
     * freezes it and knocks it back lightly.
     */
    private static void strike(ServerLevel level, Player player, LivingEntity living) {
        // Reset invulnerability ticks so every beam hit can land.
        living.f_19802_ = 0;

        // Damage source built from the level's damage sources, with the player passed as both
        // arguments.
        DamageSource source = level.m_269111_().m_269104_(player, player);
        // If the hurt call returns false, the target gets no freeze, knockback or particles.
        if (!living.m_6469_(source, BEAM_DAMAGE)) {
            return;
        }

        // Freezes the target for 300 ticks through the entity data capability. This step is
        // skipped when the entity has no such capability.
        EntityDataProvider.getCapability(living).ifPresent(cap -> cap.frozenData.setFrozen(living, 300));
        // Push direction away from the player with y zeroed, so it stays horizontal.
        Vec3 away = new Vec3(
                living.m_20185_() - player.m_20185_(),
                0.0D,
                living.m_20189_() - player.m_20189_());
        // A target at the player's exact x/z gives a near-zero vector, which is never normalized,
        // so that target is damaged and frozen but not pushed. Otherwise it moves 0.35 along the
        // unit direction and 0.08 up.
        if (away.m_82556_() > 0.0001D) {
            Vec3 dir = away.m_82541_();
            living.m_5997_(dir.f_82479_ * 0.35D, 0.08D, dir.f_82481_ * 0.35D);
            living.f_19864_ = true;
        }

        // Burst of 12 particles at the target's mid-height.
        level.m_8767_(ParticleTypes.f_175821_,
                living.m_20185_(), living.m_20186_() + living.m_20206_() * 0.5D, living.m_20189_(),
                12, 0.3D, 0.4D, 0.3D, 0.03D);
    }

    /**
     * Spawns particles along the beam segment so players see a trail from the
     * staff to where the beam ends.
     */
    private static void spawnBeamParticles(ServerLevel level, Vec3 start, Vec3 end) {
        Vec3 lineDir = end.m_82546_(start);
        double length = lineDir.m_82553_();
        // A zero-length beam draws nothing, which also keeps the division by length below from
        // dividing by zero.
        if (length < 0.0001D) {
            return;
        }
        Vec3 norm = lineDir.m_82490_(1.0D / length);

        // Four points per block, capped at 120 steps. Example: a 10-block beam gives 40 steps, so
        // 41 points 0.25 apart. A 72-block beam would give 288 steps, capped to 120, so the points
        // are 0.6 apart.
        int steps = Math.max(1, Math.min(120, (int) (length * 4.0D)));
        for (int i = 0; i <= steps; i++) {
            double t = (length * i) / steps;
            Vec3 point = start.m_82549_(norm.m_82490_(t));
            level.m_8767_(ParticleTypes.f_175821_,
                    point.f_82479_, point.f_82480_, point.f_82481_,
                    1, 0.02D, 0.02D, 0.02D, 0.0D);
            // Every third point adds a second particle type and every sixth adds a third, so the
            // first type makes up most of the trail.
            if (i % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123810_,
                        point.f_82479_, point.f_82480_, point.f_82481_,
                        1, 0.01D, 0.01D, 0.01D, 0.0D);
            }
            if (i % 6 == 0) {
                level.m_8767_(ParticleTypes.f_123796_,
                        point.f_82479_, point.f_82480_, point.f_82481_,
                        1, 0.03D, 0.03D, 0.03D, 0.0D);
            }
        }
    }

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        // Acts only with the staff on the left and m_41619_ false for the right item; otherwise
        // the anvil event is left untouched.
        if (!isDreadQueenStaff(left) || right.m_41619_()) {
            return;
        }

        Map<Enchantment, Integer> rightEnchants = EnchantmentHelper.m_44831_(right);
        // A right item with no enchantments, or one that is neither an enchanted book nor another
        // staff, leaves the event unchanged.
        if (rightEnchants.isEmpty()) {
            return;
        }

        boolean book = right.m_41720_() instanceof EnchantedBookItem;
        boolean mergingWithStaff = isDreadQueenStaff(right);
        if (!book && !mergingWithStaff) {
            return;
        }

        Map<Enchantment, Integer> leftEnchants = EnchantmentHelper.m_44831_(left);
        // The output is a copy, so the left stack itself is never modified. The cost starts from
        // the event's current cost and grows with each upgrade.
        ItemStack output = left.m_41777_();
        boolean changed = false;
        int cost = event.getCost();

        for (Map.Entry<Enchantment, Integer> entry : rightEnchants.entrySet()) {
            Enchantment enchantment = entry.getKey();
            int level = entry.getValue();
            // Only these enchantments can be merged onto the staff.
            boolean allowed = enchantment == Enchantments.f_44977_
                    || enchantment == Enchantments.f_44986_
                    || enchantment == Enchantments.f_44962_
                    || enchantment == Enchantments.f_44963_
                    || enchantment == WaterDragonEnchantments.DRAGONSBANE.get();
            if (!allowed) {
                continue;
            }

            // Equal levels combine to one higher, capped at the enchantment's m_6586_ value;
            // unequal levels keep the larger. Examples: staff 2 + book 2 with a cap of 5 gives 3,
            // and staff 0 + book 3 gives 3. Staff 3 + book 1 stays at 3, and so does a capped
            // level plus an equal one, so both are skipped below.
            int currentLevel = leftEnchants.getOrDefault(enchantment, 0);
            int newLevel = currentLevel == level ? Math.min(level + 1, enchantment.m_6586_()) : Math.max(level, currentLevel);
            if (newLevel <= currentLevel) {
                continue;
            }

            leftEnchants.put(enchantment, newLevel);
            changed = true;
            // Each upgrade adds its new level to the cost, at least 1. Example: upgrades to levels
            // 3 and 1 on a base cost of 0 give 4.
            cost += Math.max(1, newLevel);
        }

        // If nothing was upgraded the event keeps no output, so disallowed or non-improving
        // enchantments never produce a result.
        if (!changed) {
            return;
        }

        // The merged map, which still holds the staff's other enchantments, is written onto the
        // copy. The final cost is at least 1, and one right item is consumed.
        EnchantmentHelper.m_44865_(leftEnchants, output);
        event.setOutput(output);
        event.setCost(Math.max(1, cost));
        event.setMaterialCost(1);
    }

    /**
     * Beam target filter. It rejects the player itself, entities for which m_6084_ is false or
     * m_5833_ is true, entities allied with the player through m_7307_, and tamable animals for
     * which m_21830_(player) holds.
     */
    private static boolean isValidTarget(Player player, LivingEntity living) {
        if (living == player || !living.m_6084_() || living.m_5833_() || living.m_7307_(player)) {
            return false;
        }
        return !(living instanceof TamableAnimal tame) || !tame.m_21830_(player);
    }
}
