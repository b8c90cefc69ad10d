// Stand-in for Minecraft's Blocks: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;

// The vanilla blocks calbero names, registered under their minecraft ids.
public class Blocks {
    private static final WoodType OAK = WoodType.m_61844_(new WoodType("oak", BlockSetType.f_271198_));

    public static final Block f_50705_ = add("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50016_ = add("air", new Block(Properties.m_284310_().air()));
    public static final Block f_49990_ = add("water", new LiquidBlock(Fluids.WATER, Properties.m_284310_().liquid()));
    public static final Block f_49994_ = add("gravel", new Block(Properties.m_284310_().m_60918_(SoundType.f_56739_).m_60978_(0.6F)));
    public static final Block f_49999_ = add("oak_log", new RotatedPillarBlock(Properties.m_284310_().m_60913_(2.0F, 2.0F)));
    public static final Block f_50010_ = add("stripped_oak_log", new RotatedPillarBlock(Properties.m_284310_().m_60913_(2.0F, 2.0F)));
    public static final Block f_50011_ = add("oak_wood", new RotatedPillarBlock(Properties.m_284310_().m_60913_(2.0F, 2.0F)));
    public static final Block f_50044_ = add("stripped_oak_wood", new RotatedPillarBlock(Properties.m_284310_().m_60913_(2.0F, 2.0F)));
    public static final Block f_50050_ = add("oak_leaves", new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60955_()));
    public static final Block f_50069_ = add("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50081_ = add("torch", new TorchBlock(Properties.m_284310_().m_60910_().m_60966_().m_60953_(s -> 14), ParticleTypes.f_123744_));
    public static final Block f_50082_ = add("wall_torch", new WallTorchBlock(Properties.m_284310_().m_60910_().m_60966_().m_60953_(s -> 14), ParticleTypes.f_123744_));
    public static final Block f_50083_ = add("fire", new FireBlock(Properties.m_284310_().replaceable().m_60910_().m_60966_().m_60953_(s -> 15)));
    public static final Block f_50084_ = add("soul_fire", new SoulFireBlock(Properties.m_284310_().replaceable().m_60910_().m_60966_().m_60953_(s -> 10)));
    public static final Block f_50086_ = add("oak_stairs", new StairBlock(() -> f_50705_.m_49966_(), Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50087_ = add("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F)));
    public static final Block f_50095_ = add("oak_sign", new StandingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F), OAK));
    public static final Block f_50125_ = add("snow", new SnowLayerBlock(Properties.m_284310_().replaceable().m_60978_(0.1F)));
    public static final Block f_50126_ = add("ice", new Block(Properties.m_284310_().m_60978_(0.5F).m_60977_()));
    public static final Block f_50127_ = add("snow_block", new Block(Properties.m_284310_().m_60999_().m_60978_(0.2F)));
    public static final Block f_50132_ = add("oak_fence", new FenceBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50134_ = add("netherrack", new Block(Properties.m_284310_().m_60999_().m_60978_(0.4F)));
    public static final Block f_50136_ = add("soul_soil", new Block(Properties.m_284310_().m_60978_(0.5F)));
    // the block of the sand tag (data/minecraft/tags/blocks/f_13029_.json) the water dragon egg hatches on
    public static final Block SAND = add("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    // the bed a player uses (PlayerActions.useOn); it works where the level's dimension type says beds work
    public static final Block RED_BED = add("red_bed", new BedBlock(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50154_ = add("oak_door", new DoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60955_(), BlockSetType.f_271198_));
    public static final Block f_50158_ = add("oak_wall_sign", new WallSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F), OAK));
    public static final Block f_50167_ = add("oak_pressure_plate", new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, Properties.m_284310_().m_60910_().m_60978_(0.5F), BlockSetType.f_271198_));
    public static final Block f_50192_ = add("oak_fence_gate", new FenceGateBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F), OAK));
    public static final Block f_50216_ = add("oak_trapdoor", new TrapDoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60955_(), BlockSetType.f_271198_));
    public static final Block f_50228_ = add("prismarine", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_152497_ = add("dark_prismarine", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50251_ = add("oak_button", new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F), BlockSetType.f_271198_, 30, true));
    public static final Block f_50259_ = add("end_stone", new Block(Properties.m_284310_().m_60999_().m_60913_(3.0F, 9.0F)));
    public static final Block f_50331_ = add("magma_block", new Block(Properties.m_284310_().m_60999_().m_60978_(0.5F).m_60953_(s -> 3)));
    public static final Block f_50354_ = add("packed_ice", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50398_ = add("oak_slab", new SlabBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50440_ = add("grass_block", new Block(Properties.m_284310_().m_60977_().m_60978_(0.6F)));
    public static final Block f_50453_ = add("bone_block", new RotatedPillarBlock(Properties.m_284310_().m_60999_().m_60978_(2.0F)));
    public static final Block f_50493_ = add("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50568_ = add("blue_ice", new Block(Properties.m_284310_().m_60978_(2.8F)));
    public static final Block f_50627_ = add("cave_air", new Block(Properties.m_284310_().air()));
    public static final Block f_50652_ = add("cobblestone", new Block(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50681_ = add("lantern", new LanternBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F).m_60953_(s -> 15)));
    public static final Block f_50683_ = add("campfire", new CampfireBlock(true, 1, Properties.m_284310_().m_60978_(2.0F).m_60953_(s -> 15)));
    public static final Block f_50684_ = add("soul_campfire", new CampfireBlock(false, 2, Properties.m_284310_().m_60978_(2.0F).m_60953_(s -> 10)));
    /**
     * This is a plain bush in this stub; Minecraft's oak sapling is a sapling block that can grow
     * into a tree.
     */
    public static final Block f_50746_ = add("oak_sapling", new BushBlock(Properties.m_284310_().m_60910_().m_60977_().m_60966_()));

    private static Block add(String id, Block block) {
        BuiltInRegistries.<Block>registry(new ResourceLocation("block")).register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
