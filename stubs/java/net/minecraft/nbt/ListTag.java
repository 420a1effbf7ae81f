// Minecraft/Forge stand-in: an NBT list of one tag type.
package net.minecraft.nbt;

import java.util.ArrayList;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Accepts mixed tag types; the game's list rejects a mismatched element.
 */
public final class ListTag extends ArrayList<Tag> implements Tag {
    static ListTag read(FriendlyByteBuf buf) {
        byte type = buf.readByte();
        ListTag list = new ListTag();
        for (int n = buf.m_130242_(); n > 0; n--) list.add(Tag.read(type, buf));
        return list;
    }

    @Override
    public byte getId() { return 9; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.copy()));
        return copy;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeByte(isEmpty() ? 0 : get(0).getId());
        buf.m_130130_(size());
        forEach(t -> t.write(buf));
    }
}
