package com.calbero.mixin;

import com.github.alexthe666.iceandfire.entity.EntitySeaSerpent;
import com.calbero.api.IWaterDragonSerpentOwner;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@SuppressWarnings({"DataFlowIssue"})
@Mixin(value = EntitySeaSerpent.class)
public abstract class MixinEntitySeaSerpent extends LivingEntity implements IWaterDragonSerpentOwner {

    protected MixinEntitySeaSerpent(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Unique
    @Override
    public void calbero$setOwner(@Nullable UUID uuid) {
        if (uuid != null) {
            this.getPersistentData().m_128362_("CalbeRoOwner", uuid);
        } else {
            this.getPersistentData().m_128473_("CalbeRoOwner");
        }
    }

    @Unique
    @Nullable
    @Override
    public UUID calbero$getOwner() {
        final CompoundTag data = this.getPersistentData();
        if (data.m_128403_("CalbeRoOwner")) return data.m_128342_("CalbeRoOwner");
        return null;
    }

    @Unique
    @Override
    public boolean calbero$isOwnedBy(Player player) {
        final UUID owner = this.calbero$getOwner();
        return owner != null && owner.equals(player.m_20148_());
    }

    @Unique
    @Override
    public boolean calbero$isTamed() {
        return this.calbero$getOwner() != null;
    }

    @Unique
    @Override
    public boolean calbero$getGender() {
        final CompoundTag data = this.getPersistentData();
        if (data.m_128441_("CalbeRoGender")) return data.m_128471_("CalbeRoGender");
        final boolean male = this.calbero$deriveGenderFromUuid();
        data.m_128379_("CalbeRoGender", male);
        return male;
    }

    @Unique
    private boolean calbero$deriveGenderFromUuid() {
        final UUID id = this.m_20148_();
        final long mixed = id.getMostSignificantBits() ^ id.getLeastSignificantBits();
        return (mixed & 1L) == 0L;
    }

    /**
     * The controlling passenger is the first passenger if it is a player, otherwise none.
     */
    @Nullable
    public LivingEntity m_6688_() {
        Entity first = this.m_146895_();
        if (first instanceof Player player) return player;
        return null;
    }

    /**
     * While a player rides the serpent, its rotation and velocity follow the player's input
     * and it is kept near the water surface; otherwise it travels normally.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        LivingEntity controller = this.m_6688_();
        if (controller instanceof Player player) {
            this.m_146922_(player.m_146908_());
            this.f_19859_ = this.m_146908_();
            this.m_146926_(player.m_146909_() * 0.5F);

            float forward = player.f_20902_;
            float strafe  = player.f_20900_;
            // Body-local to world: forward along the serpent's facing, strafe sideways.
            float yRotRad = this.m_146908_() * 0.017453292F;
            double moveX =   Mth.m_14031_(-yRotRad)  * forward + Mth.m_14089_(yRotRad) * strafe;
            double moveZ =   Mth.m_14089_(-yRotRad)  * forward + Mth.m_14031_(yRotRad) * strafe;

            // Sprinting gives a faster ride.
            float speedFactor = player.m_20142_() ? 0.25F : 0.2F;

            Vec3 vel = this.m_20184_();
            this.m_20334_(vel.f_82479_ * 0.9D + moveX * speedFactor,
                          vel.f_82480_ * 0.9D,
                          vel.f_82481_ * 0.9D + moveZ * speedFactor);

            this.f_19789_ = 0;
            super.m_7023_(Vec3.f_82478_);
            this.calbero$applyBoatFloat();
        } else {
            super.m_7023_(travelVector);
        }
    }

    /**
     * Sets the serpent's Y velocity toward a point just below the water surface while it is
     * in water or below that point, so the rider stays above the water.
     */
    @Unique
    private void calbero$applyBoatFloat() {
        double surfaceY = this.calbero$findWaterSurfaceY();
        if (Double.isNaN(surfaceY)) return;
        // Target height = water surface minus 1 block.
        double targetY = surfaceY - 1.0D;
        if (!this.m_20069_() && this.m_20186_() >= targetY) return;
        // Ease toward the target height instead of snapping; the vertical speed is clamped.
        double error = targetY - this.m_20186_();
        double newVY = Mth.m_14008_(error * 0.15D, -0.15D, 0.3D);
        Vec3 vel = this.m_20184_();
        this.m_20334_(vel.f_82479_, newVY, vel.f_82481_);
    }

    /**
     * Scans around the serpent's bounding box, top-down, for a water block and returns the Y
     * of its upper surface. NaN if no water in range.
     */
    @Unique
    private double calbero$findWaterSurfaceY() {
        AABB box = this.m_20191_();
        int minX = Mth.m_14107_(box.f_82288_) - 1;
        int maxX = Mth.m_14107_(box.f_82291_) + 1;
        int minZ = Mth.m_14107_(box.f_82290_) - 1;
        int maxZ = Mth.m_14107_(box.f_82293_) + 1;
        int topY = Mth.m_14107_(box.f_82292_) + 3;
        int minY = Mth.m_14107_(box.f_82289_) - 2;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = minX; x <= maxX; x++)
            for (int z = minZ; z <= maxZ; z++)
                for (int y = topY; y >= minY; y--) {
                    pos.m_122178_(x, y, z);
                    FluidState fs = this.m_9236_().m_6425_(pos);
                    if (fs.m_205070_(FluidTags.f_13131_))
                        return y + (double) fs.m_76155_(this.m_9236_(), pos);
                }
        return Double.NaN;
    }
}
