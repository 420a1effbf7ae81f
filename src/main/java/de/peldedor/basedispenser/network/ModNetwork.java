/*
 * Declares the mod's single Forge SimpleChannel and registers its seven message types, each with
 * an encoder, decoder, handler and direction. Two messages travel to the client and five to the
 * server. Every server-bound handler is wrapped by onServer, so it runs on the main thread with
 * the sending player. register must run before any send, and both sides must register the same
 * messages in the same order, because each id is handed out by position. CHANNEL is private, so
 * sendToServer and sendTo are how the rest of the mod reaches it.
 */
package de.peldedor.basedispenser.network;

import de.peldedor.basedispenser.BaseDispenser;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel: every message, its codec, handler and direction.
 */
public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both acceptance predicates are PROTOCOL_VERSION::equals, so a client and a server connect
     * only when both report exactly the same version string.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(BaseDispenser.MOD_ID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    private ModNetwork() {}

    /** Registers every message once. Called from the mod constructor. */
    public static void register() {
        // Ids count up from 0 in call order, so inserting or reordering a registration shifts
        // every later id. ModLoadsTest expects exactly seven entries on this channel.
        int id = 0;
        CHANNEL.registerMessage(id++, TerminalContentsMessage.class, TerminalContentsMessage::encode,
                TerminalContentsMessage::decode, TerminalContentsMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, FiltersSyncMessage.class, FiltersSyncMessage::encode,
                FiltersSyncMessage::decode, FiltersSyncMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, TerminalTakeMessage.class, TerminalTakeMessage::encode,
                TerminalTakeMessage::decode, onServer(TerminalTakeMessage::handle), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, TerminalInsertMessage.class, TerminalInsertMessage::encode,
                TerminalInsertMessage::decode, onServer(TerminalInsertMessage::handle), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, TerminalRadiusMessage.class, TerminalRadiusMessage::encode,
                TerminalRadiusMessage::decode, onServer(TerminalRadiusMessage::handle), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, QuickDepositMessage.class, QuickDepositMessage::encode,
                QuickDepositMessage::decode, onServer(QuickDepositMessage::handle), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ToggleFilterMessage.class, ToggleFilterMessage::encode,
                ToggleFilterMessage::decode, onServer(ToggleFilterMessage::handle), Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /** Runs a server-bound handler on the server's main thread with the player who sent the message. */
    private static <M> BiConsumer<M, Supplier<NetworkEvent.Context>> onServer(BiConsumer<M, ServerPlayer> handler) {
        // If getSender() returns null, the handler is skipped, but the packet is still marked
        // handled either way.
        return (msg, ctx) -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                // The handler runs later through enqueueWork on the main thread rather than on the
                // network thread. The sender is captured now and handed to it.
                ctx.get().enqueueWork(() -> handler.accept(msg, sender));
            }
            ctx.get().setPacketHandled(true);
        };
    }

    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    public static void sendTo(ServerPlayer player, Object msg) {
        // Targets a single player through PacketDistributor.PLAYER, whose supplier returns the
        // given player.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
