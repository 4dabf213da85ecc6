// Stand-in for the host (NeoForge): the game folders; the game folder is the system property standin.gameDir (default "run").
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    public Path get() {
        Path game = Path.of(System.getProperty("standin.gameDir", "run"));
        return this == GAMEDIR ? game : game.resolve("config");
    }
}
