// Stand-in for the host (Minecraft): statistics.
package net.minecraft.stats;

public class Stats {
    public record Stat<T>(StatType<T> type, T value) {}
    public record StatType<T>(String name) { public Stat<T> get(T value) { return new Stat<>(this, value); } }

    public static final StatType<net.minecraft.world.item.Item> ITEM_USED = new StatType<>("used");
}
