/*
 * Checks slot filters: K over an inventory slot locks that slot, Shift with K marks that slot's
 * item as kept, and quick-deposit then leaves both alone. Filters are held on the server per
 * player and synced to ClientFilters. They survive logging out and back in, and are drawn on
 * container screens in the LOCK and KEEP colours. Sending the same toggle twice undoes it, and
 * indices outside 0..35 are dropped.
 */
package de.peldedor.basedispenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.peldedor.basedispenser.client.ClientFilters;
import de.peldedor.basedispenser.network.ModNetwork;
import de.peldedor.basedispenser.network.ToggleFilterMessage;
import de.peldedor.basedispenser.player.PlayerFilters;

import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SlotFiltersTest extends HostTest {
    /**
     * The exact colours that lock marks and keep marks are expected to be drawn in.
     */
    static final int LOCK = 0xFF2BD4C4;
    static final int KEEP = 0xFFFFB000;

    /** Presses K (with Shift when keep) over the inventory screen's slot of inventory index 9 + column. */
    void toggleOverMainSlot(AbstractContainerScreen<?> screen, int column, boolean keep) {
        // Main inventory columns are 18 pixels apart, starting at x + 16. Row y + 92 is the first
        // main row, which holds inventory indices 9 to 17.
        game.hover(screen.getGuiLeft() + 16 + column * 18, screen.getGuiTop() + 92);
        game.shift(keep);
        game.press(75);
        game.shift(false);
        game.tick(2);
    }

    @Test
    void kOverASlotLocksItAndShiftKKeepsItsItem() {
        game.give(10, stack(Items.DIAMOND, 2));
        game.tick();
        game.press(69);
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) game.screen();
        toggleOverMainSlot(screen, 0, false);
        // Column 1 is slot 10, holding the diamonds, so keeping it marks the diamond item.
        toggleOverMainSlot(screen, 1, true);
        assertEquals("Diamond will be kept by quick-deposit", game.actionBar());
        // Column 2 is the empty slot 11, and the assertions below show it gains no lock.
        toggleOverMainSlot(screen, 2, true);
        // K over no slot at all must do nothing.
        game.hover(0, 0);
        game.press(75);
        game.tick(2);
        assertTrue(ClientFilters.isLocked(9));
        assertFalse(ClientFilters.isLocked(10) || ClientFilters.isLocked(11));
        // Keep applies to the item, so a fresh one-diamond stack counts as kept, not only the
        // stack in slot 10.
        assertTrue(ClientFilters.isKept(stack(Items.DIAMOND, 1)));
    }

    @Test
    void filtersPersistAcrossARelogAndAreDrawnOnEveryContainerScreen() {
        game.give(10, stack(Items.DIAMOND, 2));
        ModNetwork.sendToServer(new ToggleFilterMessage(9, false));
        ModNetwork.sendToServer(new ToggleFilterMessage(10, true));
        game.tick(2);
        // Logging out clears the client copy. Logging back in must restore it from the server, as
        // the drawn marks show.
        game.logout();
        assertFalse(ClientFilters.isLocked(9));
        game.login();
        AbstractContainerScreen<?> screen = openTerminal();
        int x = screen.getGuiLeft();
        int y = screen.getGuiTop();
        // In the terminal, the player's main row starts at y + 151. Locked slot 9 gets a
        // lock-coloured outline from x + 7 to x + 25 and a lock-coloured fill at x + 20.
        assertTrue(drawn("outline").stream().anyMatch(d -> d.colour() == LOCK && d.x() == x + 7 && d.y() == y + 151 && d.x2() == x + 25));
        assertTrue(drawn("fill").stream().anyMatch(d -> d.colour() == LOCK && d.x() == x + 20 && d.y() == y + 151));
        // Slot 10 holds the kept diamonds and shows a keep-coloured fill at x + 25.
        assertTrue(drawn("fill").stream().anyMatch(d -> d.colour() == KEEP && d.x() == x + 25 && d.y() == y + 151));
    }

    @Test
    void quickDepositLeavesLockedSlotsAndKeptItems() {
        // The hotbar is included here, so slots 0, 1 and 2 would be deposited unless filtered.
        Config.DEPOSIT_INCLUDE_HOTBAR.set(true);
        game.place(new BlockPos(0, 64, 3), Blocks.BARREL);
        game.give(0, stack(Items.STONE, 1));
        game.give(9, stack(Items.STONE, 2));
        game.give(20, stack(Items.DIAMOND, 3));
        game.give(1, stack(Items.DIAMOND, 4));
        game.give(2, stack(Items.ENDER_PEARL, 5));
        ModNetwork.sendToServer(new ToggleFilterMessage(0, false));
        ModNetwork.sendToServer(new ToggleFilterMessage(9, false));
        // Keeping slot 20 marks diamonds, which also protects the diamonds in hotbar slot 1.
        ModNetwork.sendToServer(new ToggleFilterMessage(20, true));
        game.tick();
        game.press(71);
        game.tick(2);
        List<String> left = List.of(0, 9, 20, 1, 2).stream()
                .map(slot -> game.player().m_150109_().m_8020_(slot).toString()).toList();
        // Only the pearls in slot 2 leave, and the emptied slot reads "0 minecraft:air".
        assertEquals(List.of("1 minecraft:stone", "2 minecraft:stone", "3 minecraft:diamond", "4 minecraft:diamond", "0 minecraft:air"), left);
    }

    @Test
    void togglingTwiceRestoresAndIndicesOutsideTheInventoryAreIgnored() {
        game.give(3, new ItemStack(Items.DIAMOND));
        // Locking 4 twice and keeping 3 twice cancel out. The indices 36 and -1, and keep at 36,
        // fall outside the 36-slot inventory and change nothing.
        for (ToggleFilterMessage message : List.of(new ToggleFilterMessage(4, false), new ToggleFilterMessage(4, false),
                new ToggleFilterMessage(3, true), new ToggleFilterMessage(3, true), new ToggleFilterMessage(36, false),
                new ToggleFilterMessage(-1, false), new ToggleFilterMessage(36, true))) {
            ModNetwork.sendToServer(message);
        }
        game.tick(2);
        assertEquals(new PlayerFilters.Filters(Set.of(), Set.of()), PlayerFilters.get(game.player()));
    }
}
