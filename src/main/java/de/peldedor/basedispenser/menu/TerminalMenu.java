/*
 * Acts as the dispenser terminal's container menu. On the server it wraps a DispenserBlockEntity
 * and runs each take, insert and quick-move against a target list that targets() rebuilds from the
 * dispenser's position, radius and viaRemote flag. The client instance built by fromNetwork has no
 * dispenser and only holds what setClientContents gives it. After a change, afterChange forces a
 * TerminalContentsMessage. Otherwise m_38946_ counts down ticksUntilRefresh and resends only when
 * the aggregated list or the container count differs from what was last sent. The radius travels
 * separately through a DataSlot.
 */
package de.peldedor.basedispenser.menu;

import de.peldedor.basedispenser.ModRegistry;
import de.peldedor.basedispenser.block.DispenserBlockEntity;
import de.peldedor.basedispenser.network.ModNetwork;
import de.peldedor.basedispenser.network.TerminalContentsMessage;
import de.peldedor.basedispenser.network.TerminalTakeMessage;
import de.peldedor.basedispenser.storage.StorageAccess;
import de.peldedor.basedispenser.storage.StorageTarget;
import de.peldedor.basedispenser.storage.StoredItem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The dispenser's terminal: a grid of every stored item (rendered client-side)
 * plus the gameplay logic — take/insert directly on the server, mirror the contents to the screen
 * via packets, and adjust the linking radius on the dispenser block entity.
 * <p>
 * Serves both in-world use (distance-checked) and remote use via the remote item
 * (no distance check).
 */
public class TerminalMenu extends AbstractContainerMenu {

    /**
     * These are grid size and pixel offsets. Only INVENTORY_Y and HOTBAR_Y place slots here; the
     * storage grid has no Slot objects in this menu.
     */
    public static final int COLUMNS = 9;
    public static final int ROWS = 6;
    public static final int GRID_X = 8;
    public static final int GRID_Y = 30;
    public static final int INVENTORY_Y = 152;
    public static final int HOTBAR_Y = 210;

    /**
     * This is the number of m_38946_ calls between unforced checks. Each check rebuilds the
     * targets and aggregates them, so a lower value costs more per tick.
     */
    private static final int REFRESH_INTERVAL_TICKS = 10;
    /**
     * 64 is 8 squared, so in-world use is limited to 8 blocks from the dispenser's block centre,
     * compared without a square root.
     */
    private static final double MAX_USE_DISTANCE_SQR = 64.0;

    @Nullable
    private final DispenserBlockEntity dispenser;
    private final boolean viaRemote;
    private final Player player;
    private final DataSlot radius = DataSlot.m_39401_();

    /**
     * This starts at 0, so the first m_38946_ on the server drops it to -1 and sends at once.
     */
    private int ticksUntilRefresh;
    @Nullable
    private List<StoredItem> lastSent;
    /**
     * Together with a null lastSent, this guarantees the first unforced send is never skipped as
     * unchanged.
     */
    private int lastSentContainers = -1;

    // Client-side mirror of the server contents, rendered by the screen.
    private List<StoredItem> clientItems = List.of();
    private int clientContainers;

    public TerminalMenu(int containerId, Inventory playerInventory,
                        @Nullable DispenserBlockEntity dispenser, boolean viaRemote) {
        super(ModRegistry.TERMINAL_MENU.get(), containerId);
        this.dispenser = dispenser;
        this.viaRemote = viaRemote;
        this.player = playerInventory.f_35978_;

        // The DataSlot is registered on both sides, so the client instance keeps the same
        // data-slot layout as the server and getRadius reads the synced value.
        m_38895_(radius);
        if (dispenser != null) {
            radius.m_6422_(dispenser.getRadius());
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 form the three main rows, and 0 to 8 form the hotbar.
                // For example, row 1, column 2 is index 2 + 9 + 9 = 20 at x = 8 + 36 = 44 and y =
                // 152 + 18 = 170.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, HOTBAR_Y));
        }
    }

    /** Client-side factory; the client menu has no dispenser. */
    public static TerminalMenu fromNetwork(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // The position is read and discarded so the buffer is consumed as the server wrote it.
        buf.m_130135_(); // dispenser position, unused on the client
        return new TerminalMenu(containerId, inventory, null, false);
    }

    public List<StoredItem> getClientItems() {
        return clientItems;
    }

    public int getClientContainers() {
        return clientContainers;
    }

    public int getRadius() {
        return radius.m_6501_();
    }

    public void setClientContents(List<StoredItem> items, int containerCount) {
        this.clientItems = items;
        this.clientContainers = containerCount;
    }

    private List<StorageTarget> targets() {
        // The client, or a dispenser not in a ServerLevel, gets an empty list, so every storage
        // operation there affects nothing.
        if (dispenser != null && dispenser.m_58904_() instanceof ServerLevel level) {
            return StorageAccess.find(level, dispenser.m_58899_(), dispenser.getRadius(), viaRemote);
        }
        return List.of();
    }

    // ---------------------------------------------------------------- Take / insert

