/*
 * Builds the container menu for one AnimeCharacter's inventory: four armor slots, main hand, off
 * hand, two prism slots and a 4×4 general grid (menu slots 0-23), followed by the player's 36
 * inventory slots (24-59). The equipment slot subclasses copy each server-side write into the
 * entity's matching equipment slot, and the prism slots make the character recompute its stats
 * whenever they change. Shift-click moves stacks between the character range and the player range.
 * The menu stays open only while the character is alive and within 8 blocks of the player.
 */
package com.dravinor.animecharacters.menu;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.registry.ModItems;
import com.dravinor.animecharacters.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Menu Type: Inventario del Personaje.
 * Contiene: Armadura del Personaje, Manos, Slots Extras (Prismas), Inventario general del Personaje e Inventario de Jugador.
 */
public class AnimeCharacterInventoryMenu extends AbstractContainerMenu {

    /**
     * Character container indexes 0-23 are addressed below, so it must hold at least 24 slots.
     */
    private final Container characterInventory;
    public final AnimeCharacter character;
    /**
     * Layout constants are in screen pixels, with each slot cell 18 pixels square.
     */
    private static final int SLOT_SIZE = 18;
    private static final int LEFT = 8;
    private static final int TOP = 18;

    public AnimeCharacterInventoryMenu(int id, Inventory playerInventory, AnimeCharacter character) {
        super(ModMenus.ANIME_CHARACTER_MENU.get(), id);
        this.character = character;

        // Checked before getInventory() so a missing character fails with a clear message instead
        // of a NullPointerException.
        if (character == null) throw new IllegalStateException("character == null in AnimeCharacterInventoryMenu");
        this.characterInventory = character.getInventory();

        // Slots de armadura personaje (0-3)
        this.addSlot(new ArmorSyncSlot(characterInventory, 0, LEFT, TOP + 0 * SLOT_SIZE, character, 0));
        this.addSlot(new ArmorSyncSlot(characterInventory, 1, LEFT, TOP + 1 * SLOT_SIZE, character, 1));
        this.addSlot(new ArmorSyncSlot(characterInventory, 2, LEFT, TOP + 2 * SLOT_SIZE, character, 2));
        this.addSlot(new ArmorSyncSlot(characterInventory, 3, LEFT, TOP + 3 * SLOT_SIZE, character, 3));

        // Slots mano (4-5)
        this.addSlot(new HandSyncSlot(characterInventory, 4, LEFT + SLOT_SIZE * 3, TOP + 0 * SLOT_SIZE, character));
        // The hand and prism column sits at x = 8 + 54 = 62, to the right of the armor column.
        this.addSlot(new OffhandSyncSlot(characterInventory, 5, LEFT + SLOT_SIZE * 3, TOP + 1 * SLOT_SIZE, character));

        // Slots extra (6-7)
        this.addSlot(new ExtraSyncSlot(characterInventory, 6, LEFT + SLOT_SIZE * 3, TOP + 2 * SLOT_SIZE, character, ModItems.PRISM_A.get()));
        // Each extra slot accepts only the prism item given here.
        this.addSlot(new ExtraSyncSlot(characterInventory, 7, LEFT + SLOT_SIZE * 3, TOP + 3 * SLOT_SIZE, character, ModItems.PRISM_L.get()));

        // Inventario general personaje (8-23)
        int invLeft = LEFT + SLOT_SIZE * 5;
        int invTop = TOP;
        // The container index is 8 + col + row × 4, so row 2, column 1 is index 17; the grid
        // starts at x = 8 + 90 = 98.
        for (int row = 0; row < 4; ++row) for (int col = 0; col < 4; ++col)
            this.addSlot(new Slot(characterInventory, 8 + col + row * 4, invLeft + col * SLOT_SIZE, invTop + row * SLOT_SIZE));

        // Inventario jugador (24-59)
        int playerLeft = LEFT;
        // 18 + 4 × 18 + 20 = 110. The three main rows use player inventory indexes 9-35, and the
        // hotbar (indexes 0-8) sits 4 pixels lower, at y = 110 + 54 + 4 = 168.
        int playerTop = TOP + 4 * SLOT_SIZE + 20;
        for (int row = 0; row < 3; ++row) for (int col = 0; col < 9; ++col)
            this.addSlot(new Slot(playerInventory, col + row * 9 + 9, playerLeft + col * SLOT_SIZE, playerTop + row * SLOT_SIZE));
        for (int col = 0; col < 9; ++col)
            this.addSlot(new Slot(playerInventory, col, playerLeft + col * SLOT_SIZE, playerTop + 3 * SLOT_SIZE + 4));
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is 8 squared, so the menu closes once the player is 8 blocks or more from the
        // character, or when the character dies.
        return character != null && character.isAlive() && player.distanceToSqr(character) < 64.0;
    }

    // Clases de Slots sincronizados con el personaje
    private static class SyncSlot extends Slot {
        /**
         * The entity whose equipment or stats each slot subclass updates.
         */
        protected final AnimeCharacter character;
        public SyncSlot(Container inv, int index, int x, int y, AnimeCharacter character) {
            super(inv, index, x, y);
            this.character = character;
        }
    }

