// Stand-in for Minecraft's UseOnContext: only the members calbero calls or overrides.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hit);
    }

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    public BlockPos m_8083_() {
        return hit.m_82425_();
    }

    public Vec3 m_43720_() {
        return hit.m_82450_();
    }

    public Direction m_43719_() {
        return hit.m_82434_();
    }

    public ItemStack m_43722_() {
        return stack;
    }

    public Player m_43723_() {
        return player;
    }


    public Level m_43725_() {
        return level;
    }

    public Direction m_8125_() {
        return player == null ? Direction.NORTH : player.m_6350_();
    }
}
