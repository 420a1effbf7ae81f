// Minecraft/Forge stand-in.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    /**
     * Empty default here; the game's Container declares this without a body.
     */
    default void m_6596_() {}

    default int getMaxStackSize() { return 64; }
}
