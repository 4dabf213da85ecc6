package com.dravinor.animecharacters.event;

import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.entity.custom.Mirror;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/**
 * Eventos del Bus del Mod (Setup de Sistema).
 * Maneja la inicialización de componentes del mod, como los Atributos de las Entidades.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    /**
     * Registra los atributos base para cada entidad (Ej: Vida máxima, Velocidad).
     * Esto ocurre en START-UP.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // 1. Registrar atributos del Espejo.
        event.put(ModEntities.MIRROR.get(), Mirror.createAttributes().build());

        // 2. Registrar todos los Personajes (Logica Dinamica del Registry).
        // Iteramos sobre el mapa interno que creamos en ModEntities.
        for (Supplier<EntityType<AnimeCharacter>> supplier : ModEntities.getRegisteredCharacters().values()) {
            // The supplier is only resolved here, at attribute creation, once the entity type is
            // registered.
            EntityType<AnimeCharacter> type = supplier.get();

            // Necesitamos recuperar los datos originales del Registry para obtener sus Atributos (Stats) especificos.
            AnimeCharacter.CharacterData charData = ModEntities.getDataForType(type);

            // A type with no CharacterData gets no attribute map from this handler.
            if (charData != null) {
                // Registramos los atributos para este tipo especifico con sus valores reales.
                event.put(type, AnimeCharacter.createAttributes(charData).build());
            }
        }
    }
}
