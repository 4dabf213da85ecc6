// Stand-in for the host (Minecraft): an armour piece and the slot it fits.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final EquipmentSlot slot;

    public ArmorItem(EquipmentSlot slot, Properties properties) { super(properties.stacksTo(1)); this.slot = slot; }

    public EquipmentSlot getEquipmentSlot() { return slot; }
}
