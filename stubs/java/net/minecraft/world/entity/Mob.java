// Stand-in for the game's mob: vanilla's idle sound timer, which counts up from ambientSoundTime
// and is reset to minus the interval after each idle sound.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public int getAmbientSoundInterval() {
        return 80;
    }

    public void resetAmbientSoundTime() {
        ambientSoundTime = -getAmbientSoundInterval();
    }
}
