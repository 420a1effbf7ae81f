// Minecraft/Forge stand-in.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container container;

    public InvWrapper(Container container) { this.container = container; }

    @Override
    public int getSlots() { return container.getContainerSize(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return container.m_8020_(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack present = container.m_8020_(slot);
        // Forge's InvWrapper also returns the stack when the container's canPlaceItem refuses it,
        // but this stub never asks.
        if (stack.m_41619_() || !present.m_41619_() && !ItemStack.m_150942_(present, stack)) return stack;
        int room = Math.min(stack.m_41741_(), container.getMaxStackSize()) - present.m_41613_();
        int fit = Math.min(stack.m_41613_(), room);
        if (fit <= 0) return stack;
        if (!simulate) set(slot, stack.m_255036_(present.m_41613_() + fit));
        return fit == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - fit);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = container.m_8020_(slot);
        int taken = Math.min(amount, present.m_41613_());
        if (taken <= 0) return ItemStack.f_41583_;
        if (!simulate) set(slot, present.m_255036_(present.m_41613_() - taken));
        return present.m_255036_(taken);
    }

    private void set(int slot, ItemStack stack) {
        container.m_6836_(slot, stack);
        container.m_6596_();
    }
}
