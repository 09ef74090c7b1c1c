// Stand-in for the game's sound engine: play() gives the volume a sound plays at (every category
// at 100%); no audio device.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

public class SoundEngine {
    public float play(SoundInstance sound) {
        return calculateVolume(sound);
    }

    private float calculateVolume(SoundInstance sound) {
        return calculateVolume(sound.getVolume(), sound.getSource());
    }

    private float calculateVolume(float volume, SoundSource source) {
        return Math.min(Math.max(volume, 0.0f), 1.0f);
    }
}
