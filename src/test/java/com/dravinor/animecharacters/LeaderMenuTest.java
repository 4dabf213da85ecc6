/*
 * Drives the leader menu the way a player would. Using the leader item, or sending
 * RequestMenuPayload, opens the main screen, and Host.press and Host.clickRow click buttons and
 * list rows by their visible text. Each test starts with a fresh server and a tamed sakura at (2,
 * 0). It then checks both the text the screens draw and the server-side effect of each click, such
 * as leader data, follower state, language or the config file.
 */
package com.dravinor.animecharacters;

import static org.junit.jupiter.api.Assertions.*;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.network.RequestMenuPayload;
import com.dravinor.animecharacters.registry.ModItems;
import com.dravinor.animecharacters.screen.ActiveFollowersScreen;
import com.dravinor.animecharacters.screen.CharacterDetailsScreen;
import com.dravinor.animecharacters.screen.EvaluateScreen;
import com.dravinor.animecharacters.screen.FollowerDetailsScreen;
import com.dravinor.animecharacters.screen.FollowerListScreen;
import com.dravinor.animecharacters.screen.GlobalOrdersScreen;
import com.dravinor.animecharacters.screen.MainMenuScreen;
import com.dravinor.animecharacters.util.Lang;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** El Menú del Líder y sus pantallas, como las usa el jugador desde el cliente. */
class LeaderMenuTest {
    private AnimeCharacter sakura;

    @BeforeEach
    void start() {
        Host.start();
        sakura = Host.tamed("sakura", 2, 0);
    }

    private void openMenu() {
        Host.hold(ModItems.LEADER_MENU_ITEM.get(), 1);
        Host.player.useItem(InteractionHand.MAIN_HAND);
    }

    @Test
    void leaderMenuItemRecordsOldFollowersAndOpensTheMenu() {
        AnimeCharacter old = Host.spawn("kaito", 5, 0);
        // Calling tame() directly skips the feeding path, so kaito is not recorded until the
        // leader item is used; that use registers kaito and reports one old follower.
        old.tame(Host.player);
        openMenu();
        assertTrue(Host.messages().contains("§a[Sistema] Se registraron 1 seguidores antiguos."));
        assertTrue(Host.player.getData(AnimeCharacters.LEADER_DATA).hasTamed(Host.id("kaito")));
        assertInstanceOf(MainMenuScreen.class, Host.screen());
        // Progress counts sakura from the setup plus kaito registered just now.
        assertTrue(Host.text().contains("Progreso: 2 / 2"));
    }

    @Test
    void menuRequestFromTheClientOpensTheMenu() {
        PacketDistributor.sendToServer(new RequestMenuPayload());
        assertInstanceOf(MainMenuScreen.class, Host.screen());
        assertTrue(Host.text().contains("Buffs: §aACTIVOS"));
    }

    @Test
    void evaluateScreenShowsTheLeadership() {
        openMenu();
        Host.press("Evaluar Liderazgo");
        assertInstanceOf(EvaluateScreen.class, Host.screen());
        String text = Host.text();
        // One follower out of a collection of 2, with one character unlocked, is shown as 50%.
        for (String s : new String[] {"Seguidores Actuales: 1 / 2", "Buffs Activos: Sí", "Partículas Activas: Sí", "Personajes Desbloqueados: 1", "50%"})
            assertTrue(text.contains(s), s);

        // The button's label shows the current state; pressing it turns particles off, and after
        // the next 40-tick refresh the strength effect is invisible.
        Host.press("Partículas: §aACTIVAS");
        assertFalse(Host.player.getData(AnimeCharacters.LEADER_DATA).areParticlesEnabled());
        assertTrue(Host.messages().contains("§ePartículas: DESACTIVADAS"));
        Host.tick(40);
        assertFalse(sakura.getEffect(MobEffects.DAMAGE_BOOST).isVisible());
    }

    @Test
    void buffsButtonFlipsTheServerStateAndReopensTheMenu() {
        openMenu();
        Host.press("Buffs: §aACTIVOS");
        assertFalse(Host.player.getData(AnimeCharacters.LEADER_DATA).areBuffsEnabled());
        assertTrue(Host.messages().contains("§eBeneficios: DESACTIVADOS"));
        // After the flip the menu is opened again, and its button now shows the new state.
        assertTrue(Host.text().contains("Buffs: §cDESACTIVADOS"));
    }

    @Test
    void activeFollowersNearestFirstAndGlobalOrders() {
        AnimeCharacter far = Host.tamed("sakura", 30, 0);
        AnimeCharacter kaito = Host.tamed("kaito", 10, 0);
        kaito.setSittingCustom(true);
        Host.spawn("kaito", 1, 1);
        openMenu();
        Host.press("Seguidores Activos");
        assertInstanceOf(ActiveFollowersScreen.class, Host.screen());
        var list = ActiveFollowersScreen.ACTIVE_FOLLOWERS;
        // The wild kaito at (1, 1) is not listed, so the three entries are the followers nearest
        // first: sakura, the sitting kaito, then the one at x 30.
        assertEquals(3, list.size());
        assertEquals(sakura.getUUID(), list.get(0).uuid());
        assertEquals("", list.get(0).symbol());
        assertEquals(kaito.getUUID(), list.get(1).uuid());
        assertEquals(0xFFFFAA00, list.get(1).nameColor());
        assertEquals("♦", list.get(2).symbol());
        assertEquals(0xFF55FF55, list.get(2).nameColor());

        // After each global order the orders screen has to be opened again, as the press leaves
        // it.
        Host.press("[ Ordenar a Todos ]");
        assertInstanceOf(GlobalOrdersScreen.class, Host.screen());
        Host.press("Sentarse");
        // Sit is applied to every follower, including the one 30 blocks away.
        assertTrue(sakura.isSittingCustom() && far.isSittingCustom());
        Host.press("[ Ordenar a Todos ]");
        Host.press("Levantarse");
        assertFalse(sakura.isSittingCustom() || kaito.isSittingCustom());
        Host.press("[ Ordenar a Todos ]");
        Host.press("Modo Pacífico");
        assertTrue(sakura.isPeaceful() && far.isPeaceful());
        Host.press("[ Ordenar a Todos ]");
        Host.press("Modo Ataque");
        assertFalse(kaito.isPeaceful());
    }

