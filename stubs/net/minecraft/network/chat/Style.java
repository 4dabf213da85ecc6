// Stand-in for the host (Minecraft): text colour and formats.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public record Style(Integer color, Set<ChatFormatting> formats) {
    public static final Style EMPTY = new Style(null, Set.of());

    public Style withColor(int rgb) { return new Style(rgb, formats); }
    /**
     * This adds the format to the set, while the game sets the colour instead.
     */
    public Style withColor(ChatFormatting f) { return applyFormat(f); }
    public Style applyFormat(ChatFormatting f) {
        Set<ChatFormatting> s = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        s.add(f);
        return new Style(color, s);
    }
}
