// Minecraft/Forge stand-in.
package net.minecraft.nbt;

import net.minecraft.network.FriendlyByteBuf;

public interface Tag {
    byte getId();

    default String m_7916_() { return toString(); }

    default Tag copy() { return this; }

    void write(FriendlyByteBuf buf);

    static Tag read(byte id, FriendlyByteBuf buf) {
        return switch (id) {
            case 3, 4 -> new NumberTag(id, buf.m_130258_());
            case 8 -> StringTag.m_129297_(buf.readUtf());
            case 9 -> ListTag.read(buf);
            case 10 -> CompoundTag.readCompound(buf);
            case 11 -> IntArrayTag.read(buf);
            // Other ids throw here; the game has more tag types.
            default -> throw new IllegalArgumentException("Unknown tag id " + id);
        };
    }
}
