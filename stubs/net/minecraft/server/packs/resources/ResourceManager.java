// Stand-in for Minecraft's server ResourceManager: the data/<namespace>/ files of the mod's own resources and of
// each pack folder under the data pack folder, read anew on each listing; a later pack overrides an earlier one.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    public Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new HashMap<>();
        try {
            List<Path> roots = new ArrayList<>(List.of(modRoot));
            if (Files.isDirectory(packsFolder)) {
                try (Stream<Path> packs = Files.list(packsFolder)) {
                    packs.sorted().forEach(roots::add);
                }
            }
            for (Path root : roots) {
                if (!Files.isDirectory(root.resolve("data"))) {
                    continue;
                }
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(root.resolve("data"))) {
                    for (Path namespace : namespaces) {
                        listFolder(namespace, folder, filter, found);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static void listFolder(Path namespace, String folder, Predicate<ResourceLocation> filter,
            Map<ResourceLocation, Resource> found) throws IOException {
        Path base = namespace.resolve(folder);
        if (!Files.isDirectory(base)) {
            return;
        }
        try (Stream<Path> files = Files.walk(base)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String path = folder + "/" + base.relativize(file).toString().replace('\\', '/');
                try {
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), path);
                    if (filter.test(id)) {
                        found.put(id, new Resource(file));
                    }
                } catch (IllegalArgumentException e) {
                    System.out.println("[resources] skipped " + file + ": " + e.getMessage());
                }
            }
        }
    }
}
