// Minecraft/Forge stand-in.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static Minecraft instance;

    public final Font font = new Font();
    public LocalPlayer f_91074_;
    public Connection connection;
    public Screen screen;
    public int mouseX, mouseY;
    public boolean shiftDown;
    public Component actionBar;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public Connection join() {
        connection = new Connection(this);
        f_91074_ = new LocalPlayer(this);
        return connection;
    }

    public void leave() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        setScreen(null);
        f_91074_ = null;
        connection = null;
    }

    /**
     * Unlike Minecraft, the old screen gets no removal call, no opening event is posted, and every
     * screen is sized 480 by 270.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 480, 270);
    }

    public void tick() {
        if (connection != null) connection.runClientTasks();
        for (var phase : TickEvent.Phase.values()) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    public void keyPress(int keyCode) {
        if (screen == null) {
            // E opens the inventory directly, not through the inventory key mapping, so rebinding
            // that mapping has no effect here.
            if (keyCode == GLFW.GLFW_KEY_E && f_91074_ != null) setScreen(new InventoryScreen(f_91074_));
            KEY_MAPPINGS.stream().filter(key -> key.m_90832_(keyCode, 0)).forEach(KeyMapping::click);
        } else if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode, 0))) {
            screen.m_7933_(keyCode, 0, shiftDown ? GLFW.GLFW_MOD_SHIFT : 0);
        }
    }

    public void charTyped(char c) {
        if (screen != null) screen.m_5534_(c, shiftDown ? GLFW.GLFW_MOD_SHIFT : 0);
    }

    public List<GuiGraphics.Drawn> render() {
        var g = new GuiGraphics();
        if (screen != null) screen.m_88315_(g, mouseX, mouseY, 0);
        return g.drawn();
    }

    /**
     * Chat messages are dropped; only the action-bar text is kept.
     */
    public void showMessage(Component message, boolean actionBar) {
        if (actionBar) this.actionBar = message;
    }

    public void openMenu(MenuType<?> type, int containerId, Component title, FriendlyByteBuf extraData) {
        var menu = type.create(containerId, f_91074_.m_150109_(), extraData);
        f_91074_.f_36096_ = menu;
        setScreen(MenuScreens.create(type, menu, f_91074_.m_150109_(), title));
    }

    public void onMenuSlot(int containerId, int slot, ItemStack stack) {
        if (f_91074_.f_36096_.containerId == containerId) f_91074_.f_36096_.setItem(slot, stack);
    }

    public void onMenuData(int containerId, int id, int value) {
        if (f_91074_.f_36096_.containerId == containerId) f_91074_.f_36096_.setData(id, value);
    }
}
