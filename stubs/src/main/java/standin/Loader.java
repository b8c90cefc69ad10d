// Stand-in for Forge's mod loader (FML): finds, builds and sets up the mod, the host's part of the start.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Finds the mod through META-INF/mods.toml, builds its @Mod class with a fresh mod bus, subscribes
 * its @Mod.EventBusSubscriber classes for the running side, fires registration and the entity
 * attribute events, loads its config files and runs common (and on the client, client) setup. Once per JVM.
 * Settings (system properties): standin.mods = optional mods present, comma separated
 * (e.g. "spartanfire,spartanweaponry"; none by default); standin.configDir = where
 * <modid>-common.toml is read from (default "config").
 */
public final class Loader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final List<String> EARLY_REGISTRIES = List.of("minecraft:block", "minecraft:item");

    private static Dist loadedSide;
    private static IEventBus modBus;

    private Loader() {
    }

    /** Loads the mod for {@code side}; later calls for the same side do nothing. */
    public static synchronized void load(Dist side) {
        if (loadedSide != null) {
            if (loadedSide != side) throw new IllegalStateException("Already loaded for " + loadedSide);
            return;
        }
        loadedSide = side;
        FMLEnvironment.dist = side;
        // Each listed id is only marked as loaded in ModList, and no mod is built for it apart
        // from spartanfire below; in FML, ModList holds the mods that were actually found and
        // loaded.
        for (String id : System.getProperty("standin.mods", "").split(",")) {
            if (!id.isBlank()) ModList.get().setLoaded(id.strip(), true);
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Loader.class.getClassLoader();
        try {
            URL toml = loader.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher m = MOD_ID.matcher(text);
            if (!m.find()) throw new IllegalStateException("No modId in " + toml);
            // Only the first modId in mods.toml is loaded here, while FML loads every [[mods]]
            // entry of a mods file.
            loadMod(m.group(1), annotatedClasses(toml, loader), side);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** The mod's bus, for the host's later mod-bus events (client registration, creative tab contents). */
    public static IEventBus modBus() {
        return modBus;
    }

    private static void loadMod(String modId, List<Class<?>> classes, Dist side) throws ReflectiveOperationException {
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        modBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        // Ice and Fire (a required dependency) loads first: calbero's blocks copy its blocks.
        com.github.alexthe666.iceandfire.IceAndFire.init(modBus);
        if (ModList.get().isLoaded("spartanfire")) krelox.spartanfire.SpartanFire.init(modBus);
        ModLoadingContext.get().setActiveModId(modId);
        ModList.get().setLoaded(modId, true);
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            // A failure in the @Mod constructor is rethrown unwrapped and stops loading at once,
            // whereas FML wraps it in a ModLoadingException.
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw e;
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            if (!Arrays.asList(sub.value()).contains(side)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.registries());
        registries.sort(Comparator.comparingInt(r -> {
            int i = EARLY_REGISTRIES.indexOf(r.getRegistryKey().m_135782_().toString());
            return i < 0 ? EARLY_REGISTRIES.size() : i;
        }));
        for (Registry<?> registry : registries) modBus.post(new RegisterEvent(registry));
        setUpAttributes();
        Path configDir = Paths.get(System.getProperty("standin.configDir", "config"));
        for (ModConfig config : ModLoadingContext.get().getConfigs()) config.load(configDir);
        modBus.post(new FMLCommonSetupEvent());
        // On the dedicated server side no side setup event is posted here, while FML posts
        // FMLDedicatedServerSetupEvent there.
        if (side == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
    }

    /** Creation gives the mod's living types their attribute sets; modification then adds to every living type's set. */
    @SuppressWarnings("unchecked")
    private static void setUpAttributes() {
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> created = new LinkedHashMap<>();
        modBus.post(new EntityAttributeCreationEvent(created));
        created.forEach((type, supplier) -> type.defaultAttributes = supplier);
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> living = new LinkedHashMap<>();
        Registry<EntityType<?>> types = BuiltInRegistries.f_256780_;
        for (ResourceLocation id : types.m_6566_()) {
            EntityType<?> type = types.getValue(id);
            if (type.defaultAttributes != null) living.put((EntityType<? extends LivingEntity>) type, type.defaultAttributes);
        }
        EntityAttributeModificationEvent modification = new EntityAttributeModificationEvent(living);
        modBus.post(modification);
        modification.getAdded().forEach((type, added) -> {
            AttributeSupplier.Builder builder = new AttributeSupplier.Builder(type.defaultAttributes);
            added.forEach(builder::m_22268_);
            type.defaultAttributes = builder.m_22265_();
        });
    }

    /** Classes beside mods.toml whose bytes name @Mod or @Mod.EventBusSubscriber, loaded without running their static init. */
    private static List<Class<?>> annotatedClasses(URL toml, ClassLoader loader) throws IOException, URISyntaxException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                for (JarEntry e : Collections.list(jar.entries())) {
                    if (e.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(e)) {
                            if (mentionsMod(in.readAllBytes())) names.add(e.getName());
                        }
                    }
                }
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    if (mentionsMod(Files.readAllBytes(p))) names.add(root.relativize(p).toString().replace('\\', '/'));
                }
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            classes.add(Class.forName(n.substring(0, n.length() - ".class".length()).replace('/', '.'), false, loader));
        }
        return classes;
    }

    private static boolean mentionsMod(byte[] bytes) {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        return s.contains("Lnet/minecraftforge/fml/common/Mod;") || s.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
    }
}
