/*
 * Checks that villagers and wandering traders take four things from ChatterConfig: their ambient
 * sound interval, its random variation, their starting point in the cycle and their volume. A pig
 * keeps the game's interval. Each test writes a properties file into a temp dir and loads it with
 * ChatterConfig.load before making entities, because the values are static and entities read them
 * when built or asked. Volume is checked on both sides: scaled by the entity on a server level,
 * and replaced by the client's own setting when a sound plays.
 */
package net.zennonor.lessvillagerchatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's mixins, applied by the stand-in loader's agent, on the stand-in game. */
class MixinsTest {
    /**
     * Level(false) serves as the server level; the volume test contrasts it with Level(true),
     * where no scaling happens.
     */
    private static final Level SERVER = new Level(false);

    @TempDir
    Path configDir;

    /**
     * Each call reloads every value, so keys left out of the text fall back to their defaults
     * rather than keeping the previous test's.
     */
    private void config(String properties) throws IOException {
        Files.writeString(configDir.resolve("lessvillagerchatter.properties"), properties);
        ChatterConfig.load(configDir);
    }

    /**
     * Made after config(), so anything decided at construction, such as a random start, sees the
     * current values.
     */
    private static Villager villager() {
        return new Villager(EntityType.VILLAGER, SERVER);
    }

    @Test
    void villagersAndTradersWaitTheirLongestConfiguredSilence() throws IOException {
        config("villagerInterval=400\ntraderInterval=160\nvariation=25\n");
        // 400 plus 25% gives a longest silence of 500 ticks, and 160 plus 25% gives 200; the pig
        // keeps 80.
        assertEquals(500, villager().getAmbientSoundInterval());
        assertEquals(200, new WanderingTrader(EntityType.WANDERING_TRADER, SERVER).getAmbientSoundInterval());
        assertEquals(80, new Pig(EntityType.PIG, SERVER).getAmbientSoundInterval());
    }

    @Test
    void eachResetVariesTheSilenceAroundTheInterval() throws IOException {
        config("villagerInterval=400\nvariation=25\n");
        Villager villager = villager();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            villager.resetAmbientSoundTime();
            // Each reset draws a silence from 300 to 500 ticks (400 minus or plus 100) and stores
            // it negated; 100 draws make more than one distinct value near certain.
            assertTrue(villager.ambientSoundTime >= -500 && villager.ambientSoundTime <= -300, "" + villager.ambientSoundTime);
            seen.add(villager.ambientSoundTime);
        }
        assertTrue(seen.size() > 1);
        config("villagerInterval=400\nvariation=0\n");
        villager.resetAmbientSoundTime();
        // With no variation the silence is exactly the interval.
        assertEquals(-400, villager.ambientSoundTime);
    }

    @Test
    void newVillagersStartAtARandomPointOfTheirCycleWhenAsked() throws IOException {
        config("villagerInterval=400\nrandomStart=true\n");
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            int start = villager().ambientSoundTime;
            // A random start lands anywhere in one 400-tick cycle, from -399 to 0.
            assertTrue(start >= -399 && start <= 0, "" + start);
            seen.add(start);
        }
        assertTrue(seen.size() > 1);
        config("villagerInterval=400\nrandomStart=false\n");
        assertEquals(0, villager().ambientSoundTime);
    }

    @Test
    void theServerScalesTheirVolumeAndAClientLevelDoesNot() throws IOException {
        config("villagerVolume=40\ntraderVolume=70\n");
        // 40% becomes 0.4; the tolerance absorbs float rounding.
        assertEquals(0.4f, villager().getSoundVolume(), 1e-6f);
        assertEquals(1.0f, new Villager(EntityType.VILLAGER, new Level(true)).getSoundVolume());
        assertEquals(0.7f, new WanderingTrader(EntityType.WANDERING_TRADER, SERVER).getSoundVolume(), 1e-6f);
    }

    @Test
    void aClientWithItsOwnVolumeHearsItInsteadOfTheServers() throws IOException {
        config("villagerVolume=50\ntraderVolume=20\nuseOwnVolume=true\n");
        assertEquals(0.5f, play("minecraft:entity.villager.ambient"), 1e-6f);
        assertEquals(0.2f, play("minecraft:entity.wandering_trader.no"), 1e-6f);
        // Only the minecraft namespace counts, so another mod's sound with the same path keeps the
        // server's 0.4.
        assertEquals(0.4f, play("othermod:entity.villager.ambient"), 1e-6f);
        config("villagerVolume=50\nuseOwnVolume=false\n");
        assertEquals(0.4f, play("minecraft:entity.villager.ambient"), 1e-6f);
    }

    /** The volume a sound the server sent at 0.4 plays at. */
    private static float play(String sound) {
        // The sound carries 0.4 as the server sent it, and play returns the volume it ends at.
        return new SoundEngine().play(new SimpleSoundInstance(Identifier.parse(sound), SoundSource.NEUTRAL, 0.4f));
    }
}
