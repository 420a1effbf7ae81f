package de.peldedor.basedispenser;

import de.peldedor.basedispenser.client.TerminalScreen;

import host.Game;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;

/** Starts a game in the stand-in host for each test; the player stands at (0.5, 64, 0.5). */
abstract class HostTest {
    static final BlockPos DISPENSER = new BlockPos(0, 64, 2);
    Game game;

    @BeforeEach
    void startGame() {
        game = new Game();
    }

    static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    static ItemStack tagged(Item item, int count, String name) {
        ItemStack stack = new ItemStack(item, count);
        stack.m_41784_().m_128359_("name", name);
        return stack;
    }

    /** Places a dispenser at DISPENSER and right-clicks it. */
    TerminalScreen openTerminal() {
        game.place(DISPENSER, ModRegistry.DISPENSER.get());
        game.useOn(DISPENSER);
        game.tick(2);
        return (TerminalScreen) game.screen();
    }

    List<Drawn> drawn(String kind) {
        return game.render().stream().filter(d -> d.kind().equals(kind)).toList();
    }

    List<String> texts() {
        return drawn("text").stream().map(Drawn::text).toList();
    }

    /** The items the terminal grid draws, in order. */
    List<String> gridItems() {
        int inventoryTop = ((TerminalScreen) game.screen()).getGuiTop() + 150;
        return drawn("item").stream().filter(d -> d.y() < inventoryTop)
                .map(d -> d.stack().toString()).toList();
    }

    /** Clicks the grid cell at index (of the visible 9x6 grid) and lets the game act on it. */
    void clickCell(TerminalScreen screen, int index, int button) {
        game.click(screen.getGuiLeft() + 8 + index % 9 * 18 + 8, screen.getGuiTop() + 30 + index / 9 * 18 + 8, button);
        game.tick(2);
    }
}
