// Stand-in for the host (Minecraft): resources are looked up on the classpath under <root>/<namespace>/<path>,
// root being assets (client) or data (server).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final String root;

    public ResourceManager(String root) { this.root = root; }

    public Optional<Resource> getResource(ResourceLocation location) {
        URL url = ResourceManager.class.getClassLoader()
                .getResource(root + "/" + location.getNamespace() + "/" + location.getPath());
        return url == null ? Optional.empty() : Optional.of(new Resource(location, url));
    }

    /** Every file under <root>/<namespace>/<path>/ on the classpath that the filter takes, by location. */
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                URI uri = url.toURI();
                Path base = uri.getScheme().equals("jar") ? jar(uri).getPath(root) : Path.of(uri);
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        Path relative = base.relativize(file);
                        if (relative.getNameCount() < 3) continue;
                        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(),
                                relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/'));
                        if (location.getPath().startsWith(path + "/") && filter.test(location))
                            found.put(location, new Resource(location, file.toUri().toURL()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to list " + root + " resources under " + path, e);
        }
        return found;
    }

    private static FileSystem jar(URI uri) throws IOException {
        try {
            return FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            return FileSystems.getFileSystem(uri);
        }
    }
}
