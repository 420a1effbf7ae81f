/*
 * Checks the dispenser remote. It covers binding by sneak-using it on a dispenser, the tooltip and
 * drawn look of a bound remote, and opening the terminal from far away, from unloaded chunks and
 * from another dimension. It also covers the action bar reasons when the remote opens nothing.
 * bindRemote leaves the bound remote in slot 0 with sneaking released, so each test can use it
 * right away.
 */
package de.peldedor.basedispenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.peldedor.basedispenser.client.TerminalScreen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RemoteTest extends HostTest {
    static final BlockPos CHEST = new BlockPos(-5, 64, 2);

    /**
     * Places the dispenser at DISPENSER, puts a remote in slot 0 and sneak-uses it on the
     * dispenser. Sneaking is released afterwards, so a later use opens the terminal instead of
     * binding again.
     */
    void bindRemote() {
        game.place(DISPENSER, ModRegistry.DISPENSER.get());
        game.give(0, stack(ModRegistry.REMOTE.get(), 1));
        game.sneak(true);
        game.useOn(DISPENSER);
        game.tick(2);
        game.sneak(false);
    }

    List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(null).stream().map(Component::getString).toList();
    }

    @Test
    void sneakUsingTheRemoteOnADispenserBindsIt() {
        game.place(new BlockPos(0, 64, 3), Blocks.STONE);
        game.give(0, stack(ModRegistry.REMOTE.get(), 1));
        game.sneak(true);
        // Sneak-use on plain stone must neither bind the remote nor change the stack, as the null
        // assertion below checks.
        game.useOn(new BlockPos(0, 64, 3));
        game.tick(2);
        assertEquals("This remote is not bound; sneak-use it on a dispenser", game.actionBar());
        assertNull(game.player().m_150109_().m_8020_(0).m_41783_());

        bindRemote();
        assertEquals("Remote bound to this dispenser", game.actionBar());
        // Binding does not open the terminal, even though the dispenser was used.
        assertNull(game.screen());
        ItemStack remote = game.localPlayer().m_150109_().m_8020_(0);
        assertEquals(List.of("Dispenser Remote", "Bound to 0, 64, 2 in minecraft:overworld"), tooltip(remote));
        game.press(69);
        // With the inventory open, the bound remote is drawn with "foil".
        assertEquals(List.of("foil"), drawn("item").stream().map(d -> d.text()).toList());
    }

    @Test
    void aBoundRemoteOpensTheTerminalFromAfarAndFromTheNether() {
        bindRemote();
        game.place(CHEST, Blocks.CHEST);
        game.fill(CHEST, stack(Items.DIAMOND, 7));
        // Unloads the chunks of both the dispenser at x = 0 and the chest at x = -5, then moves to
        // (500, 64, 500) in game.level(true). Twenty ticks are allowed before checking.
        game.level(false).unloadChunk(0, 0);
        game.level(false).unloadChunk(-1, 0);
        game.changeDimension(game.level(true), 500, 64, 500);
        game.use();
        game.tick(20);
        TerminalScreen screen = assertInstanceOf(TerminalScreen.class, game.screen());
        // The first entry holds the chest's 7 diamonds, so the far, unloaded storage was still
        // read.
        assertEquals(7, screen.m_6262_().getClientItems().get(0).count());
    }

    @Test
    void theRemoteSaysWhyItOpensNothing() {
        game.give(0, stack(ModRegistry.REMOTE.get(), 1));
        game.use();
        game.tick(2);
        assertEquals("This remote is not bound; sneak-use it on a dispenser", game.actionBar());
        bindRemote();
        // With cross-dimension use off, the same coordinates in game.level(true) count as another
        // dimension and are refused.
        Config.REMOTE_CROSS_DIMENSION.set(false);
        game.changeDimension(game.level(true), 0.5, 64, 0.5);
        game.use();
        game.tick(2);
        assertEquals("The bound dispenser is in another dimension", game.actionBar());
        game.changeDimension(game.level(false), 0.5, 64, 0.5);
        game.level(false).removeBlock(DISPENSER);
        game.use();
        game.tick(2);
        assertEquals("The bound dispenser is gone", game.actionBar());
        assertNull(game.screen());
    }

    @Test
    void theBindingSurvivesTheRoundTripAndRemovingTheDispenserCloses() {
        bindRemote();
        // The bound stack goes through a FriendlyByteBuf, and what is read back replaces slot 0,
        // so the binding has to survive that trip.
        FriendlyByteBuf buf = new FriendlyByteBuf().m_130055_(game.localPlayer().m_150109_().m_8020_(0));
        game.give(0, buf.m_130267_());
        // 300 blocks away on both axes, and the remote still opens the terminal.
        game.moveTo(300, 64, 300);
        game.use();
        game.tick(2);
        assertInstanceOf(TerminalScreen.class, game.screen());
        // Removing the dispenser closes a remotely opened terminal too.
        game.level(false).removeBlock(DISPENSER);
        game.tick(2);
        assertNull(game.screen());
    }
}
