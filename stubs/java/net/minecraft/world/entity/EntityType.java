// Stand-in for the game's entity types; no registry.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;

public final class EntityType<T> {
    public static final EntityType<Villager> VILLAGER = new EntityType<>();
    public static final EntityType<WanderingTrader> WANDERING_TRADER = new EntityType<>();
    public static final EntityType<Pig> PIG = new EntityType<>();

    /**
     * Unlike the game's entity types, these hold nothing.
     */
    private EntityType() {
    }
}
