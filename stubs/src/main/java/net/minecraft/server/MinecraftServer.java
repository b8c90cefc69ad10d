// Stand-in for Minecraft's MinecraftServer: only the members calbero calls or overrides.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

// the integrated server: its levels by dimension, registries, advancements and commands
public class MinecraftServer {
    /**
     * Levels exist only once added through addLevel, so m_129783_ and m_129880_ give null until
     * then; Minecraft's server creates its own levels when the world loads.
     */
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RegistryAccess registryAccess;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();

    public MinecraftServer(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public RegistryAccess m_206579_() {
        return registryAccess;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public Commands getCommands() {
        return commands;
    }

    /** The loaded loot tables by id (the data's loot_tables). */
    public Map<ResourceLocation, LootTable> lootTables() {
        return lootTables;
    }

    public LootTable lootTable(ResourceLocation id) {
        return lootTables.getOrDefault(id, LootTable.EMPTY);
    }
}
