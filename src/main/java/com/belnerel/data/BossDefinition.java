/*
 * Holds one boss definition as an immutable record and answers the two questions spawning asks of
 * it: whether a biome id is listed, and which spawn location types to try, in order.
 */
package com.belnerel.data;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Boss定义
 * One boss as a data pack file describes it; BossDefinitionLoader fills in the defaults of omitted fields.
 */
public record BossDefinition(ResourceLocation id, String species, String displayName, String form, boolean shiny,
        int spawnWeight, List<String> biomes, List<SpawnLocationType> spawnLocations,
        List<ResourceLocation> lootTable) {

    /**
     * 生成位置类型
     */
    public enum SpawnLocationType {
        LAND, WATER
    }

    /**
     * 检查是否可以在该生物群系生成
     *
     * @param biomeId 生物群系ID，如 "minecraft:plains"
     */
    public boolean canSpawnInBiome(String biomeId) {
        // Exact, case-sensitive string match against the listed ids; an empty list matches no
        // biome.
        return biomes.contains(biomeId);
    }

    /**
     * 按文件中的顺序返回生成位置类型，未指定时为陆地
     */
    public List<SpawnLocationType> getPrioritizedSpawnLocations() {
        return spawnLocations.isEmpty() ? List.of(SpawnLocationType.LAND) : spawnLocations;
    }
}
