/*
 * Client-to-server command aimed at one follower by UUID. The handler finds the entity in the
 * sender's current level and checks that it is an AnimeCharacter owned by the sender. It then
 * applies the action chosen by actionId.
 */
package com.dravinor.animecharacters.network;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundFollowerCommandPacket(UUID targetUUID, int actionId) implements CustomPacketPayload {
    public static final Type<ServerboundFollowerCommandPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("animecharacters", "follower_command"));

    /**
     * The wire layout is the UUID followed by the int action, decoded in that order into the
     * record constructor.
     */
    public static final StreamCodec<ByteBuf, ServerboundFollowerCommandPacket> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, ServerboundFollowerCommandPacket::targetUUID,
            ByteBufCodecs.INT, ServerboundFollowerCommandPacket::actionId,
            ServerboundFollowerCommandPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ServerboundFollowerCommandPacket msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Usamos Player genérico y verificamos el tipo
            Player currentPlayer = ctx.player();

            if (currentPlayer instanceof ServerPlayer player) {
                // The lookup covers only the player's current server level. A follower in another
                // dimension, or not loaded, returns null and the command is ignored.
                Entity entity = player.serverLevel().getEntity(msg.targetUUID);

                // A command takes effect only when the sender owns the character. A UUID belonging
                // to another player's follower is ignored.
                if (entity instanceof AnimeCharacter character && character.isOwnedBy(player)) {
                    switch (msg.actionId) {
                        // Moves the follower to the player's exact coordinates in the same level.
                        case 0 -> character.teleportTo(player.getX(), player.getY(), player.getZ());
                        case 1 -> character.setSittingCustom(!character.isSittingCustom());
                        // Mode 0 becomes 1, and any other value, including 1, becomes 0. For
                        // example, 0 gives 1, and sending again gives 0. After the switch, the
                        // current target is cleared if the character reports itself peaceful.
                        case 2 -> {
                            int currentMode = character.getCombatModeState();
                            // Alternar modo: 0 -> 1 -> 0
                            character.setCombatModeState(currentMode == 0 ? 1 : 0);
                            // Usamos isPeaceful() para limpiar el objetivo
                            if (character.isPeaceful()) {
                                character.setTarget(null);
                            }
                        }
                        // Code 3 calls killCharacter. Unknown codes do nothing.
                        case 3 -> character.killCharacter();
                        default -> {
                        }
                    }
                }
            }
        });
    }
}
