/*
 * Static instanceof checks that let the mixins tell villagers and wandering traders apart; a null
 * argument makes both return false.
 */
package net.zennonor.lessvillagerchatter.compat;

import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;

/**
 * Mob type checks, kept in one place.
 */
public final class Mobs {

    private Mobs() {}

    public static boolean isVillager(Object mob) {
        return mob instanceof Villager;
    }

    public static boolean isWanderingTrader(Object mob) {
        return mob instanceof WanderingTrader;
    }
}
