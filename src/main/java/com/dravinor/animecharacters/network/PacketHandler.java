/*
 * Registers the mod's custom payloads with NeoForge during mod-bus setup and provides two send
 * helpers. Each registration ties a payload TYPE, its STREAM_CODEC and its handle method to one
 * direction. Three payloads go to the server, and ClientboundSyncDetailsPacket goes to the client.
 */
package com.dravinor.animecharacters.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "animecharacters", bus = EventBusSubscriber.Bus.MOD)
public class PacketHandler {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Every payload registered here shares version "1". NeoForge compares this version between
        // client and server, so a change to any payload's wire format needs a matching version on
        // both sides.
        final PayloadRegistrar registrar = event.registrar("1");

        // Handler general de comandos
        registrar.playToServer(
                ServerboundFollowerCommandPacket.TYPE,
                ServerboundFollowerCommandPacket.STREAM_CODEC,
                (packet, context) -> ServerboundFollowerCommandPacket.handle(packet, context)
        );

        // Handler para pedir detalles
        registrar.playToServer(
                ServerboundRequestDetailsPacket.TYPE,
                ServerboundRequestDetailsPacket.STREAM_CODEC,
                (packet, context) -> ServerboundRequestDetailsPacket.handle(packet, context)
        );

        // Handler para respuesta de detalles (Servidor -> Cliente)
        registrar.playToClient(
                ClientboundSyncDetailsPacket.TYPE,
                ClientboundSyncDetailsPacket.STREAM_CODEC,
                (packet, context) -> ClientboundSyncDetailsPacket.handle(packet, context)
        );
        // Handler Global
        registrar.playToServer(
                ServerboundGlobalCommandPacket.TYPE,
                ServerboundGlobalCommandPacket.STREAM_CODEC,
                (packet, context) -> ServerboundGlobalCommandPacket.handle(packet, context)
        );
    }

    // Aceptamos 'Object' y verificamos con 'instanceof' internamente.

    public static void sendToServer(Object message) {
        // A non-payload argument is dropped silently. Passing the wrong object sends nothing and
        // raises no error.
        if (message instanceof CustomPacketPayload payload) {
            PacketDistributor.sendToServer(payload);
        }
    }

    public static void sendToPlayer(Object message, ServerPlayer player) {
        // The same rule applies here: anything that is not a CustomPacketPayload is ignored, and
        // nothing reaches the player.
        if (message instanceof CustomPacketPayload payload) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }
}
