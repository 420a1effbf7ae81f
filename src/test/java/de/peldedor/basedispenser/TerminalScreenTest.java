/*
 * Checks the terminal screen: the search box filters the grid by name or by an "@" namespace, the
 * wheel and scrollbar scroll it, and tooltips show the stored count. store spreads the given
 * stacks over barrels of 27 stacks each, placed at z = 3 from x = 1 onward, and then opens the
 * terminal. Grid entries are drawn as single items, so gridItems shows a count of 1 whatever is
 * stored.
 */
package de.peldedor.basedispenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.peldedor.basedispenser.client.TerminalScreen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TerminalScreenTest extends HostTest {
    TerminalScreen screen;

    void store(ItemStack... stacks) {
        // i * 27 < length gives ceil(length / 27) barrels. For example, 60 stacks fill barrels at
        // x = 1, 2 and 3 with 27, 27 and 6.
        for (int i = 0; i * 27 < stacks.length; i++) {
            BlockPos pos = new BlockPos(1 + i, 64, 3);
            game.place(pos, Blocks.BARREL);
            game.fill(pos, List.of(stacks).subList(i * 27, Math.min(stacks.length, i * 27 + 27)).toArray(ItemStack[]::new));
        }
        screen = openTerminal();
    }

    void clickSearchBox() {
        // Clicks inside the search box at left + 20, top + 20 to focus it.
        game.click(screen.getGuiLeft() + 20, screen.getGuiTop() + 20, 0);
    }

    List<String> tooltips() {
        return drawn("tooltip").stream().map(Drawn::text).toList();
    }

    @Test
    void typingInTheSearchBoxFiltersTheGrid() {
        store(stack(Items.DIAMOND, 3), stack(Items.ENDER_PEARL, 2), stack(ModRegistry.REMOTE.get(), 1));
        clickSearchBox();
        // Typing into the focused box keeps the screen open, and the match ignores case.
        game.type("ENDER");
        assertSame(screen, game.screen());
        assertEquals(List.of("1 minecraft:ender_pearl"), gridItems());
        game.press(259);
        game.press(259);
        game.press(259);
        game.press(259);
        game.press(259);
        // An "@" prefix matches the namespace, so only the remote stays.
        game.type("@basedis");
        assertEquals(List.of("1 basedispenser:remote"), gridItems());
        for (int i = 0; i < 8; i++) {
            game.press(259);
        }
        assertEquals(3, gridItems().size());
        game.type("PEARL");
        // Clicks act on the filtered grid. Cell 0 is now the pearls, and both are taken.
        clickCell(screen, 0, 0);
        assertEquals("2 minecraft:ender_pearl", screen.m_6262_().m_142621_().toString());
    }

    @Test
    void theWheelAndTheScrollbarMoveTheGrid() {
        ItemStack[] stacks = new ItemStack[60];
        for (int i = 0; i < 60; i++) {
            // Each stack gets its own name tag, giving 60 separate entries: 56 diamonds counting
            // down from 64 to 9, then 4 pearls.
            stacks[i] = tagged(i < 56 ? Items.DIAMOND : Items.ENDER_PEARL, 64 - i, "n" + i);
        }
        store(stacks);
        int x = screen.getGuiLeft() + 20;
        int top = screen.getGuiTop();
        // 60 entries make 7 rows of 9 with 6 shown, so scrolling stops after one row. Two notches
        // down leave n9 first.
        game.scroll(x, top + 50, -1);
        game.scroll(x, top + 50, -1);
        assertEquals("1 minecraft:diamond {name:\"n9\"}", gridItems().get(0));
        game.scroll(x, top + 50, 1);
        assertEquals("1 minecraft:diamond {name:\"n0\"}", gridItems().get(0));
        // Clicking the scrollbar track shows the thumb as a fill from top + 45 to top + 137.
        game.click(screen.getGuiLeft() + 177, top + 130, 0);
        assertTrue(drawn("fill").stream().anyMatch(d -> d.x() == screen.getGuiLeft() + 175 && d.y() == top + 45
                && d.y2() == top + 137 && d.colour() == 0xFF2BD4C4));
        // Dragging to the top and then to the bottom leaves the grid at its last row. Cell 0 is
        // then n9, with 64 - 9 = 55.
        game.drag(screen.getGuiLeft() + 177, top + 31);
        game.drag(screen.getGuiLeft() + 177, top + 137);
        clickCell(screen, 0, 0);
        assertEquals("55 minecraft:diamond {name:\"n9\"}", screen.m_6262_().m_142621_().toString());
        // The second click puts the stack back before searching.
        clickCell(screen, 0, 0);
        clickSearchBox();
        game.type("pearl");
        // Only the 4 pearls match "pearl".
        assertEquals(4, gridItems().size());
    }

    @Test
    void hoveringAnEntryShowsItsTooltipWithTheStoredCount() {
        store(stack(Items.DIAMOND, 1234), stack(ModRegistry.REMOTE.get(), 1));
        game.hover(screen.getGuiLeft() + 16, screen.getGuiTop() + 38);
        // The stored count is added under the name with a grouping separator, so 1234 shows as
        // "1.234".
        assertEquals(List.of("Diamond\nStored: 1.234"), tooltips());
        game.hover(screen.getGuiLeft() + 34, screen.getGuiTop() + 38);
        assertEquals(List.of("Dispenser Remote\nUnbound\nStored: 1"), tooltips());
        // Taking the remote leaves it on the cursor, and while carrying, hovering shows no
        // tooltip.
        clickCell(screen, 1, 0);
        game.hover(screen.getGuiLeft() + 16, screen.getGuiTop() + 38);
        assertEquals(List.of(), tooltips());
    }
}
