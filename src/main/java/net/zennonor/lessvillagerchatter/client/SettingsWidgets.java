/*
 * Creates the settings screen's widgets, each seeded from the current ChatterConfig value and
 * given a callback that writes its new value back to ChatterConfig as soon as it changes. The
 * interval sliders work in whole seconds and convert to and from ticks with averageSeconds and
 * intervalForSeconds; the volume and variation sliders work in percent. IntSlider turns the
 * slider's 0-to-1 position into stepped integers within a range. rows and ownVolume hand the
 * widgets to the screen for layout, and resetToDefaults pushes the defaults through the same
 * widgets so the display and the config stay in step.
 */
package net.zennonor.lessvillagerchatter.client;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.zennonor.lessvillagerchatter.ChatterConfig;

/**
 * The behaviour + volume widgets of the settings screen.
 * Owns the widget instances so resetToDefaults can revert them all in one place.
 */
public final class SettingsWidgets
{
    public static final int HALF_WIDTH = 150;   // half-width button
    public static final int SPACING    = 8;     // gap between options
    /**
     * 150 + 8 + 150 = 308.
     */
    public static final int FULL_WIDTH = HALF_WIDTH * 2 + SPACING;  // aligns with the two-button row

    /**
     * 6 s is what averageSeconds gives for VANILLA (80 ticks), so the bottom of an interval slider
     * is the vanilla setting.
     */
    private static final int MIN_SECONDS = 6;
    private static final int MAX_SECONDS = 60;

    private static final int VARIATION_STEP = 5;

    private static final int VOLUME_STEP = 5;

    /**
     * Field initialisers run as the instance is built, so each widget starts at the value
     * ChatterConfig holds at that moment; these lambdas are the only way the screen changes
     * ChatterConfig.
     */
    private final IntSlider villagerInterval  = secondsSlider("lessvillagerchatter.config.villagers",
            ChatterConfig.villagerInterval, v -> ChatterConfig.villagerInterval = v);
    private final IntSlider traderInterval    = secondsSlider("lessvillagerchatter.config.traders",
            ChatterConfig.traderInterval, v -> ChatterConfig.traderInterval = v);
    private final IntSlider villagerVolume    = volumeSlider("lessvillagerchatter.config.villager_volume",
            ChatterConfig.villagerVolume, v -> ChatterConfig.villagerVolume = v);
    private final IntSlider traderVolume      = volumeSlider("lessvillagerchatter.config.trader_volume",
            ChatterConfig.traderVolume, v -> ChatterConfig.traderVolume = v);
    private final IntSlider variation         = new IntSlider(HALF_WIDTH, 0, ChatterConfig.MAX_VARIATION, VARIATION_STEP,
            ChatterConfig.variation,
            p -> Component.translatable("lessvillagerchatter.config.variation", p),
            p -> ChatterConfig.variation = p);
    private final CycleButton<Boolean> randomStart = toggle(HALF_WIDTH, "lessvillagerchatter.config.random_start",
            ChatterConfig.randomStart, v -> ChatterConfig.randomStart = v);

    // Client-only setting.
    private final CycleButton<Boolean> ownVolume = toggle(FULL_WIDTH, "lessvillagerchatter.config.own_volume",
            ChatterConfig.useOwnVolume, v -> ChatterConfig.useOwnVolume = v);

    public SettingsWidgets() {
        villagerInterval.setTooltip(tooltip("lessvillagerchatter.config.interval.tooltip"));
        traderInterval.setTooltip(tooltip("lessvillagerchatter.config.interval.tooltip"));
        villagerVolume.setTooltip(tooltip("lessvillagerchatter.config.volume.tooltip"));
        traderVolume.setTooltip(tooltip("lessvillagerchatter.config.volume.tooltip"));
        variation.setTooltip(tooltip("lessvillagerchatter.config.variation.tooltip"));
        randomStart.setTooltip(tooltip("lessvillagerchatter.config.random_start.tooltip"));
        ownVolume.setTooltip(tooltip("lessvillagerchatter.config.own_volume.tooltip"));
    }

    /**
     * The widgets as rows of two; the own-volume setting is {@link #ownVolume} for the caller to add at full width.
     */
    public List<List<AbstractWidget>> rows() {
        // Each inner list becomes one horizontal row, in on-screen order from top to bottom and
        // left to right.
        return List.of(
                List.of(villagerInterval, traderInterval),
                List.of(villagerVolume, traderVolume),
                List.of(variation, randomStart));
    }

    public AbstractWidget ownVolume() {
        return ownVolume;
    }

