// Stand-in for the game's text widget: its text is its message; wrapping is a renderer's work.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget extends AbstractWidget {
    public MultiLineTextWidget(Component message, Font font) {
        super(0, 0, 0, 9, message);
    }

    public MultiLineTextWidget setMaxWidth(int maxWidth) {
        return this;
    }

    public MultiLineTextWidget setCentered(boolean centered) {
        return this;
    }
}
