// Minecraft/Forge stand-in.
package host;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class Game {
    public final MinecraftServer server;
    public final Minecraft client;
    private ServerPlayer player;

    public Game() {
        ModLoader.load();
        ModLoader.loadConfigs();
        server = new MinecraftServer();
        client = new Minecraft();
        login();
        tick();
    }

    public void login() { player = server.login("Player", client.join()); }

    public void logout() {
        client.leave();
        server.logout("Player", player);
        player = null;
    }

    public ServerPlayer player() { return player; }

    public LocalPlayer localPlayer() { return client.f_91074_; }

    public ServerLevel level(boolean nether) { return server.m_129880_(nether ? Level.NETHER : Level.OVERWORLD); }

    /**
     * Server and client advance in lockstep, one tick each per loop, whereas Minecraft runs them
     * on separate threads with separate timing.
     */
    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
            client.tick();
        }
    }

    public void tick() { tick(1); }

    public void place(ServerLevel level, BlockPos pos, Block block) {
        level.setBlock(pos, block.getStateForPlacement(level, pos));
    }

    public void place(BlockPos pos, Block block) { place(level(false), pos, block); }

    public void fill(BlockPos pos, ItemStack... stacks) {
        var container = (Container) level(false).m_7702_(pos);
        for (int slot = 0; slot < stacks.length; slot++) container.m_6836_(slot, stacks[slot]);
    }

    public void give(int slot, ItemStack stack) { player.m_150109_().m_6836_(slot, stack); }

    public void moveTo(double x, double y, double z) {
        player.setPos(x, y, z);
        localPlayer().setPos(x, y, z);
    }

    public void changeDimension(ServerLevel level, double x, double y, double z) {
        player.setLevel(level);
        moveTo(x, y, z);
    }

    public void sneak(boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        localPlayer().setShiftKeyDown(sneaking);
    }

    public void useOn(BlockPos pos) { client.connection.sendToServer(p -> p.useItemOn(pos)); }

    public void use() { client.connection.sendToServer(ServerPlayer::useItem); }

    public void shift(boolean down) { client.shiftDown = down; }

    public void press(int keyCode) { client.keyPress(keyCode); }

    public void type(String text) {
        for (char c : text.toCharArray()) {
            client.keyPress(Character.toUpperCase(c));
            client.charTyped(c);
        }
    }

    // The game draws a frame at the new mouse position before the next input.
    public void hover(int x, int y) {
        client.mouseX = x;
        client.mouseY = y;
        client.render();
    }

    public void click(int x, int y, int button) {
        hover(x, y);
        if (client.screen != null) client.screen.m_6375_(x, y, button);
    }

    public void drag(int x, int y) {
        int fromX = client.mouseX, fromY = client.mouseY;
        hover(x, y);
        if (client.screen != null) client.screen.m_7979_(x, y, 0, x - fromX, y - fromY);
    }

    public void scroll(int x, int y, double delta) {
        hover(x, y);
        if (client.screen != null) client.screen.m_6050_(x, y, delta);
    }

    public Screen screen() { return client.screen; }

    public List<GuiGraphics.Drawn> render() { return client.render(); }

    public String actionBar() { return client.actionBar == null ? "" : client.actionBar.getString(); }
}
