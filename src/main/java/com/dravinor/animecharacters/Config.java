package com.dravinor.animecharacters;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuración COMMON del mod (config/animecharacters-common.toml).
 * Se registra en AnimeCharacters y se cambia desde MoreConfigsScreen.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Spawn natural de los personajes (si está apagado, solo aparecen con huevos)
    public static final ModConfigSpec.BooleanValue ENABLE_NATURAL_SPAWN = BUILDER
            .comment("Permite que los personajes aparezcan de forma natural en el mundo.")
            .define("enableNaturalSpawn", true);

    // Fuego amigo: el dueño puede dañar a sus propios personajes
    public static final ModConfigSpec.BooleanValue ALLOW_OWNER_DAMAGE = BUILDER
            .comment("Permite que el dueño dañe a sus propios personajes.")
            .define("allowOwnerDamage", false);

    public static final ModConfigSpec SPEC = BUILDER.build();
}
