// Minecraft/Forge stand-in.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM;

        public Key m_84895_(int keyCode) { return new Key(keyCode); }
    }

    public record Key(int value) {
        public Component getDisplayName() {
            // Other codes give "key N", not Minecraft's translated names.
            return Component.m_237113_(value > 32 && value < 127 ? String.valueOf((char) value) : "key " + value);
        }
    }
}
