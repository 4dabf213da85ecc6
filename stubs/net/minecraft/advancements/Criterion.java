// Stand-in for the host (Minecraft): an advancement criterion (unlock condition of a recipe).
package net.minecraft.advancements;

import net.minecraft.world.item.Item;

public record Criterion(Item item) {}
