// Stand-in for the game's launcher: Forge's start (mixins, mod loading, setup events) and a single-player world's integrated server.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import standin.mixin.MixinLoader;

/**
 * Start: {@code java standin.Game [client|server] [--mods=spartanfire,...]} (client by default; no optional
 * mods by default), then lines on standard input: "/command" runs as the player's command and prints what
 * the player is told; "tick N" ticks the server N times; end of input quits. Tests call {@link #start}.
 * This class touches nothing of the game before Mixin runs; the world lives in {@link World}.
 */
public final class Game {
    private Game() {
    }

    public static void main(String[] args) throws IOException {
        String side = "CLIENT";
        for (String arg : args) {
            if (arg.startsWith("--mods=")) System.setProperty("standin.mods", arg.substring("--mods=".length()));
            else if (arg.equals("client") || arg.equals("server")) side = arg.toUpperCase(Locale.ROOT);
            else throw new IllegalArgumentException("Arguments: [client|server] [--mods=spartanfire,...]");
        }
        start(side);
        World.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Applies the mixins (a failed one throws), loads the mod for the side ("CLIENT" or "SERVER") and starts the world; once per JVM. */
    public static synchronized ServerPlayer start(String side) {
        MixinLoader.start(side);
        MixinLoader.verify();
        return World.start(side);
    }

    /** The single-player world: the server, its levels and the local player. */
    public static final class World {
        private static final long SEED = 0L;
        /** Chunks generated around each player, in chunks from the player's chunk. */
        private static final int VIEW_DISTANCE = 2;
        public static MinecraftServer server;
        public static ServerPlayer player;
        /** Each creative tab's contents, as BuildCreativeModeTabContentsEvent filled them. */
        public static final Map<CreativeModeTab, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
        private static int printed;

        private World() {
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static ServerPlayer start(String side) {
            if (player != null) return player;
            Dist dist = side.equals("CLIENT") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            Loader.load(dist);
            Language.m_128114_(DataLoader.language());
            if (dist == Dist.CLIENT) Minecraft.m_91087_().reloadResources(Loader.modBus());
            Registry<CreativeModeTab> tabs = BuiltInRegistries.registry(Registries.f_279569_);
            for (ResourceLocation id : tabs.m_6566_()) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tabs.getValue(id));
                Loader.modBus().post(event);
                TAB_CONTENTS.put(event.getTab(), event.getEntries());
            }
            server = new MinecraftServer(new RegistryAccess(key -> BuiltInRegistries.registry((ResourceKey) key)));
            ServerLifecycleHooks.setCurrentServer(server);
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
            DataLoader.load(server, SEED);
            ServerLevel overworld = server.m_129783_();
            if (overworld == null) throw new IllegalStateException("No overworld in the data (data/minecraft/dimension/overworld.json)");
            overworld.ensureChunk(new ChunkPos(0, 0));
            BlockPos spawn = overworld.m_220360_();
            ServerPlayer p = new ServerPlayer(server, overworld, new PlayerAdvancements());
            p.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
            overworld.m_7967_(p);
            player = p;
            loadChunks();
            return p;
        }

        /** The player's command source: operator rights (level 4); feedback goes to the player's messages. */
        public static CommandSourceStack source() {
            return new CommandSourceStack(player.messages::add, player.m_20182_(), player.m_284548_(), 4, player);
        }

        /** Runs a command line (with or without the leading slash) as the player. */
        public static int command(String line) {
            return server.getCommands().performPrefixedCommand(source(), line.startsWith("/") ? line.substring(1) : line);
        }

        /** One server tick: each level ticks (block entity tickers, entities, the player), then chunks around players load. */
        public static void tick(int times) {
            for (int i = 0; i < times; i++) {
                for (ServerLevel level : server.getAllLevels()) level.tick();
                loadChunks();
            }
        }

        // The chunks within view of each player are generated, as the game loads them around players.
        private static void loadChunks() {
            for (ServerLevel level : server.getAllLevels()) {
                for (ServerPlayer p : level.m_6907_()) {
                    ChunkPos c = new ChunkPos(p.m_20183_());
                    for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
                        for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) {
                            level.ensureChunk(new ChunkPos(c.f_45578_ + dx, c.f_45579_ + dz));
                        }
                    }
                }
            }
        }

        static void run(BufferedReader in, PrintStream out) throws IOException {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.strip();
                try {
                    if (line.startsWith("/")) command(line);
                    else if (line.startsWith("tick")) tick(line.length() > 4 ? Integer.parseInt(line.substring(4).strip()) : 1);
                    else if (!line.isEmpty()) out.println("Lines: /<command> or tick <n>");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                printMessages(out);
            }
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            printMessages(out);
            ServerLifecycleHooks.setCurrentServer(null);
        }

        private static void printMessages(PrintStream out) {
            List<Component> messages = player.messages;
            for (; printed < messages.size(); printed++) out.println(messages.get(printed).getString());
            out.flush();
        }
    }
}
