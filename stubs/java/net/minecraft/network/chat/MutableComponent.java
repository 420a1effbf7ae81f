// Minecraft/Forge stand-in: literal or translated text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /**
     * Ignores the formatting; the game applies it to the style.
     */
    public MutableComponent m_130940_(ChatFormatting formatting) { return this; }

    // An unknown key shows itself, without its arguments.
    @Override
    public String getString() {
        if (text != null) return text;
        Language lang = Language.getInstance();
        return lang.has(key) ? String.format(lang.getOrDefault(key), args) : key;
    }

    @Override
    public String toString() { return getString(); }
}
