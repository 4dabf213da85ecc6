// Stand-in for the host (Minecraft): local difficulty.
package net.minecraft.world;

public class DifficultyInstance {}
