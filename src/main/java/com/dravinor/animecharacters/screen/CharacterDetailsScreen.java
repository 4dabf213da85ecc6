/*
 * Shows one character's unlock status, then the description, biography and spawn location from a
 * CharacterData record. render moves a running y cursor down the panel and drops biography lines
 * and the location block when they would reach the bottom area kept for the Back button. The title
 * is the name with its first letter capitalised, or "Personaje" when the name is null or empty. A
 * null record shows an error line instead of the details.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.util.Lang;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class CharacterDetailsScreen extends LeaderMenuBaseScreen {

    private final Screen parent;
    private final String charName;
    private final AnimeCharacter.CharacterData data;
    private final boolean isUnlocked;

    public CharacterDetailsScreen(Screen parent, String charName, AnimeCharacter.CharacterData data, boolean isUnlocked) {
        // Example: "goku" becomes "Goku"; a null or empty name falls back to the placeholder
        // title.
        super(Component.literal(charName != null && !charName.isEmpty() ?
                charName.substring(0, 1).toUpperCase() + charName.substring(1) : "Personaje"));
        this.parent = parent;
        this.charName = charName != null ? charName : "Desconocido";
        this.data = data;
        this.isUnlocked = isUnlocked;
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.leftPos + imageWidth / 2;

        addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> {
            Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, this.topPos + imageHeight - 30, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Título centrado
        guiGraphics.drawCenteredString(this.font, this.title, this.leftPos + imageWidth / 2, this.topPos + 10, 0x404040);

        int textLeft = this.leftPos + 15;
        int textTop = this.topPos + 30;
        // Wrap width in pixels for the description, biography and location text.
        int maxWidth = 210;

        // Estado (Lang)
        String statusStr = isUnlocked ? Lang.get("Estado: §aTe sigue", "Status: §aUnlocked") : Lang.get("Estado: §cNo registrado", "Status: §cLocked");
        guiGraphics.drawString(this.font, statusStr, textLeft, textTop, 0xFFFFFF, false);
        textTop += 15;

        if (data != null) {
            // Descripción
            guiGraphics.drawString(this.font, "§e" + Lang.get("Descripción:", "Description:"), textLeft, textTop, 0xFFFFFF, false);
            textTop += 10;

            String desc = "§7" + safeStr(data.description(), "...");
            guiGraphics.drawWordWrap(this.font, Component.literal(desc), textLeft, textTop, maxWidth, 0xFFFFFF);
            // Moves the cursor down two 10px lines for the description, without checking how many
            // lines drawWordWrap actually drew.
            textTop += 20;

            // Biografía
            String bioText = safeStr(data.biography(), Lang.get("Historia no disponible.", "No bio available."));

            // Splits the biography into lines no wider than maxWidth so each one can be drawn and
            // checked against the bottom limit.
            List<FormattedCharSequence> bioLines = this.font.split(Component.literal(bioText), maxWidth);
            for (FormattedCharSequence line : bioLines) {
                // Stops drawing once the cursor is lower than 50px above the panel bottom, leaving
                // the rest of the biography undrawn.
                if (textTop > this.topPos + imageHeight - 50) break;
                guiGraphics.drawString(this.font, line, textLeft, textTop, 0xFFFFFF, false);
                textTop += 10;
            }

            // Ubicación
            textTop += 10;
            // The location block, heading plus text, is drawn only if its heading would start more
            // than 60px above the panel bottom.
            if (textTop < this.topPos + imageHeight - 60) {
                guiGraphics.drawString(this.font, "§e" + Lang.get("Localización:", "Location:"), textLeft, textTop, 0xFFFFFF, false);
                textTop += 10;
                String locText = safeStr(data.spawnConditions(), "???");
                guiGraphics.drawWordWrap(this.font, Component.literal(locText), textLeft, textTop, maxWidth, 0xFFFFFF);
            }
        } else {
            guiGraphics.drawString(this.font, "§cError: Datos no encontrados.", textLeft, textTop, 0xFFFFFF, false);
        }
    }

    // Función helper para evitar textos vacíos (Comillas vacías)
    private String safeStr(String s, String fallback) {
        // A null or empty string gives the fallback, so a field is never drawn blank.
        if (s == null || s.isEmpty()) return fallback;
        return s;
    }
}
