/*
 * Offers on/off switches for two config options, natural spawning and owner damage. Each switch
 * writes the flipped value, saves the config spec and rebuilds the widgets so its label reads the
 * new value. Back and Escape return to the opening screen.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.Config;
import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MoreConfigsScreen extends LeaderMenuBaseScreen {
    private final Screen parent;

    public MoreConfigsScreen(Screen parent) {
        super(Component.literal(Lang.get("Más Configs", "More Configs")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        int cx = this.leftPos + this.imageWidth / 2;
        int startY = this.topPos + 60;
        int btnWidth = 200;
        int btnHeight = 20;
        // Rows fall at topPos + 60, 85 and 110.
        int spacing = 25;

        // Toggle Spawn Natural
        boolean spawnEnabled = Config.ENABLE_NATURAL_SPAWN.get();
        // The current value is read at init and captured by the lambda below. For that reason
        // rebuildWidgets must follow each change: it reruns init, so the next click flips the
        // fresh value rather than a stale one.
        String spawnText = spawnEnabled ? Lang.get("Spawn Natural: §aON", "Natural Spawn: §aON") : Lang.get("Spawn Natural: §cOFF", "Natural Spawn: §cOFF");
        this.addRenderableWidget(Button.builder(Component.literal(spawnText), b -> {
            // Writes the opposite of the captured value; for example, a captured true stores
            // false.
            Config.ENABLE_NATURAL_SPAWN.set(!spawnEnabled);
            // Saves right after the set so the change is written out, and then the rebuild
            // refreshes the label.
            Config.SPEC.save();
            this.rebuildWidgets();
        }).bounds(cx - 100, startY, btnWidth, btnHeight).build());

        // Toggle Fuego Amigo
        boolean fireEnabled = Config.ALLOW_OWNER_DAMAGE.get();
        // Same pattern as the spawn toggle, applied to the owner damage option.
        String fireText = fireEnabled ? Lang.get("Fuego Amigo: §aACTIVADO", "Friendly Fire: §aON") : Lang.get("Fuego Amigo: §cDESACTIVADO", "Friendly Fire: §cOFF");
        this.addRenderableWidget(Button.builder(Component.literal(fireText), b -> {
            Config.ALLOW_OWNER_DAMAGE.set(!fireEnabled);
            Config.SPEC.save();
            this.rebuildWidgets();
        }).bounds(cx - 100, startY + spacing, btnWidth, btnHeight).build());

        // Botón Volver
        this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> Minecraft.getInstance().setScreen(parent))
                .bounds(cx - 100, startY + spacing * 2, btnWidth, btnHeight).build());
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);
        int cx = this.leftPos + this.imageWidth / 2;
        gg.drawCenteredString(font, this.title, cx, topPos + 10, 0xFFFFFF);
        
        String desc = Lang.get("Ajustes avanzados del mod.", "Advanced mod settings.");
        // Gray subtitle placed between the title at 10 and the first toggle at 60.
        gg.drawCenteredString(font, desc, cx, topPos + 35, 0xFFAAAAAA);
    }

    @Override
    public void onClose() {
        // Escape does the same as the Back button.
        Minecraft.getInstance().setScreen(parent);
    }
}
