/*
 * Builds the map of boss definitions from every JSON file the resource manager lists under the
 * bosses folder. Each definition is keyed by a resource id made of the file's namespace and its
 * path inside that folder. Each file is parsed on its own inside a try block, so a bad file is
 * logged and left out while the rest still load. Missing optional fields get defaults in parse,
 * and every call returns a new map.
 */
package com.belnerel.util;

import com.belnerel.CobblemonBoss;
import com.belnerel.data.BossDefinition;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Boss定义加载器
 * 读取所有数据包中的 data/<namespace>/bosses/<name>.json
 */
public class BossDefinitionLoader {
    /**
     * Used both to list the files and to cut the folder prefix off their paths, so the two always
     * agree.
     */
    private static final String FOLDER = "bosses";
    private static final String EXTENSION = ".json";

    public static Map<ResourceLocation, BossDefinition> loadBossDefinitions(ResourceManager resourceManager) {
        Map<ResourceLocation, BossDefinition> definitions = new HashMap<>();
        Map<ResourceLocation, Resource> files = resourceManager.listResources(FOLDER,
                location -> location.getPath().endsWith(EXTENSION));

        for (Map.Entry<ResourceLocation, Resource> file : files.entrySet()) {
            // bosses/dragon.json in namespace mypack becomes mypack:dragon
            String path = file.getKey().getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getKey().getNamespace(),
                    path.substring(FOLDER.length() + 1, path.length() - EXTENSION.length()));
            try (Reader reader = file.getValue().openAsReader()) {
                // Any failure lands in the catch, so a missing species, an unknown spawn location
                // name, a malformed loot id or broken JSON skips just this file.
                definitions.put(id, parse(id, JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (Exception e) {
                // 单个文件出错时跳过，其余照常加载
                CobblemonBoss.LOGGER.error("Skipping boss definition {}: {}", file.getKey(), e.toString());
            }
        }
        CobblemonBoss.LOGGER.info("Loaded {} boss definitions", definitions.size());
        return definitions;
    }

    private static BossDefinition parse(ResourceLocation id, JsonObject json) {
        String species = json.get("species").getAsString();

        List<BossDefinition.SpawnLocationType> spawnLocations = new ArrayList<>();
        // Names are upper-cased with the root locale before valueOf, so "water" and "Water" both
        // map to WATER.
        for (String location : strings(json, "spawnLocations")) {
            spawnLocations.add(BossDefinition.SpawnLocationType.valueOf(location.toUpperCase(Locale.ROOT)));
        }
        List<ResourceLocation> lootTable = new ArrayList<>();
        for (String item : strings(json, "lootTable")) {
            lootTable.add(ResourceLocation.parse(item));
        }

        return new BossDefinition(id, species,
                json.has("displayName") ? json.get("displayName").getAsString() : species,
                json.has("form") ? json.get("form").getAsString() : null,
                json.has("shiny") && json.get("shiny").getAsBoolean(),
                json.has("spawnWeight") ? json.get("spawnWeight").getAsInt() : 1,
                strings(json, "biomes"), spawnLocations, lootTable);
    }

    /** An array of strings, or an empty list when the field is missing. */
    private static List<String> strings(JsonObject json, String field) {
        List<String> values = new ArrayList<>();
        if (json.has(field)) {
            for (JsonElement element : json.getAsJsonArray(field)) {
                values.add(element.getAsString());
            }
        }
        return values;
    }
}
