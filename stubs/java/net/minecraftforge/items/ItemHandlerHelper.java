// Minecraft/Forge stand-in.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    // Same-item stacks first, then empty slots; returns the rest.
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        // Forge returns the stack for a null handler, but here that throws.
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) {
                ItemStack present = handler.getStackInSlot(slot);
                if (pass == 0 ? ItemStack.m_150942_(present, stack) : present.m_41619_()) {
                    stack = handler.insertItem(slot, stack, simulate);
                }
            }
        }
        return stack;
    }
}
