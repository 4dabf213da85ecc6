// Stand-in for the host (Minecraft): maths helpers.
package net.minecraft.util;

public class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    /**
     * Exact here; the game's sin and cos read a lookup table, so results differ slightly.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }
}
