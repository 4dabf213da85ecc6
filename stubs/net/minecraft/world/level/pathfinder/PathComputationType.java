// Stand-in for the host (Minecraft): ways of moving.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType { LAND, WATER, AIR }
