/*
 * Checks the two inventory menus that a tamed character opens: the basic one from an empty-hand
 * right-click, and the full one when the player holds a chest. The basic menu has 24 character
 * slots followed by 36 player slots. In it, slot 0 is the head, slot 4 the main hand, slots 6 and
 * 7 the prism slots, and slot 8 onward the carried items. Setting a menu slot changes the
 * character's equipment and attributes straight away.
 */
package com.dravinor.animecharacters;

import static org.junit.jupiter.api.Assertions.*;

import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.menu.AnimeCharacterFullInventoryMenu;
import com.dravinor.animecharacters.menu.AnimeCharacterInventoryMenu;
import com.dravinor.animecharacters.registry.ModItems;
import com.dravinor.animecharacters.screen.AnimeCharacterFullInventoryScreen;
import com.dravinor.animecharacters.screen.AnimeCharacterInventoryScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Los menús de inventario del personaje: apertura, reglas de cada slot y shift-clic. */
class InventoryMenuTest {
    private AnimeCharacter c;

    @BeforeEach
    void start() {
        Host.start();
        // Each test starts with a tamed sakura at (1, 0) that belongs to the player.
        c = Host.tamed("sakura", 1, 0);
    }

    private AnimeCharacterInventoryMenu open() {
        // The hand is empty after Host.tamed, so right-clicking opens the basic menu; the client
        // screen and the server menu are both checked.
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertInstanceOf(AnimeCharacterInventoryScreen.class, Host.screen());
        return assertInstanceOf(AnimeCharacterInventoryMenu.class, Host.player.containerMenu);
    }

    @Test
    void ownerRightClickOpensTheInventoryAndArmourShows() {
        AnimeCharacterInventoryMenu menu = open();
        // The client-side menu points to the same character object as the server.
        assertSame(c, ((AnimeCharacterInventoryMenu) Minecraft.getInstance().player.containerMenu).character);
        assertEquals(24 + 36, menu.slots.size());
        assertTrue(menu.stillValid(Host.player));

        Slot head = menu.getSlot(0);
        assertTrue(head.mayPlace(new ItemStack(Items.IRON_HELMET)));
        // Armour slots accept only armour for their own body part.
        assertFalse(head.mayPlace(new ItemStack(Items.IRON_BOOTS)));
        assertFalse(menu.getSlot(3).mayPlace(new ItemStack(Items.APPLE)));
        head.set(new ItemStack(Items.IRON_HELMET));
        assertTrue(c.getItemBySlot(EquipmentSlot.HEAD).is(Items.IRON_HELMET));
        head.remove(1);
        assertTrue(c.getItemBySlot(EquipmentSlot.HEAD).isEmpty());

        assertTrue(menu.getSlot(4).mayPlace(new ItemStack(Items.IRON_SWORD)));
        // The off-hand slot rejects food such as a cookie.
        assertFalse(menu.getSlot(5).mayPlace(new ItemStack(Items.COOKIE)));
        menu.getSlot(4).set(new ItemStack(Items.BOW));
        assertTrue(c.getItemBySlot(EquipmentSlot.MAINHAND).is(Items.BOW));
    }

    @Test
    void prismSlotsChangeTheStats() {
        AnimeCharacterInventoryMenu menu = open();
        // Slot 6 takes only PRISM_A and slot 7 takes PRISM_L.
        assertFalse(menu.getSlot(6).mayPlace(new ItemStack(ModItems.PRISM_L.get())));
        menu.getSlot(6).set(new ItemStack(ModItems.PRISM_A.get()));
        // PRISM_A raises attack damage from 2.0 to 2.5; emptying the slot brings it back to 2.0.
        assertEquals(2.5, c.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // A prism slot that is already filled refuses another prism.
        assertFalse(menu.getSlot(6).mayPlace(new ItemStack(ModItems.PRISM_A.get())));
        menu.getSlot(7).set(new ItemStack(ModItems.PRISM_L.get()));
        assertEquals(26, c.getMaxHealth());
        // PRISM_L raises max health from 24 to 26, and current health is raised to the new maximum
        // as well.
        assertEquals(26, c.getHealth());
        menu.getSlot(6).set(ItemStack.EMPTY);
        assertEquals(2.0, c.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void shiftClickMovesStacksBetweenCharacterAndPlayer() {
        AnimeCharacterInventoryMenu menu = open();
        Host.player.getInventory().setItem(9, new ItemStack(ModItems.PRISM_A.get(), 3));
        Host.player.getInventory().setItem(10, new ItemStack(Items.IRON_CHESTPLATE));
        // Player inventory index 9 sits at menu index 24, right after the 24 character slots; a
        // shift-click moves a single prism into the prism slot, so the stack goes from 3 to 2.
        menu.quickMoveStack(Host.player, 24);
        assertEquals(1, c.getInventory().getItem(6).getCount());
        assertEquals(2.5, c.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(2, Host.player.getInventory().getItem(9).getCount());
        // Player index 10 maps to menu index 25, and the chestplate goes straight to the chest
        // armour slot.
        menu.quickMoveStack(Host.player, 25);
        assertTrue(c.getItemBySlot(EquipmentSlot.CHEST).is(Items.IRON_CHESTPLATE));

        c.getInventory().setItem(8, new ItemStack(Items.APPLE, 5));
        // A shift-click from character slot 8 moves all 5 apples into the player's inventory,
        // landing at index 8.
        menu.quickMoveStack(Host.player, 8);
        assertTrue(c.getInventory().getItem(8).isEmpty());
        assertEquals(5, Host.player.getInventory().getItem(8).getCount());
    }

    @Test
    void chestInHandOpensTheFullInventory() {
        Host.hold(Items.CHEST, 1);
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertInstanceOf(AnimeCharacterFullInventoryScreen.class, Host.screen());
        var menu = assertInstanceOf(AnimeCharacterFullInventoryMenu.class, Host.player.containerMenu);
        assertEquals(36 + 36, menu.slots.size());
        Host.player.getInventory().setItem(20, new ItemStack(Items.DIAMOND, 9));
        // Player index 20 is offset 11 within the player part (20 − 9), so its menu index is 36 +
        // 11; the diamonds go to the first full-inventory slot.
        menu.quickMoveStack(Host.player, 36 + 11);
        assertEquals(9, c.getFullInventory().getItem(0).getCount());
        menu.quickMoveStack(Host.player, 0);
        // A shift-click from menu slot 0 sends the stack back to the player and leaves the full
        // inventory empty.
        assertTrue(c.getFullInventory().isEmpty());
    }
}
