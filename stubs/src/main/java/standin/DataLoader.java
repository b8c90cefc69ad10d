// Stand-in for Minecraft's data pack loading and world creation: only what calbero's data needs; and its language files.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootTable;
import org.slf4j.Logger;

/**
 * Reads every data/<namespace>/... file on the classpath (directories and jars) the way the game
 * loads its data packs, and fills the started server with it; and the assets/<namespace>/lang files
 * as the language. A file that fails to parse is logged and skipped.
 */
public final class DataLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<String, String> TAG_FOLDERS = Map.of("blocks", "block", "items", "item", "fluids", "fluid", "entity_types", "entity_type");
    private static final Map<TagKey<?>, Set<ResourceLocation>> TAGS = new HashMap<>();

    private DataLoader() {
    }

    /**
     * Loads tags, damage types, configured and placed features, biomes, template pools, structures,
     * structure sets, recipes, advancements and loot tables into {@code server}'s registries, then makes one ServerLevel
     * per dimension file, beds working as its dimension type says (the overworld and its type come from the
     * stand-in's data), and adds it to the server.
     * Call once, after the mod's registration events. The levels share one RecipeManager.
     */
    public static void load(MinecraftServer server, long seed) {
        // the vanilla entries data names register when their classes load, as the game's bootstrap does
        Objects.requireNonNull(Blocks.f_50016_);
        Objects.requireNonNull(Items.f_42416_);
        Objects.requireNonNull(Fluids.WATER);
        Map<String, List<URL>> files = scan("data");
        RegistryAccess access = server.m_206579_();
        loadTags(files);
        read(files, "damage_type", (id, json) -> register(access.m_175515_(Registries.f_268580_), id,
                new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat())));
        read(files, "worldgen/configured_feature", (id, json) -> register(access.m_175515_(Registries.f_256911_), id,
                configured(json)));
        Map<ResourceLocation, PlacedFeature> placed = new HashMap<>();
        read(files, "worldgen/placed_feature", (id, json) -> placed.put(id, placed(access.m_175515_(Registries.f_256911_), json)));
        read(files, "worldgen/biome", (id, json) -> register(access.m_175515_(Registries.f_256952_), id, biome(placed, json)));
        read(files, "worldgen/template_pool", (id, json) -> register(access.m_175515_(Registries.f_256948_), id, pool(json)));
        read(files, "worldgen/structure", (id, json) -> register(access.m_175515_(Registries.f_256944_), id, structure(json)));
        Map<ResourceLocation, StructureSet> sets = new HashMap<>();
        Registry<Structure> structures = access.m_175515_(Registries.f_256944_);
        read(files, "worldgen/structure_set", (id, json) -> sets.put(id, structureSet(structures, json)));

        List<Recipe<?>> recipes = new ArrayList<>();
        read(files, "recipes", (id, json) -> recipes.add(RecipeManager.m_44045_(id, json)));
        RecipeManager recipeManager = new RecipeManager();
        recipeManager.m_44024_(recipes);
        read(files, "advancements", (id, json) -> server.m_129889_().add(id, Advancement.fromJson(id, json)));
        read(files, "loot_tables", (id, json) -> server.lootTables().put(id, LootTable.fromJson(json)));

        Registry<Block> blocks = BuiltInRegistries.registry(new ResourceLocation("block"));
        StructureTemplateManager templates = new StructureTemplateManager(name -> {
            Block block = blocks.getValue(new ResourceLocation(name));
            return block == null ? null : block.m_49966_();
        });
        Map<ResourceLocation, JsonObject> dimensionTypes = new HashMap<>();
        read(files, "dimension_type", dimensionTypes::put);
        read(files, "dimension", (id, json) -> {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
            JsonObject type = dimensionTypes.get(new ResourceLocation(json.get("type").getAsString()));
            if (type == null) throw new JsonParseException("Unknown dimension type " + json.get("type"));
            if (server.m_129880_(key) == null) {
                ServerLevel level = new ServerLevel(server, key, access, recipeManager, flatGenerator(json, seed, blocks, sets, access.m_175515_(Registries.f_256952_)), templates, seed);
                // Only bed_works is taken from the dimension type; in the game its other fields,
                // such as height and ambient light, shape the level too, and here they have no
                // effect.
                level.setBedWorks(type.get("bed_works").getAsBoolean());
                server.addLevel(level);
            }
        });
    }

    /** Every assets/<namespace>/lang/en_us.json on the classpath in one language, as Forge loads each mod's own. */
    public static Language language() {
        Map<String, String> translations = new HashMap<>();
        // For each lang path only the first file on the classpath is read, whereas the game reads
        // that file from every pack and merges their keys, so a second jar's
        // assets/<ns>/lang/en_us.json for the same namespace adds nothing here.
        read(scan("assets"), "lang", (id, json) -> {
            if (id.m_135815_().equals("en_us")) json.entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
        });
        return new Language(translations);
    }

    /** The loaded members of a tag (ids of its registry), "#tag" entries resolved. */
    private static Set<ResourceLocation> tagMembers(TagKey<?> tag) {
        return TAGS.getOrDefault(tag, Set.of());
    }

    // ---- kinds

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ConfiguredFeature<?, ?> configured(JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        Feature feature = BuiltInRegistries.<Feature<?>>registry(Registries.f_256833_).getValue(type);
        if (feature == null) throw new JsonParseException("Unknown feature type " + type);
        Optional<?> config = feature.configCodec().decode(json.get("config")).result();
        if (config.isEmpty()) throw new JsonParseException("Bad config of " + type);
        return new ConfiguredFeature(feature, (FeatureConfiguration) config.get());
    }

    private static PlacedFeature placed(Registry<ConfiguredFeature<?, ?>> configured, JsonObject json) {
        ResourceLocation id = new ResourceLocation(json.get("feature").getAsString());
        ConfiguredFeature<?, ?> feature = configured.getValue(id);
        if (feature == null) throw new JsonParseException("Unknown configured feature " + id);
        List<PlacementModifier> placement = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("placement")) placement.add(PlacementModifier.fromJson(e.getAsJsonObject()));
        return new PlacedFeature(feature, placement);
    }

    // Its temperature and the placed features of its generation steps (ids), the steps' lists one after another.
    private static Biome biome(Map<ResourceLocation, PlacedFeature> placed, JsonObject json) {
        List<PlacedFeature> features = new ArrayList<>();
        for (JsonElement step : json.getAsJsonArray("features")) {
            for (JsonElement e : step.getAsJsonArray()) {
                PlacedFeature feature = placed.get(new ResourceLocation(e.getAsString()));
                if (feature == null) throw new JsonParseException("Unknown placed feature " + e.getAsString());
                features.add(feature);
            }
        }
        return new Biome(json.get("temperature").getAsFloat(), features);
    }

    // The templates of its single pool elements, each listed as often as its weight.
    private static StructureTemplatePool pool(JsonObject json) {
        List<ResourceLocation> templates = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("elements")) {
            JsonObject element = e.getAsJsonObject().getAsJsonObject("element");
            if (!element.has("location")) continue;
            for (int i = 0; i < e.getAsJsonObject().get("weight").getAsInt(); i++) {
                templates.add(new ResourceLocation(element.get("location").getAsString()));
            }
        }
        return new StructureTemplatePool(templates);
    }

    private static Structure structure(JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        StructureType<?> structureType = BuiltInRegistries.<StructureType<?>>registry(Registries.f_256938_).getValue(type);
        if (structureType == null) throw new JsonParseException("Unknown structure type " + type);
        return structureType.codec().decode(json).result().orElseThrow(() -> new JsonParseException("Bad structure " + json));
    }

    private static StructureSet structureSet(Registry<Structure> structures, JsonObject json) {
        List<Holder<Structure>> holders = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("structures")) {
            JsonObject entry = e.getAsJsonObject();
            Holder<Structure> holder = structures.m_246971_(ResourceKey.m_135785_(Registries.f_256944_,
                    new ResourceLocation(entry.get("structure").getAsString())));
            int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
            for (int i = 0; i < weight; i++) holders.add(holder);
        }
        // Only spacing, separation and salt are read, and the placement's type is ignored; the
        // game also has a concentric_rings placement without these fields, and such a set fails
        // here and is logged and skipped by read.
        JsonObject placement = json.getAsJsonObject("placement");
        return new StructureSet(holders, placement.get("spacing").getAsInt(), placement.get("separation").getAsInt(),
                placement.get("salt").getAsInt());
    }

    // A "minecraft:flat" generator: its layers bottom up, the structure sets its structure_overrides name, and
    // its biome when its features are on.
    private static ChunkGenerator flatGenerator(JsonObject dimension, long seed, Registry<Block> blocks, Map<ResourceLocation, StructureSet> sets,
                                                Registry<Biome> biomes) {
        JsonObject generator = dimension.getAsJsonObject("generator");
        if (!generator.get("type").getAsString().equals("minecraft:flat")) {
            throw new JsonParseException("Only flat generators are supported, not " + generator.get("type"));
        }
        JsonObject settings = generator.getAsJsonObject("settings");
        List<BlockState> layers = new ArrayList<>();
        for (JsonElement e : settings.getAsJsonArray("layers")) {
            ResourceLocation id = new ResourceLocation(e.getAsJsonObject().get("block").getAsString());
            Block block = blocks.getValue(id);
            if (block == null) throw new JsonParseException("Unknown block " + id);
            layers.addAll(Collections.nCopies(e.getAsJsonObject().get("height").getAsInt(), block.m_49966_()));
        }
        List<StructureSet> chosen = new ArrayList<>();
        if (settings.has("structure_overrides")) {
            for (JsonElement e : settings.getAsJsonArray("structure_overrides")) {
                StructureSet set = sets.get(new ResourceLocation(e.getAsString()));
                if (set == null) LOGGER.warn("Unknown structure set {} in a flat generator", e.getAsString());
                else chosen.add(set);
            }
        }
        Biome biome = null;
        if (settings.has("features") && settings.get("features").getAsBoolean()) {
            ResourceLocation id = new ResourceLocation(settings.get("biome").getAsString());
            biome = biomes.getValue(id);
            if (biome == null) throw new JsonParseException("Unknown biome " + id);
        }
        return new ChunkGenerator(layers, seed, chosen, biome);
    }

    // Tags of every registry (tags/<folder>/<path>.json, files of all packs merged), then the
    // lookups of blocks, items, fluids and damage types are pointed at them.
    private static void loadTags(Map<String, List<URL>> files) {
        Map<TagKey<?>, List<String>> entries = new LinkedHashMap<>();
        files.forEach((path, urls) -> {
            String[] parts = path.split("/", 4);
            if (parts.length < 4 || !parts[2].equals("tags") || !parts[3].endsWith(".json")) return;
            String rest = parts[3].substring(0, parts[3].length() - 5);
            // the registry folder is all but the tag path; worldgen registries have two segments
            int split = rest.startsWith("worldgen/") ? rest.indexOf('/', "worldgen/".length()) : rest.indexOf('/');
            if (split < 0) return;
            String folder = rest.substring(0, split);
            TagKey<?> tag = TagKey.m_203882_(ResourceKey.createRegistryKey(new ResourceLocation(TAG_FOLDERS.getOrDefault(folder, folder))),
                    new ResourceLocation(parts[1], rest.substring(split + 1)));
            for (URL url : urls) {
                try {
                    JsonObject json = parse(url);
                    List<String> list = entries.computeIfAbsent(tag, t -> new ArrayList<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) list.clear();
                    for (JsonElement v : json.getAsJsonArray("values")) {
                        // The object form's required flag is ignored, and no id is checked against
                        // its registry; the game drops a missing optional entry and fails the
                        // whole tag on a missing required one, while here an unknown id just never
                        // matches.
                        list.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                    }
                } catch (IOException | RuntimeException e) {
                    LOGGER.error("Couldn't read tag list {} from {}", tag, url, e);
                }
            }
        });
        for (TagKey<?> tag : entries.keySet()) TAGS.put(tag, resolve(tag, entries, new HashSet<>()));
        Registry<Block> blocks = BuiltInRegistries.registry(new ResourceLocation("block"));
        Registry<Fluid> fluids = BuiltInRegistries.registry(new ResourceLocation("fluid"));
        Block.tagLookup = (block, tag) -> isIn(tag, blocks.m_7981_(block));
        Item.tagLookup = (item, tag) -> isIn(tag, BuiltInRegistries.f_257033_.m_7981_(item));
        Fluid.tagLookup = (fluid, tag) -> isIn(tag, fluids.m_7981_(fluid));
        TAGS.forEach((tag, members) -> {
            if (tag.registry().equals(Registries.f_268580_)) {
                @SuppressWarnings("unchecked")
                TagKey<DamageType> damageTag = (TagKey<DamageType>) tag;
                Set<ResourceKey<DamageType>> keys = DamageTypes.TAGS.computeIfAbsent(damageTag, t -> new HashSet<>());
                members.forEach(id -> keys.add(ResourceKey.m_135785_(Registries.f_268580_, id)));
            }
        });
    }

    private static boolean isIn(TagKey<?> tag, ResourceLocation id) {
        return id != null && tagMembers(tag).contains(id);
    }

    private static Set<ResourceLocation> resolve(TagKey<?> tag, Map<TagKey<?>, List<String>> entries, Set<TagKey<?>> seen) {
        Set<ResourceLocation> members = new HashSet<>();
        if (!seen.add(tag)) return members;
        for (String entry : entries.getOrDefault(tag, List.of())) {
            if (entry.startsWith("#")) {
                // A reference to a tag with no file resolves to nothing, and a cycle is cut by
                // seen, both silently; the game refuses to load a tag with a missing required
                // reference or a cyclic one.
                members.addAll(resolve(TagKey.m_203882_(castKey(tag), new ResourceLocation(entry.substring(1))), entries, seen));
            } else {
                members.add(new ResourceLocation(entry));
            }
        }
        return members;
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<? extends Registry<T>> castKey(TagKey<?> tag) {
        return (ResourceKey<? extends Registry<T>>) tag.registry();
    }

    // ---- files

    private interface Reader {
        void accept(ResourceLocation id, JsonObject json);
    }

    // Each data/<ns>/<folder>/<path>.json (or assets/...) of one kind, by id <ns>:<path>; the first pack on the classpath wins.
    private static void read(Map<String, List<URL>> files, String folder, Reader reader) {
        files.forEach((path, urls) -> {
            String[] parts = path.split("/", 3);
            if (parts.length < 3 || !parts[2].startsWith(folder + "/") || !parts[2].endsWith(".json")) return;
            ResourceLocation id = new ResourceLocation(parts[1], parts[2].substring(folder.length() + 1, parts[2].length() - 5));
            try {
                reader.accept(id, parse(urls.get(0)));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Parsing error loading {} {}: {}", folder, id, e.toString());
            }
        });
    }

    private static <T> void register(Registry<T> registry, ResourceLocation id, T value) {
        // An id already in the registry keeps its entry, and the file's value is dropped without a
        // log; the game builds these registries from the packs, so the file's entry is what it
        // registers.
        if (registry.m_6612_(id).isEmpty()) registry.register(id, value);
    }

    private static JsonObject parse(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // Every file under a data/ (or assets/) folder of the classpath (directories and jars), by its path from there.
    private static Map<String, List<URL>> scan(String folder) {
        Map<String, List<URL>> files = new TreeMap<>();
        try {
            for (URL root : Collections.list(DataLoader.class.getClassLoader().getResources(folder))) {
                if (root.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) root.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (e.getName().startsWith(folder + "/") && !e.isDirectory()) {
                                files.computeIfAbsent(e.getName(), k -> new ArrayList<>())
                                        .add(new URL("jar:" + connection.getJarFileURL() + "!/" + e.getName()));
                            }
                        }
                    }
                } else {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> walk = Files.walk(dir)) {
                        for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                            files.computeIfAbsent(folder + "/" + dir.relativize(p).toString().replace('\\', '/'), k -> new ArrayList<>())
                                    .add(p.toUri().toURL());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }
}
