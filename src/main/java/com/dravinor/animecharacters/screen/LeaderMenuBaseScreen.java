package com.dravinor.animecharacters.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Base de todas las pantallas del Menú del Líder.
 * Define un panel de 256 x 256 centrado en la pantalla.
 */
public abstract class LeaderMenuBaseScreen extends Screen {

    // Tamaño del panel
    protected int imageWidth = 256;
    protected int imageHeight = 256;

    // Esquina superior izquierda del panel (se calcula en init)
    protected int leftPos;
    protected int topPos;

    protected LeaderMenuBaseScreen(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        super.init();
        // Centramos el panel
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Fondo del panel (borde + interior), encima del fondo oscurecido
        guiGraphics.fill(leftPos - 1, topPos - 1, leftPos + imageWidth + 1, topPos + imageHeight + 1, 0xFF000000);
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xE0303030);
    }
}
