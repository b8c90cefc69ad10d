// Stand-in for Minecraft's ChestBlockEntity: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// 27 slots; a loot table set by worldgen fills them the first time a player opens the chest
public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.CHEST, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    /** Rolls the loot table (once, with its seed) into random empty slots; on the server, when a player opens the chest. */
    public void unpackLootTable(Player player) {
        if (lootTable == null || f_58857_ == null || f_58857_.m_7654_() == null) return;
        RandomSource random = RandomSource.m_216335_(lootTableSeed);
        List<ItemStack> stacks = f_58857_.m_7654_().lootTable(lootTable).roll(random, null);
        lootTable = null;
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < items.length; i++) if (items[i].m_41619_()) empty.add(i);
        for (ItemStack stack : stacks) {
            if (empty.isEmpty()) break;
            items[empty.remove(random.m_188503_(empty.size()))] = stack;
        }
    }
}
