// Stand-in for the game's screen layout: header, contents and footer kept in the order added;
// positions are a renderer's work.
package net.minecraft.client.gui.layouts;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout extends LinearLayout {
    public HeaderAndFooterLayout(Screen screen) {
    }

    public void addTitleHeader(Component title, Font font) {
        addChild(new MultiLineTextWidget(title, font));
    }

    public <T extends LayoutElement> T addToContents(T child) {
        return addChild(child);
    }

    public <T extends LayoutElement> T addToFooter(T child) {
        return addChild(child);
    }

    public void arrangeElements() {
    }
}
