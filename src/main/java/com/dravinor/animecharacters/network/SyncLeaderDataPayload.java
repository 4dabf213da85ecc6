/*
 * Server-to-client snapshot of a player's leader progress: current and total counts, the buffs and
 * particles flags, and the set of unlocked character IDs.
 */
package com.dravinor.animecharacters.network;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncLeaderDataPayload(int currentCount, int totalCount, boolean buffsActive, boolean particlesActive, Set<String> unlockedIds) implements CustomPacketPayload {
    public static final Type<SyncLeaderDataPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("animecharacters", "sync_leader_data"));

    /**
     * Fields are written in component order. The set is sent as its size followed by each ID as a
     * UTF-8 string, then rebuilt on arrival as a HashSet, so element order is not kept.
     */
    public static final StreamCodec<ByteBuf, SyncLeaderDataPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SyncLeaderDataPayload::currentCount,
            ByteBufCodecs.INT, SyncLeaderDataPayload::totalCount,
            ByteBufCodecs.BOOL, SyncLeaderDataPayload::buffsActive,
            ByteBufCodecs.BOOL, SyncLeaderDataPayload::particlesActive,
            // Codec para leer/escribir la lista de IDs
            ByteBufCodecs.collection(HashSet::new, ByteBufCodecs.STRING_UTF8), SyncLeaderDataPayload::unlockedIds,
            SyncLeaderDataPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
