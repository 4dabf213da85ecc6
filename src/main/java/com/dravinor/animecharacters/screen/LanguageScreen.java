/*
 * Lets the player pick Spanish or English through Lang.setLanguage, then reopens itself so every
 * label resolves in the new language. Back and Escape return to the opening screen.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class LanguageScreen extends LeaderMenuBaseScreen {
    private final Screen parent;

    public LanguageScreen(Screen parent) {
        // Resolved once at construction, which is why a language change reopens the screen rather
        // than only rebuilding its widgets.
        super(Component.literal(Lang.get("Idioma", "Language")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        int cx = this.leftPos + this.imageWidth / 2;
        int startY = this.topPos + 60;

        this.addRenderableWidget(
                Button.builder(Component.literal("Español"), b -> {
                    // The Spanish button sends index 0 and the English button sends index 1.
                    Lang.setLanguage(0);
                    // A fresh instance with the same parent rebuilds the title and Back label in
                    // the new language and keeps the way back.
                    Minecraft.getInstance().setScreen(new LanguageScreen(parent));
                }).bounds(cx - 100, startY, 200, 20).build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("English"), b -> {
                    Lang.setLanguage(1);
                    Minecraft.getInstance().setScreen(new LanguageScreen(parent));
                }).bounds(cx - 100, startY + 30, 200, 20).build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> Minecraft.getInstance().setScreen(parent))
                        .bounds(cx - 50, this.topPos + this.imageHeight - 30, 100, 20).build()
        );
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);

        int cx = this.leftPos + this.imageWidth / 2;
        gg.drawCenteredString(font, this.title, cx, topPos + 10, 0xFFFFFF);
        
        // Evaluated every frame, so it always shows the language Lang reports at that moment.
        String current = Lang.get("Idioma actual: Español", "Current language: English");
        gg.drawCenteredString(font, current, cx, topPos + 35, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
