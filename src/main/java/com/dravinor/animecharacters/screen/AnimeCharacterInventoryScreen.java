package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.menu.AnimeCharacterInventoryMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Pantalla del Inventario Básico del Personaje.
 * Muestra: Armadura, Manos, Slots Extras (Prismas), Inventario del Personaje e Inventario del Jugador.
 */
public class AnimeCharacterInventoryScreen extends AbstractContainerScreen<AnimeCharacterInventoryMenu> {

    public AnimeCharacterInventoryScreen(AnimeCharacterInventoryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Alto suficiente para los slots del personaje y el inventario del jugador
        this.imageWidth = 176;
        this.imageHeight = 192;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Panel de fondo (el título lo dibuja renderLabels)
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    }
}
