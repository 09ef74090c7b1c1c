// Stand-in for the game client: its current screen and font; no window, no renderer.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public final Font font = new Font();
    public Screen screen;

    /** Shows the screen, set up at the size of an 854x480 window at GUI scale 2. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
