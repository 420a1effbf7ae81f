// Minecraft/Forge stand-in.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack lastCarried = ItemStack.f_41583_;
    private ServerPlayer synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        lastData.add(null);
        return dataSlot;
    }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    public void setSynchronizer(ServerPlayer synchronizer) { this.synchronizer = synchronizer; }

    public void m_38946_() {
        if (synchronizer == null) return;
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            if (!ItemStack.matches(lastSlots.get(i), stack)) {
                lastSlots.set(i, stack.m_41777_());
                synchronizer.sendSlotChange(this, i, stack);
            }
        }
        if (!ItemStack.matches(lastCarried, carried)) {
            lastCarried = carried.m_41777_();
            synchronizer.sendCarriedChange(this, carried);
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).m_6501_();
            if (lastData.get(i) == null || lastData.get(i) != value) {
                lastData.set(i, value);
                synchronizer.sendDataChange(this, i, value);
            }
        }
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    public void clicked(int slotIndex, int button, boolean quickMove, Player player) {
        // Out-of-range indices do nothing here; the game treats a click outside the window as
        // dropping the carried stack.
        if (slotIndex < 0 || slotIndex >= f_38839_.size()) return;
        // Quick move calls m_7648_ once and ignores its result, whereas the game repeats it while
        // it returns a stack matching what is left in the slot.
        if (quickMove) {
            m_7648_(player, slotIndex);
            return;
        }
        Slot slot = f_38839_.get(slotIndex);
        ItemStack present = slot.m_7993_();
        if (carried.m_41619_()) {
            int taken = button == 0 ? present.m_41613_() : (present.m_41613_() + 1) / 2;
            if (taken > 0) {
                carried = present.m_255036_(taken);
                slot.m_5852_(present.m_255036_(present.m_41613_() - taken));
            }
        } else if (present.m_41619_() || ItemStack.m_150942_(present, carried)) {
            int put = Math.min(button == 0 ? carried.m_41613_() : 1, carried.m_41741_() - present.m_41613_());
            if (put > 0) {
                slot.m_5852_(carried.m_255036_(present.m_41613_() + put));
                carried = carried.m_255036_(carried.m_41613_() - put);
            }
        } else {
            // Swaps with no slot-limit or placement check, both of which the game makes before
            // swapping.
            slot.m_5852_(carried);
            carried = present;
        }
    }

    public void removed(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
        carried = ItemStack.f_41583_;
    }

    // On the client: slot -1 is the carried stack.
    public void setItem(int slot, ItemStack stack) {
        if (slot < 0) carried = stack;
        else f_38839_.get(slot).m_5852_(stack);
    }

    public void setData(int id, int value) { dataSlots.get(id).m_6422_(value); }
}
