// Minecraft/Forge stand-in.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public List<ConfigValue<?>> getValues() { return values; }

    // Missing or unparsable files and missing values give defaults; the values are corrected as Forge does.
    public void load(Path file) {
        // Only reads: the file is never created or rewritten with corrected values, unlike Forge's
        // config handling.
        UnmodifiableConfig config = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                config = TomlFormat.instance().createParser().parse(reader);
            } catch (ParsingException e) { // all defaults
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> value : values) value.load(config);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Comment lines are ignored here, where Forge writes them into the file.
         */
        public Builder comment(String... lines) { return this; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, o -> o instanceof Number n && (n instanceof Integer || n instanceof Long)
                    ? (int) Math.max(min, Math.min(max, n.longValue())) : defaultValue);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, o -> o instanceof Boolean b ? b : defaultValue);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> validator) {
            // An empty list, or one with no valid entries, gives the default here, whereas Forge's
            // allow-empty list keeps the valid entries even when none remain.
            return add(new ConfigValue<>(), name, o -> o instanceof List<?> l && l.stream().anyMatch(validator)
                    ? (List<T>) l.stream().filter(validator).toList() : defaultValue);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <T, V extends ConfigValue<T>> V add(V value, String name, Function<Object, T> converter) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            value.path = List.copyOf(full);
            value.converter = converter;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        Function<Object, T> converter; // raw value -> corrected value; the default when of the wrong type or null
        private T value;

        /**
         * Gives null before load, where Forge throws an IllegalStateException.
         */
        public T get() { return value; }

        /**
         * Changes only this object; Forge also writes the value into the loaded config.
         */
        public void set(T value) { this.value = value; }

        public List<String> getPath() { return path; }

        private void load(UnmodifiableConfig config) {
            try {
                value = converter.apply(config.getRaw(path));
            } catch (RuntimeException e) { // no file, or a section name holding a plain value
                value = converter.apply(null);
            }
        }
    }

    public static class IntValue extends ConfigValue<Integer> {}

    public static class BooleanValue extends ConfigValue<Boolean> {}
}
