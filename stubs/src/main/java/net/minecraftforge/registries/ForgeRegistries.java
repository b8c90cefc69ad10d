// Stand-in for Forge's ForgeRegistries: only the members calbero calls or overrides.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Forge's views of the game registries: the same objects as in BuiltInRegistries. */
public class ForgeRegistries {
    /**
     * In Forge these fields are ForgeRegistry objects distinct from the BuiltInRegistries ones, so
     * an identity comparison with a vanilla registry that holds here fails there.
     */
    public static final IForgeRegistry<Block> BLOCKS = BuiltInRegistries.registry(new ResourceLocation("block"));
    public static final IForgeRegistry<Item> ITEMS = BuiltInRegistries.f_257033_;
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = BuiltInRegistries.f_256780_;
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = BuiltInRegistries.registry(new ResourceLocation("block_entity_type"));
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = BuiltInRegistries.registry(new ResourceLocation("enchantment"));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = BuiltInRegistries.registry(new ResourceLocation("menu"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = BuiltInRegistries.registry(new ResourceLocation("mob_effect"));
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = BuiltInRegistries.registry(new ResourceLocation("particle_type"));
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = BuiltInRegistries.registry(new ResourceLocation("recipe_serializer"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.registry(new ResourceLocation("sound_event"));
}
