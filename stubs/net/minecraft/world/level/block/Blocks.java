// Stand-in for the host (Minecraft): the vanilla blocks the mod and its set-up name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block AIR = add("air", new Block(false));
    public static final Block STONE = add("stone", new Block(true));
    public static final Block GRASS_BLOCK = add("grass_block", new Block(true));
    public static final Block CHEST = add("chest", new Block(true));
    public static final Block RED_BED = add("red_bed", new BedBlock());

    private static Block add(String name, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block); }
}
