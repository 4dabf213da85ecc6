// Stand-in for the host (Minecraft): chat text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();
    Style getStyle();

    static MutableComponent literal(String text) { return new MutableComponent(text); }
    /**
     * The text is looked up at once here; the game keeps the key and resolves it later.
     */
    static MutableComponent translatable(String key) { return new MutableComponent(Language.getInstance().getOrDefault(key)); }
    static MutableComponent empty() { return new MutableComponent(""); }
}
