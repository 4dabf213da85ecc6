// Stand-in for the host (Minecraft): block tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    /**
     * Only the red bed is bound here, unlike the game's tag.
     */
    public static final TagKey<Block> BEDS = TagKey.<Block>create("block", ResourceLocation.withDefaultNamespace("beds")).bind(Blocks.RED_BED);
}
