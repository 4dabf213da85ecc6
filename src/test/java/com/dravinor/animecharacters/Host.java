/*
 * Shared helpers for the game tests. start brings up a server and stores its overworld and first
 * player, sets the language, and puts both config switches back to known values. The other helpers
 * act as that player, advance ticks, find entities, and read or click the current client screen.
 * All state lives in static fields, so start must run before any other helper, and each call
 * replaces the previous server.
 */
package com.dravinor.animecharacters;

import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.registry.ModItems;
import com.dravinor.animecharacters.util.Lang;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.loading.StandInLauncher;

/** Arranque compartido de las pruebas: el mod cargado por el lanzador y un servidor nuevo por prueba. */
final class Host {
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;

    static void start() {
        // The game directory is also where LeaderMenuTest reads the saved config file.
        System.setProperty("standin.gameDir", "target/test-run");
        server = StandInLauncher.startServer();
        level = server.overworld();
        // All helpers act on the first connected player.
        player = server.getPlayers().get(0);
        // Language 0 is the one whose texts the tests assert; LeaderMenuTest checks that picking
        // Español returns to 0.
        Lang.setLanguage(0);
        Config.ENABLE_NATURAL_SPAWN.set(true);
        Config.ALLOW_OWNER_DAMAGE.set(false);
    }

    static void tick(int n) { for (int i = 0; i < n; i++) server.tickServer(); }

    static void hold(ItemLike item, int count) { player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count)); }

    static ItemStack held() { return player.getItemInHand(InteractionHand.MAIN_HAND); }

    /** Usa el huevo del personaje sobre el bloque (x, 63, z), como lo haría el jugador. */
    static AnimeCharacter spawn(String name, int x, int z) {
        hold(ModItems.CHARACTER_SPAWN_EGGS.get(name).get(), 1);
        // Clicking the top face of the block at y 63 puts the character at y 64, centred on x and
        // z.
        player.useItemOn(new BlockPos(x, 63, z), Direction.UP, InteractionHand.MAIN_HAND);
        return newest(AnimeCharacter.class);
    }

    /** Da galletas hasta que el personaje acepta al jugador. */
    static AnimeCharacter tamed(String name, int x, int z) {
        AnimeCharacter c = spawn(name, x, z);
        // Gives at most 64 cookies; if taming never succeeds, the character is returned still
        // wild.
        for (int i = 0; i < 64 && !c.isTame(); i++) {
            hold(Items.COOKIE, 1);
            player.interactOn(c, InteractionHand.MAIN_HAND);
        }
        // Empties the hand so that later interactions are not taken as feeding or chest use.
        hold(Items.AIR, 1);
        return c;
    }

    static <T extends Entity> T newest(Class<T> type) {
        T found = null;
        // Goes through every entity in the level and keeps the last match, so "newest" relies on
        // the level's iteration order; returns null when nothing matches.
        for (Entity e : level.entities()) if (type.isInstance(e)) found = type.cast(e);
        return found;
    }

    static String id(String name) { return ModEntities.get(name).get().getDescriptionId(); }

    static List<String> messages() {
        List<String> out = new ArrayList<>();
        player.getReceivedMessages().forEach(m -> out.add(m.getString()));
        return out;
    }

    static Screen screen() { return Minecraft.getInstance().screen; }

    /** Lo que la pantalla actual dibuja. */
    static String text() {
        GuiGraphics g = new GuiGraphics();
        screen().render(g, 0, 0, 0);
        return String.join("\n", g.getDrawnText());
    }

    /** Hace clic en la fila i de la lista de la pantalla actual (desplazándola hasta ella). */
    static void clickRow(int i) {
        // Uses the first list widget among the screen's children and throws if the screen has
        // none.
        ObjectSelectionList<?> list = (ObjectSelectionList<?>) screen().children().stream().filter(c -> c instanceof ObjectSelectionList).findFirst().orElseThrow();
        list.setScrollAmount(0);
        // Resetting to zero first makes the scroll equal to row i's offset from row 0, which
        // brings row i to the top of the list.
        list.setScrollAmount(list.getRowTop(i) - list.getRowTop(0));
        // One render pass lets the list update its layout before the click is placed 5 pixels
        // inside the row.
        text();
        screen().mouseClicked(list.getRowLeft() + 5, list.getRowTop(i) + 5, 0);
    }

    /** Pulsa el botón de la pantalla actual cuyo texto contiene la etiqueta. */
    static void press(String label) {
        for (var child : screen().children()) {
            // The first button whose text contains the label is pressed, so labels must include
            // any colour codes shown on the button.
            if (child instanceof Button b && b.getMessage().getString().contains(label)) { b.onPress(); return; }
        }
        throw new AssertionError("No button '" + label + "' in " + screen().getClass().getSimpleName());
    }
}
