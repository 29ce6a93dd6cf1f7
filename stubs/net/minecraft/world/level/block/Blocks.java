// Stand-in for Minecraft's Blocks: the blocks the mod and the start name.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block GRASS_BLOCK = new Block(true);
    public static final Block WATER = new Block(false);
    public static final Block SHORT_GRASS = new Block(false);
    public static final Block TALL_GRASS = new Block(false);
    public static final Block FERN = new Block(false);
    public static final Block DEAD_BUSH = new Block(false);
}
