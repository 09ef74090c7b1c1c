// Stand-in for the game's living entity: its level and vanilla's volume for its sounds.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity {
    private final Level level;

    protected LivingEntity(EntityType<?> type, Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /** Public here, so the start and the tests can read the volume the game would send. */
    public float getSoundVolume() {
        return 1.0f;
    }
}
