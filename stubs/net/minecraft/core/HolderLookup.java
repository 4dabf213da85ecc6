// Stand-in for the host (Minecraft): registry lookups handed to serialisers.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider BUILT_IN = new Provider() {};
    }
}
