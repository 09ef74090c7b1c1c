/*
 * Loads the chatter settings from Fabric's config directory once, when the mod starts up.
 */
package net.zennonor.lessvillagerchatter;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class LessVillagerChatter implements ModInitializer {

    @Override
    public void onInitialize() {
        ChatterConfig.load(FabricLoader.getInstance().getConfigDir());
    }
}
