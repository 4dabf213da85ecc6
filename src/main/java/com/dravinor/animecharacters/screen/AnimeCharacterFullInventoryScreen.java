package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.menu.AnimeCharacterFullInventoryMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Pantalla del Inventario Completo del Personaje.
 * Muestra el inventario completo del Personaje y el Inventario del Jugador.
 */
public class AnimeCharacterFullInventoryScreen extends AbstractContainerScreen<AnimeCharacterFullInventoryMenu> {

    public AnimeCharacterFullInventoryScreen(AnimeCharacterFullInventoryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Panel más alto: inventario completo del personaje + inventario del jugador
        this.imageWidth = 176;
        this.imageHeight = 186;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Panel de fondo (el título lo dibuja renderLabels)
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    }
}
