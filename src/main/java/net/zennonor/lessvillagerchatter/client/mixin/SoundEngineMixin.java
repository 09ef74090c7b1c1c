/*
 * Overrides the client sound engine's per-instance volume calculation for vanilla villager and
 * wandering trader sounds while the own-volume option is on. The handler picks a percentage by
 * sound path prefix, divides out the instance's stored volume where the accessor exposes it, and
 * scales by percent/100. It then hands the result to the engine's two-argument calculation, so the
 * rest of the engine's handling for the sound's source still runs. Any other sound falls through
 * to the unchanged calculation.
 */
package net.zennonor.lessvillagerchatter.client.mixin;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.sounds.SoundSource;
import net.zennonor.lessvillagerchatter.ChatterConfig;
import net.zennonor.lessvillagerchatter.compat.SoundIds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the configured villager and wandering trader volume on the client
 * by scaling the input of the sound engine's volume calculation by percent/100.
 */
@Mixin(SoundEngine.class)
public abstract class SoundEngineMixin {

    /**
     * Shadowed two-argument overload of the engine's own calculation; calls reach the target
     * method, so this body is never run.
     */
    @Shadow
    private float calculateVolume(float volume, SoundSource category) {
        throw new AssertionError();
    }

    @Inject(method = "calculateVolume(Lnet/minecraft/client/resources/sounds/SoundInstance;)F",
            at = @At("HEAD"), cancellable = true)
    private void lessvillagerchatter$ownVolume(SoundInstance sound, CallbackInfoReturnable<Float> cir) {
        if (!ChatterConfig.useOwnVolume) {
            return;
        }
        // Only the minecraft namespace matches, so identical paths from other namespaces keep
        // their normal volume.
        if (!"minecraft".equals(SoundIds.namespace(sound))) {
            return;
        }
        String path = SoundIds.path(sound);
        int percent;
        if (path.startsWith("entity.villager.")) {
            percent = ChatterConfig.villagerVolume;
        } else if (path.startsWith("entity.wandering_trader.")) {
            percent = ChatterConfig.traderVolume;
        } else {
            return;
        }
        float volume = sound.getVolume();
        // Divide out the instance's stored volume so the percentage applies to the rest.
        if (sound instanceof SoundVolumeAccessor accessor && accessor.lessvillagerchatter$getVolume() > 0.0f) {
            volume /= accessor.lessvillagerchatter$getVolume();
        }
        // Example: percent 40 and getVolume 0.8 with a stored volume of 0.8 gives 1.0, and 1.0 *
        // 40 / 100 = 0.4 is passed on; setting the return value skips the original calculation.
        cir.setReturnValue(calculateVolume(volume * percent / 100.0f, sound.getSource()));
    }
}
