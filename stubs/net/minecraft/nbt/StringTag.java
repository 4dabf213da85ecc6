// Stand-in for the host (Minecraft): string NBT tag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public byte getId() { return Tag.TAG_STRING; }
    public Tag copy() { return this; }
    @Override public String getAsString() { return value; }
}
