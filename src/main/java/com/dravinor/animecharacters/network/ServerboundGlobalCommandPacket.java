/*
 * Client-to-server command applied to all of the sender's followers at once. The handler scans
 * every loaded entity in the sender's current level. It applies one fixed action to each
 * AnimeCharacter that is tamed and owned by that player.
 */
package com.dravinor.animecharacters.network;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundGlobalCommandPacket(int actionId) implements CustomPacketPayload {
    public static final Type<ServerboundGlobalCommandPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("animecharacters", "global_command"));

    // Actions IDs:
    // 0 = Sit All
    // 1 = Stand All
    // 2 = Combat mode 1 All
    // 3 = Combat mode 0 All

    public static final StreamCodec<ByteBuf, ServerboundGlobalCommandPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, ServerboundGlobalCommandPacket::actionId,
            ServerboundGlobalCommandPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final ServerboundGlobalCommandPacket msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player currentPlayer = ctx.player();
            if (currentPlayer instanceof ServerPlayer player) {
                // Only the sender's current level is scanned. Followers in other dimensions or in
                // unloaded chunks are not affected.
                ServerLevel level = player.serverLevel();

                // Itera sobre todas las entidades cargadas
                for (Entity entity : level.getAllEntities()) {
                    // A character must pass both the tame check and the ownership check before any
                    // action applies.
                    if (entity instanceof AnimeCharacter character && character.isTame() && character.isOwnedBy(player)) {
                        // --- LÓGICA DE COMANDOS ---
                        switch (msg.actionId) {
                            // These cases set absolute values instead of toggling, so repeating a
                            // command leaves the same state. For example, sending code 0 twice
                            // keeps every follower sitting.
                            case 0 -> character.setSittingCustom(true); // Sentar
                            case 1 -> character.setSittingCustom(false); // Levantar
                            // Entering mode 1 always clears the target. Code 3 sets mode 0 and
                            // leaves the target unchanged.
                            case 2 -> {
                                character.setCombatModeState(1);
                                character.setTarget(null); // Reset target
                            }
                            case 3 -> character.setCombatModeState(0);
                            default -> {
                            }
                        }
                    }
                }
            }
        });
    }
}
