// Minecraft/Forge stand-in: literal or translated text.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        style = formatting;
        return this;
    }

    // An unknown key shows itself, without its arguments.
    @Override
    public String getString() {
        if (text != null) return text;
        Language lang = Language.getInstance();
        return lang.has(key) ? String.format(lang.getOrDefault(key), args) : key;
    }

    private Object[] parts() { return new Object[] {text, key, args, style}; }

    @Override
    public boolean equals(Object o) { return o instanceof MutableComponent m && Arrays.deepEquals(parts(), m.parts()); }

    @Override
    public int hashCode() { return Arrays.deepHashCode(parts()); }

    @Override
    public String toString() { return getString(); }
}
