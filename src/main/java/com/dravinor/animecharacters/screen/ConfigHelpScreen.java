/*
 * A hub screen with four stacked buttons: Language, More Configs and Help each open a sub-screen
 * with this screen as their parent, so their own Back returns here; the fourth button returns to
 * the parent. onClose also returns to the parent instead of closing the GUI, so Escape steps back
 * one level.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigHelpScreen extends LeaderMenuBaseScreen {

    private final Screen parent;

    public ConfigHelpScreen(Screen parent) {
        super(Component.literal(Lang.get("Configuración y Ayuda", "Config & Help")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        // Centrado en el lienzo de 256px
        int centerX = this.leftPos + imageWidth / 2;
        // Buttons sit 25px apart from this y: offsets 55, 80, 105 and 130 below topPos, leaving a
        // 5px gap between 20px buttons.
        int startY = this.topPos + 55;
        int btnWidth = 200;
        int btnHeight = 20;
        int gap = 25;

        // --- OPCIÓN 1: IDIOMA ---
        addRenderableWidget(Button.builder(Component.literal(Lang.get("Idioma", "Language")), b -> {
            Minecraft.getInstance().setScreen(new LanguageScreen(this));
        }).bounds(centerX - 100, startY, btnWidth, btnHeight).build());

        // --- OPCIÓN 2: MÁS CONFIGS ---
        addRenderableWidget(Button.builder(Component.literal(Lang.get("Más Configs", "More Configs")), b -> {
            Minecraft.getInstance().setScreen(new MoreConfigsScreen(this));
        }).bounds(centerX - 100, startY + gap, btnWidth, btnHeight).build());

        // --- OPCIÓN 3: AYUDA ---
        addRenderableWidget(Button.builder(Component.literal(Lang.get("Ayuda", "Help")), b -> {
            Minecraft.getInstance().setScreen(new HelpMenuScreen(this));
        }).bounds(centerX - 100, startY + (gap * 2), btnWidth, btnHeight).build());

        // --- OPCIÓN 4: VOLVER ---
        addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> {
            Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, startY + (gap * 3), btnWidth, btnHeight).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int centerX = this.leftPos + imageWidth / 2;

        // Título centrado
        guiGraphics.drawCenteredString(this.font, this.title, centerX, this.topPos + 10, 0xFFFFFF);

        // Descripción sutil
        String desc = Lang.get("Gestiona los ajustes del addon u obtén ayuda.", "Manage addon settings or get help.");
        // The alpha in 0xFFAAAAAA makes this grey line opaque, under the title at +10.
        guiGraphics.drawCenteredString(this.font, desc, centerX, this.topPos + 40, 0xFFAAAAAA);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
