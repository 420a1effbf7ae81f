package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.menu.TerminalMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public record TerminalTakeMessage(ItemStack key, TakeMode mode) {
    public enum TakeMode {
        STACK_TO_CURSOR,
        ONE_TO_CURSOR,
        STACK_TO_INVENTORY
    }

    /**
     * The key is written before the mode, and decode reads them in that order.
     */
    public static void encode(TerminalTakeMessage msg, FriendlyByteBuf buf) {
        buf.m_130055_(msg.key);
        buf.m_130068_(msg.mode);
    }

    public static TerminalTakeMessage decode(FriendlyByteBuf buf) {
        return new TerminalTakeMessage(buf.m_130267_(), buf.m_130066_(TakeMode.class));
    }

    /**
     * Dropped unless the player's open menu is a TerminalMenu. key is only a template for
     * matching, and mode picks where the items go.
     */
    public static void handle(TerminalTakeMessage msg, ServerPlayer player) {
        if (player.f_36096_ instanceof TerminalMenu menu) {
            menu.take(msg.key, msg.mode);
        }
    }
}
