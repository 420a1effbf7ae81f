// Minecraft/Forge stand-in: an NBT int or long.
package net.minecraft.nbt;

import net.minecraft.network.FriendlyByteBuf;

record NumberTag(byte id, long value) implements Tag {
    @Override
    public byte getId() { return id; }

    @Override
    public void write(FriendlyByteBuf buf) { buf.m_130103_(value); }
}
