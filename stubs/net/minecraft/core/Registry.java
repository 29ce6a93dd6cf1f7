// Stand-in for Minecraft's Registry: ids to values; an unknown id gives the default id's value.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceLocation defaultId) { this.defaultId = defaultId; }

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        return value;
    }

    /**
     * Always defaulted here; a plain Minecraft registry gives null for unknown ids and values.
     */
    public T get(ResourceLocation id) { return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId); }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : byId.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return defaultId;
    }
}
