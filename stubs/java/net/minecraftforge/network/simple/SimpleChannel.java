// Minecraft/Forge stand-in.
package net.minecraftforge.network.simple;

import com.mojang.logging.LogUtils;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@SuppressWarnings("unchecked")
public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * Returns nothing, whereas Forge returns a handler for the registered message.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        messages.put(index, new Message<>(index, type, encoder, decoder, handler, direction));
    }

    public void sendToServer(Object message) {
        byte[] data = encode(message);
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.connection != null) {
            client.connection.sendToServer(player -> receive(data, NetworkDirection.PLAY_TO_SERVER, player));
        }
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        byte[] data = encode(message);
        target.player().connection.sendToClient(client -> receive(data, NetworkDirection.PLAY_TO_CLIENT, null));
    }

    public ResourceLocation getName() { return name; }

    public List<String> describe() {
        return messages.values().stream()
                .map(m -> m.index + " " + m.type.getSimpleName() + " " + m.direction.map(Enum::name).orElse("ANY"))
                .toList();
    }

    private byte[] encode(Object message) {
        Message<Object> m = (Message<Object>) messages.values().stream().filter(e -> e.type == message.getClass())
                .findFirst().orElseThrow();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(m.index);
        m.encoder.accept(message, buf);
        return buf.toByteArray();
    }

    private void receive(byte[] data, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(data);
        Message<Object> m = (Message<Object>) messages.get(buf.m_130242_());
        if (m.direction.orElse(direction) != direction) {
            LogUtils.getLogger().warn("Dropped {} sent {} on {}", m.type.getSimpleName(), direction, name);
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler.accept(m.decoder.apply(buf), () -> context);
    }
}
