/*
 * Lists the local player's tamed, living AnimeCharacters that the client currently has loaded,
 * nearest first, and opens a details screen for the row that is clicked. Each init rebuilds the
 * static ACTIVE_FOLLOWERS snapshot from the world, then refreshList turns every record into a row
 * of the inner ActiveFollowerList. Because the list is added with addWidget only, render has to
 * draw its frame and contents itself, after the base panel. Rows of the same entity type get a
 * numbered symbol and colour in order of distance, and sitting followers are shown in orange.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.util.Lang;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;

public class ActiveFollowersScreen extends LeaderMenuBaseScreen {

    private final Screen parent;
    private ActiveFollowerList list;

    /**
     * Public and static, so the snapshot is shared by every instance and outlives the screen;
     * loadFollowersFromWorld clears and refills it on each init.
     */
    public static List<ActiveFollowerData> ACTIVE_FOLLOWERS = new ArrayList<>();

    private static final int LIST_WIDTH = 205;
    private static final int LIST_HEIGHT = 150;

    public ActiveFollowersScreen(Screen parent) {
        super(Component.literal(Lang.get("Seguidores Activos", "Active Followers")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        loadFollowersFromWorld();

        int centerX = this.width / 2;

        addRenderableWidget(Button.builder(Component.literal(Lang.get("[ Ordenar a Todos ]", "[ Order All ]")), b -> {
            Minecraft.getInstance().setScreen(new GlobalOrdersScreen(this));
        }).bounds(centerX - 100, this.topPos + 30, 200, 20).build());

        int listLeft = centerX - (LIST_WIDTH / 2);
        int listTop = this.topPos + 55;

        // Rows are 30px tall, so the 150px list shows five rows before it scrolls.
        this.list = new ActiveFollowerList(this.minecraft, LIST_WIDTH, LIST_HEIGHT, listTop, 30);
        // The list positions rows and its scrollbar from leftPos, so this has to be set before
        // anything is drawn.
        this.list.setLeftPos(listLeft);
        
        // USAR addWidget para eventos
        this.addWidget(this.list);

        // This needs this.list to exist, so it must run after the list is built.
        refreshList();

        addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> {
            Minecraft.getInstance().setScreen(parent);
        }).bounds(centerX - 100, listTop + LIST_HEIGHT + 5, 200, 20).build());
    }

    /**
     * Reads only entities the client has loaded for rendering, so followers outside render range
     * are missing. With no level or player the snapshot stays empty.
     */
    private void loadFollowersFromWorld() {
        ACTIVE_FOLLOWERS.clear();
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        LocalPlayer player = mc.player;
        List<AnimeCharacter> validChars = new ArrayList<>();

        for (Entity entity : mc.level.entitiesForRendering()) {
            if (entity instanceof AnimeCharacter c) {
                if (c.isTame() && c.isOwnedBy(player) && c.isAlive()) {
                    validChars.add(c);
                }
            }
        }

        // Sorting by distance first means nearer followers of a type get the lower counters below.
        validChars.sort(Comparator.comparingDouble(c -> c.distanceTo(player)));

        // Counts how many followers of each type are already added; that count picks the symbol
        // and colour. Example: the first of a type gets index 0, so symbol "" and colour
        // 0xFF55FFFF; the second gets "♦"; the tenth gets index 9, past the array, so "(10)".
        Map<String, Integer> rarityMap = new HashMap<>();
        
        String[] symbols = {"", "♦", "☻", "♠", "♣", "♥", "■", "▲", "●"};
        int[] colors = {0xFF55FFFF, 0xFF55FF55, 0xFFFF5555, 0xFFFFFF55, 0xFF5555FF};

        for (AnimeCharacter character : validChars) {
            var key = BuiltInRegistries.ENTITY_TYPE.getKey(character.getType());
            String baseModName = key.getPath(); 
            // The prefix is always "animecharacters:" whatever the entity's namespace;
            // ActiveFollowerEntry later strips it to build the icon path.
            String cleanModTexture = "animecharacters:" + baseModName;

            int rarityId = rarityMap.getOrDefault(cleanModTexture, 0);
            
            String symbol;
            if (rarityId < symbols.length) {
                symbol = symbols[rarityId];
            } else {
                symbol = "(" + (rarityId + 1) + ")";
            }

            int color;
            // Sitting swaps the colour for orange, but the per-type counter still advances at the
            // end of the loop.
            if (character.isSittingCustom()) {
                color = 0xFFFFAA00; 
            } else {
                // Colours cycle every five, so index 5 comes back to cyan while the symbol keeps
                // changing.
                color = colors[rarityId % colors.length];
            }

            ACTIVE_FOLLOWERS.add(new ActiveFollowerData(
                    character.getUUID(),
                    character.getDisplayName().getString(),
                    cleanModTexture,
                    character.isSittingCustom(),
                    symbol,
                    color
            ));

            rarityMap.put(cleanModTexture, rarityId + 1);
        }
    }

    /**
     * Clears first, so calling this again doesn't duplicate rows.
     */
    private void refreshList() {
        this.list.clearFollowers();
        for (ActiveFollowerData data : ACTIVE_FOLLOWERS) {
            this.list.addFollower(new ActiveFollowerEntry(data));
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Fondo, panel y botones primero; el marco de la lista va encima
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        
        // These positions must match the ones in init, or the frame won't line up with the list.
        int centerX = this.width / 2;
        int listLeft = centerX - (LIST_WIDTH / 2);
        int listTop = this.topPos + 55;

        // A black rectangle 1px larger all round, then the dark fill inside it, leaves a 1px
        // border.
        guiGraphics.fill(listLeft - 1, listTop - 1, listLeft + LIST_WIDTH + 1, listTop + LIST_HEIGHT + 1, 0xFF000000);
        guiGraphics.fill(listLeft, listTop, listLeft + LIST_WIDTH, listTop + LIST_HEIGHT, 0xFF202020);

        // Drawn here because addWidget registers the list only for input, not for rendering.
        list.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.topPos + 15, 0xFFFFFF);
    }

    /**
     * Keeps its own leftPos so that the row and scrollbar positions follow setLeftPos.
     */
    public class ActiveFollowerList extends ObjectSelectionList<ActiveFollowerEntry> {

        private int leftPos;

        public ActiveFollowerList(Minecraft minecraft, int width, int height, int top, int itemHeight) {
            super(minecraft, width, height, top, itemHeight);
            // Rows start at the top of the list instead of being centred when there are few of
            // them.
            this.centerListVertically = false;
        }

        public void setLeftPos(int left) {
            this.leftPos = left;
            this.setX(left);
        }

        public void clearFollowers() { this.clearEntries(); }
        public void addFollower(ActiveFollowerEntry entry) { this.addEntry(entry); }

        @Override
        public int getRowLeft() { return leftPos + 10; }

        @Override
        public int getRowWidth() { return this.width - 20; }

        @Override
        protected int getScrollbarPosition() { return leftPos + this.width - 6; }
    }

    public class ActiveFollowerEntry extends ObjectSelectionList.Entry<ActiveFollowerEntry> {

        private final ActiveFollowerData data;
        private final ResourceLocation iconLocation;

        public ActiveFollowerEntry(ActiveFollowerData data) {
            this.data = data;
            // Keeps only the part after the first colon: "animecharacters:foo" gives
            // "textures/item/foo.png" in the animecharacters namespace.
            String texturePath = data.textureName.contains(":") ? data.textureName.split(":")[1] : data.textureName;
            this.iconLocation = ResourceLocation.fromNamespaceAndPath("animecharacters", "textures/item/" + texturePath + ".png");
        }

        @Override
        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {

            if (isMouseOver) {
                guiGraphics.fill(left, top, left + width, top + height, 0x40FFFFFF);
            }

            // Resets the tint to opaque white so earlier draws don't colour the icon.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.setShaderTexture(0, iconLocation);

            // Draws a 24x24 region of a 24x24 texture, so the whole icon appears at 1:1, 4px from
            // the row's left edge.
            guiGraphics.blit(iconLocation, left + 4, top + 3, 0, 0, 24, 24, 24, 24);

            String displayText = data.name + " " + data.symbol;

            // The text starts at x+35, just past the icon, which ends at x+28.
            guiGraphics.drawString(Minecraft.getInstance().font, displayText, left + 35, top + 10, data.nameColor, false);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only the left button opens details; returning false for other buttons lets the list
            // handle them.
            if (button == 0) {
                Minecraft.getInstance().setScreen(new FollowerDetailsScreen(ActiveFollowersScreen.this, data.uuid, data.name));
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                return true;
            }
            return false;
        }

        @Override
        public Component getNarration() {
            return Component.literal(data.name);
        }
    }

    /**
     * Snapshot of one follower as the rows need it; textureName holds the "animecharacters:" path
     * built in loadFollowersFromWorld.
     */
    public static record ActiveFollowerData(UUID uuid, String name, String textureName, boolean isSitting, String symbol, int nameColor) {}
}
