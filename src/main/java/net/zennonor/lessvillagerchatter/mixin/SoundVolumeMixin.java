/*
 * Scales the sound volume that villagers and wandering traders report by their configured
 * percentage, working on the value the original method has already computed.
 */
package net.zennonor.lessvillagerchatter.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.zennonor.lessvillagerchatter.ChatterConfig;
import net.zennonor.lessvillagerchatter.compat.Mobs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class SoundVolumeMixin {

    @Inject(method = "getSoundVolume", at = @At("RETURN"), cancellable = true)
    private void lessvillagerchatter$quieter(CallbackInfoReturnable<Float> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        int percent;
        if (Mobs.isVillager(self)) {
            percent = ChatterConfig.villagerVolume;
        } else if (Mobs.isWanderingTrader(self)) {
            percent = ChatterConfig.traderVolume;
        } else {
            // Other living entities return before any config is read, keeping the original value.
            return;
        }
        // Exactly 100 is left untouched, and client-side entities keep vanilla's value; example: a
        // returned 1.0 at 50 percent becomes 1.0 * 50 / 100 = 0.5.
        if (percent != 100 && !self.level().isClientSide()) {
            // Scaled on the server side only.
            cir.setReturnValue(cir.getReturnValueF() * percent / 100.0f);
        }
    }
}
