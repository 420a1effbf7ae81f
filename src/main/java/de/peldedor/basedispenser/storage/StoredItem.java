/*
 * Serializes one listing row as its item stack followed by its count; read must mirror the order
 * write uses.
 */
package de.peldedor.basedispenser.storage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/** One row of the aggregated storage listing. */
public record StoredItem(ItemStack key, long count) {
    public void write(FriendlyByteBuf buf) {
        buf.m_130055_(key);
        buf.m_130103_(count);
    }

    public static StoredItem read(FriendlyByteBuf buf) {
        return new StoredItem(buf.m_130267_(), buf.m_130258_());
    }
}
