/*
 * Builds the settings screen: init lays out a title header, the paired option rows from
 * SettingsWidgets, the full-width own-volume toggle and a note, then a footer with reset and done
 * buttons. The widgets write each change straight into ChatterConfig, so the screen keeps no copy
 * of its own. Closing saves the file and returns to the screen that opened this one.
 */
package net.zennonor.lessvillagerchatter.client;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.zennonor.lessvillagerchatter.ChatterConfig;
import net.zennonor.lessvillagerchatter.compat.Screens;

public class ChatterConfigScreen extends Screen {
    private final Screen parent;
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);

    public ChatterConfigScreen(Screen parent) {
        super(Component.translatable("lessvillagerchatter.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // A fresh SettingsWidgets reads its starting values from ChatterConfig, so a rebuilt
        // screen shows the settings as currently edited.
        SettingsWidgets widgets = new SettingsWidgets();

        layout.addTitleHeader(this.title, font);

        LinearLayout contents = layout.addToContents(LinearLayout.vertical().spacing(6));
        contents.defaultCellSetting().alignHorizontallyCenter();
        for (List<AbstractWidget> cells : widgets.rows()) {
            LinearLayout row = contents.addChild(LinearLayout.horizontal().spacing(SettingsWidgets.SPACING));
            // Two HALF_WIDTH widgets with SPACING between span FULL_WIDTH, which the toggle and
            // note below match.
            cells.forEach(row::addChild);
        }
        contents.addChild(widgets.ownVolume());
        contents.addChild(new MultiLineTextWidget(
                Component.translatable("lessvillagerchatter.config.note"), font)
                .setMaxWidth(SettingsWidgets.FULL_WIDTH)
                .setCentered(true));

        LinearLayout footer = layout.addToFooter(LinearLayout.horizontal().spacing(SettingsWidgets.SPACING));
        footer.addChild(Button.builder(Component.translatable("lessvillagerchatter.config.reset"),
                        b -> widgets.resetToDefaults())
                .width(SettingsWidgets.HALF_WIDTH).build());
        footer.addChild(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .width(SettingsWidgets.HALF_WIDTH).build());

        // Widgets must be registered to be drawn and clickable; arranging afterwards gives them
        // their positions.
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        layout.arrangeElements();
    }

    @Override
    public void onClose() {
        // Saving here covers both the Done button and Escape, persisting all edits at once.
        ChatterConfig.save();
        Screens.show(minecraft, parent);
    }
}
