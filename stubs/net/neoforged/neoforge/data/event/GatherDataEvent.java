// Stand-in for the host (NeoForge): the data run's event; mods add providers to its generator.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;

    public GatherDataEvent(DataGenerator generator) { this.generator = generator; }

    public DataGenerator getGenerator() { return generator; }
    public PackOutput getPackOutput() { return generator.getPackOutput(); }
    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return CompletableFuture.completedFuture(HolderLookup.Provider.BUILT_IN); }
    /**
     * Fixed true here; NeoForge reflects whether server or client data was requested.
     */
    public boolean includeServer() { return true; }
    public boolean includeClient() { return true; }
}
