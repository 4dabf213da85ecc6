// Stand-in for the host (Minecraft): a fixed-width font (6 pixels a character, formatting codes take none).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        // Every character counts 6 pixels here, unlike Minecraft's Font, which measures each glyph
        // by its own width.
        return text == null ? 0 : text.replaceAll("§.", "").length() * 6;
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && width(candidate) > maxWidth) {
                    lines.add(FormattedCharSequence.of(line));
                    line = word;
                } else {
                    line = candidate;
                }
            }
            lines.add(FormattedCharSequence.of(line));
        }
        return lines;
    }
}
