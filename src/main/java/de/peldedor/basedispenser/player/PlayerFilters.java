/*
 * Stores each player's locked inventory slots and kept item ids in the player's persisted NBT,
 * reading them fresh on every get. Each toggle reads the current filters, flips one entry and
 * saves. Saving pushes the full state to the client with FiltersSyncMessage, and login pushes it
 * too, so the client copy follows the stored one.
 */
package de.peldedor.basedispenser.player;

import de.peldedor.basedispenser.network.FiltersSyncMessage;
import de.peldedor.basedispenser.network.ModNetwork;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Per-player quick-deposit filter, kept in {@code PlayerPersisted} player data and synced to the client.
 */
public final class PlayerFilters {
    /**
     * Keys inside the persisted compound; save writes and get reads these same two keys, so they
     * must stay stable for stored data to load.
     */
    private static final String LOCKED_TAG = "basedispenser:locked_slots";
    private static final String KEPT_TAG = "basedispenser:kept_items";

    /** Slots below this index are the player's main inventory and hotbar. */
    private static final int INVENTORY_SLOTS = 36;

    /**
     * protects is true when the slot is locked or the stack's item id is kept. A lock on slot 5
     * protects whatever sits there, while a kept id protects that item in every slot.
     */
    public record Filters(Set<Integer> lockedSlots, Set<ResourceLocation> keptItems) {
        public boolean protects(int slot, ItemStack stack) {
            return lockedSlots.contains(slot) || keptItems.contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        }
    }

    private PlayerFilters() {}

    public static Filters get(Player player) {
        CompoundTag data = persisted(player);

        // TreeSet keeps slots and ids sorted, so the synced lists come out in a stable order.
        Set<Integer> locked = new TreeSet<>();
        for (int slot : data.m_128465_(LOCKED_TAG)) {
            locked.add(slot);
        }

        Set<ResourceLocation> kept = new TreeSet<>();
        // 8 is the NBT string tag type
        for (Tag tag : data.m_128437_(KEPT_TAG, 8)) {
            // Strings that do not parse as an id are skipped instead of failing the whole load.
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_7916_());
            if (id != null) {
                kept.add(id);
            }
        }

        return new Filters(locked, kept);
    }

    public static void toggleLockedSlot(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= INVENTORY_SLOTS) {
            return;
        }
        Filters filters = get(player);
        // remove returns false when the slot was not locked, so it is added; when it returns true,
        // the removal itself is the toggle.
        if (!filters.lockedSlots().remove(slot)) {
            filters.lockedSlots().add(slot);
        }
        save(player, filters);
    }

    public static void toggleKeepItemInSlot(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= INVENTORY_SLOTS) {
            return;
        }
        ItemStack stack = player.m_150109_().m_8020_(slot);
        // An empty slot has no item to keep, so nothing is saved and no message is shown.
        if (stack.m_41619_()) {
            return;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        Filters filters = get(player);
        // nowKept is true when the id was absent and gets added here; it also picks the added or
        // removed chat message.
        boolean nowKept = !filters.keptItems().remove(id);
        if (nowKept) {
            filters.keptItems().add(id);
        }
        save(player, filters);
        player.m_5661_(Component.m_237110_(nowKept
                        ? "message.basedispenser.keep.added"
                        : "message.basedispenser.keep.removed",
                stack.m_41786_()), true);
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player, get(player));
        }
    }

    private static void save(ServerPlayer player, Filters filters) {
        CompoundTag data = persisted(player);
        data.m_128408_(LOCKED_TAG, new ArrayList<>(filters.lockedSlots()));
        ListTag kept = new ListTag();
        filters.keptItems().forEach(id -> kept.add(StringTag.m_129297_(id.toString())));
        data.m_128365_(KEPT_TAG, kept);
        // The compound is put back under the persisted tag, because the one returned by persisted
        // may not yet be attached to the player data.
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, data);
        sync(player, filters);
    }

    private static void sync(ServerPlayer player, Filters filters) {
        // The sets are copied into lists because the message carries lists.
        ModNetwork.sendTo(player, new FiltersSyncMessage(new ArrayList<>(filters.lockedSlots()), new ArrayList<>(filters.keptItems())));
    }

    private static CompoundTag persisted(Player player) {
        return player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
    }
}
