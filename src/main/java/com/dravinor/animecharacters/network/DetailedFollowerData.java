/*
 * Immutable snapshot of one follower, built on the server. ClientboundSyncDetailsPacket encodes
 * and decodes its components in exactly this order.
 */
package com.dravinor.animecharacters.network;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public record DetailedFollowerData(
        UUID uuid,
        String name,
        String fullIdString,
        String dimension,
        BlockPos coords,
        double distanceToPlayer,
        float health,
        float maxHealth,
        double speed,
        String combatMode,
        int inventoryCount,
        int inventorySize,
        String activeEffectsList
) {
}
