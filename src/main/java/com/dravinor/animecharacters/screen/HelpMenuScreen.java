/*
 * Shows a help menu of four topic buttons; each click looks up a title and body in Spanish or
 * English through Lang.get and opens a read-only page with them. The page is a nested screen that
 * keeps a reference to this menu, and this menu's own Back button and Escape both return to the
 * screen that opened it. Layout uses leftPos, topPos and imageWidth from the base class, so each
 * init calls super.init first.
 */
package com.dravinor.animecharacters.screen;

import com.dravinor.animecharacters.util.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HelpMenuScreen extends LeaderMenuBaseScreen {
    /**
     * Screen restored by Back and by Escape; it is set once in the constructor.
     */
    private final Screen parent;

    public HelpMenuScreen(Screen parent) {
        // The title is resolved once here, so it keeps whichever language was active at
        // construction time.
        super(Component.literal(Lang.get("Menú de Ayuda", "Help Menu")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Must run before the layout math, since leftPos, topPos and imageWidth come from the base
        // screen's init.
        super.init();
        int cx = this.leftPos + this.imageWidth / 2;
        int startY = this.topPos + 35;
        // Rows sit 25 px apart, starting 35 px below the panel top, at offsets 35, 60, 85 and 110.
        // Each button is 200 wide and is centered on cx by starting at cx - 100.
        int spacing = 25;

        // Each button passes a fixed key that openTopic matches by string equality.
        this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Conceptos Básicos", "Basics")), b -> openTopic("basics")).bounds(cx - 100, startY, 200, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Objetos y Mejoras", "Items & Upgrades")), b -> openTopic("items")).bounds(cx - 100, startY + spacing, 200, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Gestión de Personajes", "Character Management")), b -> openTopic("management")).bounds(cx - 100, startY + spacing * 2, 200, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Ajustes del Addon", "Addon Settings")), b -> openTopic("settings")).bounds(cx - 100, startY + spacing * 3, 200, 20).build());

        // Back sits at a fixed offset of 150, below the last topic row at 110.
        this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> Minecraft.getInstance().setScreen(parent))
                .bounds(cx - 100, this.topPos + 150, 200, 20).build());
    }

    /**
     * Text is looked up at click time, so it follows the language active at that moment. The page
     * stores these strings and does not read Lang again.
     */
    private void openTopic(String topic) {
        // A key that matches none of the branches leaves both strings empty, and the page opens
        // with no text.
        String title = "";
        String content = "";
        
        if (topic.equals("basics")) {
            title = Lang.get("Conceptos Básicos", "Basics");
            content = Lang.get(
                "¡Bienvenido! Este mod te permite reclutar personajes de anime.\n\nPara empezar, encuentra un personaje y dale comida (Galletas, Bayas, Manzanas) para domesticarlo. Una vez sea tu amigo, te seguirá y defenderá.",
                "Welcome! This mod allows you to recruit anime characters.\n\nTo start, find a character and give them food (Cookies, Berries, Apples) to tame them. Once tamed, they will follow and defend you."
            );
        } else if (topic.equals("items")) {
            title = Lang.get("Objetos", "Items");
            content = Lang.get(
                "Prisma A: Aumenta el daño de ataque.\nPrisma L: Aumenta la vida máxima.\nEspejo Dimensional: Abre el menú de gestión.",
                "Prism A: Increases attack damage.\nPrism L: Increases max health.\nDimensional Mirror: Opens management menu."
            );
        } else if (topic.equals("management")) {
            title = Lang.get("Gestión", "Management");
            content = Lang.get(
                "Usa el Espejo para ver tus seguidores activos. Puedes ordenarles sentarse, cambiar su modo de combate (Pacífico/Ataque) o teletransportarlos hacia ti.",
                "Use the Mirror to see active followers. You can order them to sit, change combat mode (Peaceful/Attack) or teleport them to you."
            );
        } else if (topic.equals("settings")) {
            title = Lang.get("Ajustes", "Settings");
            content = Lang.get(
                "En el menú 'Evaluar Liderazgo' puedes activar o desactivar las partículas visuales y los beneficios de pociones que recibes.",
                "In the 'Evaluate Leadership' menu you can toggle visual particles and the potion buffs you receive."
            );
        }

        // Passing this lets the page's Back return to this same menu instance rather than to a new
        // one.
        Minecraft.getInstance().setScreen(new TopicReadScreen(this, title, content));
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);
        // Centered on half the whole screen width, while the buttons are centered on the panel
        // through cx.
        gg.drawCenteredString(font, this.title, this.width / 2, topPos + 10, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // Escape returns to the opening screen instead of closing the GUI.
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Non-static inner class created only by openTopic; it shows the fixed text of one topic.
     */
    private class TopicReadScreen extends LeaderMenuBaseScreen {
        private final Screen parentHelp;
        /**
         * Kept separately because render draws the title by hand at topPos + 13.
         */
        private final String textTitle;
        private final String textContent;

        public TopicReadScreen(Screen parentHelp, String title, String content) {
            super(Component.literal(title));
            this.parentHelp = parentHelp;
            this.textTitle = title;
            this.textContent = content;
        }

        @Override
        protected void init() {
            super.init();
            int cx = this.leftPos + this.imageWidth / 2;
            // Back is pinned 30 px above the panel bottom, so it moves with imageHeight.
            this.addRenderableWidget(Button.builder(Component.literal(Lang.get("Volver", "Back")), b -> Minecraft.getInstance().setScreen(parentHelp))
                    .bounds(cx - 100, this.topPos + this.imageHeight - 30, 200, 20).build());
        }

        @Override
        public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
            super.render(gg, mouseX, mouseY, partialTick);
            int cx = this.leftPos + this.imageWidth / 2;
            int y = topPos + 30;
            
            gg.drawCenteredString(font, textTitle, cx, topPos + 13, 0xFFFFFF);
            // Body wraps at 210 px, starting 15 px inside the panel's left edge and 30 px below
            // its top.
            gg.drawWordWrap(font, Component.literal(textContent), this.leftPos + 15, y, 210, 0xFFFFFF);
        }

        @Override
        public void onClose() {
            // Escape does the same as the Back button.
            Minecraft.getInstance().setScreen(parentHelp);
        }
    }
}
