package com.dravinor.animecharacters.network;

import com.dravinor.animecharacters.AnimeCharacters;
import com.dravinor.animecharacters.data.PlayerLeaderData;
import com.dravinor.animecharacters.data.RewardSystem;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.util.Lang;

import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ServerPacketHandler {

    // Se llama cuando el menú envia un comando
    public static void handleLeaderAction(LeaderActionPayload data, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player currentPlayer = context.player();
            if (currentPlayer instanceof ServerPlayer player) {

                int action = data.actionId();

                // Acceso a los datos del jugador
                var leaderData = player.getData(AnimeCharacters.LEADER_DATA.get());

                // ID 0: TOGGLE BUFFS
                if (action == 0) {
                    // Invertimos el estado actual (True -> False o False -> True)
                    boolean newState = !leaderData.areBuffsEnabled();
                    leaderData.setBuffsEnabled(newState);
                    String status = newState ? "ACTIVADOS" : "DESACTIVADOS";
                    player.sendSystemMessage(Component.literal("§eBeneficios: " + status));
                }

                // ID 1: SENTAR A TODOS
                if (action == 1) {
                    // Seguidores en un radio de 64 bloques
                    List<AnimeCharacter> entities = player.level().getEntitiesOfClass(AnimeCharacter.class, player.getBoundingBox().inflate(64.0));
                    int count = 0;
                    for (AnimeCharacter entity : entities) {
                        // Characters in range that belong to someone else are skipped and not
                        // counted in the message.
                        if (entity.isOwnedBy(player)) {
                            entity.setSittingCustom(true);
                            count++;
                        }
                    }
                    player.sendSystemMessage(Component.literal("§bSe sentaron " + count + " seguidores."));
                }

                // ID 2: TOGGLE PARTÍCULAS
                if (action == 2) {
                    boolean newState = !leaderData.areParticlesEnabled();
                    leaderData.setParticlesEnabled(newState);
                    player.sendSystemMessage(Component.literal(Lang.get("§ePartículas: ", "§eParticles: ") + (newState ? Lang.get("ACTIVADAS", "ON") : Lang.get("DESACTIVADAS", "OFF"))));
                }

                // Volvemos a enviarle al jugador todos los cambios posibles (incluyendo las partículas)
                sendSyncData(player);
            }
        });
    }

    // Se llama cuando el cliente solicita los datos (al abrir el menú)
    public static void handleRequestMenu(RequestMenuPayload data, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player currentPlayer = context.player();
            if (currentPlayer instanceof ServerPlayer player) {
                // The reply is the same SyncLeaderDataPayload that is sent after every leader
                // action.
                sendSyncData(player); // Enviamos los datos usando el método auxiliar
            }
        });
    }

    // Método auxiliar para enviar los datos
    private static void sendSyncData(ServerPlayer player) {
        // 1. Obtenemos las variables de datos principales
        PlayerLeaderData data = player.getData(AnimeCharacters.LEADER_DATA.get());
        // Values are read fresh on each call, so the client always gets the server's state after
        // any toggle.
        int current = data.getCount();
        int total = RewardSystem.getTotalCharacters();

        boolean buffs = data.areBuffsEnabled();
        boolean parts = data.areParticlesEnabled();

        // 2. Obtenemos la lista de IDs de los personajes ya capturados
        Set<String> unlocked = data.getTamedSet();

        // 3. Mandamos todo vía el paquete de red hacia el cliente
        PacketDistributor.sendToPlayer(player, new SyncLeaderDataPayload(current, total, buffs, parts, unlocked));
    }
}
