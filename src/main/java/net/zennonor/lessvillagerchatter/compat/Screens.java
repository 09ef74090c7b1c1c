package net.zennonor.lessvillagerchatter.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Screen switching, kept in one place.
 */
public final class Screens {

    private Screens() {}

    /**
     * Shows the given screen in place of the current one.
     */
    public static void show(Minecraft minecraft, Screen screen) {
        minecraft.setScreen(screen);
    }
}
