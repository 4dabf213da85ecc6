// Stand-in for the host (NeoForge): data attached to entities, made on first use and saved through INBTSerializable.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final boolean serializable;

    private AttachmentType(Supplier<T> defaultValue, boolean serializable) { this.defaultValue = defaultValue; this.serializable = serializable; }

    /**
     * Types from builder are never saved in this stub, as its Builder offers no serialize step,
     * unlike NeoForge's builder, which can add a serializer.
     */
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue, false); }
    public static <S extends INBTSerializable<?>> Builder<S> serializable(Supplier<S> defaultValue) { return new Builder<>(defaultValue, true); }

    public T createDefault() { return defaultValue.get(); }

    public Tag serialize(Object value, HolderLookup.Provider provider) { return serializable ? ((INBTSerializable<?>) value).serializeNBT(provider) : null; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public T deserialize(Tag tag, HolderLookup.Provider provider) {
        T value = defaultValue.get();
        ((INBTSerializable) value).deserializeNBT(provider, tag);
        return value;
    }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private final boolean serializable;

        private Builder(Supplier<T> defaultValue, boolean serializable) { this.defaultValue = defaultValue; this.serializable = serializable; }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, serializable); }
    }
}
