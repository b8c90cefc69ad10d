// Stand-in for Ice and Fire's IafBlockRegistry: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

import com.github.alexthe666.iceandfire.IceAndFire;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import java.util.function.Supplier;

public class IafBlockRegistry {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, IceAndFire.MODID);

    public static final RegistryObject<Block> CHARRED_DIRT = returning("chared_dirt", Blocks.f_50493_);
    public static final RegistryObject<Block> CHARRED_GRASS = returning("chared_grass", Blocks.f_50440_);
    public static final RegistryObject<Block> CHARRED_STONE = returning("chared_stone", Blocks.f_50069_);
    public static final RegistryObject<Block> CHARRED_COBBLESTONE = returning("chared_cobblestone", Blocks.f_50652_);
    public static final RegistryObject<Block> CHARRED_GRAVEL = BLOCKS.register("chared_gravel",
            () -> new BlockFallingReturningState(0.6F, 0.6F, SoundType.f_56739_, MapColor.f_283947_, Blocks.f_49994_.m_49966_()));
    public static final RegistryObject<Block> CHARRED_DIRT_PATH = BLOCKS.register("chared_dirt_path", () -> new BlockCharedPath(0));
    public static final RegistryObject<Block> FROZEN_DIRT = returning("frozen_dirt", Blocks.f_50493_);
    public static final RegistryObject<Block> FROZEN_GRASS = returning("frozen_grass", Blocks.f_50440_);
    public static final RegistryObject<Block> FROZEN_STONE = returning("frozen_stone", Blocks.f_50069_);
    public static final RegistryObject<Block> FROZEN_GRAVEL = BLOCKS.register("frozen_gravel",
            () -> new BlockFallingReturningState(0.6F, 0.6F, SoundType.f_56739_, MapColor.f_283947_, Blocks.f_49994_.m_49966_()));
    public static final RegistryObject<Block> DRAGON_BONE_BLOCK = BLOCKS.register("dragon_bone_block",
            () -> new RotatedPillarBlock(props(2.0F, 5.0F)));
    public static final RegistryObject<Block> DRAGON_ICE = plain("dragon_ice", 0.5F, 0.5F);
    public static final RegistryObject<Block> DREADWOOD_LOG = BLOCKS.register("dreadwood_log",
            () -> new RotatedPillarBlock(props(-1.0F, 1000000.0F)));
    public static final RegistryObject<Block> DREADWOOD_PLANKS = plain("dreadwood_planks", -1.0F, 1000000.0F);
    public static final RegistryObject<Block> DREAD_STONE = plain("dread_stone", -1.0F, 100000.0F);
    public static final RegistryObject<Block> DREAD_STONE_BRICKS = plain("dread_stone_bricks", -1.0F, 100000.0F);
    public static final RegistryObject<Block> DREAD_STONE_BRICKS_CHISELED = plain("dread_stone_bricks_chiseled", -1.0F, 100000.0F);
    public static final RegistryObject<Block> DREAD_STONE_BRICKS_CRACKED = plain("dread_stone_bricks_cracked", -1.0F, 100000.0F);
    public static final RegistryObject<Block> DREAD_STONE_TILE = plain("dread_stone_tile", -1.0F, 100000.0F);
    public static final RegistryObject<Block> DREAD_TORCH = plain("dread_torch", 0.0F, 0.0F);
    public static final RegistryObject<Block> DREAD_PORTAL = BLOCKS.register("dread_portal", BlockDreadPortal::new);

    private static BlockBehaviour.Properties props(float hardness, float resistance) {
        return BlockBehaviour.Properties.m_284310_().m_60913_(hardness, resistance);
    }

    private static RegistryObject<Block> plain(String name, float hardness, float resistance) {
        return BLOCKS.register(name, () -> new Block(props(hardness, resistance)));
    }

    private static RegistryObject<Block> returning(String name, Block original) {
        Supplier<Block> block = () -> new BlockReturningState(BlockBehaviour.Properties.m_60926_(original).m_60977_(), original.m_49966_());
        return BLOCKS.register(name, block);
    }
}
