/*
 * Shows leadership stats from a SyncLeaderDataPayload snapshot: the follower count against the
 * total, buffs, particles and the number of unlocked characters, then a follower progress bar. The
 * particles button sends LeaderActionPayload(2) to the server. Its label is built in init from the
 * payload given at construction, so it reflects that snapshot and not the server's reply. onClose
 * and Back both return to the parent screen.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.network.LeaderActionPayload;
import com.dravinor.animecharacters.network.SyncLeaderDataPayload;
import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class EvaluateScreen extends LeaderMenuBaseScreen {

    private final Screen parent;
    private final SyncLeaderDataPayload data;

    public EvaluateScreen(Screen parent, SyncLeaderDataPayload data) {
        super(Component.literal(Lang.get("Evaluar Liderazgo", "Evaluate Leadership")));
        this.parent = parent;
        this.data = data;
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.leftPos + imageWidth / 2;
        // Back sits 180px below the panel top, and the particles button 25px above it.
        int startY = topPos + 180;

        // Alterna las partículas en el servidor (acción 2)
        String particlesStatus = data.particlesActive() ? Lang.get("Partículas: §aACTIVAS", "Particles: §aACTIVE") : Lang.get("Partículas: §cDESACTIVADAS", "Particles: §cDISABLED");
        // Action code 2 is the particles toggle the server handles; the screen itself changes
        // nothing locally.
        addRenderableWidget(Button.builder(Component.literal(particlesStatus), button -> PacketDistributor.sendToServer(new LeaderActionPayload(2)))
                .bounds(centerX - 100, startY - 25, 200, 20).build());

        addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), button -> {
            Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, startY, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int centerX = this.leftPos + imageWidth / 2;
        
        // Título centrado
        guiGraphics.drawCenteredString(this.font, this.title, centerX, this.topPos + 10, 0xFFFFFF);

        int textY = this.topPos + 40;
        int textX = this.leftPos + 20;

        // Información del Líder (Lang)
        
        // Seguidores
        guiGraphics.drawString(this.font, 
            Lang.get("Seguidores Actuales: ", "Current Followers: ") + data.currentCount() + " / " + data.totalCount(), 
            textX, textY, 0xFFFFFFFF, false);
        
        // Buffs
        guiGraphics.drawString(this.font, 
            Lang.get("Buffs Activos: ", "Active Buffs: ") + (data.buffsActive() ? Lang.get("Sí", "Yes") : "No"), 
            textX, textY + 20, 0xFFFFFFFF, false);
            
        // Partículas
        guiGraphics.drawString(this.font, 
            Lang.get("Partículas Activas: ", "Active Particles: ") + (data.particlesActive() ? Lang.get("Sí", "Yes") : "No"), 
            textX, textY + 40, 0xFFFFFFFF, false);
            
        // Desbloqueados
        guiGraphics.drawString(this.font, 
            Lang.get("Personajes Desbloqueados: ", "Characters Unlocked: ") + data.unlockedIds().size(), 
            textX, textY + 60, 0xFFFFFFFF, false);

        // Barra de Progreso de Seguidores
        int barX = textX;
        int barY = textY + 90;
        int barWidth = 200;
        int barHeight = 10;
        
        // A total of zero or less gives progress 0 and avoids dividing by zero. Example: 3 of 5
        // followers gives 0.6, a 120px fill and "60%".
        float progress = data.totalCount() > 0 ? (float)data.currentCount() / data.totalCount() : 0;
        int filledWidth = (int)(barWidth * progress);

        // Fondo de la barra
        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF333333);
        
        // Barra llena
        int color = progress >= 1.0f ? 0xFF55FF55 : 0xFF55AAFF;
        guiGraphics.fill(barX, barY, barX + filledWidth, barY + barHeight, color);
        
        // Borde de la barra
        guiGraphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY, 0xFF666666); // Top
        guiGraphics.fill(barX - 1, barY + barHeight, barX + barWidth + 1, barY + barHeight + 1, 0xFF666666); // Bottom

        // Texto sobre la barra
        String percentStr = String.format("%.0f%%", progress * 100);
        guiGraphics.drawCenteredString(this.font, percentStr, barX + barWidth / 2, barY + 1, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
