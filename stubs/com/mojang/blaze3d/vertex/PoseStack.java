// Stand-in for the host (Mojang): a stack of poses; nothing is drawn, so it keeps nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void scale(float x, float y, float z) {}
}
