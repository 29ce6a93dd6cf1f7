/*
 * Holds the boss definitions loaded from data-pack resources in one shared map keyed by resource
 * location, refilled on each resource reload. prepare does no work and passes null forward. apply
 * empties the map and copies in whatever the loader returns, so definitions dropped from the data
 * packs disappear. Readers go through the static accessor.
 */
package com.belnerel.manager;

import com.belnerel.data.BossDefinition;
import com.belnerel.util.BossDefinitionLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import org.jetbrains.annotations.NotNull;

/**
 * Boss数据管理器
 * 管理从数据包加载的Boss定义
 */
public class BossManager extends SimplePreparableReloadListener<Void> {

    private static final BossManager INSTANCE = new BossManager();

    private final Map<ResourceLocation, BossDefinition> bossDefinitions = new HashMap<>();

    public static BossManager getInstance() {
        return INSTANCE;
    }

    public static Collection<BossDefinition> getAllBossDefinitions() {
        // Returns a view of the map's values, so callers see the contents left by the latest
        // reload rather than a copy.
        return getInstance().bossDefinitions.values();
    }

    @Override
    @NotNull
    protected Void prepare(@NotNull final ResourceManager resourceManager, @NotNull final ProfilerFiller profiler) {
        return null;
    }

    @Override
    protected void apply(@NotNull final Void prepared, @NotNull final ResourceManager resourceManager,
            @NotNull final ProfilerFiller profiler) {
        // Clearing before putAll means the map holds exactly the loader's latest result, with no
        // entries left over from earlier reloads.
        this.bossDefinitions.clear();
        this.bossDefinitions.putAll(BossDefinitionLoader.loadBossDefinitions(resourceManager));
    }

    /**
     * 外部调用的重载方法
     */
    public void onResourceManagerReload(ResourceManager resourceManager) {
        // Passes null for both the prepared value and the profiler; apply reads neither of them.
        apply(null, resourceManager, null);
    }
}
