/*
 * Applies decoded server messages on the client: terminal contents go into the open TerminalMenu
 * and filter sync replaces the cached sets in ClientFilters.
 */
package de.peldedor.basedispenser.client;

import de.peldedor.basedispenser.menu.TerminalMenu;
import de.peldedor.basedispenser.network.FiltersSyncMessage;
import de.peldedor.basedispenser.network.TerminalContentsMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Client-side bodies of the incoming packet handlers.
 */
public final class ClientPacketHandlers {
    private ClientPacketHandlers() {}

    public static void terminalContents(TerminalContentsMessage msg) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Ignore the packet unless a terminal menu is open.
        if (player != null && player.f_36096_ instanceof TerminalMenu menu) {
            // Contents that arrive after the terminal menu was closed or replaced are dropped, not
            // stored.
            menu.setClientContents(msg.items(), msg.containers());
        }
    }

    public static void filters(FiltersSyncMessage msg) {
        // Both sets are replaced wholesale, not merged.
        ClientFilters.set(msg.lockedSlots(), msg.keptItems());
    }
}
