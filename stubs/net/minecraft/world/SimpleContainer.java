// Stand-in for the host (Minecraft): a plain container with listeners and NBT save/load.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) { items = new ItemStack[size]; java.util.Arrays.fill(items, ItemStack.EMPTY); }

    public void addListener(ContainerListener listener) { listeners.add(listener); }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY; }
    /**
     * There is no stack-size cap here, unlike the game, which trims the stack on set.
     */
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; setChanged(); }
    public boolean isEmpty() { for (ItemStack s : items) if (!s.isEmpty()) return false; return true; }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = items[slot].split(amount);
        if (items[slot].isEmpty()) items[slot] = ItemStack.EMPTY;
        if (!taken.isEmpty()) setChanged();
        return taken;
    }

    public void setChanged() { for (ContainerListener l : List.copyOf(listeners)) l.containerChanged(this); }

    public ListTag createTag(HolderLookup.Provider provider) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) continue;
            CompoundTag tag = (CompoundTag) items[i].save(provider);
            // Each stack's slot index is kept, while the game writes no slot and fromTag refills
            // by adding, so stacks shift toward the front.
            tag.putByte("Slot", (byte) i);
            list.add(tag);
        }
        return list;
    }

    public void fromTag(ListTag list, HolderLookup.Provider provider) {
        java.util.Arrays.fill(items, ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            int slot = tag.getByte("Slot") & 255;
            if (slot < items.length) items[slot] = ItemStack.parse(provider, tag).orElse(ItemStack.EMPTY);
        }
    }
}
