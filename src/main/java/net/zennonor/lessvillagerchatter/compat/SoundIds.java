package net.zennonor.lessvillagerchatter.compat;

import net.minecraft.client.resources.sounds.SoundInstance;

/**
 * Splits a sound instance's identifier into namespace and path.
 */
public final class SoundIds {

    private SoundIds() {}

    /**
     * Namespace part of the identifier, compared exactly by callers.
     */
    public static String namespace(SoundInstance sound) {
        return sound.getIdentifier().getNamespace();
    }

    /**
     * Path without the namespace; callers match it by prefix.
     */
    public static String path(SoundInstance sound) {
        return sound.getIdentifier().getPath();
    }
}
