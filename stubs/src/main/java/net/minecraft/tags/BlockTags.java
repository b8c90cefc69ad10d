// Stand-in for Minecraft's BlockTags: only the members calbero calls or overrides.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

// vanilla tags are named by their field, as no vanilla data is loaded here
public final class BlockTags {
    private static final ResourceKey<Registry<Block>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("block"));
    public static final TagKey<Block> f_13029_ = create(new ResourceLocation("minecraft", "f_13029_"));
    public static final TagKey<Block> f_13035_ = create(new ResourceLocation("minecraft", "f_13035_"));
    public static final TagKey<Block> f_13085_ = create(new ResourceLocation("minecraft", "f_13085_"));
    public static final TagKey<Block> f_13106_ = create(new ResourceLocation("minecraft", "f_13106_"));
    public static final TagKey<Block> f_144280_ = create(new ResourceLocation("minecraft", "f_144280_"));
    public static final TagKey<Block> f_144281_ = create(new ResourceLocation("minecraft", "f_144281_"));
    public static final TagKey<Block> f_144282_ = create(new ResourceLocation("minecraft", "f_144282_"));
    public static final TagKey<Block> f_144283_ = create(new ResourceLocation("minecraft", "f_144283_"));

    // Forge's helper for a tag of this registry
    public static TagKey<Block> create(ResourceLocation location) {
        return TagKey.m_203882_(REGISTRY, location);
    }
}
