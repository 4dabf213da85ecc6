// Stand-in for the host (Minecraft): the vanilla items the mod and its set-up name, under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class Items {
    public static final Item AIR = add("air", new Item(new Item.Properties()));
    public static final Item COOKIE = add("cookie", new Item(new Item.Properties()));
    public static final Item APPLE = add("apple", new Item(new Item.Properties()));
    public static final Item SWEET_BERRIES = add("sweet_berries", new Item(new Item.Properties()));
    public static final Item GLOW_BERRIES = add("glow_berries", new Item(new Item.Properties()));
    public static final Item POPPY = add("poppy", new Item(new Item.Properties()));
    public static final Item DANDELION = add("dandelion", new Item(new Item.Properties()));
    public static final Item CHEST = add("chest", new Item(new Item.Properties()));
    public static final Item BOW = add("bow", new Item(new Item.Properties().stacksTo(1)));
    public static final Item ARROW = add("arrow", new Item(new Item.Properties()));
    public static final Item IRON_SWORD = add("iron_sword", new Item(new Item.Properties().stacksTo(1)));
    public static final Item STICK = add("stick", new Item(new Item.Properties()));
    public static final Item DIAMOND = add("diamond", new Item(new Item.Properties()));
    public static final Item GLOWSTONE_DUST = add("glowstone_dust", new Item(new Item.Properties()));
    public static final Item GLOWSTONE = add("glowstone", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = add("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item OBSIDIAN = add("obsidian", new Item(new Item.Properties()));
    public static final Item PURPLE_STAINED_GLASS = add("purple_stained_glass", new Item(new Item.Properties()));
    public static final Item BLAZE_POWDER = add("blaze_powder", new Item(new Item.Properties()));
    public static final Item IRON_HELMET = add("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, new Item.Properties()));
    public static final Item IRON_CHESTPLATE = add("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, new Item.Properties()));
    public static final Item IRON_LEGGINGS = add("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, new Item.Properties()));
    public static final Item IRON_BOOTS = add("iron_boots", new ArmorItem(EquipmentSlot.FEET, new Item.Properties()));

    /**
     * Ids use the minecraft namespace as in the game, but only these items exist, so any other
     * vanilla id is unknown here.
     */
    private static Item add(String name, Item item) { return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item); }
}
