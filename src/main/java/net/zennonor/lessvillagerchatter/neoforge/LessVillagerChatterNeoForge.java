/*
 * NeoForge entry point for the mod; constructing it loads the chatter settings from the loader's
 * config directory.
 */
package net.zennonor.lessvillagerchatter.neoforge;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.zennonor.lessvillagerchatter.ChatterConfig;

@Mod("lessvillagerchatter")
public class LessVillagerChatterNeoForge {
    public LessVillagerChatterNeoForge() {
        // Runs when the loader constructs the mod.
        ChatterConfig.load(FMLPaths.CONFIGDIR.get());
    }
}
