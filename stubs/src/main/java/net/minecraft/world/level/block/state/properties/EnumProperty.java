// Stand-in for Minecraft's EnumProperty: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    protected EnumProperty(String name, List<T> values) {
        super(name, values);
    }

    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, T... values) {
        return new EnumProperty<>(name, List.of(values));
    }
}
