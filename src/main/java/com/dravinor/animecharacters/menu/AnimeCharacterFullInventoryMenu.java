/*
 * Lays out the slots for a character's 36-slot container. Slots 0–35 map to that container in four
 * rows of nine, and slots 36–71 map to the player's main inventory and then the hotbar. stillValid
 * uses the stored character to end the menu when it dies or is too far away. quickMoveStack uses
 * the 36-slot boundary to move stacks between the two halves.
 */
package com.dravinor.animecharacters.menu;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu Type: Inventario Completo del Personaje.
 * Contiene: los 36 slots del inventario completo del Personaje e Inventario de Jugador.
 */
public class AnimeCharacterFullInventoryMenu extends AbstractContainerMenu {

    private final Container fullInventory;
    public final AnimeCharacter character;
    private static final int SLOT_SIZE = 18;
    private static final int LEFT = 8;
    private static final int TOP = 18;
    private static final int FULL_SLOTS = 36;

    public AnimeCharacterFullInventoryMenu(int id, Inventory playerInventory, AnimeCharacter character) {
        super(ModMenus.ANIME_CHARACTER_FULL_MENU.get(), id);
        this.character = character;

        // Runs before getFullInventory, so a null character fails with this message rather than a
        // NullPointerException.
        if (character == null) throw new IllegalStateException("character == null in AnimeCharacterFullInventoryMenu");
        this.fullInventory = character.getFullInventory();

        // Inventario completo personaje (0-35)
        for (int row = 0; row < 4; ++row) for (int col = 0; col < 9; ++col)
            this.addSlot(new Slot(fullInventory, col + row * 9, LEFT + col * SLOT_SIZE, TOP + row * SLOT_SIZE));

        // Inventario jugador (36-71)
        int playerTop = TOP + 4 * SLOT_SIZE + 14;
        // Main rows use player indices 9–35, e.g. row 1, column 2 gives 2 + 9 + 9 = 20. playerTop
        // is 18 + 72 + 14 = 104, so the hotbar (indices 0–8) sits at y = 104 + 54 + 4 = 162.
        for (int row = 0; row < 3; ++row) for (int col = 0; col < 9; ++col)
            this.addSlot(new Slot(playerInventory, col + row * 9 + 9, LEFT + col * SLOT_SIZE, playerTop + row * SLOT_SIZE));
        for (int col = 0; col < 9; ++col)
            this.addSlot(new Slot(playerInventory, col, LEFT + col * SLOT_SIZE, playerTop + 3 * SLOT_SIZE + 4));
    }

    @Override
    public boolean stillValid(Player player) {
        // The limit is a squared distance, so 64.0 means 8 blocks.
        return character != null && character.isAlive() && player.distanceToSqr(character) < 64.0;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemstack1 = slot.getItem(); itemstack = itemstack1.copy();
            // A character stack fills player slots starting from the end, because reverse is true.
            // A player stack goes into the first fitting character slot. Returning EMPTY when
            // nothing moved ends the shift-click loop.
            if (index < FULL_SLOTS) {
                if (!this.moveItemStackTo(itemstack1, FULL_SLOTS, this.slots.size(), true)) return ItemStack.EMPTY;
            } else {
                if (!this.moveItemStackTo(itemstack1, 0, FULL_SLOTS, false)) return ItemStack.EMPTY;
            }
            if (itemstack1.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
        }
        // Gives a copy of the stack as it was before the move.
        return itemstack;
    }
}
