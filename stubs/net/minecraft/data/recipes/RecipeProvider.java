// Stand-in for the host (Minecraft): runs buildRecipes and writes each recipe as JSON under data/<namespace>/recipe/.
package net.minecraft.data.recipes;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) { this.output = output; }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion has(ItemLike item) { return new Criterion(item.asItem()); }

    /**
     * Writes each JSON straight to disk and writes no advancement files. Minecraft instead saves
     * through the run's cache and also writes an unlock advancement for each recipe.
     */
    public CompletableFuture<?> run() {
        Set<String> seen = new HashSet<>();
        buildRecipes((id, json) -> {
            if (!seen.add(id.toString())) throw new IllegalStateException("Duplicate recipe " + id);
            Path file = output.getOutputFolder().resolve("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json");
            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return CompletableFuture.completedFuture(null);
    }

    public String getName() { return "Recipes"; }
}
