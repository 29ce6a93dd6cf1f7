// Stand-in for Minecraft's SimplePreparableReloadListener: prepare, then apply, on one thread.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> {
    protected abstract T prepare(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);

    /** Host side: what the server runs for this listener when data packs load. */
    public void reload(ResourceManager resourceManager) {
        ProfilerFiller profiler = new ProfilerFiller() {
        };
        // Both steps run on the caller's thread, whereas Minecraft prepares off the main thread.
        apply(prepare(resourceManager, profiler), resourceManager, profiler);
    }
}
