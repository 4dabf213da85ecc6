// Stand-in for the host (Minecraft): one resource found on the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.minecraft.resources.ResourceLocation;

public class Resource {
    private final ResourceLocation location;
    private final URL url;

    public Resource(ResourceLocation location, URL url) {
        this.location = location;
        this.url = url;
    }

    public ResourceLocation location() { return location; }

    public InputStream open() throws IOException { return url.openStream(); }
}
