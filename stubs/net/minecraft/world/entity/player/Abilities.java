// Stand-in for the host (Minecraft): player abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
