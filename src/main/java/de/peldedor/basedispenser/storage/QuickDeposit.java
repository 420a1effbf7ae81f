/*
 * Moves items from a player's inventory into nearby storages on the server. run clamps the radius,
 * finds targets and walks the inventory slots, skipping empty and filter-protected stacks. It
 * inserts a copy of each stack and writes back whatever did not fit. Finally it reports how many
 * items moved into how many containers, or why nothing moved.
 */
package de.peldedor.basedispenser.storage;

import de.peldedor.basedispenser.Config;
import de.peldedor.basedispenser.player.PlayerFilters;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * The quick-deposit routine: pushes the player's inventory into nearby storages, nearest first, skipping slots
 * protected by {@link PlayerFilters} and, unless configured otherwise, the hotbar.
 */
public final class QuickDeposit {
    private static final int HOTBAR_SIZE = 9;
    private static final int MAIN_INVENTORY_END = 36;

    private QuickDeposit() {}

    public static void run(ServerPlayer player, int requestedRadius) {
        // A request of 0 or a negative value becomes 1, and 500 with a configured maximum of 16
        // becomes 16.
        int radius = Mth.m_14045_(requestedRadius, 1, Config.DEPOSIT_MAX_RADIUS.get());
        List<StorageTarget> targets = StorageAccess.find(player.m_284548_(), player.m_20183_(), radius, false);
        if (targets.isEmpty()) {
            player.m_5661_(Component.m_237110_("message.basedispenser.deposit.no_storage", radius), true);
            return;
        }

        PlayerFilters.Filters filters = PlayerFilters.get(player);
        Inventory inventory = player.m_150109_();
        // Slots 0 to 8 are the hotbar; starting at 9 leaves them untouched.
        int firstSlot = Config.DEPOSIT_INCLUDE_HOTBAR.get() ? 0 : HOTBAR_SIZE;

        int moved = 0;
        Set<BlockPos> usedContainers = new HashSet<>();
        for (int slot = firstSlot; slot < MAIN_INVENTORY_END; slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_41619_() || filters.protects(slot, stack)) {
                continue;
            }
            // A copy is inserted so the inventory stack is not changed during insertion; moved
            // adds the difference, so 64 in and 10 left adds 54. usedContainers keeps each
            // position that accepted items once.
            ItemStack remaining = StorageAccess.insert(targets, stack.m_41777_(), usedContainers::add);
            moved += stack.m_41613_() - remaining.m_41613_();
            // When the storage network is completely full the remainder stays right where it was.
            inventory.m_6836_(slot, remaining);
        }

        if (moved == 0) {
            player.m_5661_(Component.m_237115_("message.basedispenser.deposit.nothing"), true);
            return;
        }

        // The inventory and open menu are marked changed, and sound played, only when something
        // moved.
        inventory.m_6596_();
        player.f_36096_.m_38946_();
        player.m_5661_(Component.m_237110_("message.basedispenser.deposit.done", moved, usedContainers.size()), true);
        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11724_, SoundSource.PLAYERS, 0.6F, 1.2F);
    }
}
