// Stand-in for Minecraft's PlacementModifier: only the types calbero's placed features use.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

// One step of a placed feature's placement: turns a position into the positions it leads to.
public interface PlacementModifier {
    Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos);

    // A modifier of a placed feature's data: count (the position that many times), in_square (a random
    // column of the chunk from its corner), heightmap (onto the column's surface, none at the floor of the
    // level) or biome (kept while the biome there lists the placed feature).
    static PlacementModifier fromJson(JsonObject json) {
        String type = json.get("type").getAsString();
        switch (type) {
            case "minecraft:count": {
                int count = json.get("count").getAsInt();
                return (context, random, pos) -> IntStream.range(0, count).mapToObj(i -> pos);
            }
            case "minecraft:in_square":
                return (context, random, pos) -> Stream.of(pos.m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
            case "minecraft:heightmap": {
                Heightmap.Types heightmap = Heightmap.Types.valueOf(json.get("heightmap").getAsString());
                return (context, random, pos) -> {
                    int y = context.level().m_6924_(heightmap, pos.m_123341_(), pos.m_123343_());
                    return y > context.level().m_141937_() ? Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_())) : Stream.empty();
                };
            }
            case "minecraft:biome":
                return (context, random, pos) -> context.generator().biome().features().contains(context.feature())
                        ? Stream.of(pos) : Stream.empty();
            default:
                throw new JsonParseException("Unknown placement modifier type " + type);
        }
    }
}
