// Stand-in for Minecraft's Biome; a biome is known by its registry id.
package net.minecraft.world.level.biome;

public class Biome {
}
