/*
 * Sets up the mod's item registry under the "animecharacters" namespace: two plain items, a leader
 * menu item that stacks to one, and spawn eggs added later by name. registerCharacterSpawnEgg
 * queues a CharacterSpawnEggItem in ITEMS and keeps its holder in CHARACTER_SPAWN_EGGS, keyed by
 * the same name. Each such call has to come before the registry event that register(eventBus)
 * hooks ITEMS into, because only queued entries get created.
 */
package com.dravinor.animecharacters.registry;

import com.dravinor.animecharacters.item.CharacterSpawnEggItem;
import com.dravinor.animecharacters.item.LeaderMenuItem;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

public class ModItems {
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.createItems("animecharacters");

    public static final DeferredHolder<Item, Item> PRISM_A = ITEMS.register("prism_a",
            () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> PRISM_L = ITEMS.register("prism_l",
            () -> new Item(new Item.Properties()));

    // Item del Menú de Líder
    public static final DeferredHolder<Item, Item> LEADER_MENU_ITEM = ITEMS.register("leader_menu",
            () -> new LeaderMenuItem(new Item.Properties().stacksTo(1)));

    public static final Map<String, Supplier<Item>> CHARACTER_DROPS = new HashMap<>();

    /**
     * The character name is both the map key and the item's registry path, so each name must be
     * unique.
     */
    public static final Map<String, DeferredHolder<Item, Item>> CHARACTER_SPAWN_EGGS = new HashMap<>();

    public static void registerCharacterSpawnEgg(String characterName, Supplier<? extends EntityType<?>> entityType) {
        LOGGER.info("🥚 Registrando spawn egg para: {}", characterName);

        // The supplier runs lazily during registration, so entityType is read then and not when
        // this method is called.
        DeferredHolder<Item, Item> spawnEgg = ITEMS.register(characterName,
                () -> new CharacterSpawnEggItem(entityType, new Item.Properties())
        );

        CHARACTER_SPAWN_EGGS.put(characterName, spawnEgg);

        LOGGER.info("✅ Spawn egg registrado con ID: {}", spawnEgg.getId());
    }

    public static void register(IEventBus eventBus){
        // Only entries queued before the item registry event fires become real items.
        ITEMS.register(eventBus);
    }

}
