// Stand-in for Minecraft's Level: block states (air where none is set), one biome, entities (printed when added).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    public final RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess;
    private final Holder<Biome> biome;

    public Level(RegistryAccess registryAccess, Holder<Biome> biome) {
        this.registryAccess = registryAccess;
        this.biome = biome;
    }

    public boolean isClientSide() { return false; }
    public RegistryAccess registryAccess() { return registryAccess; }
    /**
     * Returns the same biome whatever the position, whereas Minecraft looks up the biome at that
     * position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /** Just above the column's highest block that is solid or water. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        for (int y = MAX_Y; y > MIN_Y; y--) {
            BlockState state = getBlockState(new BlockPos(pos.getX(), y - 1, pos.getZ()));
            if (state.isSolid() || state.getBlock() == Blocks.WATER) {
                return new BlockPos(pos.getX(), y, pos.getZ());
            }
        }
        return new BlockPos(pos.getX(), MIN_Y, pos.getZ());
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        System.out.println("[world] added " + entity);
        return true;
    }
}
