/*
 * Asks the server to flip one filter for an inventory slot: keepItem true toggles keeping the item
 * type now in that slot, false toggles locking the slot itself.
 */
package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.player.PlayerFilters;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public record ToggleFilterMessage(int slot, boolean keepItem) {
    public static void encode(ToggleFilterMessage msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.slot);
        buf.writeBoolean(msg.keepItem);
    }

    public static ToggleFilterMessage decode(FriendlyByteBuf buf) {
        return new ToggleFilterMessage(buf.m_130242_(), buf.readBoolean());
    }

    /**
     * Range checks happen in PlayerFilters, which ignores slots outside 0 to 35.
     */
    public static void handle(ToggleFilterMessage msg, ServerPlayer player) {
        if (msg.keepItem) {
            PlayerFilters.toggleKeepItemInSlot(player, msg.slot);
        } else {
            PlayerFilters.toggleLockedSlot(player, msg.slot);
        }
    }
}
