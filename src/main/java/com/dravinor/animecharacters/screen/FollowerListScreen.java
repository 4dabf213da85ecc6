/*
 * Shows the character roster with a filter toggle, a count of current against total, and a back
 * button. The filter value lives in this screen: each press advances it, and rebuildWidgets reruns
 * init, which builds a fresh FollowerList with that filter. render draws a framed background where
 * init placed the list and then draws the list itself, because the list is registered for input
 * only.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.network.SyncLeaderDataPayload;
import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FollowerListScreen extends LeaderMenuBaseScreen {

    private final Screen parent;
    /**
     * Supplied once at construction and read by FollowerList through getData on every refresh.
     * This screen never reloads it.
     */
    private final SyncLeaderDataPayload data;
    private FollowerList followerList;

    // 0 = Todos, 1 = Desbloqueados, 2 = Bloqueados
    private int currentFilter = 0;

    private static final int LIST_WIDTH = 230;
    private static final int LIST_HEIGHT = 150;

    public FollowerListScreen(Screen parent, SyncLeaderDataPayload data) {
        super(Component.literal(Lang.get("Lista de Personajes", "Character List")));
        this.parent = parent;
        this.data = data;
    }

    public SyncLeaderDataPayload getData() { return data; }

    @Override
    protected void init() {
        super.init();

        int centerX = leftPos + imageWidth / 2;

        // Texto dinámico del filtro
        String filterLabel;
        switch (currentFilter) {
            case 1 -> filterLabel = Lang.get("Filtro: Desbloqueados", "Filter: Unlocked");
            case 2 -> filterLabel = Lang.get("Filtro: Bloqueados", "Filter: Locked");
            default -> filterLabel = Lang.get("Filtro: Todos", "Filter: All");
        }

        this.addRenderableWidget(Button.builder(Component.literal(filterLabel), btn -> {
            // Ciclo: 0 -> 1 -> 2 -> 0
            currentFilter = (currentFilter + 1) % 3;
            // Rebuilding reruns init, which recreates the button with the new label and the list
            // with the new filter. currentFilter survives the rebuild because it is a field.
            this.rebuildWidgets();
        }).bounds(centerX - 105, topPos + 30, 210, 18).build());

        int listLeft = centerX - (LIST_WIDTH / 2);
        int listTop = topPos + 52;

        followerList = new FollowerList(this, Minecraft.getInstance(), LIST_WIDTH, LIST_HEIGHT, listTop, 30);
        followerList.setLeftPos(listLeft);
        // The constructor already filled the list with no filter, and this second refresh applies
        // the saved filter.
        followerList.setFilter(currentFilter);
        this.addWidget(followerList);

        // The back button sits 5 pixels below the list: topPos + 52 + 150 + 5 = topPos + 207.
        int buttonY = listTop + LIST_HEIGHT + 5;
        this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> Minecraft.getInstance().setScreen(parent))
                .bounds(centerX - 100, buttonY, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Recomputes the list geometry exactly as init does. The two must stay in step, or the
        // frame will not line up with the list.
        int centerX = leftPos + imageWidth / 2;
        int listLeft = centerX - (LIST_WIDTH / 2);
        int listTop = topPos + 52;

        super.render(graphics, mouseX, mouseY, partialTick);

        // Draws a 1-pixel black border and then the dark fill inside it, both before the list so
        // the rows appear on top.
        graphics.fill(listLeft - 1, listTop - 1, listLeft + LIST_WIDTH + 1, listTop + LIST_HEIGHT + 1, 0xFF000000);
        graphics.fill(listLeft, listTop, listLeft + LIST_WIDTH, listTop + LIST_HEIGHT, 0xFF202020);

        if (followerList != null) {
            followerList.render(graphics, mouseX, mouseY, partialTick);
        }

        graphics.drawCenteredString(this.font, this.title, leftPos + imageWidth / 2, topPos + 10, 0xFFFFFF);
        String count = data.currentCount() + " / " + data.totalCount();
        graphics.drawCenteredString(this.font, count, leftPos + imageWidth / 2, topPos + 22, 0xFF55FF55);
    }

    @Override
    public void onClose() { Minecraft.getInstance().setScreen(parent); }
}
