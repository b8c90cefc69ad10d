// Stand-in for Minecraft's Structure: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public StructureSettings settings() {
        return settings;
    }

    // The codec of a structure whose only data is its settings.
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return StructureSettings.codecOf(factory, Structure::settings);
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /**
     * Returns the point with no biome check, where Minecraft's findValidGenerationPoint drops
     * points outside the structure's biomes.
     */
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        return m_214086_(context);
    }

    public abstract StructureType<?> m_213658_();

    public record GenerationContext(RegistryAccess f_226621_, ChunkGenerator f_226622_, RandomState f_226624_,
                                    StructureTemplateManager f_226625_, WorldgenRandom f_226626_, ChunkPos f_226628_,
                                    LevelHeightAccessor f_226629_) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder build() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }

    // Settings read from a structure's data file: the biomes it names (ids, or one "#tag") and its step.
    public record StructureSettings(List<String> biomes, String step) {
        static <S extends Structure> Codec<S> codecOf(Function<StructureSettings, S> factory, Function<S, StructureSettings> getter) {
            return Codec.of(json -> {
                if (json == null || !json.isJsonObject()) {
                    return DataResult.error("Not a structure object: " + json);
                }
                JsonObject obj = json.getAsJsonObject();
                List<String> biomes = new ArrayList<>();
                JsonElement b = obj.get("biomes");
                // A missing "biomes" gives an empty list here, where Minecraft's codec fails.
                if (b != null && b.isJsonArray()) {
                    b.getAsJsonArray().forEach(e -> biomes.add(e.getAsString()));
                } else if (b != null) {
                    biomes.add(b.getAsString());
                }
                // A missing step defaults here, where Minecraft's codec requires the field.
                String step = obj.has("step") ? obj.get("step").getAsString() : "surface_structures";
                return DataResult.success(factory.apply(new StructureSettings(biomes, step)));
            }, structure -> {
                JsonObject obj = new JsonObject();
                JsonArray biomes = new JsonArray();
                getter.apply(structure).biomes().forEach(biomes::add);
                obj.add("biomes", biomes);
                obj.addProperty("step", getter.apply(structure).step());
                return obj;
            });
        }
    }
}
