// Stand-in for the host (Minecraft): one line of text, as Font.split gives it.
package net.minecraft.util;

public interface FormattedCharSequence {
    String asString();

    static FormattedCharSequence of(String text) { return () -> text; }
}
