// Stand-in for the host (Minecraft): a data generator step.
package net.minecraft.data;

import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run();
    String getName();
}
