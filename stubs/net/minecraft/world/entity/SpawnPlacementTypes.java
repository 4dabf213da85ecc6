// Stand-in for the host (Minecraft): where a mob may be placed when it spawns.
package net.minecraft.world.entity;

public class SpawnPlacementTypes {
    public interface SpawnPlacementType {}
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType() {};
}
