// Stand-in for Minecraft's Ingredient: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Matches a stack whose item is one of the listed items or in one of the listed item tags. */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());

    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toList(), List.of());
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty stack never matches here, not even the empty ingredient f_43901_; in Minecraft
        // an empty ingredient matches exactly the empty stack.
        if (stack == null || stack.m_41619_()) return false;
        Item item = stack.m_41720_();
        return items.contains(item) || tags.stream().anyMatch(tag -> Item.tagLookup.test(item, tag));
    }

    /** The listed items followed by every registered item in the listed tags. */
    public ItemStack[] m_43908_() {
        // Rebuilt with fresh stacks on every call, and an item listed twice appears once;
        // Minecraft computes the array once, caches it, and removes no duplicate stacks.
        Stream<Item> tagged = tags.stream().flatMap(tag -> BuiltInRegistries.f_257033_.m_6566_().stream()
                .map(id -> BuiltInRegistries.f_257033_.m_6612_(id).orElseThrow())
                .filter(item -> Item.tagLookup.test(item, tag)));
        return Stream.concat(items.stream(), tagged).distinct().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] stacks = m_43908_();
        buf.writeVarInt(stacks.length);
        for (ItemStack stack : stacks) buf.m_130055_(stack);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.readVarInt();
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < n; i++) items.add(buf.m_130267_().m_41720_());
        return new Ingredient(items, List.of());
    }

    /** {"item": id}, {"tag": id} or an array of those. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement e : array) readValue(e, items, tags);
        } else {
            readValue(json, items, tags);
        }
        return new Ingredient(items, tags);
    }

    private static void readValue(JsonElement element, List<Item> items, List<TagKey<Item>> tags) {
        if (!element.isJsonObject()) throw new JsonSyntaxException("Expected item to be an object, was " + element);
        JsonObject json = element.getAsJsonObject();
        if (json.has("item") && json.has("tag")) throw new com.google.gson.JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) {
            ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "item"));
            items.add(BuiltInRegistries.f_257033_.m_6612_(id).orElseThrow(() -> new JsonSyntaxException("Unknown item '" + id + "'")));
        } else if (json.has("tag")) {
            tags.add(ItemTags.create(new ResourceLocation(GsonHelper.m_13906_(json, "tag"))));
        } else {
            throw new com.google.gson.JsonParseException("An ingredient entry needs either a tag or an item");
        }
    }
}
