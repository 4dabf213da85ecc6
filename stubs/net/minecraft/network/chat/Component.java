// Stand-in for the host (Minecraft): chat text.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    Style getStyle();

    static MutableComponent literal(String text) { return new MutableComponent(text); }
    static MutableComponent translatable(String key) { return new MutableComponent(key); }
    static MutableComponent empty() { return new MutableComponent(""); }
}
