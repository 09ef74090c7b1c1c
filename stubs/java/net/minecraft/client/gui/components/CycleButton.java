// Stand-in for the game's cycling button, on/off only as the mod uses it, shown as "name: ON";
// onPress() flips it as a player's click does and reports the new value.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(Component name, T value, OnValueChange<T> onValueChange) {
        super(0, 0, 150, 20, name);
        this.name = name;
        this.onValueChange = onValueChange;
        setValue(value);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return new Builder<>(initial);
    }

    public void setValue(T value) {
        this.value = value;
        Component shown = Boolean.TRUE.equals(value) ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF;
        setMessage(Component.literal(name.getString() + ": " + shown.getString()));
    }

    @SuppressWarnings("unchecked")
    public void onPress() {
        // Only flips between true and false; the game's button steps through its list of values.
        setValue((T) (Boolean) !Boolean.TRUE.equals(value));
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static final class Builder<T> {
        private final T initial;

        private Builder(T initial) {
            this.initial = initial;
        }

        /**
         * Ignores position and size, which the game's builder applies.
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(name, initial, onValueChange);
        }
    }
}
