// Minecraft/Forge stand-in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        // Messages arrive on the game thread, so run it now.
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) {}

        // Null on the client.
        public ServerPlayer getSender() { return sender; }
    }
}
