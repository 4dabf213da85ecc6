/*
 * Shows one follower's live details and a scrollable column of command buttons. The constructor
 * clears the shared RECEIVED_DETAILS field and asks the server for details. Nothing in this class
 * assigns that field a value, so the screen stays in its loading state until something else fills
 * it. tick polls the server every 20 ticks and rebuilds the buttons once details exist, or when
 * the reported combat mode differs from the one the buttons were built for. render shows loading
 * text, the details block with the button list, or an error line, and every close path returns to
 * the parent screen.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.network.DetailedFollowerData;
import com.dravinor.animecharacters.network.PacketHandler;
import com.dravinor.animecharacters.network.ServerboundFollowerCommandPacket;
import com.dravinor.animecharacters.network.ServerboundRequestDetailsPacket;
import com.dravinor.animecharacters.util.Lang;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FollowerDetailsScreen extends LeaderMenuBaseScreen {
    private final Screen parent;
    private final UUID targetUUID;
    private final String charName;

    /**
     * Shared across instances and read on every tick and frame. Each new screen resets it to null,
     * so it does not start from a previous follower's details.
     */
    public static DetailedFollowerData RECEIVED_DETAILS = null;

    /**
     * Stays true until details are first seen in init or tick, and render shows the loading text
     * while it holds.
     */
    private boolean isLoading = true;
    /**
     * Counts ticks toward the next details request and is reset to 0 after each request.
     */
    private int tickCounter = 0;

    private ButtonList buttonList;
    /**
     * Holds the combat mode string the current buttons were built from. tick compares it with the
     * latest details to tell when the mode toggle label is out of date.
     */
    private String buttonsMode;

    public FollowerDetailsScreen(Screen parent, UUID targetUUID, String charName) {
        super(Component.literal(charName));
        this.parent = parent;
        this.targetUUID = targetUUID;
        this.charName = charName;
        RECEIVED_DETAILS = null;
        // The request goes out at construction, before init, so the reply can arrive while the
        // screen is still opening.
        PacketHandler.sendToServer(new ServerboundRequestDetailsPacket(targetUUID));
    }

    @Override
    protected void init() {
        super.init();
        // Handles a re-run of init, for example after a window resize, when details have already
        // arrived. Otherwise tick builds the buttons later.
        if (RECEIVED_DETAILS != null) {
            this.isLoading = false;
            initButtons();
        }
    }

    private void initButtons() {
        // A list 78 pixels tall with 24-pixel rows shows about three of the five buttons at once,
        // so the rest scroll. The list is centred in the panel by halving the leftover width,
        // imageWidth - 230.
        int listWidth = 230;
        int listTop = topPos + 155;
        int listHeight = 78;
        int listLeft = leftPos + (imageWidth - listWidth) / 2;

        buttonList = new ButtonList(minecraft, listWidth, listHeight, listTop, 24);
        buttonList.setLeftPos(listLeft);
        // Added with addWidget rather than addRenderableWidget, so it receives input but render
        // has to draw it.
        addWidget(buttonList);

        boolean isPeaceful = false;
        if (RECEIVED_DETAILS != null) {
            String mode = RECEIVED_DETAILS.combatMode();
            // The mode text is matched in both languages, so the toggle shows the right target
            // whichever language the received string uses.
            isPeaceful = mode.contains("Pacífico") || mode.contains("Peaceful");
            // Recorded so tick can detect a mode change and rebuild.
            buttonsMode = mode;
        }

        // ButtonEntry.render moves and resizes each button to its row every frame, so only the
        // height of 20 from these bounds takes effect. This button sends command 0 and then closes
        // the screen.
        buttonList.addButton(Button.builder(Component.literal(Lang.get("Teletransportar aquí", "Teleport Here")), b -> {
            PacketHandler.sendToServer(new ServerboundFollowerCommandPacket(targetUUID, 0)); onClose();
        }).bounds(0, 0, 200, 20).build());

        buttonList.addButton(Button.builder(Component.literal(Lang.get("Sentarse / Levantarse", "Sit / Stand")), b -> {
            // The details request sent right after the command refreshes the view without waiting
            // for the next 20-tick poll.
            PacketHandler.sendToServer(new ServerboundFollowerCommandPacket(targetUUID, 1));
            PacketHandler.sendToServer(new ServerboundRequestDetailsPacket(targetUUID));
        }).bounds(0, 0, 200, 20).build());

        String modeText;
        if (isPeaceful) {
            modeText = Lang.get("Cambiar a: ATAQUE", "Switch to: ATTACK");
        } else {
            modeText = Lang.get("Cambiar a: PACÍFICO", "Switch to: PEACEFUL");
        }
        // Peaceful followers get a red attack label and all others a green peaceful label, both
        // fully opaque.
        int modeColor = isPeaceful ? 0xFFFF5555 : 0xFF55FF55;

        buttonList.addButton(Button.builder(Component.literal(modeText).withStyle(s -> s.withColor(modeColor)), b -> {
            PacketHandler.sendToServer(new ServerboundFollowerCommandPacket(targetUUID, 2));
            PacketHandler.sendToServer(new ServerboundRequestDetailsPacket(targetUUID));
        }).bounds(0, 0, 200, 20).build());

        buttonList.addButton(Button.builder(Component.literal(Lang.get("⚠ Reiniciar (Matar)", "⚠ Reset (Kill)")).withStyle(ChatFormatting.RED), b -> {
            // Like teleport, command 3 closes the screen instead of requesting fresh details.
            PacketHandler.sendToServer(new ServerboundFollowerCommandPacket(targetUUID, 3)); onClose();
        }).bounds(0, 0, 200, 20).build());

        buttonList.addButton(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> onClose()).bounds(0, 0, 200, 20).build());
    }

    @Override
    public void tick() {
        super.tick();
        tickCounter++;
        // After 20 counted ticks the details are requested again, so the view refreshes about once
        // a second at the normal 20 ticks per second.
        if (tickCounter >= 20) { PacketHandler.sendToServer(new ServerboundRequestDetailsPacket(targetUUID)); tickCounter = 0; }

        // También se rehacen los botones si el modo mostrado ya no es el de los botones
        if (RECEIVED_DETAILS != null && (isLoading || !RECEIVED_DETAILS.combatMode().equals(buttonsMode))) {
            isLoading = false;
            // Clearing first stops the old ButtonList from staying registered beside the new one.
            this.clearWidgets();
            initButtons();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int centerX = width / 2;
        graphics.drawCenteredString(this.font, this.title, centerX, topPos + 10, 0x404040);

        if (isLoading) {
            graphics.drawCenteredString(this.font, Lang.get("Cargando...", "Loading..."), centerX, topPos + 80, 0xFF555555);
        } else if (RECEIVED_DETAILS != null) {
            renderDetailsText(graphics);
            // Drawn here because the list was registered only through addWidget.
            if (buttonList != null) buttonList.render(graphics, mouseX, mouseY, partialTick);
        } else {
            // Reached only after loading has ended and the shared field has become null again, for
            // example when another FollowerDetailsScreen is constructed.
            graphics.drawCenteredString(this.font, Lang.get("Error de conexión", "Connection Error"), centerX, topPos + 80, 0xFFFF5555);
        }
    }

    private void renderDetailsText(GuiGraphics graphics) {
        int left = leftPos + 15;
        int top = topPos + 25;
        int lineHeight = 10;
        DetailedFollowerData d = RECEIVED_DETAILS;

        graphics.drawString(this.font, Component.literal(d.fullIdString()).withStyle(ChatFormatting.DARK_BLUE), left, top, 0xFFFFFF, false);
        top += lineHeight;

        // Drops the minecraft: namespace and upper-cases the first letter, so minecraft:the_nether
        // becomes The_nether. Other namespaces are kept.
        String dim = d.dimension().replace("minecraft:", "");
        dim = dim.substring(0, 1).toUpperCase() + dim.substring(1);
        graphics.drawString(this.font, "Dim: " + dim, left, top, 0xDDDDDD, false);
        top += lineHeight;

        // X and Z get 0.5 to point at the block centre, and Y gets 0.0 so it is a double for %.0f.
        // Block (10, 64, -3) prints 10.5, 64, -2.5.
        String coordsStr = String.format("%.1f, %.0f, %.1f", d.coords().getX() + 0.5, d.coords().getY() + 0.0, d.coords().getZ() + 0.5);
        graphics.drawString(this.font, "Pos: " + coordsStr + " (" + String.format("%.1f", d.distanceToPlayer()) + "m)", left, top, 0xFFFFFF, false);
        // Gaps between groups use 1.5 line heights, truncated to 15 pixels.
        top += (int)(lineHeight * 1.5f);

        Component healthComp = Component.literal(Lang.get("Vida: ", "Health: ")).append(Component.literal(String.format("%.0f", d.health())).withStyle(ChatFormatting.RED)).append(Component.literal(" / " + String.format("%.0f", d.maxHealth())).withStyle(ChatFormatting.GREEN));
        graphics.drawString(this.font, healthComp, left, top, 0xFFFFFF, false);

        Component speedComp = Component.literal(Lang.get("Vel: ", "Spd: ") + String.format("%.2f", d.speed())).withStyle(ChatFormatting.AQUA);
        // Speed shares the health row, offset 110 pixels to the right.
        graphics.drawString(this.font, speedComp, left + 110, top, 0xFFFFFF, false);
        top += (int)(lineHeight * 1.5f);

        graphics.drawString(this.font, Component.literal(Lang.get("Modo: ", "Mode: ")).append(Component.literal(d.combatMode()).withStyle(ChatFormatting.GOLD)), left, top, 0xFFFFFF, false);
        top += lineHeight;
        graphics.drawString(this.font, Component.literal(Lang.get("Inv: ", "Inv: ") + d.inventoryCount() + "/" + d.inventorySize()), left, top, 0xAAAAAA, false);
        top += (int)(lineHeight * 1.5f);

        graphics.drawString(this.font, Component.literal(Lang.get("Efectos:", "Effects:")).withStyle(ChatFormatting.YELLOW), left, top, 0xFFFFFF, false);
        top += lineHeight;

        String effects = d.activeEffectsList();
        // The empty-effects marker arrives in Spanish and is replaced with English when the game
        // is not in Spanish.
        if (effects.equals("Ninguno") && !Lang.isSpanish()) effects = "None";
        // Text longer than 45 characters keeps its first 42 plus three dots, so the line never
        // exceeds 45 characters.
        if (effects.length() > 45) effects = effects.substring(0, 42) + "...";
        graphics.drawString(this.font, Component.literal(effects).withStyle(ChatFormatting.LIGHT_PURPLE), left, top, 0xFFFFFF, false);
    }

    public void onClose() { minecraft.setScreen(parent); }

    /**
     * A scrolling list whose rows each wrap one button. It keeps its own left edge so the rows and
     * the scrollbar line up with it.
     */
    private class ButtonList extends ObjectSelectionList<ButtonList.ButtonEntry> {
        private int leftPos;

        public ButtonList(Minecraft mc, int width, int height, int top, int itemHeight) {
            super(mc, width, height, top, itemHeight);
            // Rows start at the top of the list rather than being centred when few of them fit.
            this.centerListVertically = false;
        }

        public void setLeftPos(int left) { this.leftPos = left; this.setX(left); }

        public void addButton(Button button) { this.addEntry(new ButtonEntry(button)); }

        @Override
        public int getRowWidth() { return this.width - 20; }

        @Override
        public int getRowLeft() { return this.leftPos; }

        @Override
        protected int getScrollbarPosition() { return this.leftPos + this.width - 6; }

        public class ButtonEntry extends ObjectSelectionList.Entry<ButtonEntry> {
            private final Button button;

            public ButtonEntry(Button button) { this.button = button; }

            @Override
            public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovered, float partialTick) {
                // Position and width come from the list on every frame, and this is what makes
                // scrolling move the buttons.
                button.setX(left);
                button.setY(top);
                button.setWidth(width);
                button.render(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) { return this.button.mouseClicked(mouseX, mouseY, button); }

            @Override
            public Component getNarration() { return this.button.getMessage(); }
        }
    }
}
