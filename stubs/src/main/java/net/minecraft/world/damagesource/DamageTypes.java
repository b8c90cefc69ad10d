// Stand-in for Minecraft's DamageTypes: only the members calbero calls or overrides.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public class DamageTypes {
    /** The vanilla types, for levels whose registry was not given them by data. */
    public static final Map<ResourceKey<DamageType>, DamageType> VANILLA = new LinkedHashMap<>();
    /** Damage type tag contents: vanilla members here, data tags may add more. */
    public static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAGS = new HashMap<>();
    public static final TagKey<DamageType> BYPASSES_ARMOR = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("bypasses_armor"));

    public static final ResourceKey<DamageType> f_268464_ = key("player_attack", 0.1F);
    public static final ResourceKey<DamageType> f_268739_ = key("in_wall", 0.0F);
    static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack", 0.1F);
    static final ResourceKey<DamageType> MAGIC = key("magic", 0.0F);
    static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic", 0.0F);
    static final ResourceKey<DamageType> EXPLOSION = key("explosion", 0.1F);
    static final ResourceKey<DamageType> ON_FIRE = key("on_fire", 0.0F);
    static final ResourceKey<DamageType> GENERIC = key("generic", 0.0F);

    static {
        // Only these members are listed here; in Minecraft, damage type tags are loaded from data
        // and hold many more types.
        tag(DamageTypeTags.f_268745_, ON_FIRE);
        tag(DamageTypeTags.f_268415_, EXPLOSION);
        tag(BYPASSES_ARMOR, MAGIC, INDIRECT_MAGIC, ON_FIRE, f_268739_);
    }

    private static ResourceKey<DamageType> key(String name, float exhaustion) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
        VANILLA.put(key, new DamageType(name, exhaustion));
        return key;
    }

    @SafeVarargs
    private static void tag(TagKey<DamageType> tag, ResourceKey<DamageType>... keys) {
        TAGS.computeIfAbsent(tag, t -> new HashSet<>()).addAll(Set.of(keys));
    }
}
