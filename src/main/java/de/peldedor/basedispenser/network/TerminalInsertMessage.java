package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.menu.TerminalMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public record TerminalInsertMessage(boolean single) {
    public static void encode(TerminalInsertMessage msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.single);
    }

    public static TerminalInsertMessage decode(FriendlyByteBuf buf) {
        return new TerminalInsertMessage(buf.readBoolean());
    }

    /**
     * Ignored unless the player's open menu is a TerminalMenu, so a packet that arrives for any
     * other menu does nothing.
     */
    public static void handle(TerminalInsertMessage msg, ServerPlayer player) {
        if (player.f_36096_ instanceof TerminalMenu menu) {
            menu.insertCarried(msg.single);
        }
    }
}
