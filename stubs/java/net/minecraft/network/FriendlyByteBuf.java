// Minecraft/Forge stand-in: a growable byte buffer.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex, readerIndex;

    public FriendlyByteBuf() {}

    public FriendlyByteBuf(byte[] bytes) {
        data = bytes.clone();
        writerIndex = bytes.length;
    }

    public byte[] toByteArray() { return Arrays.copyOf(data, writerIndex); }

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf m_130130_(int value) { return m_130103_(value & 0xFFFFFFFFL); }

    public int m_130242_() { return (int) m_130258_(); }

    public FriendlyByteBuf m_130103_(long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) writeByte((int) (value & 0x7F) | 0x80);
        return writeByte((int) value);
    }

    public long m_130258_() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) { return m_130103_(pos.m_121878_()); }

    public BlockPos m_130135_() { return BlockPos.m_122022_(m_130258_()); }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    /**
     * No length cap here; the game's string read rejects strings over 32767 characters.
     */
    public String readUtf() {
        byte[] bytes = new byte[m_130242_()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = readByte();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return writeUtf(id.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(readUtf()); }

    // Present flag, then item id, count and tag.
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // Writes the item by its id string and the count as a varint; the game writes the item's
        // numeric registry id and the count as one byte.
        writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).m_130130_(stack.m_41613_());
        return writeNbt(stack.m_41783_());
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(m_130281_()), m_130242_());
        stack.setTag(readNbt());
        return stack;
    }

    public FriendlyByteBuf writeNbt(@Nullable CompoundTag tag) {
        // A present flag precedes the compound here; the game writes a single end-tag byte for
        // null and a full named root tag otherwise.
        writeBoolean(tag != null);
        if (tag != null) tag.write(this);
        return this;
    }

    @Nullable
    public CompoundTag readNbt() { return readBoolean() ? CompoundTag.readCompound(this) : null; }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(collection.size());
        collection.forEach(e -> writer.accept(this, e));
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        List<T> list = new ArrayList<>();
        for (int n = m_130242_(); n > 0; n--) list.add(reader.apply(this));
        return list;
    }
}
