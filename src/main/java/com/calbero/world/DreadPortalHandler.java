/*
 * Moves players between the Dread Land and other dimensions when they stand in a Dread Portal
 * block. onEntityInside gates on the player type and a per-player cooldown kept in persistent
 * data, then picks a direction. Entering reuses a portal within two columns or builds a pavilion
 * from a template, saves a return position and dimension, and moves the player beside the portal.
 * Leaving reads those tags back and tries a portal at the same X/Z, then the saved spot, then the
 * spawn. Both directions share findSafeSpot and isSafe for landing checks.
 */
package com.calbero.world;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.CalbeRo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Shared portal handler for the Dread Portal found on both sides of the portal.
 *
 * <p>When a player touches a portal block outside the Dread Land, they are placed on a Dread Land
 * pavilion near the same X/Z coordinates. If no usable exit portal is already present nearby, the
 * pavilion is built from a structure template. When a player touches a Dread Land portal block, they
 * return next to a portal at the same X/Z in the dimension they came from, else to the remembered
 * position, else to the world spawn.
 */
public final class DreadPortalHandler {

    /**
     * Built from the same namespace and path as DreadLand.DIMENSION_ID, so the two must change
     * together if the dimension id changes.
     */
    public static final ResourceKey<Level> DREAD_LAND =
        ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("calbero", "dread_land"));

    /** Fixed exit portal structure used when arriving from the overworld. (structure NBT resource) */
    private static final ResourceLocation EXIT_PAVILION =
        new ResourceLocation("calbero", "dread_exit_portal");

    /** Persistent tag holding the tick before which the entity cannot trigger the portal again. */
    private static final String COOLDOWN_TAG = "calbero:portal_cooldown";
    /** Persistent tags remembering where to send the entity back to. */
    private static final String RETURN_POS_TAG = "calbero:return_pos";
    /**
     * Holds the dimension id as a string; leaveDreadLand parses it back and keeps its default when
     * parsing gives null.
     */
    private static final String RETURN_DIM_TAG = "calbero:return_dim";

    /** ~5 seconds of no teleporting back at once. */
    private static final int COOLDOWN_TICKS = 100;
    /** Square footprint filled under the pavilion. */
    private static final int PAVILION_SIZE = 6;
    /** Minimum height above the dimension floor for portals and arrival spots. */
    private static final int MIN_SAFE_Y_OFFSET = 16;

    private DreadPortalHandler() {}

    /** Called when an entity enters a Dread Portal block, in either the Dread Land or the overworld. */
    public static void onEntityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Entities other than ServerPlayer are ignored, as is any call where m_5776_ returns true.
        if (level.m_5776_() || !(entity instanceof ServerPlayer player)) return;
        MinecraftServer server = level.m_7654_();
        if (server == null) return;

        long now = level.m_46467_();
        CompoundTag data = player.getPersistentData();
        // The stored tick is exclusive: after a trip at tick 1000 the tag holds 1100, touches at
        // 1000 through 1099 return here, and tick 1100 passes again.
        if (data.m_128454_(COOLDOWN_TAG) > now) return;

        if (level.m_46472_().equals(DREAD_LAND)) {
            leaveDreadLand(player, server, (ServerLevel) level, pos);
        } else {
            // With no Dread Land level on the server this returns before the cooldown is written,
            // so every later touch tries again.
            ServerLevel dread = server.m_129880_(DREAD_LAND);
            if (dread == null) return;
            enterDreadLand(player, server, level, dread, pos);
        }

        // Written after either branch even when that branch gave up early, so a failed build or
        // search is retried at most once every COOLDOWN_TICKS.
        data.m_128356_(COOLDOWN_TAG, now + COOLDOWN_TICKS);
    }

    // ------------------------------------------------------------------- ENTER (overworld -> Dread Land)

    private static void enterDreadLand(ServerPlayer player, MinecraftServer server, Level from,
                                       ServerLevel dread, BlockPos portalPos) {
        int x = portalPos.m_123341_();
        int z = portalPos.m_123343_();
        // Reuse a safe shared exit portal when one is already present and usable.
        BlockPos pavilionPortal = findSafePortalNear(dread, x, z, 2);
        if (pavilionPortal == null) {
            // A pavilion is built only when no portal qualifies; the position it returns is the
            // template's portal slot and is not checked again for a portal block.
            pavilionPortal = buildPavilion(dread, x, z);
        }
        if (pavilionPortal == null) {
            CalbeRo.LOGGER.warn("Could not build a Dread Land exit pavilion at {}, {}", x, z);
            return;
        }

        // The arrival is always a spot around the portal, never the portal column itself, because
        // findSafeSpot starts at ring radius 1.
        BlockPos arrival = findSafeSpot(dread, pavilionPortal);
        if (arrival == null) {
            CalbeRo.LOGGER.warn("No safe Dread Land arrival spot near {}", pavilionPortal);
            return;
        }

        // Remember the overworld spot to bring the player back to.
        CompoundTag data = player.getPersistentData();
        // Computed in the source level before the move; when no safe spot exists the earlier
        // return tags are left as they were, so a previous trip's position can still be used
        // later.
        BlockPos returnSpot = findSafeSpot(from, portalPos);
        if (returnSpot != null) {
            // The position is packed into a long with m_121878_ and unpacked with
            // BlockPos.m_122022_ in leaveDreadLand.
            data.m_128356_(RETURN_POS_TAG, returnSpot.m_121878_());
            data.m_128359_(RETURN_DIM_TAG, from.m_46472_().m_135782_().toString());
        }

        // X and Z get 0.5 to stand at the block's centre, and the player's own m_146908_ and
        // m_146909_ values are passed through unchanged.
        player.m_8999_(dread, arrival.m_123341_() + 0.5, arrival.m_123342_(), arrival.m_123343_() + 0.5,
            player.m_146908_(), player.m_146909_());
    }

    // ------------------------------------------------------------------- LEAVE (Dread Land -> overworld)

    private static void leaveDreadLand(ServerPlayer player, MinecraftServer server, ServerLevel dread, BlockPos portalPos) {
        CompoundTag data = player.getPersistentData();

        // Resolve the remembered dimension, falling back to the overworld.
        ResourceKey<Level> returnDim = Level.f_46428_;
        // A tag that fails to parse leaves returnDim at Level.f_46428_.
        if (data.m_128441_(RETURN_DIM_TAG)) {
            ResourceLocation id = ResourceLocation.m_135820_(data.m_128461_(RETURN_DIM_TAG));
            if (id != null) returnDim = ResourceKey.m_135785_(Registries.f_256858_, id);
        }
        ServerLevel returnLevel = server.m_129880_(returnDim);
        // If the saved dimension is not loaded, m_129783_ supplies the level instead, and the
        // saved position is still tested against that level in step 2.
        if (returnLevel == null) returnLevel = server.m_129783_();

        BlockPos target = null;
        // 1. Prefer a portal in the destination dimension at the same column as this one.
        BlockPos returnPortal = findPortalNear(returnLevel, portalPos.m_123341_(), portalPos.m_123343_(), 1);
        if (returnPortal != null) {
            target = findSafeSpot(returnLevel, returnPortal);
        }

        // 2. Fall back to the remembered overworld position.
        if (target == null && data.m_128441_(RETURN_POS_TAG)) {
            BlockPos stored = BlockPos.m_122022_(data.m_128454_(RETURN_POS_TAG));
            // The saved spot is checked again with isSafe because blocks there may have changed
            // since it was stored; an unsafe spot falls through to the spawn.
            if (isSafe(returnLevel, stored)) target = stored;
        }

        // 3. Otherwise use the world spawn.
        if (target == null) {
            // The spawn from m_220360_ is used without an isSafe check.
            target = returnLevel.m_220360_();
        }

        player.m_8999_(returnLevel, target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5,
            player.m_146908_(), player.m_146909_());
    }

    // ------------------------------------------------------------------- pavilion building

    /** Builds a dreadstone pavilion around (portalX, portalZ) and returns the new portal block. */
    private static BlockPos buildPavilion(ServerLevel dread, int portalX, int portalZ) {
        // maxSurface becomes the highest WORLD_SURFACE_WG height over the 6x6 footprint from
        // portalX-2 to portalX+3 and portalZ-2 to portalZ+3, so the pavilion floor never sits
        // below any of those columns.
        int maxSurface = Integer.MIN_VALUE;
        for (int dx = 0; dx < PAVILION_SIZE; dx++) {
            for (int dz = 0; dz < PAVILION_SIZE; dz++) {
                int wx = portalX - 2 + dx;
                int wz = portalZ - 2 + dz;
                maxSurface = Math.max(maxSurface,
                    dread.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, wx, wz));
            }
        }
        if (maxSurface == Integer.MIN_VALUE) return null;

        int minSafeY = dread.m_141937_() + MIN_SAFE_Y_OFFSET;
        // Raising to the floor plus MIN_SAFE_Y_OFFSET keeps the new portal at or above the lowest
        // height findSafePortalNear will accept on a later visit.
        maxSurface = Math.max(maxSurface, minSafeY);
        // The origin is the footprint's low corner, one block below the highest surface; for
        // example, surfaces from 60 to 64 give maxSurface 64, origin Y 63 and a portal at Y 64.
        BlockPos origin = new BlockPos(
            portalX - 2,
            maxSurface - 1,
            portalZ - 2
        );

        // Fill the ground under the structure footprint up to the floor level.
        BlockState dreadStone = IafBlockRegistry.DREAD_STONE.get().m_49966_();
        for (int dx = 0; dx < PAVILION_SIZE; dx++) {
            for (int dz = 0; dz < PAVILION_SIZE; dz++) {
                int wx = origin.m_123341_() + dx;
                int wz = origin.m_123343_() + dz;
                int localSurface = dread.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, wx, wz);
                // Fills each column from its own surface up to just below origin Y; in that
                // example a column with surface 60 gets stone at 60, 61 and 62, while the column
                // at 64 gets none.
                for (int y = localSurface; y < origin.m_123342_(); y++) {
                    dread.m_7731_(new BlockPos(wx, y, wz), dreadStone, 2);
                }
            }
        }

        // A missing template aborts after the ground fill, so the placed dreadstone stays while
        // enterDreadLand logs a warning and returns.
        StructureTemplate template = dread.m_215082_().m_230407_(EXIT_PAVILION).orElse(null);
        if (template == null) {
            CalbeRo.LOGGER.error("Missing structure template {}", EXIT_PAVILION);
            return null;
        }
        StructurePlaceSettings settings = new StructurePlaceSettings().m_74392_(true);
        // origin is passed as both position arguments of m_230328_, together with the level's
        // m_213780_ value and flag 2, the same flag the fill uses.
        template.m_230328_(dread, origin, origin, settings, dread.m_213780_(), 2);

        // Portal position inside the pavilion, one block above the origin.
        return origin.m_7918_(2, 1, 2);
    }

    // ------------------------------------------------------------------- portal / landing search

    private static BlockPos findPortalNear(LevelAccessor level, int x, int z, int radius) {
        // Delegates with the level's own floor as the minimum, unlike findSafePortalNear, which
        // adds MIN_SAFE_Y_OFFSET.
        return findPortalNear(level, x, z, radius, level.m_141937_());
    }

    private static BlockPos findSafePortalNear(LevelAccessor level, int x, int z, int radius) {
        int minY = level.m_141937_() + MIN_SAFE_Y_OFFSET;
        // Columns are visited with dx outer and dz inner from the negative corner, so the first
        // qualifying portal in that order wins, not the closest one.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                BlockPos found = findPortalInColumn(level, x + dx, z + dz, minY);
                if (found != null && findSafeSpot(level, found) != null) return found;
            }
        }
        return null;
    }

    private static BlockPos findPortalNear(LevelAccessor level, int x, int z, int radius, int minY) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                BlockPos found = findPortalInColumn(level, x + dx, z + dz, minY);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static BlockPos findPortalInColumn(LevelAccessor level, int x, int z, int minY) {
        Block portal = IafBlockRegistry.DREAD_PORTAL.get();
        // Clamping to the floor keeps a minY below the level from starting a scan outside it.
        int min = Math.max(minY, level.m_141937_());
        int max = level.m_151558_() - 1;
        // Scans from the top down, so a column with several portal blocks reports the highest one.
        for (int y = max; y >= min; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (level.m_8055_(pos).m_60713_(portal)) return pos;
        }
        return null;
    }

    /** Finds a real standing spot in rings around the given center, searching downwards first. */
    private static BlockPos findSafeSpot(LevelAccessor level, BlockPos center) {
        // Rings 1 to 3 are tried in order, and within each ring heights from dy 0 down to -6 come
        // before dy 1 to 4, so a lower spot close by beats a level spot farther out.
        for (int radius = 1; radius <= (PAVILION_SIZE / 2); radius++) {
            for (int dy = 0; dy >= -PAVILION_SIZE; dy--) {
                BlockPos found = findSafeSpotInRing(level, center, radius, dy);
                if (found != null) return found;
            }
            for (int dy = 1; dy <= 4; dy++) {
                BlockPos found = findSafeSpotInRing(level, center, radius, dy);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static BlockPos findSafeSpotInRing(LevelAccessor level, BlockPos center, int radius, int dy) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Keeps only cells whose larger axis offset equals radius, giving 8 cells at
                // radius 1, 16 at radius 2 and 24 at radius 3.
                if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) continue;
                BlockPos pos = center.m_7918_(dx, dy, dz);
                if (isSafe(level, pos)) return pos;
            }
        }
        return null;
    }

    /**
     * A safe spot lies within the allowed height range, has feet+head air, and a sturdy floor beneath
     * that is not a portal block.
     */
    private static boolean isSafe(LevelAccessor level, BlockPos pos) {
        // Rejects feet below the floor plus MIN_SAFE_Y_OFFSET and any Y at or above m_151558_()
        // minus one, so the head block at Y+1 stays below m_151558_().
        if (pos.m_123342_() < level.m_141937_() + MIN_SAFE_Y_OFFSET || pos.m_123342_() >= level.m_151558_() - 1) return false;
        BlockState feet = level.m_8055_(pos);
        if (!feet.m_60795_()) return false;
        if (!level.m_8055_(pos.m_7494_()).m_60795_()) return false;
        BlockPos below = pos.m_7495_();
        // A spot standing on a portal block is refused, so a landing on top of the portal itself
        // is never chosen.
        if (level.m_8055_(below).m_60713_(IafBlockRegistry.DREAD_PORTAL.get())) return false;
        return level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }
}
