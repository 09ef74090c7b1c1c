// Stand-in for the game's sound categories; mobs play in NEUTRAL.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL
}
