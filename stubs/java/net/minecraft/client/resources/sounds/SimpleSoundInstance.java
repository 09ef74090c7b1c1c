// Stand-in for the game's plain sound instance, as the client makes one for a sound the server sends.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(Identifier location, SoundSource source, float volume) {
        super(location, source);
        this.volume = volume;
    }
}
