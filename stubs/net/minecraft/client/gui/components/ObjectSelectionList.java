// Stand-in for the host (Minecraft): a scrolling list of rows; a click reaches the entry of the row under it.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    protected boolean centerListVertically = true;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int top, int itemHeight) {
        super(0, top, width, height, Component.literal(""));
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    public List<E> children() { return children; }

    protected void clearEntries() {
        children.clear();
        setScrollAmount(scrollAmount);
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public int getRowLeft() { return getX() + width / 2 - getRowWidth() / 2 + 2; }

    public int getRowWidth() { return 220; }

    protected int getScrollbarPosition() { return getX() + width / 2 + 124; }

    public int getMaxScroll() { return Math.max(0, children.size() * itemHeight + 4 - height); }

    public void setScrollAmount(double amount) { scrollAmount = Math.max(0, Math.min(amount, getMaxScroll())); }

    public int getRowTop(int index) {
        int offset = 0;
        int contentHeight = children.size() * itemHeight + 4;
        if (centerListVertically && contentHeight < height) offset = (height - contentHeight) / 2;
        return getY() + 4 + offset - (int) scrollAmount + index * itemHeight;
    }

    public E getEntryAtPosition(double mouseX, double mouseY) {
        int left = getRowLeft();
        if (mouseX < left || mouseX > left + getRowWidth() || mouseY < getY() || mouseY >= getBottom()) return null;
        for (int i = 0; i < children.size(); i++) {
            int top = getRowTop(i);
            if (mouseY >= top && mouseY < top + itemHeight) return children.get(i);
        }
        return null;
    }

    /**
     * Draws only the visible entries, unlike Minecraft, which also draws the selection outline and
     * a scrollbar when the list overflows.
     */
    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        E hovered = isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        for (int i = 0; i < children.size(); i++) {
            int top = getRowTop(i);
            if (top + itemHeight - 4 < getY() || top > getBottom()) continue;
            E entry = children.get(i);
            entry.render(guiGraphics, i, top, getRowLeft(), getRowWidth(), itemHeight - 4, mouseX, mouseY, entry == hovered, partialTick);
        }
    }

    /**
     * Unlike Minecraft, a click here neither selects nor focuses the entry and never drags a
     * scrollbar; it only passes the click to the entry under the cursor.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isMouseOver(mouseX, mouseY)) return false;
        E entry = getEntryAtPosition(mouseX, mouseY);
        return entry != null && entry.mouseClicked(mouseX, mouseY, button);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                                    int mouseX, int mouseY, boolean hovering, float partialTick);

        public abstract Component getNarration();
    }
}
