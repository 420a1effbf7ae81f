// Minecraft/Forge stand-in.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public record CompoundContainer(Container first, Container second) implements Container {
    @Override
    public int getContainerSize() { return first.getContainerSize() + second.getContainerSize(); }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot < first.getContainerSize() ? first.m_8020_(slot) : second.m_8020_(slot - first.getContainerSize());
    }

    /**
     * m_6596_ is not forwarded to either half here, unlike the game's compound container, which
     * marks both halves changed.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < first.getContainerSize()) first.m_6836_(slot, stack);
        else second.m_6836_(slot - first.getContainerSize(), stack);
    }
}
