/*
 * Client-only NeoForge entry point that attaches the mod's settings screen to the loader's config
 * screen hook.
 */
package net.zennonor.lessvillagerchatter.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.zennonor.lessvillagerchatter.client.ChatterConfigScreen;

@Mod(value = "lessvillagerchatter", dist = Dist.CLIENT)
public class LessVillagerChatterNeoForgeClient {
    public LessVillagerChatterNeoForgeClient(ModContainer container) {
        // The loader calls this factory on demand, passing the screen to return to as parent.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mod, parent) -> new ChatterConfigScreen(parent));
    }
}