    private static class ArmorSyncSlot extends SyncSlot {
        /**
         * Holds the armor index (0-3) used for mapIndexToSlot, kept apart from the container index
         * passed to Slot.
         */
        private final int index;
        public ArmorSyncSlot(Container inv, int index, int x, int y, AnimeCharacter character, int armorIndex) {
            super(inv, index, x, y, character); this.index = armorIndex;
        }
        @Override public boolean mayPlace(ItemStack stack) {
            // Accepts an empty stack, or armor whose equipment slot matches this row; a helmet,
            // for example, fits only armor index 0.
            return stack.isEmpty() || (stack.getItem() instanceof ArmorItem ai && ai.getEquipmentSlot() == mapIndexToSlot(index));
        }
        @Override public void set(ItemStack stack) {
            super.set(stack);
            // The entity's equipment is written only on the server side.
            if (!character.level().isClientSide) character.setItemSlot(mapIndexToSlot(index), stack);
        }
        @Override public ItemStack remove(int amount) {
            ItemStack removed = super.remove(amount);
            // Any removal from this slot also clears the entity's equipment slot for that armor
            // piece.
            if (!character.level().isClientSide) character.setItemSlot(mapIndexToSlot(index), ItemStack.EMPTY);
            return removed;
        }
    }

    private static class HandSyncSlot extends SyncSlot {
        public HandSyncSlot(Container inv, int index, int x, int y, AnimeCharacter character) { super(inv, index, x, y, character); }
        /**
         * Only items with a maximum stack size of 1 (tools, weapons and the like) can go in;
         * stackable items are refused.
         */
        @Override public boolean mayPlace(ItemStack stack) { return stack.isEmpty() || stack.getMaxStackSize() == 1; }
        @Override public void set(ItemStack stack) { super.set(stack); if (!character.level().isClientSide) character.setItemSlot(EquipmentSlot.MAINHAND, stack); }
    }

    private static class OffhandSyncSlot extends SyncSlot {
        public OffhandSyncSlot(Container inv, int index, int x, int y, AnimeCharacter character) { super(inv, index, x, y, character); }
        @Override public boolean mayPlace(ItemStack stack) { return stack.isEmpty() || stack.getMaxStackSize() == 1; }
        @Override public void set(ItemStack stack) { super.set(stack); if (!character.level().isClientSide) character.setItemSlot(EquipmentSlot.OFFHAND, stack); }
    }

    private static class ExtraSyncSlot extends SyncSlot {
        private final Item requiredItem;
        private static final int MAX_COUNT = 1;

        public ExtraSyncSlot(Container inv, int index, int x, int y, AnimeCharacter character, Item requiredItem) {
            super(inv, index, x, y, character); this.requiredItem = requiredItem;
        }
        /**
         * Caps the slot at one item, whatever the item's own stack limit.
         */
        @Override public int getMaxStackSize() { return MAX_COUNT; }
        @Override public boolean mayPlace(ItemStack stack) {
            // The item must be the required prism. With a cap of 1, a non-empty slot already holds
            // 1, so placement only succeeds into an empty slot.
            if (!stack.is(requiredItem)) return false;
            return getItem().isEmpty() || getItem().getCount() < MAX_COUNT;
        }
        @Override
        public void setChanged() {
            // Any change to a prism slot triggers a server-side stat recompute from the
            // character's inventory.
            super.setChanged();
            // Cuando cambia el inventario, recalculamos stats
            if (!character.level().isClientSide) character.updateStatsFromInventory();
        }
    }

    private static EquipmentSlot mapIndexToSlot(int idx) {
        // Any index outside 0-3 falls back to HEAD.
        return switch (idx) { case 0 -> EquipmentSlot.HEAD; case 1 -> EquipmentSlot.CHEST; case 2 -> EquipmentSlot.LEGS; case 3 -> EquipmentSlot.FEET; default -> EquipmentSlot.HEAD; };
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemstack1 = slot.getItem(); itemstack = itemstack1.copy();
            // 24 is the first player slot and marks the boundary between the character range and
            // the player range.
            int totalSlots = 24;
            if (index < totalSlots) {
                // With the reverse flag set, filling starts from the last slot (the end of the
                // hotbar) and works backwards.
                if (!this.moveItemStackTo(itemstack1, totalSlots, this.slots.size(), true)) return ItemStack.EMPTY;
            } else {
                // Each character slot's mayPlace screens the stack, so armor lands in its matching
                // armor slot, a prism in its own slot, and anything else in a slot that accepts
                // it.
                if (!this.moveItemStackTo(itemstack1, 0, totalSlots, false)) return ItemStack.EMPTY;
            }
            // A fully moved stack leaves the slot set to EMPTY, which for synced slots also clears
            // the entity's equipment on the server; a partial move only marks the slot changed.
            if (itemstack1.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
        }
        return itemstack;
    }
}
