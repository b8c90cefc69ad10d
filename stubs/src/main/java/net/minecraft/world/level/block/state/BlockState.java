// Stand-in for Minecraft's BlockState: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return block.isIn(tag);
    }

    public boolean m_60795_() {
        return block.properties().isAir;
    }

    public boolean m_247087_() {
        return block.properties().replaceable;
    }

    public boolean m_278721_() {
        return block.properties().liquid;
    }

    public FluidState m_60819_() {
        return block.getFluidState(this);
    }

    // A face is sturdy when the block is solid to collision and not a fluid.
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // The face, level and position are ignored, so partial shapes count as sturdy on every
        // side, while Minecraft tests that face of the block's shape.
        return m_280296_();
    }

    public boolean m_280296_() {
        // Any colliding block that is not air or liquid counts as solid here, while Minecraft also
        // weighs the size of its collision shape.
        return !m_60795_() && !m_278721_() && block.properties().hasCollision;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.m_7898_(this, level, pos);
    }

    public void m_222967_(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropXp) {
        block.spawnAfterBreak(this, level, pos, tool, dropXp);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return block.getStateDefinition().lookup(next);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
