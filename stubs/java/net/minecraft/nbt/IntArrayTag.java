// Minecraft/Forge stand-in.
package net.minecraft.nbt;

import java.util.Arrays;
import net.minecraft.network.FriendlyByteBuf;

record IntArrayTag(int[] data) implements Tag {
    static IntArrayTag read(FriendlyByteBuf buf) {
        int[] a = new int[buf.m_130242_()];
        for (int i = 0; i < a.length; i++) a[i] = buf.m_130242_();
        return new IntArrayTag(a);
    }

    @Override
    public byte getId() { return 11; }

    @Override
    public IntArrayTag copy() { return new IntArrayTag(data.clone()); }

    /**
     * Uses varints where the game's int array tag writes four-byte big-endian ints.
     */
    @Override
    public void write(FriendlyByteBuf buf) {
        buf.m_130130_(data.length);
        for (int v : data) buf.m_130130_(v);
    }

    @Override
    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }

    @Override
    public int hashCode() { return Arrays.hashCode(data); }
}
