/*
 * Client-to-server request carrying one integer action code. Its handler flips a per-player leader
 * setting kept in the player's LEADER_DATA attachment.
 */
package com.dravinor.animecharacters.network;

import com.dravinor.animecharacters.AnimeCharacters;
import com.dravinor.animecharacters.data.PlayerLeaderData;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record LeaderActionPayload(int actionId) implements CustomPacketPayload {
    public static final Type<LeaderActionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("animecharacters", "leader_action"));

    /**
     * The wire format is a single int.
     */
    public static final StreamCodec<ByteBuf, LeaderActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, LeaderActionPayload::actionId,
            LeaderActionPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final LeaderActionPayload msg, final IPayloadContext ctx) {
        // The work runs on the server main thread. The instanceof check skips it when the context
        // player is not a ServerPlayer.
        ctx.enqueueWork(() -> {
            // ctx.player() devuelve Player, verificamos si es ServerPlayer
            Player currentPlayer = ctx.player();

            if (currentPlayer instanceof ServerPlayer player) {
                PlayerLeaderData leaderData = player.getData(AnimeCharacters.LEADER_DATA.get());

                // Each recognised code toggles its flag from the current value, so sending the
                // same code twice restores the original state. Code 1 and every other value fall
                // to default and change nothing. No reply or sync is sent from here.
                switch (msg.actionId) {
                    case 0: // Alternar Buffos
                        leaderData.setBuffsEnabled(!leaderData.areBuffsEnabled());
                        break;
                    case 2: // Alternar Partículas
                        leaderData.setParticlesEnabled(!leaderData.areParticlesEnabled());
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
