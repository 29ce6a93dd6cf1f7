/*
 * Finds where a boss of a given spawn location type may appear near a centre point. Land positions
 * come from LandSpawnFinder, while water positions are sampled at random columns, and either may
 * be null.
 */
package com.belnerel.util;

import com.belnerel.data.BossDefinition;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Boss生成位置查找
 */
public class BossSpawnLocationFinder {
    private static final int MAX_WATER_ATTEMPTS = 50;

    public static BlockPos findSpawnPosition(ServerLevel level, BlockPos center,
            BossDefinition.SpawnLocationType type, int range, Random random) {
        if (type == BossDefinition.SpawnLocationType.LAND) {
            return LandSpawnFinder.findLandSpawnPosition(level, center);
        }

        // 水面：在范围内随机取列，表面方块是水时返回该水方块的位置
        for (int attempt = 0; attempt < MAX_WATER_ATTEMPTS; attempt++) {
            // With range 8, nextInt(17) gives 0 to 16, so each offset lies between -8 and 8.
            int x = center.getX() + random.nextInt(range * 2 + 1) - range;
            int z = center.getZ() + random.nextInt(range * 2 + 1) - range;
            // The heightmap gives the first free block above the surface, and below() steps onto
            // the surface block itself.
            BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, 0, z)).below();
            if (level.getBlockState(surface).getBlock() == Blocks.WATER) {
                return surface;
            }
        }
        return null;
    }
}
