// Stand-in for Minecraft's SignBlockEntity: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        this(BlockEntityType.SIGN, pos, state);
    }

    public SignBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public SignText m_277142_() {
        return frontText;
    }

    /**
     * This stub always returns true and only marks the entity changed, while Minecraft returns
     * false for unchanged text and also sends a block update.
     */
    public boolean m_276956_(SignText text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        m_6596_();
        return true;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("front_text")) frontText = readText(tag.m_128469_("front_text"));
        if (tag.m_128441_("back_text")) backText = readText(tag.m_128469_("back_text"));
    }

    // Reads the four JSON-serialized lines of one side.
    private static SignText readText(CompoundTag side) {
        // Only the lines are read here, not the colour, glow or waxed data that Minecraft loads.
        SignText text = new SignText();
        ListTag messages = side.m_128437_("messages", Tag.TAG_STRING);
        for (int i = 0; i < Math.min(4, messages.size()); i++) {
            Component line = Component.Serializer.m_130701_(messages.get(i).getAsString());
            if (line != null) text = text.m_276913_(i, line);
        }
        return text;
    }
}
