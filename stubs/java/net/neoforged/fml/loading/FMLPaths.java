// Stand-in for NeoForge's game paths: the game dir comes from the system property game.dir.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("game.dir", ".")).resolve("config");
    }
}
