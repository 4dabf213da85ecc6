/*
 * Client-to-server request for one follower's details, answered with a
 * ClientboundSyncDetailsPacket. The handler finds the entity by UUID in the sender's level and
 * asks the character to build a DetailedFollowerData for that player. The result goes back only to
 * the sender.
 */
package com.dravinor.animecharacters.network;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundRequestDetailsPacket(UUID targetUUID) implements CustomPacketPayload {
    public static final Type<ServerboundRequestDetailsPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("animecharacters", "request_details"));

    /**
     * The wire layout is just the UUID.
     */
    public static final StreamCodec<ByteBuf, ServerboundRequestDetailsPacket> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, ServerboundRequestDetailsPacket::targetUUID,
            ServerboundRequestDetailsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ServerboundRequestDetailsPacket msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player currentPlayer = ctx.player();
            if (currentPlayer instanceof ServerPlayer player) {
                Entity entity = player.serverLevel().getEntity(msg.targetUUID);
                // If no AnimeCharacter with that UUID is loaded in the sender's level, no reply is
                // sent. The client then keeps whatever details it already stored.
                if (entity instanceof AnimeCharacter character) {
                    // Generamos los datos y enviamos la respuesta "ClientboundSyncDetailsPacket"
                    DetailedFollowerData data = character.createDetailsPacket(player);
                    // Sent through PacketHandler.sendToPlayer, which accepts it because the packet
                    // is a CustomPacketPayload.
                    PacketHandler.sendToPlayer(new ClientboundSyncDetailsPacket(data), player);
                }
            }
        });
    }
}
