/*
 * Registers two menu types whose client-side factories rebuild the target AnimeCharacter from the
 * extra-data buffer sent when the menu opens. The result is wrapped in either the basic or the
 * full inventory menu. Both factories decode the buffer the same way, so whatever the opening side
 * writes must match what AnimeCharacter.getFromBuf reads.
 */
package com.dravinor.animecharacters.registry;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.menu.AnimeCharacterFullInventoryMenu;
import com.dravinor.animecharacters.menu.AnimeCharacterInventoryMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "animecharacters");

    /**
     * The factory lambda gets the window id, the player inventory and the buffer; the player from
     * inv is what getFromBuf uses to look up the entity.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AnimeCharacterInventoryMenu>> ANIME_CHARACTER_MENU =
            MENUS.register("anime_character_menu", () -> IMenuTypeExtension.create((windowId, inv, data) -> {
                // Leemos la entidad desde el buffer recibido
                AnimeCharacter character = AnimeCharacter.getFromBuf(inv.player, data);
                return new AnimeCharacterInventoryMenu(windowId, inv, character);
            }));

    /**
     * Same decoding as the menu above; only the wrapped menu class differs.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AnimeCharacterFullInventoryMenu>> ANIME_CHARACTER_FULL_MENU =
            MENUS.register("anime_character_full_menu", () -> IMenuTypeExtension.create((windowId, inv, data) -> {
                // Leemos la entidad desde el buffer recibido
                AnimeCharacter character = AnimeCharacter.getFromBuf(inv.player, data);
                return new AnimeCharacterFullInventoryMenu(windowId, inv, character);
            }));
}
