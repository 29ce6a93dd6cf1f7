/*
 * Picks a surface block position for a land spawn within about sixteen blocks of a centre point.
 * It first samples random columns, returning at once on an ideal spot with open surroundings and
 * collecting merely acceptable spots along the way. If no ideal spot turns up, it picks one of the
 * collected spots at random. Only when there are none does a deterministic ring search run, which
 * may return null. Every candidate must stand on solid ground with two replaceable blocks of
 * headroom and a mostly solid 3x3 footing.
 */
package com.belnerel.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class LandSpawnFinder {

    /**
     * At most fifty random samples are taken, and each costs a heightmap lookup plus the
     * neighbourhood checks.
     */
    private static final int MAX_SEARCH_ATTEMPTS = 50;
    private static final int SEARCH_RADIUS = 16; // 主要搜索半径（16*2=32范围）
    private static final int MIN_OPEN_SPACE_RADIUS = 3; // 开阔空间检查半径

    public static BlockPos findLandSpawnPosition(Level level, BlockPos centerPos) {
        List<BlockPos> candidatePositions = new ArrayList<>();
        RandomSource random = level.random;

        // 阶段1：随机搜索32x32范围内的最佳陆地位置
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            // 在32x32范围内随机生成坐标（以玩家为中心）
            int x = centerPos.getX() + random.nextInt(32) - SEARCH_RADIUS;
            // nextInt(32) minus 16 gives offsets from -16 to 15 on each axis around the centre.
            int z = centerPos.getZ() + random.nextInt(32) - SEARCH_RADIUS;

            // 使用Heightmap获取地面高度
            BlockPos surfacePos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, 0, z));

            // 检查是否为理想的陆地生成位置（有开阔空间）
            if (isIdealLandPosition(level, surfacePos)) {
                // An ideal position ends the search immediately, so it always wins over the
                // collected candidates.
                return surfacePos;
            }

            // 如果不是理想位置但基本可生成，也收集起来备用
            if (isAcceptableLandPosition(level, surfacePos)) {
                candidatePositions.add(surfacePos);
            }
        }

        // 阶段2：如果没有找到理想位置，从候选位置中随机选择
        if (!candidatePositions.isEmpty()) {
            // Candidates are picked uniformly, so a column sampled more than once appears more
            // than once and has better odds.
            return candidatePositions.get(random.nextInt(candidatePositions.size()));
        }

        // 阶段3：如果仍然没有找到，回退到系统化搜索
        return systematicLandSearch(level, centerPos);
    }

    /**
     * 检查是否为理想的陆地生成位置
     */
    private static boolean isIdealLandPosition(Level level, BlockPos pos) {
        // 基本条件：必须是可行走的陆地
        if (!isSafeLandPosition(level, pos)) {
            return false;
        }

        // 检查周围开阔空间（半径3范围内）
        return hasOpenEnvironment(level, pos, MIN_OPEN_SPACE_RADIUS);
    }

    /**
     * 检查是否为可接受的陆地生成位置（基本条件）
     */
    private static boolean isAcceptableLandPosition(Level level, BlockPos pos) {
        // 基本条件：必须是可行走的陆地
        if (!isSafeLandPosition(level, pos)) {
            return false;
        }

        // 周围3x3需要是开阔的
        return hasBasicOpenSpace(level, pos);
    }

    /**
     * 基本的陆地安全检查
     */
    private static boolean isSafeLandPosition(Level level, BlockPos pos) {
        // Here pos is the first block above the surface: it and the block above it must be
        // replaceable for two blocks of headroom, and the block below must be solid.
        BlockPos belowPos = pos.below();

        // 检查下方是否为固体方块
        if (!level.getBlockState(belowPos).isSolid()) {
            return false;
        }

        // 检查主位置和上方是否可替换（空气或被替换方块）
        if (!isReplaceable(level, pos) || !isReplaceable(level, pos.above())) {
            return false;
        }

        // 检查下方中心以及周围是否有稳定的支撑（防止在悬崖或细柱上生成）
        return hasStableFoundation(level, belowPos);
    }

    /**
     * 检查周围环境是否开阔（适合Boss活动）
     */
    private static boolean hasOpenEnvironment(Level level, BlockPos center, int radius) {
        // Scans a square at spawn height, skipping the centre; with radius 3 that is 48 cells, so
        // the 20% limit allows at most 9 blocked (9/48 ≈ 0.19, 10/48 ≈ 0.21).
        int solidCount = 0;
        int totalChecks = 0;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // 跳过中心位置
                if (x == 0 && z == 0) continue;

                totalChecks++;
                BlockPos checkPos = center.offset(x, 0, z);

                // 如果这个位置不可替换，计数增加
                if (!isReplaceable(level, checkPos)) {
                    solidCount++;
                }
            }
        }

        // 要求至多20%的周围位置被阻挡
        float solidRatio = (float) solidCount / totalChecks;
        return solidRatio <= 0.2F;
    }

    /**
     * 检查基本开阔空间
     */
    private static boolean hasBasicOpenSpace(Level level, BlockPos pos) {
        // 周围3x3范围都需要是可替换的
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // Covers the 3x3 at spawn height including the centre itself, and a single
                // non-replaceable block rejects the position.
                BlockPos checkPos = pos.offset(x, 0, z);
                if (!isReplaceable(level, checkPos)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查是否有稳定的地面基础
     */
    private static boolean hasStableFoundation(Level level, BlockPos centerBelow) {
        // Counts solid blocks in the 3x3 layer under the spawn; the centre is already known to be
        // solid, so at least four of the eight neighbours must be solid too.
        int solidCount = 0;

        // 检查下方9个位置中有多少是固体
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockPos checkPos = centerBelow.offset(x, 0, z);
                if (level.getBlockState(checkPos).isSolid()) {
                    solidCount++;
                }
            }
        }

        // 要求至少5个位置是固体（避免在狭窄地形生成）
        return solidCount >= 5;
    }

    /**
     * 检查方块是否可替换（空气或植被等）
     */
    private static boolean isReplaceable(Level level, BlockPos pos) {
        // Only air and these four plants count as passable, so flowers, snow layers or water all
        // count as blocked.
        BlockState state = level.getBlockState(pos);
        return state.isAir() || state.getBlock() == Blocks.SHORT_GRASS ||
                state.getBlock() == Blocks.TALL_GRASS ||
                state.getBlock() == Blocks.FERN ||
                state.getBlock() == Blocks.DEAD_BUSH;
    }

    /**
     * 系统化陆地搜索（作为最后手段）
     */
    private static BlockPos systematicLandSearch(Level level, BlockPos centerPos) {
        // Radii 1, 3, … 15 grow outward so nearer rings come first; stepping by 2 from -radius
        // keeps offsets odd, so ±radius itself is reached on each ring.
        for (int radius = 1; radius <= SEARCH_RADIUS; radius += 2) {
            for (int x = -radius; x <= radius; x += 2) {
                for (int z = -radius; z <= radius; z += 2) {
                    // 只检查边界位置
                    if (Math.abs(x) == radius || Math.abs(z) == radius) {
                        int checkX = centerPos.getX() + x;
                        int checkZ = centerPos.getZ() + z;

                        BlockPos surfacePos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                new BlockPos(checkX, 0, checkZ));

                        if (isAcceptableLandPosition(level, surfacePos)) {
                            return surfacePos;
                        }
                    }
                }
            }
        }
        // Null means no ring column passed the acceptable check, so callers must handle having no
        // land spot.
        return null;
    }
}
