// Minecraft/Forge stand-in.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft minecraft;
    protected Font f_96547_;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.f_96539_ = title; }

    /**
     * Posts only the post-init event and, unlike Minecraft, keeps widgets from any earlier init.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::m_142416_));
    }

    protected void m_7856_() {}

    public void m_88315_(GuiGraphics g, int mx, int my, float tick) {
        widgets.forEach(w -> w.m_88315_(g, mx, my, tick));
    }

    /**
     * One flat fill, where Minecraft draws a vertical gradient.
     */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, width, height, 0xC0101010); }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public AbstractWidget m_7222_() { return focused; }

    public boolean m_6375_(double mx, double my, int button) {
        var clicked = List.copyOf(widgets).stream().filter(w -> w.m_6375_(mx, my, button)).findFirst().orElse(null);
        if (focused != null) focused.m_93692_(false);
        focused = clicked;
        if (clicked != null) clicked.m_93692_(true);
        return clicked != null;
    }

    public boolean m_7979_(double mx, double my, int button, double dragX, double dragY) { return false; }

    public boolean m_6050_(double mx, double my, double delta) { return false; }

    /**
     * Escape always closes; there is no check whether the screen allows closing on escape.
     */
    public boolean m_7933_(int key, int scanCode, int mods) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(key, scanCode, mods);
    }

    public boolean m_5534_(char c, int mods) { return focused != null && focused.m_5534_(c, mods); }

    public void m_7379_() { minecraft.setScreen(null); }

    public static boolean m_96638_() { return Minecraft.m_91087_().shiftDown; }
}
