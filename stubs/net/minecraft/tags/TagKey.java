// Stand-in for the host (Minecraft): a tag: a named set of registered values.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
    /**
     * Members live in a static map here, whereas the game's TagKey holds no members itself.
     */
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

    public static <T> TagKey<T> create(String registry, ResourceLocation id) { return new TagKey<>(registry, id); }

    @SafeVarargs
    public final TagKey<T> bind(T... values) { MEMBERS.computeIfAbsent(this, k -> new HashSet<>()).addAll(Set.of(values)); return this; }
    public boolean contains(Object value) { return MEMBERS.getOrDefault(this, Set.of()).contains(value); }
}
