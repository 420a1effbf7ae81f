// Minecraft/Forge stand-in: an in-memory client/server link.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final Queue<Consumer<ServerPlayer>> toServer = new ArrayDeque<>();
    private final Queue<Consumer<Minecraft>> toClient = new ArrayDeque<>();
    private final Minecraft client;
    private ServerPlayer player;

    public Connection(Minecraft client) { this.client = client; }

    public void setPlayer(ServerPlayer player) { this.player = player; }

    /**
     * Only queues the lambda until runServerTasks runs it; Minecraft's Connection encodes packets
     * and sends them.
     */
    public void sendToServer(Consumer<ServerPlayer> packet) { toServer.add(packet); }

    public void sendToClient(Consumer<Minecraft> packet) { toClient.add(packet); }

    public void runServerTasks() { while (!toServer.isEmpty()) toServer.poll().accept(player); }

    public void runClientTasks() { while (!toClient.isEmpty()) toClient.poll().accept(client); }
}
