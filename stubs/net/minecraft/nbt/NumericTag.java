// Stand-in for the host (Minecraft): byte, int, long, float and double NBT tags in one class.
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
    public Tag copy() { return this; }
    @Override public String getAsString() { return value.toString(); }
}