    /** Back to the mod's defaults, all at once. The caller decides when to ChatterConfig.save(). */
    public void resetToDefaults() {
        // set runs applyValue, so the config is written as well: 400 ticks shows as 22 s, and
        // intervalForSeconds(22) writes 400 back; 160 makes the same round trip through 10 s.
        villagerInterval.set(ChatterConfig.averageSeconds(ChatterConfig.DEFAULT_VILLAGER));
        traderInterval.set(ChatterConfig.averageSeconds(ChatterConfig.DEFAULT_TRADER));
        villagerVolume.set(ChatterConfig.DEFAULT_VOLUME);
        traderVolume.set(ChatterConfig.DEFAULT_VOLUME);
        variation.set(ChatterConfig.DEFAULT_VARIATION);
        randomStart.setValue(ChatterConfig.DEFAULT_RANDOM_START);
        // CycleButton.setValue updates only the button and does not run its change callback, so
        // the config field is assigned directly.
        ChatterConfig.randomStart = ChatterConfig.DEFAULT_RANDOM_START;
        ownVolume.setValue(false);
        ChatterConfig.useOwnVolume = false;
    }

    private static Tooltip tooltip(String key) {
        return Tooltip.create(Component.translatable(key));
    }

    private static CycleButton<Boolean> toggle(int width, String key, boolean value, Consumer<Boolean> apply) {
        // 20 is the button height; the position 0,0 is overwritten by the screen's layout.
        return CycleButton.onOffBuilder(value)
                .create(0, 0, width, 20, Component.translatable(key),
                        (button, v) -> apply.accept(v));
    }

    /**
     * Slider for a silence interval, shown in seconds, from vanilla (6 s) up to 60 s.
     */
    private static IntSlider secondsSlider(String key, int interval, IntConsumer apply) {
        // Step 1 makes every whole second from 6 to 60 selectable. A file interval of 410 ticks
        // shows as round(22.5) = 23 s and becomes 420 ticks only once this slider is moved.
        return new IntSlider(HALF_WIDTH, MIN_SECONDS, MAX_SECONDS, 1, ChatterConfig.averageSeconds(interval),
                s -> Component.translatable(key, s == MIN_SECONDS
                        ? Component.translatable("lessvillagerchatter.config.vanilla", s)
                        : Component.translatable("lessvillagerchatter.config.seconds", s)),
                s -> apply.accept(ChatterConfig.intervalForSeconds(s)));
    }

    /** Slider for a volume, shown in percent, with "off" instead of "0%" at the bottom. */
    private static IntSlider volumeSlider(String key, int percent, IntConsumer apply) {
        return new IntSlider(HALF_WIDTH, 0, 100, VOLUME_STEP, percent,
                p -> Component.translatable(key, p == 0 ? CommonComponents.OPTION_OFF : Component.literal(p + "%")),
                apply);
    }

    /** An AbstractSliderButton showing and editing snapped integers from min to max instead of doubles from 0 to 1. */
    private static final class IntSlider extends AbstractSliderButton {
        private final int min;
        private final int max;
        private final int step;
        private final IntFunction<Component> label;
        private final IntConsumer apply;

        IntSlider(int width, int min, int max, int step, int current,
                  IntFunction<Component> label, IntConsumer apply) {
            // The label can only be built after the fields below are set, so the superclass starts
            // with an empty message and position 0.
            super(0, 0, width, 20, Component.empty(), 0);
            this.min = min;
            this.max = max;
            this.step = step;
            this.label = label;
            this.apply = apply;
            // The constructor sets the value and message but never calls applyValue, so building
            // the screen writes nothing to ChatterConfig.
            this.value = toValue(current);
            updateMessage();
        }

        private double toValue(int v) {
            // Maps v into 0..1: for volume 0..100, 25 gives 0.25; for seconds 6..60, 22 gives 16 /
            // 54 ≈ 0.296. Input is clamped first, so a 72_000-tick interval (3602 s) sits at the
            // right end.
            return (double) (Mth.clamp(v, min, max) - min) / (max - min);
        }

        private int current() {
            // Converts back and snaps to the step. For variation, 0..90 in steps of 5, a position
            // of 0.3 gives raw 27; 27 / 5 = 5.4 rounds to 5, giving 25. Snapping counts from zero
            // rather than from min; these match here because the sliders with a step above 1 all
            // start at 0.
            int raw = min + (int) Math.round(value * (max - min));
            return Mth.clamp(Math.round((float) raw / step) * step, min, max);
        }

        /** Moves the handle to the given value, for the reset button. */
        void set(int v) {
            // Assigning value directly skips the superclass's own updates, so the message and the
            // config are refreshed explicitly.
            value = toValue(v);
            updateMessage();
            applyValue();
        }

        @Override
        protected void updateMessage() {
            // The label shows the snapped value, not the raw handle position.
            setMessage(label.apply(current()));
        }

        @Override
        protected void applyValue() {
            // Runs as the handle moves, so ChatterConfig follows the slider live with the same
            // snapped value the label shows.
            apply.accept(current());
        }
    }
}
