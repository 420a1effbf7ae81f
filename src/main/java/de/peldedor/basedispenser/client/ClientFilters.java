/*
 * Caches the last filter state from the server as two immutable sets: ClientPacketHandlers.filters
 * replaces them, logout clears them, and ClientEvents queries them every frame to draw slot
 * overlays.
 */
package de.peldedor.basedispenser.client;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Client-side copy of the player's slot filters, used only for rendering overlays. */
public final class ClientFilters {
    private static volatile Set<Integer> lockedSlots = Set.of();
    private static volatile Set<ResourceLocation> keptItems = Set.of();

    private ClientFilters() {}

    public static void set(Collection<Integer> locked, Collection<ResourceLocation> kept) {
        // Set.copyOf makes immutable copies, dropping duplicates and throwing on null elements.
        lockedSlots = Set.copyOf(locked);
        keptItems = Set.copyOf(kept);
    }

    public static void clear() {
        set(Set.of(), Set.of());
    }

    public static boolean isLocked(int slot) {
        return lockedSlots.contains(slot);
    }

    public static boolean isKept(ItemStack stack) {
        // Empty stacks are never kept; others match by their registry id.
        return !stack.m_41619_() && keptItems.contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }
}
