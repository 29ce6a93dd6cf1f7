// Stand-in for Minecraft's Heightmap types; the level answers a heightmap query with the first block above the ground.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
