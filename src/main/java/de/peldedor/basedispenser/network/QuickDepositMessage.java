/*
 * Carries the radius a player asks for and runs the quick-deposit on the server with it; the value
 * is clamped inside QuickDeposit.run, not here.
 */
package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.storage.QuickDeposit;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public record QuickDepositMessage(int radius) {
    public static void encode(QuickDepositMessage msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.radius);
    }

    public static QuickDepositMessage decode(FriendlyByteBuf buf) {
        return new QuickDepositMessage(buf.m_130242_());
    }

    public static void handle(QuickDepositMessage msg, ServerPlayer player) {
        QuickDeposit.run(player, msg.radius);
    }
}
