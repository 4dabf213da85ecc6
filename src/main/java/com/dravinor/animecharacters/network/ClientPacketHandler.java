package com.dravinor.animecharacters.network;

import com.dravinor.animecharacters.screen.MainMenuScreen;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ClientPacketHandler {

    // Recibe el objeto completo con la lista de IDs
    public static void handleSyncData(SyncLeaderDataPayload data, IPayloadContext context) {
        // The screen opens from the queued task, and each sync packet replaces whatever screen is
        // open with a new MainMenuScreen built from it.
        context.enqueueWork(() -> {
            // Abrimos la pantalla pasandole toda la info
            Minecraft.getInstance().setScreen(new MainMenuScreen(data));
        });
    }
}
