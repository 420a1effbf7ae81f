// Minecraft/Forge stand-in.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /**
     * Keeps logged-out players' data only in memory, by name; the game writes it to player data
     * files on disk, keyed by UUID.
     */
    private final Map<String, Saved> saved = new HashMap<>();

    private record Saved(CompoundTag data, List<ItemStack> items, Level level, BlockPos pos) {}

    public MinecraftServer() {
        // Only two dimensions exist here; the game also has the End.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public void tick() {
        for (ServerPlayer player : List.copyOf(players)) player.connection.runServerTasks();
        for (ServerPlayer player : List.copyOf(players)) player.tick();
    }

    public ServerPlayer login(String name, Connection connection) {
        ServerPlayer player = new ServerPlayer(this, m_129880_(Level.OVERWORLD), connection);
        player.setPos(0.5, 64, 0.5);
        Saved s = saved.remove(name);
        if (s != null) {
            player.setPersistentData(s.data);
            for (int i = 0; i < s.items.size(); i++) player.m_150109_().m_6836_(i, s.items.get(i));
            player.setLevel(s.level);
            player.setPos(s.pos.m_123341_() + 0.5, s.pos.m_123342_(), s.pos.m_123343_() + 0.5);
        }
        connection.setPlayer(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(String name, ServerPlayer player) {
        player.doCloseContainer();
        players.remove(player);
        List<ItemStack> items = new ArrayList<>();
        var inventory = player.m_150109_();
        for (int i = 0; i < inventory.getContainerSize(); i++) items.add(inventory.m_8020_(i).m_41777_());
        saved.put(name, new Saved(player.getPersistentData().copy(), items, player.level(), player.m_20183_()));
    }
}
