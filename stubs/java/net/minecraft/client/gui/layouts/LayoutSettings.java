// Stand-in for the game's cell settings: alignment only matters to a renderer.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
    public LayoutSettings alignHorizontallyCenter() {
        return this;
    }
}
