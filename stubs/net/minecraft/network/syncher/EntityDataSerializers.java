// Stand-in for the host (Minecraft): the value kinds of synched entity data.
package net.minecraft.network.syncher;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    /**
     * Here a serializer is only a name, while the game's serializers also encode and copy values
     * for syncing.
     */
    public record Serializer<T>(String name) {}

    public static final Serializer<Boolean> BOOLEAN = new Serializer<>("boolean");
    public static final Serializer<Integer> INT = new Serializer<>("int");
    public static final Serializer<Byte> BYTE = new Serializer<>("byte");
    public static final Serializer<Float> FLOAT = new Serializer<>("float");
    public static final Serializer<ItemStack> ITEM_STACK = new Serializer<>("item_stack");
    public static final Serializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = new Serializer<>("optional_block_pos");
}
