// Stand-in for the host (Minecraft): a change to an attribute's value.
package net.minecraft.world.entity.ai.attributes;

import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id.toString());
        tag.putDouble("amount", amount);
        tag.putString("operation", operation.name().toLowerCase(Locale.ROOT));
        return tag;
    }

    /**
     * A bad operation name throws here; Minecraft's load logs the error and returns null.
     */
    public static AttributeModifier load(CompoundTag tag) {
        return new AttributeModifier(ResourceLocation.parse(tag.getString("id")), tag.getDouble("amount"), Operation.valueOf(tag.getString("operation").toUpperCase(Locale.ROOT)));
    }

    public enum Operation { ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL }
}
