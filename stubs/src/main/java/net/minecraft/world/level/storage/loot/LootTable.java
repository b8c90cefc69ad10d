// Stand-in for Minecraft's LootTable: only the members calbero calls or overrides.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * A data loot table: pools rolled a number of times, each roll picking one entry by weight (item entries with set_count
 * and the registered loot functions, applied in their order after the count, or empty).
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private record Entry(Item item, int weight, JsonElement count, List<LootItemFunction> functions) {
    }

    private record Pool(JsonElement rolls, List<Entry> entries, int totalWeight) {
    }

    private final List<Pool> pools;

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    public static LootTable fromJson(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement p : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            JsonObject pool = p.getAsJsonObject();
            List<Entry> entries = new ArrayList<>();
            int total = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                // Only item and empty entries are read, and conditions and a pool's bonus_rolls
                // are never looked at; Minecraft's tables also take tag, nested-table and group
                // entries and test conditions.
                String type = entry.get("type").getAsString();
                Item item = null;
                if (type.equals("minecraft:item")) {
                    String name = entry.get("name").getAsString();
                    item = BuiltInRegistries.f_257033_.getValue(new ResourceLocation(name));
                    if (item == null) throw new JsonParseException("Unknown item " + name);
                } else if (!type.equals("minecraft:empty")) {
                    throw new JsonParseException("Unknown entry type " + type);
                }
                JsonElement count = new JsonPrimitive(1);
                List<LootItemFunction> functions = new ArrayList<>();
                if (entry.has("functions")) {
                    for (JsonElement f : entry.getAsJsonArray("functions")) {
                        String function = f.getAsJsonObject().get("function").getAsString();
                        if (function.equals("minecraft:set_count")) {
                            // set_count is applied before every other function wherever it stands
                            // in the list, while Minecraft applies all functions in their listed
                            // order.
                            count = f.getAsJsonObject().get("count");
                            continue;
                        }
                        Function<JsonObject, LootItemFunction> reader = LootItemFunction.TYPES.getValue(new ResourceLocation(function));
                        if (reader == null) throw new JsonParseException("Unknown function " + function);
                        functions.add(reader.apply(f.getAsJsonObject()));
                    }
                }
                int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                total += weight;
                entries.add(new Entry(item, weight, count, functions));
            }
            pools.add(new Pool(pool.get("rolls"), entries, total));
        }
        return new LootTable(pools);
    }

    /** The stacks one roll of every pool gives, the loot context's entity being {@code thisEntity} (null if none). */
    public List<ItemStack> roll(RandomSource random, Entity thisEntity) {
        List<ItemStack> stacks = new ArrayList<>();
        for (Pool pool : pools) {
            if (pool.totalWeight() <= 0) continue;
            for (int r = number(pool.rolls(), random); r > 0; r--) {
                int pick = random.m_188503_(pool.totalWeight());
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick >= 0) continue;
                    int count = number(entry.count(), random);
                    if (entry.item() == null || count <= 0) break;
                    ItemStack stack = new ItemStack(entry.item(), count);
                    for (LootItemFunction function : entry.functions()) stack = function.apply(stack, thisEntity);
                    if (!stack.m_41619_()) stacks.add(stack);
                    break;
                }
            }
        }
        return stacks;
    }

    // A constant number, or a uniform {min, max} range (both ends included).
    private static int number(JsonElement value, RandomSource random) {
        // Only constants and uniform ranges are read; a binomial number, which Minecraft also
        // accepts, fails here when rolled.
        if (value.isJsonPrimitive()) return value.getAsInt();
        JsonObject range = value.getAsJsonObject();
        int min = range.get("min").getAsInt();
        return min + random.m_188503_(range.get("max").getAsInt() - min + 1);
    }
}
