// Stand-in for the host (Minecraft): builds a shaped crafting recipe and checks its pattern against its keys.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, JsonObject> key = new LinkedHashMap<>();
    private final Map<String, Criterion> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) { this.category = category; this.result = result.asItem(); this.count = count; }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) { return new ShapedRecipeBuilder(category, result, 1); }
    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) { return new ShapedRecipeBuilder(category, result, count); }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) { return define(symbol, "item", BuiltInRegistries.ITEM.getKey(item.asItem()).toString()); }
    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) { return define(symbol, "tag", tag.location().toString()); }

    private ShapedRecipeBuilder define(Character symbol, String kind, String id) {
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty(kind, id);
        key.put(symbol, ingredient);
        return this;
    }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion criterion) { criteria.put(name, criterion); return this; }

    public void save(RecipeOutput output) { save(output, BuiltInRegistries.ITEM.getKey(result)); }

    public void save(RecipeOutput output, ResourceLocation id) {
        if (rows.isEmpty()) throw new IllegalStateException("No pattern is defined for shaped recipe " + id + "!");
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        StringBuilder used = new StringBuilder();
        for (String row : rows) for (char c : row.toCharArray()) {
            if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
            used.append(c);
        }
        for (Character c : key.keySet()) if (used.indexOf(String.valueOf(c)) < 0) throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);

        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        // The lowercase RecipeCategory name is written as is, unlike Minecraft, which maps it to a
        // crafting book category: building, redstone, equipment or misc.
        json.addProperty("category", category.name().toLowerCase());
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        json.add("pattern", pattern);
        JsonObject keys = new JsonObject();
        key.forEach((c, ingredient) -> keys.add(String.valueOf(c), ingredient));
        json.add("key", keys);
        JsonObject res = new JsonObject();
        res.addProperty("id", BuiltInRegistries.ITEM.getKey(result).toString());
        res.addProperty("count", count);
        json.add("result", res);
        // Unlike Minecraft, no show_notification field and no unlock advancement are written, so
        // the criteria are only checked for being present.
        output.accept(id, json);
    }
}
