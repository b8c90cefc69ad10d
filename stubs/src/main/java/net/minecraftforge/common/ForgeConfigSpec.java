// Stand-in for Forge's ForgeConfigSpec: only the members calbero calls or overrides.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** A set of config values by dotted path ("section.key"). */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        public Builder push(String path) {
            // Here a dotted name stays one path element, so one pop() removes it whole; Forge
            // splits it on dots, so push("a.b") needs two pops.
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        /** Comments go to the written file in the real game; the stand-in writes none. */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        private String fullPath(String path) {
            List<String> parts = new ArrayList<>(currentPath);
            parts.add(path);
            return String.join(".", parts);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            if (values.putIfAbsent(value.getPath(), value) != null) throw new IllegalArgumentException("Duplicate config key " + value.getPath());
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }
    }

    /** Holds its default until set; a value read from text that lies out of range is clamped to the nearest bound, one that fails to parse falls back to the default. */
    public static class ConfigValue<T extends Comparable<T>> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(String path, T defaultValue, T min, T max, Function<String, T> parser) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.parser = parser;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            return value;
        }

        public void set(T newValue) {
            value = newValue;
        }

        public String getPath() {
            return path;
        }

        public void setFromText(String text) {
            try {
                T parsed = parser.apply(text.trim());
                value = parsed.compareTo(min) < 0 ? min : parsed.compareTo(max) > 0 ? max : parsed;
            } catch (NumberFormatException e) {
                value = defaultValue;
            }
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max, Double::valueOf);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max, Integer::valueOf);
        }
    }
}
