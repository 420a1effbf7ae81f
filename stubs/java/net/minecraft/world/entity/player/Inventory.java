// Minecraft/Forge stand-in: hotbar 0-8, main 9-35, offhand 40.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int OFFHAND_SLOT = 40;

    public final Player f_35978_;
    public int selected;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack m_8020_(int slot) { return items[slot]; }

    @Override
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    public boolean m_36054_(ItemStack stack) {
        // Merges into matching slots 0-35, then fills empty ones, in slot order; the game's add
        // tries the selected slot and the offhand first.
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
                ItemStack present = items[slot];
                int moved = Math.min(stack.m_41613_(), stack.m_41741_() - present.m_41613_());
                if ((pass == 0 ? ItemStack.m_150942_(present, stack) : present.m_41619_()) && moved > 0) {
                    items[slot] = stack.m_255036_(present.m_41613_() + moved);
                    stack.m_41774_(moved);
                }
            }
        }
        return stack.m_41619_();
    }

    public Component getDisplayName() { return Component.m_237115_("container.inventory"); }
}
