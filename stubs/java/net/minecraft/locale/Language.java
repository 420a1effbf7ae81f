// Minecraft/Forge stand-in: the en_us translations.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    /**
     * Starts empty, so each key shows itself until load runs; the game's default already holds the
     * built-in English strings.
     */
    private static volatile Language instance = new Language(Map.of());
    private final Map<String, String> table;

    private Language(Map<String, String> table) { this.table = table; }

    public static Language getInstance() { return instance; }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }

    public boolean has(String key) { return table.containsKey(key); }

    // Merges assets/<ns>/lang/en_us.json from every class path entry that has one.
    public static void load(Collection<String> namespaces) {
        Map<String, String> table = new HashMap<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        for (String ns : namespaces) {
            cl.resources("assets/" + ns + "/lang/en_us.json").forEach(url -> {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(r).getAsJsonObject().asMap()
                            .forEach((k, v) -> table.put(k, v.getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        instance = new Language(Map.copyOf(table));
    }
}
