// Stand-in for the host (NeoForge/FML): the physical side. The stand-in runs the client and the integrated server in one process.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
