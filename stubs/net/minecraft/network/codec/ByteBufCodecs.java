// Stand-in for the host (Minecraft): codecs for plain values.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.Collection;
import java.util.function.IntFunction;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> element) {
        // The count is written as a four-byte int, whereas the game's collection codec writes a
        // VarInt.
        return StreamCodec.of((buf, values) -> { buf.writeInt(values.size()); values.forEach(v -> element.encode(buf, v)); },
                buf -> { int n = buf.readInt(); C c = factory.apply(n); for (int i = 0; i < n; i++) c.add(element.decode(buf)); return c; });
    }
}
