/*
 * Offers four orders that apply to every active follower at once, plus a back button. Each order
 * button sends one ServerboundGlobalCommandPacket code and returns straight to the parent screen.
 * The codes here are 1 follow, 0 stay, 3 attack and 2 peaceful, which differ from the per-follower
 * command numbers used in FollowerDetailsScreen.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.network.PacketHandler;
import com.dravinor.animecharacters.network.ServerboundGlobalCommandPacket;
import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GlobalOrdersScreen extends LeaderMenuBaseScreen {

    private final Screen parent;

    public GlobalOrdersScreen(Screen parent) {
        super(Component.literal(Lang.get("Órdenes Globales", "Global Orders")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        // With a width of 200, an x of centerX - 100 centres each order button on the panel.
        int centerX = leftPos + imageWidth / 2;
        int startY = topPos + 50;
        int btnWidth = 200;
        // Buttons are 20 pixels tall, so 25-pixel steps leave a 5-pixel gap, and the four orders
        // span topPos + 50 to topPos + 145.
        int spacing = 25;

        // 1. Seguir (1)
        addRenderableWidget(Button.builder(Component.literal(Lang.get("§a Levantarse (Seguir)", "§a Stand Up (Follow)")), b -> {
            // The screen closes right after sending, and no reply is awaited.
            PacketHandler.sendToServer(new ServerboundGlobalCommandPacket(1)); Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, startY, btnWidth, 20).build());

        // 2. Quedarse (0)
        addRenderableWidget(Button.builder(Component.literal(Lang.get("§6 Sentarse (Quedarse)", "§6 Sit Down (Stay)")), b -> {
            // The § prefixes in the labels are legacy colour codes that give each order its own
            // text colour.
            PacketHandler.sendToServer(new ServerboundGlobalCommandPacket(0)); Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, startY + spacing, btnWidth, 20).build());

        // 3. Modo Ataque (3)
        addRenderableWidget(Button.builder(Component.literal(Lang.get("§c Modo Ataque", "§c Attack Mode")), b -> {
            PacketHandler.sendToServer(new ServerboundGlobalCommandPacket(3)); Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, startY + spacing * 2, btnWidth, 20).build());

        // 4. Modo Pacífico (2)
        addRenderableWidget(Button.builder(Component.literal(Lang.get("§b Modo Pacífico", "§b Peaceful Mode")), b -> {
            PacketHandler.sendToServer(new ServerboundGlobalCommandPacket(2)); Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, startY + spacing * 3, btnWidth, 20).build());

        // The back button is half-width and pinned 30 pixels above the panel bottom, independent
        // of the order buttons.
        addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> Minecraft.getInstance().setScreen(parent))
                .bounds(centerX - 50, topPos + imageHeight - 30, 100, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int centerX = leftPos + imageWidth / 2;
        graphics.drawCenteredString(this.font, this.title, centerX, topPos + 10, 0xFFFFFF);
        String desc = Lang.get("Da una orden a todos tus seguidores activos:", "Give an order to all active followers:");
        graphics.drawCenteredString(this.font, desc, centerX, topPos + 30, 0xFFCCCCCC);
    }

    @Override
    public void onClose() {
        // Escape acts like the back button and returns to the parent instead of leaving the menus.
        Minecraft.getInstance().setScreen(parent);
    }
}
