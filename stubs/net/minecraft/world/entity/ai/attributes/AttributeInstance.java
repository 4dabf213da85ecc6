// Stand-in for the host (Minecraft): an entity's attribute: base value plus modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public Holder<Attribute> getAttribute() { return attribute; }
    public void addPermanentModifier(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.id(), modifier);
    }
    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

    /** Como el juego: id, valor base y los modificadores permanentes (en el stand-in todos lo son). */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id());
        tag.putDouble("base", baseValue);
        ListTag list = new ListTag();
        modifiers.values().forEach(m -> list.add(m.save()));
        tag.put("modifiers", list);
        return tag;
    }

    /** Lee la entrada guardada si es la de este atributo. */
    public void load(CompoundTag tag) {
        if (!tag.getString("id").equals(id())) return;
        baseValue = tag.getDouble("base");
        ListTag list = tag.getList("modifiers", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) { AttributeModifier m = AttributeModifier.load(list.getCompound(i)); modifiers.put(m.id(), m); }
    }

    private String id() { return attribute.value().descriptionId().replace("attribute.name.", "minecraft:"); }

    /**
     * Unlike Minecraft, the total is neither cached nor clamped to the attribute's allowed range.
     */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
        double total = value;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) total += value * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) total *= 1.0 + m.amount();
        return total;
    }
}
