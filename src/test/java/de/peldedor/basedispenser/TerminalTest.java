/*
 * Checks the terminal's lifecycle and contents. Right-click opens it, and walking away or removing
 * the dispenser closes it. The grid lists each distinct item with its total across storages,
 * largest first. Only loaded storage blocks inside a cube around the dispenser count. Counts are
 * shortened to forms such as 2.5M, 25k, 1.5k and 999, and the view refreshes while it is open.
 */
package de.peldedor.basedispenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.peldedor.basedispenser.client.TerminalScreen;
import de.peldedor.basedispenser.menu.TerminalMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TerminalTest extends HostTest {
    @Test
    void rightClickOpensTheTerminalUntilThePlayerWalksAwayOrTheDispenserGoes() {
        TerminalScreen screen = openTerminal();
        assertInstanceOf(TerminalMenu.class, game.player().f_36096_);
        // 36 matches the 36 slots of the player's inventory.
        assertEquals(36, screen.m_6262_().f_38839_.size());
        // At z = 11 the player is 9 blocks from the dispenser at z = 2. That is far enough to
        // close the terminal and return to the inventory menu.
        game.moveTo(0.5, 64, 11);
        game.tick(2);
        assertNull(game.screen());
        assertSame(game.player().inventoryMenu, game.player().f_36096_);

        game.moveTo(0.5, 64, 0.5);
        openTerminal();
        game.level(false).removeBlock(DISPENSER);
        game.tick(2);
        assertNull(game.screen());
    }

    @Test
    void theTerminalListsAndCountsWhatTheStoragesAroundItHold() {
        // EXTRA_STORAGE_BLOCKS adds droppers, which do not count otherwise, as
        // whatCountsAsStorageInTheCube shows.
        Config.EXTRA_STORAGE_BLOCKS.set(List.of("minecraft:dropper"));
        game.place(new BlockPos(2, 64, 2), Blocks.CHEST);
        game.fill(new BlockPos(2, 64, 2), stack(Items.DIAMOND, 1500));
        // Four blocks below the dispenser, still inside the radius.
        game.place(new BlockPos(0, 60, 2), Blocks.BARREL);
        game.fill(new BlockPos(0, 60, 2), stack(Items.STONE, 999));
        game.place(new BlockPos(-3, 64, 2), Blocks.SHULKER_BOX);
        game.fill(new BlockPos(-3, 64, 2), stack(Items.ENDER_PEARL, 25_000));
        game.place(new BlockPos(0, 64, 6), Blocks.DROPPER);
        game.fill(new BlockPos(0, 64, 6), stack(Items.DIAMOND_SWORD, 2_500_000));
        openTerminal();
        // Sorted by total, largest first: 2,500,000 swords, 25,000 pearls, 1,500 diamonds, then
        // 999 stone.
        assertEquals(List.of("1 minecraft:diamond_sword", "1 minecraft:ender_pearl", "1 minecraft:diamond", "1 minecraft:stone"),
                gridItems());
        assertTrue(texts().containsAll(List.of("2.5M", "25k", "1.5k", "999", "Storage Terminal", "4 containers", "r 16")));

        // Raising the stone to 1000 shows "1.0k" within 10 ticks, so the open terminal refreshes
        // its counts.
        game.fill(new BlockPos(0, 60, 2), stack(Items.STONE, 1000));
        game.tick(10);
        assertTrue(texts().contains("1.0k"));
    }

    @Test
    void whatCountsAsStorageInTheCube() {
        // Neither entry names a real block, so no extra type is added and the dropper below does
        // not count.
        Config.EXTRA_STORAGE_BLOCKS.set(List.of("minecraft:nope", "Not An Id!"));
        // At dx = 16 and dz = 16, this barrel sits on the corner of the radius-16 cube and counts.
        // The barrel at x = 17 is outside it.
        game.place(new BlockPos(16, 64, 18), Blocks.BARREL);
        game.fill(new BlockPos(16, 64, 18), stack(Items.ENDER_PEARL, 1));
        game.place(new BlockPos(17, 64, 2), Blocks.BARREL);
        game.fill(new BlockPos(17, 64, 2), stack(Items.STONE, 1));
        game.place(new BlockPos(2, 64, 2), Blocks.CHEST);
        game.place(new BlockPos(3, 64, 2), Blocks.CHEST);
        game.fill(new BlockPos(2, 64, 2), stack(Items.DIAMOND, 3), tagged(Items.DIAMOND, 4, "a"));
        game.fill(new BlockPos(3, 64, 2), stack(Items.DIAMOND, 5));
        game.place(new BlockPos(1, 64, 2), Blocks.DROPPER);
        game.fill(new BlockPos(1, 64, 2), stack(Items.STONE, 1));
        game.place(new BlockPos(1, 64, 3), Blocks.STONE);
        game.place(new BlockPos(-5, 64, 2), Blocks.BARREL);
        game.fill(new BlockPos(-5, 64, 2), stack(Items.STONE, 1));
        game.level(false).unloadChunk(-1, 0);

        TerminalMenu menu = openTerminal().m_6262_();
        // Two containers: the corner barrel, and the two adjacent chests counted as one. The
        // dropper, the stone and the barrel in unloaded chunk x = -1 are left out.
        assertEquals(2, menu.getClientContainers());
        // Equal items merge across the chests (3 + 5 = 8), while the named diamond stays a
        // separate entry.
        assertEquals(List.of("8 minecraft:diamond", "4 minecraft:diamond {name:\"a\"}", "1 minecraft:ender_pearl"),
                menu.getClientItems().stream().map(i -> i.count() + " " + i.key().toString().substring(2)).toList());
    }
}
