/*
 * Carries a player's locked slot indices and kept item ids from server to client. Encode and
 * decode handle the two lists in the same order, and handle passes the result to the client
 * handler.
 */
package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.client.ClientPacketHandlers;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record FiltersSyncMessage(List<Integer> lockedSlots, List<ResourceLocation> keptItems) {
    public static void encode(FiltersSyncMessage msg, FriendlyByteBuf buf) {
        buf.m_236828_(msg.lockedSlots, FriendlyByteBuf::m_130130_);
        buf.m_236828_(msg.keptItems, FriendlyByteBuf::m_130085_);
    }

    /**
     * Reads must follow the order encode wrote them, slot list first and then id list, with
     * matching element readers, or the fields come out shifted.
     */
    public static FiltersSyncMessage decode(FriendlyByteBuf buf) {
        return new FiltersSyncMessage(
                buf.m_236845_(FriendlyByteBuf::m_130242_),
                buf.m_236845_(FriendlyByteBuf::m_130281_));
    }

    public static void handle(FiltersSyncMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the main thread, and the client-only call runs only on the
        // client dist.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.filters(msg)));
        ctx.get().setPacketHandled(true);
    }
}
