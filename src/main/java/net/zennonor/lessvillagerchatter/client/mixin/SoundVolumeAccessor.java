package net.zennonor.lessvillagerchatter.client.mixin;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives access to the volume field of a sound instance ({@code AbstractSoundInstance.volume}).
 * The client-only volume layer uses it to divide that factor back out of the sound's volume.
 */
@Mixin(AbstractSoundInstance.class)
public interface SoundVolumeAccessor {
    /**
     * The name must match the target field exactly. This reads the raw field rather than
     * getVolume().
     */
    @Accessor("volume")
    float lessvillagerchatter$getVolume();
}
