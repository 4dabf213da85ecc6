// Stand-in for the host (Minecraft): namespaced id.
package net.minecraft.resources;

/**
 * No character check here, unlike the game, which throws on an invalid namespace or path.
 */
public record ResourceLocation(String getNamespace, String getPath) implements Comparable<ResourceLocation> {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        return i < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, i), id.substring(i + 1));
    }
    @Override public String toString() { return getNamespace + ":" + getPath; }
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
