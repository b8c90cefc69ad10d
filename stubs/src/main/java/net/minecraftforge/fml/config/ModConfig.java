// Stand-in for Forge's ModConfig: only the members calbero calls or overrides.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Reads "[section]" headers and "key = value" lines of this config's file in {@code dir}, if the file exists. */
    public void load(Path dir) {
        Path file = dir.resolve(getFileName());
        // Unlike Forge, a missing file is not created; every value keeps its default.
        if (!Files.isRegularFile(file)) return;
        try {
            String section = "";
            for (String raw : Files.readAllLines(file)) {
                String line = raw.strip();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Unlike Forge's full TOML parsing, only single-line pairs under plain headers are
                // read.
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).strip() + ".";
                } else if (line.contains("=")) {
                    String key = line.substring(0, line.indexOf('=')).strip();
                    ForgeConfigSpec.ConfigValue<?> value = spec.getValues().get(section + key);
                    if (value != null) value.setFromText(line.substring(line.indexOf('=') + 1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
