/*
 * Builds the top-level leader menu from one SyncLeaderDataPayload snapshot. Its stacked buttons
 * open sub-screens or send a buff toggle to the server, and render prints a progress count from
 * the same snapshot. Sub-screens receive this screen as their parent, so their Back returns here.
 * Nothing here refreshes the snapshot, so the buff label and the progress line show the values it
 * held when the screen was created.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.network.LeaderActionPayload;
import com.dravinor.animecharacters.network.SyncLeaderDataPayload;
import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class MainMenuScreen extends LeaderMenuBaseScreen {

    /**
     * Read-only snapshot; it is passed to EvaluateScreen and FollowerListScreen and is read for
     * the buff label and the progress line.
     */
    private final SyncLeaderDataPayload data;

    public MainMenuScreen(SyncLeaderDataPayload data) {
        super(Component.literal(Lang.get("Menú del Líder", "Leader Menu")));
        this.data = data;
    }

    @Override
    protected void init() {
        super.init();
        int cx = this.leftPos + this.imageWidth / 2;
        int btnWidth = 200;
        int btnHeight = 20;
        int spacing = 25;
        // With spacing 25, the five rows land at topPos + 35, 60, 85, 110 and 135.
        int startY = this.topPos + 35;

        // Botón 1: Evaluar Liderazgo
        this.addRenderableWidget(
                Button.builder(Component.literal(Lang.get("Evaluar Liderazgo", "Evaluate Leadership")), b -> Minecraft.getInstance().setScreen(new EvaluateScreen(this, data))) 
                        .bounds(cx - btnWidth / 2, startY, btnWidth, btnHeight).build()
        );

        // Botón 2: Seguidores Activos
        this.addRenderableWidget(
                Button.builder(Component.literal(Lang.get("Seguidores Activos", "Active Followers")), b -> Minecraft.getInstance().setScreen(new ActiveFollowersScreen(this)))
                        .bounds(cx - btnWidth / 2, startY + spacing, btnWidth, btnHeight).build()
        );

        // Botón 3: Lista de los Personajes
        this.addRenderableWidget(
                Button.builder(Component.literal(Lang.get("Lista de Personajes", "Character List")), b -> Minecraft.getInstance().setScreen(new FollowerListScreen(this, data)))
                        .bounds(cx - btnWidth / 2, startY + spacing * 2, btnWidth, btnHeight).build()
        );

        // Botón 4: alterna los buffs en el servidor (acción 0)
        String buffsStatus = data.buffsActive() ? Lang.get("Buffs: §aACTIVOS", "Buffs: §aACTIVE") : Lang.get("Buffs: §cDESACTIVADOS", "Buffs: §cDISABLED");
        // The label is fixed from data.buffsActive() at init, and §a and §c are legacy formatting
        // codes for green and red. Clicking only sends action 0 to the server, so the label
        // changes only when this screen is built again with newer data.
        this.addRenderableWidget(
                Button.builder(Component.literal(buffsStatus), b -> PacketDistributor.sendToServer(new LeaderActionPayload(0)))
                        .bounds(cx - btnWidth / 2, startY + spacing * 3, btnWidth, btnHeight).build()
        );

        // Botón 5: Configuración y Ayuda
        this.addRenderableWidget(
                Button.builder(Component.literal(Lang.get("Configuración y Ayuda", "Config & Help")), b -> Minecraft.getInstance().setScreen(new ConfigHelpScreen(this)))
                        .bounds(cx - btnWidth / 2, startY + spacing * 4, btnWidth, btnHeight).build()
        );

        // Close gets an extra 10 px gap: y = topPos + 35 + 125 + 10 = topPos + 170.
        this.addRenderableWidget(
                Button.builder(Component.literal(Lang.get("Cerrar", "Close")), b -> this.onClose())
                        .bounds(cx - btnWidth / 2, startY + spacing * 5 + 10, btnWidth, btnHeight).build()
        );
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);
        
        // Título centrado
        gg.drawCenteredString(this.font, this.title, this.leftPos + this.imageWidth / 2, this.topPos + 10, 0xFFFFFF);

        // Información de progreso debajo del título
        String progressText = Lang.get("Progreso: ", "Progress: ") + data.currentCount() + " / " + data.totalCount();
        // For example, currentCount 3 and totalCount 10 give "Progress: 3 / 10" just below the
        // title.
        gg.drawCenteredString(this.font, progressText, this.leftPos + this.imageWidth / 2, this.topPos + 22, 0xFF55FFFF);
    }

    @Override
    public void onClose() {
        // Unlike the sub-screens, which go back to a parent, this one clears the screen and
        // returns to the game.
        this.minecraft.setScreen(null);
    }
}
