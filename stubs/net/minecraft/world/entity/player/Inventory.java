// Stand-in for the host (Minecraft): a player's 36 slots (0-8 hotbar) and its off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;
    public int selected;
    public ItemStack offhand = ItemStack.EMPTY;

    public Inventory(Player player) { super(36); this.player = player; }

    public ItemStack getSelected() { return getItem(selected); }

    /** Mete la pila (juntando con las iguales); true si entró entera. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            ItemStack cur = getItem(i);
            if (!cur.isEmpty() && ItemStack.isSameItemSameComponents(cur, stack)) {
                int moved = Math.min(stack.getCount(), cur.getMaxStackSize() - cur.getCount());
                cur.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) { setItem(i, stack.copy()); stack.setCount(0); }
        }
        setChanged();
        return stack.isEmpty();
    }
}
