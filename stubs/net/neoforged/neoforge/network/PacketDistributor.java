// Stand-in for the host (NeoForge): encodes each payload with its registered codec into a real buffer, decodes it, and calls the handler on the other side.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayer(Minecraft.getInstance().player.getUUID());
        deliver(PayloadRegistrar.TO_SERVER, payload, player);
        for (CustomPacketPayload p : others) deliver(PayloadRegistrar.TO_SERVER, p, player);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... others) {
        Player client = Minecraft.getInstance().player;
        // Delivers only to the one local client player; NeoForge sends to the given player's
        // connection.
        if (client == null || !client.getUUID().equals(player.getUUID())) return;
        deliver(PayloadRegistrar.TO_CLIENT, payload, client);
        for (CustomPacketPayload p : others) deliver(PayloadRegistrar.TO_CLIENT, p, client);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Map<ResourceLocation, PayloadRegistrar.Registration<?>> direction, CustomPacketPayload payload, Player receiver) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) direction.get(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unknown payload " + payload.type().id() + " for this direction");
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        reg.codec().encode(buf, (T) payload);
        T decoded = reg.codec().decode(buf);
        // The handler runs before this method returns, unlike NeoForge, where it runs later on the
        // receiving side.
        reg.handler().handle(decoded, () -> receiver);
    }
}
