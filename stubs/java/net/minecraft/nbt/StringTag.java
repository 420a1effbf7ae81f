// Minecraft/Forge stand-in.
package net.minecraft.nbt;

import net.minecraft.network.FriendlyByteBuf;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    @Override
    public byte getId() { return 8; }

    @Override
    public String m_7916_() { return value; }

    /**
     * Varint length here, not the game's two-byte one.
     */
    @Override
    public void write(FriendlyByteBuf buf) { buf.writeUtf(value); }

    @Override
    public String toString() { return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
