// Stand-in for Minecraft's ResourceManager: the data/ files of the mod and of each data pack; later packs win.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final Path modRoot;
    private final Path packsFolder;

    public ResourceManager(Path modRoot, Path packsFolder) {
        this.modRoot = modRoot;
        this.packsFolder = packsFolder;
    }

    /** Files under data/<namespace>/<folder>/, keyed <namespace>:<folder>/<rest of the path>. */
    public Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new HashMap<>();
        // Only folder packs are read, in name order, whereas Minecraft also reads zip packs and
        // orders them by the enabled-pack list.
        try (Stream<Path> packs = Files.isDirectory(packsFolder) ? Files.list(packsFolder).sorted() : Stream.empty()) {
            for (Path data : Stream.concat(Stream.of(modRoot), packs).map(root -> root.resolve("data"))
                    .filter(Files::isDirectory).toList()) {
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(Files::isRegularFile).map(data::relativize).toList()) {
                        String path = file.getNameCount() < 3 ? ""
                                : file.subpath(1, file.getNameCount()).toString().replace('\\', '/');
                        if (!path.startsWith(folder + "/")) {
                            continue;
                        }
                        // A file name outside the allowed characters throws here, whereas
                        // Minecraft logs the invalid path and skips it.
                        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getName(0).toString(), path);
                        if (filter.test(id)) {
                            found.put(id, new Resource(data.resolve(file)));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
