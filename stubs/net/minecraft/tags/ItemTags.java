// Stand-in for the host (Minecraft): item tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemTags {
    /**
     * Only two flowers are bound, unlike the game's tag.
     */
    public static final TagKey<Item> FLOWERS = create(ResourceLocation.withDefaultNamespace("flowers")).bind(Items.POPPY, Items.DANDELION);

    public static TagKey<Item> create(ResourceLocation id) { return TagKey.create("item", id); }
}
