// Stand-in for Minecraft's TreeConfiguration: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

// What a tree data file gives: trunk and leaf states, trunk height and width, blob radius and
// height, and its decorators. Reads only those fields of the tree JSON.
public record TreeConfiguration(BlockState trunk, BlockState foliage, int trunkWidth, int baseHeight, int randA, int randB,
                                int radius, int foliageHeight, List<TreeDecorator> decorators, JsonElement json)
        implements FeatureConfiguration {
    public static final Codec<TreeConfiguration> CODEC = Codec.of(json -> {
        try {
            return DataResult.success(read(json.getAsJsonObject()));
        } catch (RuntimeException e) {
            return DataResult.error("Bad tree config: " + e.getMessage());
        }
    }, TreeConfiguration::json);

    private static TreeConfiguration read(JsonObject json) {
        JsonObject trunkPlacer = json.getAsJsonObject("trunk_placer");
        JsonObject foliagePlacer = json.getAsJsonObject("foliage_placer");
        List<TreeDecorator> decorators = new ArrayList<>();
        if (json.has("decorators")) {
            for (JsonElement e : json.getAsJsonArray("decorators")) {
                ResourceLocation type = new ResourceLocation(e.getAsJsonObject().get("type").getAsString());
                TreeDecoratorType<?> decorator = BuiltInRegistries.registry(Registries.f_256845_).getValue(type);
                if (decorator == null) throw new IllegalArgumentException("unknown tree decorator " + type);
                decorators.add(decorator.codec().decode(e).result().orElseThrow(() -> new IllegalArgumentException("bad decorator " + e)));
            }
        }
        // Width is 2 for any placer type ending in giant_trunk_placer and 1 otherwise, while
        // Minecraft's trunk placers each shape their own trunk.
        return new TreeConfiguration(state(json, "trunk_provider"), state(json, "foliage_provider"),
                trunkPlacer.get("type").getAsString().endsWith("giant_trunk_placer") ? 2 : 1,
                trunkPlacer.get("base_height").getAsInt(), trunkPlacer.get("height_rand_a").getAsInt(),
                trunkPlacer.get("height_rand_b").getAsInt(), foliagePlacer.get("radius").getAsInt(),
                foliagePlacer.get("height").getAsInt(), decorators, json);
    }

    // A simple_state_provider's state: the block's default state (properties are not read).
    private static BlockState state(JsonObject json, String provider) {
        // Providers without a "state" object, such as weighted_state_provider, fail here, though
        // Minecraft's codec accepts them.
        ResourceLocation id = new ResourceLocation(json.getAsJsonObject(provider).getAsJsonObject("state").get("Name").getAsString());
        Block block = BuiltInRegistries.<Block>registry(new ResourceLocation("block")).getValue(id);
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block.m_49966_();
    }
}
