// Stand-in for the game's handling of a player's actions (attack, use, use on, release, break, eat): only the calls the game makes.
package standin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

/** Item attribute modifiers of newly equipped items apply on the player's next tick, as in the game. */
public final class PlayerActions {
    private PlayerActions() {
    }

    /**
     * A melee hit with the main hand: the swing, AttackEntityEvent, the target's skipAttackInteraction, the attack
     * strength reset, the hurt with the player's attack damage, the item's hurtEnemy; returns whether it hurt.
     */
    public static boolean attack(Player player, Entity target) {
        ItemStack stack = player.m_21205_();
        stack.m_41720_().onEntitySwing(stack, player);
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player));
        if (target.m_7313_(player)) return false;
        float damage = (float) player.m_21133_(Attributes.f_22281_);
        player.m_36334_();
        boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
        if (hurt && target instanceof LivingEntity living && !stack.m_41619_()) stack.m_41720_().m_7579_(stack, living, player);
        return hurt;
    }

    /** Right click with the item in hand: RightClickItem, then the item's use; the hand gets the returned stack. */
    public static InteractionResult use(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        if (result.getObject() != stack) player.m_21008_(hand, result.getObject());
        return result.getResult();
    }

    /** Right click on a block face: the block's use, and if that does nothing, the item's useOn. */
    public static InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        Level level = player.m_9236_();
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
        if (result.consumesAction()) return result;
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        return stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    /** Right click on an entity: EntityInteract, the entity's interact, then the item's interactLivingEntity. */
    public static InteractionResult useOn(Player player, InteractionHand hand, Entity target) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        InteractionResult result = target.m_6096_(player, hand);
        if (result.consumesAction()) return result;
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || !(target instanceof LivingEntity living)) return InteractionResult.PASS;
        return stack.m_41720_().m_6880_(stack, player, living, hand);
    }

    /** Letting go of the use key: the using item's releaseUsing. */
    public static void release(Player player) {
        player.m_21253_();
    }

    /** Breaking a block: BreakEvent, then the block is destroyed (with drops unless in creative); returns whether it broke. */
    public static boolean breakBlock(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) return false;
        return level.m_46961_(pos, !player.m_7500_());
    }

    /** Eating (or any use held to its end): use, then the player ticks until the use finishes; returns the stack then in hand. */
    public static ItemStack eat(Player player, InteractionHand hand) {
        Item item = player.m_21120_(hand).m_41720_();
        use(player, hand);
        for (int ticks = item.m_8105_(player.m_21211_()); ticks >= 0 && player.m_6117_(); ticks--) player.m_8119_();
        return player.m_21120_(hand);
    }
}
