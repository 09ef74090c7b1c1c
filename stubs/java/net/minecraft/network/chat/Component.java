// Stand-in for the game's chat component: a literal text, or a translation key resolved from
// assets/<namespace>/lang/en_us.json on the classpath (the key's first part, then minecraft).
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

public final class Component {
    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    /** The text as the game shows it; a key with no translation shows as itself. */
    public String getString() {
        if (key == null) {
            return text;
        }
        String template = language(key.substring(0, Math.max(0, key.indexOf('.')))).get(key);
        if (template == null) {
            template = language("minecraft").getOrDefault(key, key);
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        return String.format(template, shown);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> language(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
