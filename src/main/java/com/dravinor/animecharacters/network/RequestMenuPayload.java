/*
 * Empty client-to-server signal. It carries no fields, only its type identifier.
 */
package com.dravinor.animecharacters.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

// Paquete vació porque solo avisa al servidor "ok ábreme el menú"
public record RequestMenuPayload() implements CustomPacketPayload {
    public static final Type<RequestMenuPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("animecharacters", "request_menu"));

    /**
     * StreamCodec.unit writes no bytes and decodes every packet to this one shared instance. That
     * works because the record has no state.
     */
    public static final StreamCodec<ByteBuf, RequestMenuPayload> STREAM_CODEC = StreamCodec.unit(new RequestMenuPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
