// Stand-in for the host (Minecraft): the recipes loaded by the server: the ids of the data/<namespace>/recipe/*.json files on the classpath.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class RecipeManager {
    public record RecipeHolder(ResourceLocation id) {}

    private final List<RecipeHolder> recipes = new ArrayList<>();

    public RecipeManager() {
        for (ResourceLocation file : new ResourceManager("data").listResources("recipe", l -> l.getPath().endsWith(".json")).keySet()) {
            String path = file.getPath();
            recipes.add(new RecipeHolder(ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring("recipe/".length(), path.length() - ".json".length()))));
        }
    }

    public Collection<RecipeHolder> getRecipes() { return recipes; }
}
