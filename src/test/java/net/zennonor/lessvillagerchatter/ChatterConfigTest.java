/*
 * Checks that loading the config, through LessVillagerChatter.onInitialize and through
 * Start.start, reads config/lessvillagerchatter.properties under the game dir. It keeps valid
 * values, replaces invalid or absent ones with defaults, writes the corrected file back and warns
 * on standard error. Before each test, game.dir points at a new temp dir that
 * FabricLoader.getConfigDir resolves into, so runs never share a file. ChatterConfig's values are
 * static fields that outlive a test, so a test sets one to an odd value when it must prove the
 * load overwrote it.
 */
package net.zennonor.lessvillagerchatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Start;

/** The config file, read through the Fabric start (LessVillagerChatter.onInitialize), and each loader's start loading it. */
class ChatterConfigTest {
    @TempDir
    Path gameDir;
    Path file;

    @BeforeEach
    void gameDir() {
        // The property is never cleared, so later tests in the same JVM keep it until this runs
        // again.
        System.setProperty("game.dir", gameDir.toString());
        file = gameDir.resolve("config/lessvillagerchatter.properties");
    }

    @Test
    void goodValuesStayBadAndMissingOnesGetTheirDefaults() throws IOException {
        Files.createDirectories(file.getParent());
        // traderInterval=0 lies outside 1..72000, variation=abc is no number, traderVolume=101
        // also ends at its default, and useOwnVolume is left out.
        Files.writeString(file, "villagerInterval=600\ntraderInterval=0\nvariation=abc\n"
                + "villagerVolume=40\ntraderVolume=101\nrandomStart=false\n");
        // Warnings go to System.err, so logOf captures them for the last three asserts.
        String log = logOf(() -> new LessVillagerChatter().onInitialize());

        assertEquals(600, ChatterConfig.villagerInterval);
        assertEquals(ChatterConfig.DEFAULT_TRADER, ChatterConfig.traderInterval);
        assertEquals(ChatterConfig.DEFAULT_VARIATION, ChatterConfig.variation);
        assertEquals(40, ChatterConfig.villagerVolume);
        assertEquals(ChatterConfig.DEFAULT_VOLUME, ChatterConfig.traderVolume);
        assertFalse(ChatterConfig.randomStart);
        assertFalse(ChatterConfig.useOwnVolume);
        // The load rewrites the file, so the bad values appear there as their defaults and the
        // absent useOwnVolume key is added.
        Properties saved = saved();
        assertEquals("600", saved.getProperty("villagerInterval"));
        assertEquals("160", saved.getProperty("traderInterval"));
        assertEquals("25", saved.getProperty("variation"));
        assertEquals("false", saved.getProperty("useOwnVolume"));
        assertTrue(Files.readString(file).startsWith("# Less Villager Chatter\n"));
        assertTrue(log.contains("Invalid traderInterval=0 (allowed 1..72000), using 160"), log);
        assertTrue(log.contains("Invalid variation=abc (allowed 0..90), using 25"), log);
        assertTrue(log.contains("villagers 600 ticks, wandering traders 160 ticks"), log);
    }

    @Test
    void noFileWritesTheDefaults() throws IOException {
        // 999 proves the load reset the field, rather than finding 400 left by an earlier test.
        ChatterConfig.villagerInterval = 999;
        new LessVillagerChatter().onInitialize();

        assertEquals(ChatterConfig.DEFAULT_VILLAGER, ChatterConfig.villagerInterval);
        Properties saved = saved();
        // Seven keys, one per setting, are written although no file existed.
        assertEquals(7, saved.size());
        assertEquals("400", saved.getProperty("villagerInterval"));
        assertEquals("true", saved.getProperty("randomStart"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void eachLoadersStartLoadsTheFile(String loader) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, "villagerInterval=600\n");
        // 0 ensures that 600 can only come from the file.
        ChatterConfig.villagerInterval = 0;
        Start.start(loader);
        assertEquals(600, ChatterConfig.villagerInterval);
        assertEquals(file, ChatterConfig.file());
    }

    private Properties saved() throws IOException {
        Properties saved = new Properties();
        try (Reader in = Files.newBufferedReader(file)) {
            saved.load(in);
        }
        return saved;
    }

    private static String logOf(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setErr(new PrintStream(log, true));
        try {
            run.run();
        } finally {
            // The real stream is put back in finally, so a run that throws still leaves later
            // output going to the console.
            System.setErr(err);
        }
        return log.toString();
    }
}
