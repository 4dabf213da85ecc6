/*
 * Carries one follower's detailed stats from server to client. encode and decode write and read
 * the thirteen DetailedFollowerData fields in one fixed order, and STREAM_CODEC hands both to the
 * network layer. On arrival, handle stores the decoded record in
 * FollowerDetailsScreen.RECEIVED_DETAILS on the client main thread, where that screen can read it.
 */
package com.dravinor.animecharacters.network;

import com.dravinor.animecharacters.screen.FollowerDetailsScreen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundSyncDetailsPacket(DetailedFollowerData data) implements CustomPacketPayload {

    public static final Type<ClientboundSyncDetailsPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("animecharacters", "sync_details"));

    /**
     * StreamCodec.of takes the encoder first and the decoder second. Both delegate to the static
     * methods below, so the byte layout is defined in one place.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientboundSyncDetailsPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> encode(buf, packet),
            buf -> decode(buf)
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The write order here must match decode exactly. The buffer has no field tags, so adding,
     * removing or moving one write without the matching read shifts every value after it.
     */
    public static void encode(FriendlyByteBuf buf, ClientboundSyncDetailsPacket packet) {
        DetailedFollowerData d = packet.data;
        buf.writeUUID(d.uuid());
        buf.writeUtf(d.name());
        buf.writeUtf(d.fullIdString());
        buf.writeUtf(d.dimension());
        buf.writeBlockPos(d.coords());
        buf.writeDouble(d.distanceToPlayer());
        buf.writeFloat(d.health());
        buf.writeFloat(d.maxHealth());
        buf.writeDouble(d.speed());
        buf.writeUtf(d.combatMode());
        buf.writeInt(d.inventoryCount());
        buf.writeInt(d.inventorySize());
        buf.writeUtf(d.activeEffectsList());
    }

    public static ClientboundSyncDetailsPacket decode(FriendlyByteBuf buf) {
        DetailedFollowerData data = new DetailedFollowerData(
                buf.readUUID(),
                buf.readUtf(),
                buf.readUtf(),
                buf.readUtf(),
                buf.readBlockPos(),
                buf.readDouble(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readDouble(),
                buf.readUtf(),
                buf.readInt(),
                buf.readInt(),
                buf.readUtf()
        );
        return new ClientboundSyncDetailsPacket(data);
    }

    public static void handle(ClientboundSyncDetailsPacket msg, IPayloadContext ctx) {
        // enqueueWork moves the assignment onto the client main thread. Each new packet replaces
        // the previous record in the static field.
        ctx.enqueueWork(() -> FollowerDetailsScreen.RECEIVED_DETAILS = msg.data);
    }
}
