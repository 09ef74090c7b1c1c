/*
 * Lengthens and staggers ambient sound timing, hooking every mob but acting only on villagers and
 * wandering traders whose configured interval is positive. A single interval lookup feeds three
 * hooks: the returned ambient interval, a random extra delay added after each timer reset, and a
 * random negative timer set once construction finishes.
 */
package net.zennonor.lessvillagerchatter.mixin;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.zennonor.lessvillagerchatter.ChatterConfig;
import net.zennonor.lessvillagerchatter.compat.Mobs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public class AmbientIntervalMixin {

    /**
     * Replaces vanilla's getAmbientSoundInterval() with the configured
     * interval for villagers and wandering traders.
     */
    @Inject(method = "getAmbientSoundInterval", at = @At("HEAD"), cancellable = true)
    private void lessvillagerchatter$longerInterval(CallbackInfoReturnable<Integer> cir) {
        int interval = lessvillagerchatter$intervalFor(this);
        // Zero or less, which includes every other mob type, leaves vanilla's interval in place.
        if (interval > 0) {
            cir.setReturnValue(ChatterConfig.maxInterval(interval));
        }
    }

    /**
     * Adds a random 0 to 2 * spread ticks to ambientSoundTime after each
     * reset, where spread is variation percent of the interval.
     */
    @Inject(method = "resetAmbientSoundTime", at = @At("TAIL"))
    private void lessvillagerchatter$varySilence(CallbackInfo ci) {
        int interval = lessvillagerchatter$intervalFor(this);
        // Integer division: interval 400 at variation 25 gives spread 100, so nextInt(201) adds 0
        // to 200 ticks; a product under 100 rounds to 0 and adds nothing.
        int spread = interval * ChatterConfig.variation / 100;
        if (interval > 0 && spread > 0) {
            ((Mob) (Object) this).ambientSoundTime +=
                    ThreadLocalRandom.current().nextInt(2 * spread + 1);
        }
    }

    /**
     * Random negative start offset, so newly created mobs don't chatter
     * in sync.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void lessvillagerchatter$randomPhase(EntityType<? extends Mob> type, Level level, CallbackInfo ci) {
        int interval = lessvillagerchatter$intervalFor(this);
        // The positive-interval check also keeps nextInt's bound valid; the timer then starts
        // between -(interval - 1) and 0.
        if (interval > 0 && ChatterConfig.randomStart) {
            ((Mob) (Object) this).ambientSoundTime = -ThreadLocalRandom.current().nextInt(interval);
        }
    }

    private static int lessvillagerchatter$intervalFor(Object mob) {
        if (Mobs.isVillager(mob)) {
            return ChatterConfig.villagerInterval;
        }
        if (Mobs.isWanderingTrader(mob)) {
            return ChatterConfig.traderInterval;
        }
        // Zero is the value every hook above reads as leave vanilla behaviour alone.
        return 0;
    }
}
