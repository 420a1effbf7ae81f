package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.menu.TerminalMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public record TerminalRadiusMessage(int delta) {
    public static void encode(TerminalRadiusMessage msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.delta);
    }

    public static TerminalRadiusMessage decode(FriendlyByteBuf buf) {
        return new TerminalRadiusMessage(buf.m_130242_());
    }

    /**
     * delta is relative, not an absolute radius. It is dropped unless the player's open menu
     * is a TerminalMenu, and no bounds are applied here.
     */
    public static void handle(TerminalRadiusMessage msg, ServerPlayer player) {
        if (player.f_36096_ instanceof TerminalMenu menu) {
            menu.adjustRadius(msg.delta);
        }
    }
}
