/*
 * Checks quick-deposit: the key press and the inventory-screen button each send one deposit, and
 * the action bar reports the result. It also checks which storage each inventory stack lands in,
 * and how the radius, unloaded chunks and the hotbar setting narrow the search. Most cases place
 * storages a few blocks along z from the player at (0.5, 64, 0.5) and read them back through
 * container.
 */
package de.peldedor.basedispenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.peldedor.basedispenser.network.ModNetwork;
import de.peldedor.basedispenser.network.QuickDepositMessage;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class QuickDepositTest extends HostTest {
    static final BlockPos CHEST = new BlockPos(0, 64, 3);

    /**
     * Looks pos up in the level from game.level(false) and casts whatever is there to Container.
     */
    Container container(BlockPos pos) {
        return (Container) game.level(false).m_7702_(pos);
    }

    /**
     * Sends the message directly, bypassing both the key and the configured radius. One tick lets
     * the server run the queued handler.
     */
    void deposit(int radius) {
        ModNetwork.sendToServer(new QuickDepositMessage(radius));
        game.tick();
    }

    @Test
    void theKeyAndTheButtonSendOneDepositPerPress() {
        game.place(CHEST, Blocks.CHEST);
        game.give(9, stack(Items.DIAMOND, 10));
        game.press(71);
        game.tick(2);
        assertEquals("Deposited 10 items into 1 storages", game.actionBar());
        game.give(9, stack(Items.DIAMOND, 10));
        // Two presses before a single tick run two deposits. The first takes the diamonds, so the
        // second's "Nothing to deposit" is what stays on the action bar.
        game.press(71);
        game.press(71);
        game.tick(2);
        assertEquals("Nothing to deposit", game.actionBar());

        // From here on the inventory screen is open; the key must still deposit and must leave
        // that screen in place.
        game.press(69);
        InventoryScreen screen = assertInstanceOf(InventoryScreen.class, game.screen());
        game.give(9, stack(Items.DIAMOND, 10));
        game.press(71);
        game.tick(2);
        assertEquals("Deposited 10 items into 1 storages", game.actionBar());
        assertEquals(screen, game.screen());
        game.hover(screen.getGuiLeft() + 155, screen.getGuiTop() + 65);
        assertEquals(List.of("Quick-deposit (G)"), drawn("tooltip").stream().map(d -> d.text()).toList());
        game.give(9, stack(Items.DIAMOND, 10));
        game.click(screen.getGuiLeft() + 155, screen.getGuiTop() + 65, 0);
        game.tick(2);
        // By now four deposits of 10 diamonds have gone to the chest, so slot 0 is expected at 10
        // + 10 + 10 + 10 = 40.
        assertEquals(40, container(CHEST).m_8020_(0).m_41613_());
        // After a click left of the panel, typing "g" deposits as well.
        game.click(screen.getGuiLeft() - 100, screen.getGuiTop() + 20, 0);
        game.type("g");
        game.tick(2);
        assertEquals("Deposited 10 items into 1 storages", game.actionBar());
        // The button reads DEPOSIT_RADIUS. At 1, the chest at z = 3 is out of reach from z = 0.5.
        Config.DEPOSIT_RADIUS.set(1);
        game.click(screen.getGuiLeft() + 155, screen.getGuiTop() + 65, 0);
        game.tick(2);
        assertEquals("No storage within 1 blocks", game.actionBar());
    }

    @Test
    void theInventoryGoesIntoTheNearestStoragesToppingUpFirst() {
        // Shulker box at z = 1, barrel at z = 2 and chest at z = 3, nearest first. The chest
        // already holds one ender pearl.
        game.place(new BlockPos(0, 64, 1), Blocks.SHULKER_BOX);
        game.place(new BlockPos(0, 64, 2), Blocks.BARREL);
        game.place(CHEST, Blocks.CHEST);
        game.fill(CHEST, stack(Items.ENDER_PEARL, 1));
        game.give(0, stack(Items.STONE, 3));
        game.give(9, stack(Items.DIAMOND, 10));
        game.give(10, stack(Items.ENDER_PEARL, 5));
        game.give(11, stack(Items.SHULKER_BOX, 1));
        deposit(12);
        // 10 diamonds + 5 pearls + 1 shulker box = 16 items. The stone in hotbar slot 0 is left
        // out by default.
        assertEquals("Deposited 16 items into 3 storages", game.actionBar());
        // Diamonds go to the nearest storage, and the shulker box item skips the shulker box for
        // the barrel. The pearls top up the chest's existing pearl to 6, even though the chest is
        // farthest.
        assertEquals("10 minecraft:diamond", container(new BlockPos(0, 64, 1)).m_8020_(0).toString());
        assertEquals("1 minecraft:shulker_box", container(new BlockPos(0, 64, 2)).m_8020_(0).toString());
        assertEquals("6 minecraft:ender_pearl", container(CHEST).m_8020_(0).toString());
        assertEquals("3 minecraft:stone", game.player().m_150109_().m_8020_(0).toString());
        // Exactly one sound is expected for the whole deposit, not one per stack.
        assertEquals(List.of(SoundEvents.f_11724_), game.level(false).sounds);
    }

    @Test
    void theRadiusTheChunksAndTheHotbarRule() {
        game.place(new BlockPos(0, 64, 17), Blocks.BARREL);
        game.give(0, stack(Items.STONE, 3));
        // A requested radius of 100 is reported as 16, and 0 as 1, so the radius is clamped to
        // 1..16.
        deposit(100);
        assertEquals("No storage within 16 blocks", game.actionBar());
        deposit(0);
        assertEquals("No storage within 1 blocks", game.actionBar());
        // The barrel at x = -5 lies in chunk x = -1, which is unloaded next, so it is not found.
        game.place(new BlockPos(-5, 64, 2), Blocks.BARREL);
        game.level(false).unloadChunk(-1, 0);
        deposit(12);
        assertEquals("No storage within 12 blocks", game.actionBar());
        game.place(CHEST, Blocks.CHEST);
        // With a chest in reach, only the hotbar stone is left, and the hotbar is excluded until
        // DEPOSIT_INCLUDE_HOTBAR is set.
        deposit(12);
        assertEquals("Nothing to deposit", game.actionBar());
        Config.DEPOSIT_INCLUDE_HOTBAR.set(true);
        deposit(12);
        assertTrue(game.player().m_150109_().m_8020_(0).m_41619_());
    }
}
