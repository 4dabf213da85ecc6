/*
 * Generates the mod's crafting recipes during data generation. It writes four fixed shaped recipes
 * for mod items, then one shaped recipe for each character spawn egg whose loaded character data
 * carries a recipe pattern. Character data is reloaded from the bundled JSON first, and each spawn
 * egg's map key is used both to find that data and as the recipe's path. Key entries beginning
 * with '#' become item tags, and other entries must name a registered item. Any failure while
 * building a character recipe stops generation with an exception that names the character.
 */
package com.dravinor.animecharacters.datagen;

import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    /**
     * Each pattern string is one grid row, read top to bottom; spaces are empty slots and each
     * other symbol is bound by define. Counted by symbol, the leader menu takes 1 glowstone dust,
     * 3 lapis and 2 sticks, the mirror takes 6 obsidian, 2 purple stained glass and 1 glowstone,
     * and each prism takes 4 items in a plus shape around one diamond.
     */
    @Override
    protected void buildRecipes(RecipeOutput output) {
        // 1. Leader Menu
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.LEADER_MENU_ITEM.get())
                .pattern("!##")
                .pattern(" X#")
                .pattern("  X")
                .define('!', Items.GLOWSTONE_DUST)
                .define('#', Items.LAPIS_LAZULI)
                .define('X', Items.STICK)
                .unlockedBy("has_lapis", has(Items.LAPIS_LAZULI))
                .save(output, ResourceLocation.fromNamespaceAndPath("animecharacters", "leader_menu"));

        // 2. Mirror
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModEntities.MIRROR_ITEM.get())
                .pattern("#?#")
                .pattern("#X#")
                .pattern("#?#")
                .define('#', Items.OBSIDIAN)
                .define('X', Items.GLOWSTONE)
                .define('?', Items.PURPLE_STAINED_GLASS)
                .unlockedBy("has_obsidian", has(Items.OBSIDIAN))
                .save(output, ResourceLocation.fromNamespaceAndPath("animecharacters", "mirror"));

        // --- 3. Prism_a ---
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.PRISM_A.get())
                .pattern(" # ")
                .pattern("#X#")
                .pattern(" # ")
                .define('#', Items.BLAZE_POWDER)
                .define('X', Items.DIAMOND)
                .unlockedBy("has_diamond", has(Items.DIAMOND))
                .save(output, ResourceLocation.fromNamespaceAndPath("animecharacters", "prism_a"));

        // --- 4. Prism_l ---
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.PRISM_L.get())
                .pattern(" # ")
                .pattern("#X#")
                .pattern(" # ")
                .define('#', Items.POPPY)
                .define('X', Items.DIAMOND)
                .unlockedBy("has_diamond", has(Items.DIAMOND))
                .save(output, ResourceLocation.fromNamespaceAndPath("animecharacters", "prism_l"));

        // Rereads characters.json into CHARACTER_DATA_MAP so the lookups below use the file's
        // entries; if the file is missing or fails to parse, the map keeps its earlier contents,
        // and with an empty map no character recipe is written.
        ModEntities.loadCharactersFromJson();
        // Keys here must match the keys of CHARACTER_DATA_MAP, which the loader lower-cases.
        ModItems.CHARACTER_SPAWN_EGGS.forEach((name, itemHolder) -> {
            // Only holders already bound to a registry entry are used, because itemHolder.get()
            // below needs the item to exist.
            if (itemHolder.isBound()) {
                // Buscamos la data del personaje usando el nombre del spawn egg
                AnimeCharacter.CharacterData charData = ModEntities.CHARACTER_DATA_MAP.get(name);

                // Characters with no data, or with a null or empty pattern, get no recipe and are
                // skipped without a message.
                if (charData != null && charData.recipePattern() != null && !charData.recipePattern().isEmpty()) {
                    try {
                        System.out.println("🔨 Generando receta para: " + name);
                        ShapedRecipeBuilder builder = ShapedRecipeBuilder.shaped(
                                RecipeCategory.MISC,
                                itemHolder.get()
                        );

                        // 1. Aplicar el patrón
                        charData.recipePattern().forEach(builder::pattern);

                        // 2. Definir las llaves (ítems o tags)
                        charData.recipeKeys().forEach((key, itemIdString) -> {
                            // Only the first character of each JSON key becomes the grid symbol,
                            // so a key "Xy" defines 'X'; an empty key throws here and is reported
                            // through the catch below.
                            char symbol = key.charAt(0);

                            // A leading '#' marks a tag, so "#minecraft:logs" becomes the tag
                            // minecraft:logs; an id without a namespace, such as "diamond", parses
                            // into the minecraft namespace.
                            if (itemIdString.startsWith("#")) {
                                // --- ES UN TAG (etiqueta) ---
                                // Quitamos el '#' y creamos el tag de Minecraft
                                ResourceLocation tagId = ResourceLocation.parse(itemIdString.substring(1));
                                // Only a tag key is created here, so whether the tag has any
                                // members is not checked at this point.
                                builder.define(symbol, ItemTags.create(tagId));
                            } else {
                                // --- ES UN ÍTEM NORMAL ---
                                // Validamos que el ítem exista en Minecraft
                                builder.define(
                                        symbol,
                                        BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(itemIdString))
                                                .orElseThrow(() -> new IllegalStateException("Ítem no encontrado: " + itemIdString))
                                );
                            }
                        });

                        // Guardar la receta con el nombre del personaje
                        builder.unlockedBy("has_prisms", has(ModItems.PRISM_A.get()))
                                .save(output, ResourceLocation.fromNamespaceAndPath("animecharacters", name));
                    } catch (Exception e) {
                        // Any exception from parsing ids, resolving items, or building and saving
                        // the recipe is rethrown with the character's name, so one bad entry fails
                        // the whole recipe run.
                        throw new RuntimeException("❌ ERROR FATAL EN EL PERSONAJE: " + name + " -> " + e.getMessage(), e);
                    }
                }
            }
        });
    }
}
