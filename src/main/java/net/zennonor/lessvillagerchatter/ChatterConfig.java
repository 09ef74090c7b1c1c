/*
 * Holds the mod's settings as static volatile fields that other code reads directly, and persists
 * them to a properties file. load points the file at the given directory, reads it, range-checks
 * each value through readInt, and then calls save so the file is rewritten with the accepted
 * values and explanatory comments. The helpers convert between an interval in ticks and the
 * average seconds between idle sounds; the settings screen uses them to show and set intervals.
 * Until load runs, the fields hold their defaults and file() resolves against a relative "config"
 * directory.
 */
package net.zennonor.lessvillagerchatter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChatterConfig {
    public static final String MOD_ID = "lessvillagerchatter";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    /** Vanilla silence after a villager "hmm", in ticks. */
    public static final int VANILLA = 80;

    public static final int DEFAULT_VILLAGER = 400;  // ~22 s average
    public static final int DEFAULT_TRADER = 160;    // ~10 s average

    /** Upper bound: 1 hour. */
    public static final int MAX_INTERVAL = 72_000;

    public static final boolean DEFAULT_RANDOM_START = true;

    /** Random variation (percent): how much each silence deviates from its target, up or down, equally. 0 = exact interval. */
    public static final int DEFAULT_VARIATION = 25;
    public static final int MAX_VARIATION = 90;

    /** Volume (percent) of the villager / wandering trader sounds. 0 = silence. 100 = vanilla level. */
    public static final int DEFAULT_VOLUME = 100;

    /**
     * Written by load and by the settings widgets as they move, and read elsewhere without
     * locking; volatile makes each write visible to other threads.
     */
    public static volatile int villagerInterval = DEFAULT_VILLAGER;
    public static volatile int traderInterval = DEFAULT_TRADER;
    public static volatile boolean randomStart = DEFAULT_RANDOM_START;
    public static volatile int variation = DEFAULT_VARIATION;

    /** In percent; on a server these apply to every player. */
    public static volatile int villagerVolume = DEFAULT_VOLUME;
    public static volatile int traderVolume = DEFAULT_VOLUME;

    /**
     * Client-local: if true, the client uses its own (file/GUI) volumes instead of what the server sends.
     */
    public static volatile boolean useOwnVolume = false;

    /**
     * Replaced by load; save and file() use whatever directory was set last.
     */
    private static Path configDir = Path.of("config");

    private ChatterConfig() {
    }

    public static Path file() {
        return configDir.resolve(MOD_ID + ".properties");
    }

    /** Average seconds between successive idle ("hmm") sounds for the given interval. */
    public static int averageSeconds(int interval) {
        // Adds 40 ticks, divides by 20 ticks per second and rounds to the nearest second: 400
        // gives 440 / 20 = 22, 160 gives 10, and the vanilla 80 gives 6.
        return Math.round((interval + 40) / 20.0f);
    }

    /** Interval (in ticks) for the requested average seconds between idle ("hmm") sounds, at least vanilla. */
    public static int intervalForSeconds(int seconds) {
        // Inverse of averageSeconds, floored at VANILLA: 22 s gives 22 * 20 - 40 = 400, while 3 s
        // would give 20 and is raised to 80. For whole seconds of 6 or more, the round trip
        // returns the same seconds (6 → 80 → 6).
        return Math.max(VANILLA, seconds * 20 - 40);
    }

    /** Longest silence (in ticks) for this interval at the current variation. */
    public static int maxInterval(int interval) {
        // Integer arithmetic truncates, and the current variation field is used: 400 at the
        // default 25 % gives 400 + 100 = 500 ticks. Even 72_000 at 90 % stays far inside int
        // range.
        return interval + interval * variation / 100;
    }

    public static void load(Path dir) {
        configDir = dir;
        Path file = file();
        Properties props = new Properties();
        // A missing file is not an error: props stays empty and every key takes its default.
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                props.load(r);
            } catch (IOException e) {
                // Any keys read before the failure are kept and the rest fall back to defaults;
                // the save below then rewrites the file with that result.
                LOG.warn("Could not read {}, using defaults", file, e);
            }
        }
        // A file may set intervals as low as 1 tick, below the 80-tick floor that
        // intervalForSeconds keeps for the slider.
        villagerInterval = readInt(props, "villagerInterval", DEFAULT_VILLAGER, 1, MAX_INTERVAL);
        traderInterval = readInt(props, "traderInterval", DEFAULT_TRADER, 1, MAX_INTERVAL);
        // parseBoolean accepts only "true", ignoring case; any other text becomes false without a
        // warning, unlike the integer keys.
        randomStart = Boolean.parseBoolean(props.getProperty("randomStart", String.valueOf(DEFAULT_RANDOM_START)).trim());
        variation = readInt(props, "variation", DEFAULT_VARIATION, 0, MAX_VARIATION);
        villagerVolume = readInt(props, "villagerVolume", DEFAULT_VOLUME, 0, 100);
        traderVolume = readInt(props, "traderVolume", DEFAULT_VOLUME, 0, 100);
        useOwnVolume = Boolean.parseBoolean(props.getProperty("useOwnVolume", "false").trim());
        // Rewriting on every load fills in missing keys and replaces rejected values with the ones
        // in use, so the file shows the effective settings.
        save();
        LOG.info("Idle sound interval: villagers {} ticks, wandering traders {} ticks (vanilla {}), random start {}, variation {}%",
                villagerInterval, traderInterval, VANILLA, randomStart, variation);
    }

    public static void save() {
        Path file = file();
        try {
            // Creates the config directory if it is absent; newBufferedWriter then replaces any
            // existing file's contents.
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file)) {
                w.write("# Less Villager Chatter\n");
                w.write("# Ticks of forced silence after each idle 'hmm' sound (20 ticks = 1 second).\n");
                w.write("# Vanilla is 80, which gives about one sound every 6 s on average.\n");
                w.write("# Average gap ~ (interval + 40) / 20 seconds: 160 ~ 10 s, 400 ~ 22 s, 600 ~ 32 s.\n");
                w.write("# On a dedicated server, restart to apply changes.\n");
                w.write("villagerInterval=" + villagerInterval + "\n");
                w.write("traderInterval=" + traderInterval + "\n");
                w.write("\n# Start each villager / trader at a random point of its cycle, so they don't all 'hmm' together.\n");
                w.write("randomStart=" + randomStart + "\n");
                w.write("\n# Each silence is randomly up to this many percent shorter or longer (0-90).\n");
                w.write("# The average stays the same. 0 = every silence is exactly the interval above.\n");
                w.write("variation=" + variation + "\n");
                w.write("\n# Volume of all villager / wandering trader sounds in percent (0-100).\n");
                w.write("# On a server this applies to every player, including players with a vanilla client.\n");
                w.write("villagerVolume=" + villagerVolume + "\n");
                w.write("traderVolume=" + traderVolume + "\n");
                w.write("# Client only: hear the volumes above on any server, instead of what the server sends.\n");
                w.write("useOwnVolume=" + useOwnVolume + "\n");
            }
        } catch (IOException e) {
            // Failures are only logged; the in-memory values stay in effect.
            LOG.warn("Could not write {}", file, e);
        }
    }

    private static int readInt(Properties props, String key, int fallback, int min, int max) {
        String raw = props.getProperty(key);
        // An absent key falls back silently; only present but unusable values are logged.
        if (raw == null) {
            return fallback;
        }
        try {
            int v = Integer.parseInt(raw.trim());
            // Both bounds are inclusive, so variation accepts 0 through 90; both 95 and "abc"
            // reach the warning below.
            if (v >= min && v <= max) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        LOG.warn("Invalid {}={} (allowed {}..{}), using {}", key, raw, min, max, fallback);
        return fallback;
    }
}
