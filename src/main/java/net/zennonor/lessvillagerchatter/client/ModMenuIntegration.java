/*
 * Gives Mod Menu, on the client only, a way to open the chatter settings screen.
 */
package net.zennonor.lessvillagerchatter.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the current screen as the parent to this constructor.
        return ChatterConfigScreen::new;
    }
}
