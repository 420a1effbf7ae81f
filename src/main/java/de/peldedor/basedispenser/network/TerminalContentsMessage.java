/*
 * Sends the aggregated list of stored items and a container count to the client, where handle
 * queues it for the client handler on the main thread.
 */
package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.client.ClientPacketHandlers;
import de.peldedor.basedispenser.storage.StoredItem;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record TerminalContentsMessage(List<StoredItem> items, int containers) {
    public static void encode(TerminalContentsMessage msg, FriendlyByteBuf buf) {
        buf.m_236828_(msg.items, (b, item) -> item.write(b));
        buf.m_130130_(msg.containers);
    }

    public static TerminalContentsMessage decode(FriendlyByteBuf buf) {
        // Items are read back through StoredItem.read and the container count follows them,
        // mirroring encode; swapping the order breaks both fields.
        return new TerminalContentsMessage(buf.m_236845_(StoredItem::read), buf.m_130242_());
    }

    public static void handle(TerminalContentsMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandlers.terminalContents(msg)));
        ctx.get().setPacketHandled(true);
    }
}
