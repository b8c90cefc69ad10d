// Stand-in for Minecraft's CreativeModeTab: only the members calbero calls or overrides.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;

    CreativeModeTab(Component title, Supplier<ItemStack> icon) {
        this.title = title;
        this.icon = icon;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This stub calls the supplier on every call, while the game's tab calls it once and keeps the
     * stack.
     */
    public ItemStack m_40787_() {
        return icon.get();
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(title, icon);
        }
    }
}
