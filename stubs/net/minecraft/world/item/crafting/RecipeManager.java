// Stand-in for the host (Minecraft): the recipes loaded by the server (none are loaded here).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    public record RecipeHolder(ResourceLocation id) {}

    private final List<RecipeHolder> recipes = new ArrayList<>();

    public Collection<RecipeHolder> getRecipes() { return recipes; }
}
