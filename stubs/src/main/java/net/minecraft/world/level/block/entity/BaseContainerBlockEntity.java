// Stand-in for Minecraft's BaseContainerBlockEntity: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract Component m_6820_();

    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);

    public Component m_5446_() {
        return m_6820_();
    }

    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // No lock check is made, so a menu is always built, unlike Minecraft, which returns null
        // when the player cannot open the container.
        return m_6555_(id, inventory);
    }
}
