// Stand-in for the game's sound instance: the volume it was sent with, in the field volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final Identifier location;
    protected final SoundSource source;
    protected float volume = 1.0f;

    protected AbstractSoundInstance(Identifier location, SoundSource source) {
        this.location = location;
        this.source = source;
    }

    @Override
    public Identifier getIdentifier() {
        return location;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public SoundSource getSource() {
        return source;
    }
}
