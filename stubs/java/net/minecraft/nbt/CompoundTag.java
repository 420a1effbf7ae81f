// Minecraft/Forge stand-in: an ordered NBT compound.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;

public final class CompoundTag extends LinkedHashMap<String, Tag> implements Tag {
    public boolean m_128441_(String key) { return containsKey(key); }

    /**
     * A long under the key reads as 0 here; the game reads any number tag as an int.
     */
    public int m_128451_(String key) { return get(key) instanceof NumberTag t && t.getId() == 3 ? (int) t.value() : 0; }

    public void m_128405_(String key, int value) { put(key, new NumberTag((byte) 3, value)); }

    // An int reads as a long too.
    public long m_128454_(String key) { return get(key) instanceof NumberTag t ? t.value() : 0; }

    public void m_128356_(String key, long value) { put(key, new NumberTag((byte) 4, value)); }

    public String m_128461_(String key) { return get(key) instanceof StringTag t ? t.m_7916_() : ""; }

    public void m_128359_(String key, String value) { put(key, new StringTag(value)); }

    public int[] m_128465_(String key) { return get(key) instanceof IntArrayTag t ? t.data() : new int[0]; }

    public void m_128408_(String key, List<Integer> values) {
        put(key, new IntArrayTag(values.stream().mapToInt(Integer::intValue).toArray()));
    }

    public ListTag m_128437_(String key, int elementType) {
        return get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == elementType) ? l : new ListTag();
    }

    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public Tag m_128365_(String key, Tag tag) { return put(key, tag); }

    @Override
    public byte getId() { return 10; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        forEach((k, v) -> copy.put(k, v.copy()));
        return copy;
    }

    /**
     * Numbers go out as varints, not the fixed-width big-endian fields of the game's NBT format.
     */
    @Override
    public void write(FriendlyByteBuf buf) {
        forEach((k, v) -> {
            buf.writeByte(v.getId()).writeUtf(k);
            v.write(buf);
        });
        buf.writeByte(0);
    }

    public static CompoundTag readCompound(FriendlyByteBuf buf) {
        CompoundTag tag = new CompoundTag();
        for (byte id = buf.readByte(); id != 0; id = buf.readByte()) tag.put(buf.readUtf(), Tag.read(id, buf));
        return tag;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