    @Test
    void followerDetailsAndItsCommands() {
        // The player is put at the origin so that the position and distance shown are measured
        // from a known point.
        Host.player.setPos(0, 64, 0);
        openMenu();
        Host.press("Seguidores Activos");
        Host.clickRow(0);
        assertInstanceOf(FollowerDetailsScreen.class, Host.screen());
        String text = Host.text();
        // Sakura was spawned on block (2, 63, 0), so it stands at the block centre 2.5, 64, 0.5.
        for (String s : new String[] {"ID: " + sakura.getId(), "Dim: Overworld", "Pos: 2.5, 64, 0.5 (2.5m)", "Vida: ", "Vel: 0.30", "Neutral/Ataque", "Inv: 0/24", "Ninguno"})
            assertTrue(text.contains(s), s);
        sakura.hurt(sakura.damageSources().genericKill(), 5);
        Host.tick(20);
        // 24 health minus 5 leaves 19, and within 20 ticks the details screen shows the new value.
        assertTrue(Host.text().contains("Vida: 19 / 24"));

        Host.clickRow(1);
        // In the command list, row 1 sits the follower, row 2 makes it peaceful, row 0 brings it
        // to the player (x becomes 7), and row 3 dismisses it.
        assertTrue(sakura.isSittingCustom());
        Host.clickRow(2);
        assertTrue(sakura.isPeaceful());
        assertTrue(Host.text().contains("Pacífico"));
        Host.player.setPos(7, 64, 7);
        Host.clickRow(0);
        assertEquals(7, sakura.getX());
        Host.clickRow(0);
        Host.clickRow(3);
        assertTrue(sakura.isRemoved());
    }

    @Test
    void characterListFiltersAndOpensDetails() {
        openMenu();
        Host.press("Lista de Personajes");
        assertInstanceOf(FollowerListScreen.class, Host.screen());
        String text = Host.text();
        // The list is sorted by name, with Kaito before Sakura, and marks unlocked and locked
        // entries.
        assertTrue(text.indexOf("Kaito") < text.indexOf("Sakura"));
        assertTrue(text.contains("[✔]") && text.contains("[✖]"));
        Host.press("Filtro: Todos");
        assertTrue(Host.text().contains("Sakura") && !Host.text().contains("Kaito"));
        Host.press("Filtro: Desbloqueados");
        assertTrue(Host.text().contains("Kaito") && !Host.text().contains("Sakura"));
        Host.press("Filtro: Bloqueados");
        Host.clickRow(1);
        assertInstanceOf(CharacterDetailsScreen.class, Host.screen());
        text = Host.text();
        for (String s : new String[] {"Estado: §aTe sigue", "Una ninja médica", "Entrenada por la Quinta Hokage", "Localización:", "Aparece en bosques"})
            assertTrue(text.contains(s), s);
    }

    @Test
    void configLanguageMoreConfigsAndHelp() throws Exception {
        openMenu();
        Host.press("Configuración y Ayuda");
        Host.press("Idioma");
        Host.press("English");
        // The language switch takes effect at once, so the following labels are pressed by their
        // English names.
        assertTrue(Host.text().contains("Current language: English"));
        Host.press("Back");
        assertTrue(Host.text().contains("More Configs"));
        Host.press("Language");
        Host.press("Español");
        Host.press("Volver");
        // Choosing Español brings the language back to 0.
        assertEquals(0, Lang.CURRENT_LANGUAGE);

        Host.press("Más Configs");
        Host.press("Spawn Natural: §aON");
        assertFalse(Config.ENABLE_NATURAL_SPAWN.get());
        Host.press("Fuego Amigo: §cDESACTIVADO");
        assertTrue(Config.ALLOW_OWNER_DAMAGE.get());
        String file = Files.readString(Path.of("target/test-run/config/animecharacters-common.toml"));
        // Each toggle is saved to the COMMON config file under the game directory set in
        // Host.start.
        assertTrue(file.contains("enableNaturalSpawn = false") && file.contains("allowOwnerDamage = true"), file);
        assertTrue(Host.text().contains("Spawn Natural: §cOFF"));

        Host.press("Volver");
        Host.press("Ayuda");
        // Each help topic opens a screen with its own title, and its Volver button leads back to
        // the help menu.
        for (String topic : new String[] {"Conceptos Básicos", "Objetos y Mejoras", "Gestión de Personajes", "Ajustes del Addon"}) {
            Host.press(topic);
            assertNotEquals("Menú de Ayuda", Host.screen().getTitle().getString());
            Host.press("Volver");
        }
    }
}
