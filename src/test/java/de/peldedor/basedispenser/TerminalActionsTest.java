/*
 * Checks what clicks on the terminal do to storage. Takes come from the nearest container first,
 * and shift-clicks move items into the inventory only as far as there is room. Clicks while
 * carrying put items back, preferring a container that already holds the item. The radius buttons
 * change a radius that the dispenser block itself keeps. NEAR is one block from the dispenser and
 * FAR six, so the draining order shows in their slots.
 */
package de.peldedor.basedispenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.peldedor.basedispenser.client.TerminalScreen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TerminalActionsTest extends HostTest {
    static final BlockPos NEAR = new BlockPos(1, 64, 2);
    static final BlockPos FAR = new BlockPos(6, 64, 2);

    Container container(BlockPos pos) {
        return (Container) game.level(false).m_7702_(pos);
    }

    ItemStack carried(TerminalScreen screen) {
        return screen.m_6262_().m_142621_();
    }

    @Test
    void clicksOnTheGridTakeItems() {
        game.place(NEAR, Blocks.BARREL);
        game.place(FAR, Blocks.BARREL);
        game.fill(NEAR, stack(Items.DIAMOND, 10));
        game.fill(FAR, stack(Items.DIAMOND, 64), stack(Items.DIAMOND, 64));
        TerminalScreen screen = openTerminal();
        // Cell 0's centre is at left + 16, top + 38. Each right click takes one diamond, both from
        // NEAR, so NEAR drops from 10 to 8.
        game.click(screen.getGuiLeft() + 16, screen.getGuiTop() + 38, 1);
        game.click(screen.getGuiLeft() + 16, screen.getGuiTop() + 38, 1);
        game.tick(2);
        assertEquals("2 minecraft:diamond", carried(screen).toString());
        assertEquals(8, container(NEAR).m_8020_(0).m_41613_());
        // A left click while carrying 2 puts them back, giving 10 + 128 = 138 stored again.
        clickCell(screen, 0, 0);
        assertEquals(138, screen.m_6262_().getClientItems().get(0).count());
        game.shift(true);
        // Shift-click takes a full 64: all 10 from NEAR and 54 from FAR, which leaves FAR with 74.
        clickCell(screen, 0, 0);
        assertEquals(0, container(NEAR).m_8020_(0).m_41613_());
        for (int slot = 1; slot < 36; slot++) {
            game.give(slot, stack(Items.STONE, 64));
        }
        game.give(0, stack(Items.DIAMOND, 60));
        game.tick();
        // With slot 0 at 60 and every other slot full of stone, only 4 fit, so FAR goes from 74 to
        // 70.
        clickCell(screen, 0, 0);
        assertEquals("64 minecraft:diamond", game.localPlayer().m_150109_().m_8020_(0).toString());
        assertEquals(70, container(FAR).m_8020_(0).m_41613_() + container(FAR).m_8020_(1).m_41613_());
    }

    @Test
    void clicksPutItemsIntoStorage() {
        game.place(NEAR, Blocks.SHULKER_BOX);
        game.place(FAR, Blocks.BARREL);
        game.place(new BlockPos(8, 64, 2), Blocks.BARREL);
        game.fill(new BlockPos(8, 64, 2), stack(Items.DIAMOND, 1));
        TerminalScreen screen = openTerminal();
        game.player().f_36096_.m_142503_(stack(Items.DIAMOND, 20));
        game.tick();
        // A right click while carrying 20 diamonds stores one of them, leaving 19.
        clickCell(screen, 0, 1);
        assertEquals(19, carried(screen).m_41613_());
        clickCell(screen, 0, 0);
        assertTrue(carried(screen).m_41619_());
        // Both went to the barrel at x = 8 that already held a diamond, past the nearer empty
        // shulker box and barrel: 1 + 1 + 19 = 21.
        assertEquals(21, container(new BlockPos(8, 64, 2)).m_8020_(0).m_41613_());

        game.give(9, stack(Items.SHULKER_BOX, 1));
        game.tick();
        game.shift(true);
        // Shift-clicks inventory slot 9 in the terminal's player rows. The shulker box item skips
        // the shulker box at NEAR and goes to the barrel at FAR.
        game.click(screen.getGuiLeft() + 9, screen.getGuiTop() + 153, 0);
        game.tick(2);
        assertEquals("1 minecraft:shulker_box", container(FAR).m_8020_(0).toString());
        assertTrue(game.localPlayer().m_150109_().m_8020_(9).m_41619_());
    }

    @Test
    void theButtonsChangeTheRadiusWhichTheBlockKeeps() {
        game.place(new BlockPos(0, 64, 22), Blocks.BARREL);
        TerminalScreen screen = openTerminal();
        // The plus and minus buttons sit on the header row at y + 20.
        int plusX = screen.getGuiLeft() + 175;
        int minusX = screen.getGuiLeft() + 137;
        int y = screen.getGuiTop() + 20;
        // The default radius of 16 plus one gives 17.
        game.click(plusX, y, 0);
        game.tick(2);
        assertTrue(texts().contains("r 17"));
        game.shift(true);
        game.click(plusX, y, 0);
        game.click(plusX, y, 0);
        game.tick(2);
        // Two shifted steps stop at the maximum of 32, which also reaches the barrel 20 blocks
        // from the dispenser along z.
        assertTrue(texts().containsAll(List.of("r 32", "1 containers")));
        for (int i = 0; i < 4; i++) {
            game.click(minusX, y, 0);
        }
        game.shift(false);
        // Four shifted minus clicks and one plain one end at 1, the lowest radius.
        game.click(minusX, y, 0);
        game.tick(2);
        assertTrue(texts().contains("r 1"));

        // Closing the terminal, unloading the dispenser's chunk and reopening still shows r 1, so
        // the radius is stored with the block rather than with the screen.
        game.press(256);
        game.tick();
        game.level(false).unloadChunk(0, 0);
        game.useOn(DISPENSER);
        game.tick(2);
        assertTrue(texts().contains("r 1"));
    }

    @Test
    void radiusRulesAndClicksThatShouldNotTake() {
        // 40 is above the maximum of 32, and the terminal shows it clamped.
        Config.TERMINAL_DEFAULT_RADIUS.set(40);
        game.place(NEAR, Blocks.BARREL);
        game.fill(NEAR, stack(Items.DIAMOND, 5));
        TerminalScreen screen = openTerminal();
        assertTrue(texts().contains("r 32"));
        clickCell(screen, 0, 0);
        assertEquals(5, carried(screen).m_41613_());
        // Cell 1 is empty. Clicking it while carrying the 5 diamonds returns them to NEAR instead
        // of taking anything.
        clickCell(screen, 1, 0);
        assertTrue(carried(screen).m_41619_());
        assertEquals(5, container(NEAR).m_8020_(0).m_41613_());
    }
}
