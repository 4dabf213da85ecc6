// Stand-in for the host (Minecraft): data shared by a group of spawns.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
