// Stand-in for Forge's ModList: only the members calbero calls or overrides.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    /** Ids of the present mods: the loader adds the mod and its dependencies; optional ones are a host setting. */
    private final Set<String> loaded = new LinkedHashSet<>(Set.of("minecraft", "forge", "iceandfire", "citadel"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public void setLoaded(String modId, boolean present) {
        if (present) loaded.add(modId);
        else loaded.remove(modId);
    }
}
