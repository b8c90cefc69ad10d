// Stand-in for Minecraft's ResourceManager: only the members calbero calls or overrides.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

// The client's resources: files under assets/<namespace>/<path> on the classpath.
public class ResourceManager {
    private final ClassLoader loader;

    public ResourceManager(ClassLoader loader) {
        this.loader = loader;
    }

    public Optional<Resource> m_213713_(ResourceLocation id) {
        URL url = loader.getResource("assets/" + id.m_135827_() + "/" + id.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }
}
