/*
 * Registers the Mirror entity and its spawn egg, and builds one entity type, spawn egg and drop
 * item for each character listed in the bundled characters.json. loadCharactersFromJson fills
 * CHARACTER_DATA_MAP under lower-cased names. prepareAndRegisterAll then walks that map, queues
 * entries on the deferred registers, and records them in REGISTERED_CHARACTERS and the ModItems
 * maps. Those entries reach the game only if it runs before the registry events that
 * register(eventBus) attaches these registers to. The lookup methods afterwards map a name or an
 * entity type back to its supplier or data.
 */
package com.dravinor.animecharacters.entity;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.entity.custom.Mirror;
import com.dravinor.animecharacters.item.CharacterDropItem;
import com.dravinor.animecharacters.item.CharacterSpawnEggItem;
import com.dravinor.animecharacters.registry.ModItems;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModEntities {
    public static final Logger LOGGER = LoggerFactory.getLogger(ModEntities.class);

    // 1. Definición de Gson y DeferredRegisters
    private static final Gson GSON = new Gson();

    /**
     * Entity types go under the animecharacters namespace with the character name as their path,
     * and getDataForType relies on that path.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "animecharacters");

    /**
     * Holds the Mirror egg and every character drop item; character spawn eggs are registered
     * through ModItems instead.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.createItems("animecharacters");

    // Entidad Mirror
    public static final DeferredHolder<EntityType<?>, EntityType<Mirror>> MIRROR =
            ENTITY_TYPES.register("mirror", () ->
                    EntityType.Builder.of(Mirror::new, MobCategory.AMBIENT)
                            .sized(2.0f, 4.0f)
                            .build("mirror"));

    // Spawn Egg del Mirror
    public static final DeferredHolder<Item, Item> MIRROR_ITEM =
            ITEMS.register("mirror", () -> new CharacterSpawnEggItem(MIRROR::get, new Item.Properties()));


    // 2. Mapa de Datos Central (GLOBAL)
    // Fuente de verdad. El registro de todos los personajes cargados.
    public static final Map<String, AnimeCharacter.CharacterData> CHARACTER_DATA_MAP = new HashMap<>();

    // Mapa para acceder al tipo de entidad registrado de cada personaje
    private static final Map<String, Supplier<EntityType<AnimeCharacter>>> REGISTERED_CHARACTERS = new HashMap<>();


    // 3. Método Lógico: Carga de Datos
    public static void loadCharactersFromJson() {
        LOGGER.info("📖 Cargando personajes desde JSON...");

        // The TypeToken keeps the generic value type, so Gson builds CharacterData values rather
        // than plain maps.
        final Type mapType = new TypeToken<Map<String, AnimeCharacter.CharacterData>>() {}.getType();
        // The leading slash makes the path absolute from the classpath root instead of relative to
        // this class's package.
        final String path = "/assets/animecharacters/characters.json";

        InputStream stream = ModEntities.class.getResourceAsStream(path);
        // Without the file the method logs and returns, leaving CHARACTER_DATA_MAP unchanged.
        if (stream == null) {
            LOGGER.error("❌ No se encontró characters.json en {}", path);
            return;
        }

        // try-with-resources closes the reader and, with it, the underlying stream.
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            Map<String, AnimeCharacter.CharacterData> characterMap = GSON.fromJson(reader, mapType);
            // Gson returns null for an empty document. In that case, and when parsing throws, the
            // old map contents stay, because clearing happens only after a successful parse.
            if (characterMap != null) {
                CHARACTER_DATA_MAP.clear();
                // Names are lower-cased so file keys match entity and item ids; two keys that
                // differ only in case end up as one entry, with the later one overwriting the
                // earlier.
                characterMap.forEach((key, value) -> CHARACTER_DATA_MAP.put(key.toLowerCase(), value));
                LOGGER.info("✅ Se cargaron {} personajes dinámicos.", CHARACTER_DATA_MAP.size());
            }
        } catch (Exception e) {
            LOGGER.error("⚠️ Error leyendo characters.json", e);
        }
    }

    // 4. Método Lógico: Registro de Entidades y Items
    public static void prepareAndRegisterAll() {
        // Reloads the data so the loop works from the current file contents.
        loadCharactersFromJson(); // Asegura que CHARACTER_DATA_MAP esté lleno

        for (Map.Entry<String, AnimeCharacter.CharacterData> entry : CHARACTER_DATA_MAP.entrySet()) {
            String name = entry.getKey().toLowerCase();
            AnimeCharacter.CharacterData data = entry.getValue();

            LOGGER.info("🧩 Registrando personaje dinámico: {}", name);

            // Registrar EntityType
            Supplier<EntityType<AnimeCharacter>> characterType =
                    ENTITY_TYPES.register(name,
                            () -> EntityType.Builder.<AnimeCharacter>of((type, level) -> new AnimeCharacter(type, level, data), MobCategory.CREATURE)
                                    .sized(0.6f, 1.8f) // Tamaño genérico
                                    .build(name));

            // Guardar el tipo registrado
            REGISTERED_CHARACTERS.put(name, characterType);

            // Registrar Spawn Egg y Drop (usa tu ModItems helper)
            ModItems.registerCharacterSpawnEgg(name, characterType);
            // Reads back the egg holder stored under this name in CHARACTER_SPAWN_EGGS, which the
            // drop item receives as its link to the egg.
            DeferredHolder<Item, Item> eggItem = ModItems.CHARACTER_SPAWN_EGGS.get(name);

            // Drop ids are the name plus "_drop", so a character "knight" gets the item
            // knight_drop next to its knight entity.
            DeferredHolder<Item, Item> dropItem = ITEMS.register(name + "_drop",
                    () -> new CharacterDropItem(eggItem, new Item.Properties()));

            ModItems.CHARACTER_DROPS.put(name, dropItem);

            LOGGER.info("   ✔ Entidad: {}", name);
            LOGGER.info("   ✔ Spawn Egg: {}_spawn_egg", name);
            LOGGER.info("   ✔ Drop: {}_drop", name);
        }
    }


    // 5. Métodos Públicos (API común)
    public static void register(IEventBus eventBus) {
        // Both registers must be attached to the mod event bus for their queued entries to be
        // registered.
        ENTITY_TYPES.register(eventBus);
        ITEMS.register(eventBus);
    }

    /** ✅ Acceso a los tipos de personaje por nombre */
    public static Supplier<EntityType<AnimeCharacter>> get(String name) {
        // The name is lower-cased like the stored keys; the result is null for unknown names or
        // before prepareAndRegisterAll has run.
        return REGISTERED_CHARACTERS.get(name.toLowerCase());
    }

    /** ✅ Devuelve todos los personajes registrados */
    public static Map<String, Supplier<EntityType<AnimeCharacter>>> getRegisteredCharacters() {
        // The field itself is returned, so callers see later registrations and can modify the map.
        return REGISTERED_CHARACTERS;
    }

    /** ✅ Devuelve todos los spawn eggs */
    public static Collection<DeferredHolder<Item, Item>> getSpawnEggItems() {
        return ModItems.CHARACTER_SPAWN_EGGS.values();
    }

    /** ✅ Obtiene los datos dinámicos (CharacterData) asociados al tipo de entidad. */
    public static AnimeCharacter.CharacterData getDataForType(EntityType<AnimeCharacter> type) {
        // Only the path of the type's id is used, so its namespace is ignored; any type whose path
        // is not a key in CHARACTER_DATA_MAP yields null.
        String id = EntityType.getKey(type).getPath();
        return CHARACTER_DATA_MAP.get(id);
    }
}
