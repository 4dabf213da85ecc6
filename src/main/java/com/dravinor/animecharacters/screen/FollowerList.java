/*
 * Builds the scrollable character roster from the registered character data and marks each
 * character unlocked or locked using the parent screen's data. refreshList rebuilds every entry,
 * applies the current filter and sorts by name before adding. setFilter switches the filter and
 * scrolls back to the top. Each row draws an icon, a name and a status mark, and a left click
 * opens that character's details screen with the list's screen as its parent.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.network.SyncLeaderDataPayload;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public class FollowerList extends ObjectSelectionList<FollowerList.Entry> {

    private final FollowerListScreen parentScreen;
    /**
     * 0 shows all characters, 1 only unlocked ones and 2 only locked ones. Any other value shows
     * all of them.
     */
    private int filterType = 0;
    /**
     * Left edge used for the rows and the scrollbar, set through setLeftPos.
     */
    private int sidePos;

    public FollowerList(FollowerListScreen parent, Minecraft minecraft, int width, int height, int top, int itemHeight) {
        super(minecraft, width, height, top, itemHeight);
        this.parentScreen = parent;
        this.centerListVertically = false;
        // The constructor already fills the list, so parentScreen.getData() must be usable at this
        // point.
        refreshList();
    }

    public void setLeftPos(int left) {
        this.sidePos = left;
        this.setX(left);
    }

    @Override
    public int getRowLeft() { return this.sidePos; }

    @Override
    public int getRowWidth() { return this.width - 20; }

    @Override
    protected int getScrollbarPosition() { return this.sidePos + this.width - 6; }

    public void setFilter(int filter) {
        this.filterType = filter;
        refreshList();
        // Returns to the top, since the old scroll offset may be past the end of a shorter
        // filtered list.
        this.setScrollAmount(0);
    }

    public void refreshList() {
        this.clearEntries();
        SyncLeaderDataPayload data = parentScreen.getData();
        Map<String, AnimeCharacter.CharacterData> allData = ModEntities.CHARACTER_DATA_MAP;

        // Lista temporal para poder ordenar antes de añadir
        List<Entry> tempEntries = new ArrayList<>();

        allData.forEach((name, charData) -> {
            // Unlock state is looked up by a lowercase id, so the key Foo becomes
            // entity.animecharacters.foo.
            String fullId = "entity.animecharacters." + name.toLowerCase();
            boolean unlocked = data.unlockedIds().contains(fullId);

            if (filterType == 1 && !unlocked) return;
            if (filterType == 2 && unlocked) return;

            // The icon path is built from the same lowercase key under the mod's item textures.
            ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("animecharacters", "textures/item/" + name.toLowerCase() + ".png");

            // Añadimos a la lista temporal
            tempEntries.add(new Entry(name, icon, unlocked, charData));
        });

        // Ordenamos
        tempEntries.sort(Comparator.comparing(e -> e.name));

        // Añadimos las entradas a la lista
        for (Entry e : tempEntries) {
            // Entries are added only after the case-sensitive sort by name, so the row order does
            // not depend on the map's iteration order.
            this.addEntry(e);
        }
    }

    public class Entry extends ObjectSelectionList.Entry<Entry> {
        /**
         * Public because refreshList sorts on it. It is the raw key, shown with its first letter
         * upper-cased.
         */
        public final String name;
        private final ResourceLocation iconTexture;
        private final boolean unlocked;
        private final AnimeCharacter.CharacterData charData;

        public Entry(String name, ResourceLocation iconTexture, boolean unlocked, AnimeCharacter.CharacterData charData) {
            this.name = name;
            this.iconTexture = iconTexture;
            this.unlocked = unlocked;
            this.charData = charData;
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovered, float partialTick) {
            if (isHovered) {
                // A faint white overlay with alpha 0x20 marks the hovered row.
                graphics.fill(left, top, left + width, top + height, 0x20FFFFFF);
            }
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            RenderSystem.setShaderTexture(0, iconTexture);
            // Draws the whole 22x22 texture at 22x22, inset 4 pixels inside the 30-pixel row set
            // by FollowerListScreen.
            graphics.blit(iconTexture, left + 4, top + 4, 0, 0, 22, 22, 22, 22);

            String displayName = name.substring(0, 1).toUpperCase() + name.substring(1);
            int color = unlocked ? 0xFF55FF55 : 0xFFAAAAAA;
            graphics.drawString(Minecraft.getInstance().font, displayName, left + 32, top + 10, color, false);

            String status = unlocked ? "[✔]" : "[✖]";
            int statusColor = unlocked ? 0xFF00FF00 : 0xFFFF5555;
            int strWidth = Minecraft.getInstance().font.width(status);
            // Right-aligned 5 pixels from the row edge by subtracting the measured width of the
            // mark.
            graphics.drawString(Minecraft.getInstance().font, status, left + width - strWidth - 5, top + 10, statusColor, false);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only the left button opens the details screen. Other buttons return false, so the
            // click is not consumed here.
            if (button == 0) {
                Minecraft.getInstance().setScreen(new CharacterDetailsScreen(parentScreen, this.name, this.charData, this.unlocked));
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                return true;
            }
            return false;
        }

        @Override
        public Component getNarration() { return Component.literal(name); }
    }
}
