// Stand-in for the host (Minecraft): the packed light value of full brightness.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 0x00F000F0;
}
