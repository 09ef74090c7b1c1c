// Stand-in for the game's row or column layout: keeps its children in order; positions are a
// renderer's work.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements LayoutElement {
    private final List<LayoutElement> children = new ArrayList<>();
    private final LayoutSettings defaultCellSetting = new LayoutSettings();

    public static LinearLayout vertical() {
        return new LinearLayout();
    }

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    /**
     * Spacing is ignored, and vertical and horizontal layouts are alike, unlike the game's.
     */
    public LinearLayout spacing(int spacing) {
        return this;
    }

    public LayoutSettings defaultCellSetting() {
        return defaultCellSetting;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        children.forEach(child -> child.visitWidgets(visitor));
    }
}