    public void take(ItemStack key, TerminalTakeMessage.TakeMode mode) {
        // The client menu has a null dispenser, so take requests there do nothing.
        if (dispenser == null || key.m_41619_()) {
            return;
        }
        List<StorageTarget> targets = targets();
        ItemStack carried = m_142621_();
        switch (mode) {
            case STACK_TO_CURSOR -> {
                if (carried.m_41619_()) {
                    // A full take happens only with an empty cursor, and it extracts up to the
                    // key's maximum stack size.
                    m_142503_(StorageAccess.extract(targets, key, key.m_41741_()));
                }
            }
            case ONE_TO_CURSOR -> {
                if (carried.m_41619_()) {
                    m_142503_(StorageAccess.extract(targets, key, 1));
                } else if (ItemStack.m_150942_(carried, key) && carried.m_41613_() < carried.m_41741_()) {
                    carried.m_41769_(StorageAccess.extract(targets, key, 1).m_41613_());
                }
            }
            case STACK_TO_INVENTORY -> {
                ItemStack taken = StorageAccess.extract(targets, key, key.m_41741_());
                player.m_150109_().m_36054_(taken);
                if (!taken.m_41619_()) {
                    // Whatever is left in `taken` goes back into storage; the rest is dropped.
                    ItemStack rest = StorageAccess.insert(targets, taken, null);
                    if (!rest.m_41619_()) {
                        player.m_36176_(rest, false);
                    }
                }
            }
        }
        afterChange();
    }

    public void insertCarried(boolean single) {
        ItemStack carried = m_142621_();
        if (dispenser == null || carried.m_41619_()) {
            return;
        }
        List<StorageTarget> targets = targets();
        if (single) {
            // One copied item is offered. The cursor shrinks only if storage accepted it
            // completely; otherwise the cursor is left unchanged.
            ItemStack rest = StorageAccess.insert(targets, carried.m_255036_(1), null);
            if (rest.m_41619_()) {
                carried.m_41774_(1);
            }
        } else {
            // A copy of the whole stack is offered, and the cursor becomes the remainder, which is
            // empty if everything fit.
            m_142503_(StorageAccess.insert(targets, carried.m_41777_(), null));
        }
        afterChange();
    }

    public void adjustRadius(int delta) {
        if (dispenser != null) {
            dispenser.setRadius(dispenser.getRadius() + delta);
            // The value is read back from the block entity instead of using the sum, so the
            // DataSlot mirrors whatever setRadius actually stored.
            radius.m_6422_(dispenser.getRadius());
            afterChange();
        }
    }

    // --------------------------------------------------------------- Inventory slots

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Only the 36 inventory slots exist, at indices 0 to 35. The slot's contents are moved
        // into storage, the remainder stays in the slot, and f_41583_ is returned in every case.
        Slot slot = f_38839_.get(index);
        if (dispenser != null && slot.m_6657_()) {
            slot.m_5852_(StorageAccess.insert(targets(), slot.m_7993_().m_41777_(), null));
            afterChange();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        if (dispenser == null) {
            return true; // client-side menu has no dispenser to check
        }
        // A removed dispenser closes the menu even for remote use.
        if (dispenser.m_58901_()) {
            return false;
        }
        BlockPos pos = dispenser.m_58899_();
        // Remote use skips the distance test; the measurement is taken to the block's centre at
        // +0.5 on each axis.
        return viaRemote || player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= MAX_USE_DISTANCE_SQR;
    }

    // ----------------------------------------------------------------------- Sync

    @Override
    public void m_38946_() {
        super.m_38946_();
        // Only the server instance counts down, because the client one has no dispenser.
        if (dispenser == null) {
            return;
        }
        ticksUntilRefresh--;
        if (ticksUntilRefresh <= 0) {
            sendContents(false);
        }
    }

    private void afterChange() {
        // The countdown may trigger an unforced send before the forced one; both reset
        // ticksUntilRefresh.
        m_38946_();
        sendContents(true);
    }

    private void sendContents(boolean force) {
        // The countdown is reset before the player check, so even a non-server player waits a full
        // interval between attempts.
        ticksUntilRefresh = REFRESH_INTERVAL_TICKS;
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        List<StorageTarget> targets = targets();
        List<StoredItem> items = StorageAccess.aggregate(targets);
        // A resend happens when it is forced, on the first call, when the number of containers
        // changes, or when any item or count changes.
        if (force || lastSent == null || lastSentContainers != targets.size() || !sameContents(lastSent, items)) {
            lastSent = items;
            lastSentContainers = targets.size();
            ModNetwork.sendTo(serverPlayer, new TerminalContentsMessage(items, targets.size()));
        }
    }

    /**
     * Entries are compared position by position. The same items in a different order count as
     * different, which only causes an extra send and never hides a real change.
     */
    private static boolean sameContents(List<StoredItem> a, List<StoredItem> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).count() != b.get(i).count()
                    || !ItemStack.m_150942_(a.get(i).key(), b.get(i).key())) {
                return false;
            }
        }
        return true;
    }
}
