package com.dravinor.animecharacters.event;

import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.MirrorRenderer;
import com.dravinor.animecharacters.registry.ModMenus;
import com.dravinor.animecharacters.screen.AnimeCharacterFullInventoryScreen;
import com.dravinor.animecharacters.screen.AnimeCharacterInventoryScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Eventos Exclusivos del Cliente (Cliente).
 * Maneja el registro de pantallas (Menus -> Interfaces Gráficas).
 */
@EventBusSubscriber(modid = "animecharacters", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Registra las Pantallas de Menú.
     * Conecta los Menús (Lógica) con las Pantallas (Visuales).
     */
    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Interfaz Básica (Armadura + Inventario).
        event.register(ModMenus.ANIME_CHARACTER_MENU.get(),
                (menu, inventory, title) -> new AnimeCharacterInventoryScreen(menu, inventory, title));

        // Interfaz Completa.
        event.register(ModMenus.ANIME_CHARACTER_FULL_MENU.get(),
                (menu, inventory, title) -> new AnimeCharacterFullInventoryScreen(menu, inventory, title));
    }
    /**
     * Registramos el renderizador del Espejo.
     */
    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Asociamos la clase Mirror con la clase MirrorRenderer
        event.registerEntityRenderer(ModEntities.MIRROR.get(), MirrorRenderer::new);
    }
}
