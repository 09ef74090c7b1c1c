/*
 * Opens ChatterConfigScreen both ways the mod offers, each over a parent screen, then drives its
 * widgets as clicks and drags would. One way is the first modmenu entrypoint in fabric.mod.json;
 * the other is the config screen factory that LessVillagerChatterNeoForgeClient registers on its
 * mod container. Minecraft.setScreen runs the screen's init, so children() lists the widgets in
 * the order they were added, and tests find them by their English labels. Controls write
 * ChatterConfig's static fields at once; Done saves the file and shows the parent again.
 */
package net.zennonor.lessvillagerchatter.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.zennonor.lessvillagerchatter.ChatterConfig;
import net.zennonor.lessvillagerchatter.neoforge.LessVillagerChatterNeoForgeClient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings screen, opened as Mod Menu and the NeoForge mods list open it. */
class ChatterConfigScreenTest {
    @TempDir
    Path configDir;
    final Minecraft minecraft = new Minecraft();
    /**
     * Screen is abstract, hence the empty subclass; Done must bring back this very object.
     */
    final Screen parent = new Screen(Component.literal("Mods")) {
    };

    @BeforeEach
    void openThroughModMenu() {
        // The temp dir has no file yet, so every value starts at its default, whatever earlier
        // tests changed.
        ChatterConfig.load(configDir);
        minecraft.setScreen(parent);
        // FabricLoader creates the entrypoint by reflection from its class name, and get(0) takes
        // the first one listed.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        minecraft.setScreen(modMenu.getModConfigScreenFactory().create(parent));
    }

    private List<String> labels() {
        return minecraft.screen.children().stream().map(w -> w.getMessage().getString()).toList();
    }

    private <T extends AbstractWidget> T widget(Class<T> type, String label) {
        // The first child whose label starts with the prefix wins, so a prefix must not also start
        // an earlier label; orElseThrow fails the test when none matches.
        return minecraft.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label))
                .map(type::cast).findFirst().orElseThrow();
    }

    @Test
    void everyLabelAndTooltipIsInEnglish() {
        assertInstanceOf(ChatterConfigScreen.class, minecraft.screen);
        // The defaults, 400 and 160 ticks, show as 22 s and 10 s.
        assertEquals(List.of("Less Villager Chatter", "Villagers: every 22 s", "Wandering traders: every 10 s",
                "Villager volume: 100%", "Trader volume: 100%", "Variation: 25%", "Random start: ON",
                "Use these volumes on any server: OFF"), labels().subList(0, 8));
        // Reset and Done sit at indexes 9 and 10.
        assertEquals(List.of("Reset", "Done"), labels().subList(9, 11));
        List<String> texts = new ArrayList<>(labels());
        minecraft.screen.children().stream().filter(w -> w.getTooltip() != null)
                .forEach(w -> texts.add(w.getTooltip().message().getString()));
        // Eleven labels plus seven tooltips; a key with no English translation would show as
        // itself, starting with lessvillagerchatter., which the next line catches.
        assertEquals(11 + 7, texts.size());
        assertTrue(texts.stream().noneMatch(t -> t.startsWith("lessvillagerchatter.")), texts::toString);
    }

    @Test
    void movingAControlWritesTheConfigAtOnceAndDoneSavesIt() throws IOException {
        AbstractSliderButton villagers = widget(AbstractSliderButton.class, "Villagers");
        // The far left is the game's own interval, marked (vanilla).
        villagers.setValue(0);
        assertEquals(ChatterConfig.VANILLA, ChatterConfig.villagerInterval);
        assertEquals("Villagers: every 6 s (vanilla)", villagers.getMessage().getString());
        // Position (30 - 6) / 54, about 0.444, is where the slider reads 30 s, stored as 560
        // ticks.
        villagers.setValue((30 - 6) / 54.0);
        assertEquals(560, ChatterConfig.villagerInterval);
        assertEquals("Villagers: every 30 s", villagers.getMessage().getString());
        AbstractSliderButton volume = widget(AbstractSliderButton.class, "Villager volume");
        volume.setValue(0);
        assertEquals(0, ChatterConfig.villagerVolume);
        assertEquals("Villager volume: OFF", volume.getMessage().getString());
        // Random start begins ON, so one press turns it off.
        widget(CycleButton.class, "Random start").onPress();
        assertFalse(ChatterConfig.randomStart);
        widget(Button.class, "Done").onPress();
        assertSame(parent, minecraft.screen);
        // Done wrote the file, and the file itself, not just the field, now holds 560.
        assertTrue(Files.readString(configDir.resolve("lessvillagerchatter.properties")).contains("villagerInterval=560\n"));
    }

    @Test
    void resetPutsEveryControlAndValueBack() {
        List<String> defaults = labels();
        for (AbstractWidget w : minecraft.screen.children()) {
            if (w instanceof AbstractSliderButton slider) {
                // Each slider goes to 0.9 and each toggle flips, so Reset has changes to undo
                // across the controls.
                slider.setValue(0.9);
            } else if (w instanceof CycleButton<?> toggle) {
                toggle.onPress();
            }
        }
        widget(Button.class, "Reset").onPress();
        // The labels must match the ones read before the changes, so Reset refreshes the widgets
        // as well as the values.
        assertEquals(defaults, labels());
        // Defaults: intervals 400 and 160, both volumes 100, variation 25, random start on, own
        // volume off.
        assertEquals(List.of(400, 160, 100, 100, 25, true, false), List.of(ChatterConfig.villagerInterval,
                ChatterConfig.traderInterval, ChatterConfig.villagerVolume, ChatterConfig.traderVolume,
                ChatterConfig.variation, ChatterConfig.randomStart, ChatterConfig.useOwnVolume));
    }

    @Test
    void theNeoForgeModsListOpensItOverTheList() {
        ModContainer container = new ModContainer();
        // Building the client class registers the factory on this container, which the next line
        // fetches.
        new LessVillagerChatterNeoForgeClient(container);
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent));
        assertInstanceOf(ChatterConfigScreen.class, minecraft.screen);
        widget(Button.class, "Done").onPress();
        assertSame(parent, minecraft.screen);
    }
}
