// Minecraft/Forge stand-in.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int width, height;
    private int x, y;
    protected final Component message;
    private boolean focused;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public void m_252865_(int x) { this.x = x; }

    public void m_253211_(int y) { this.y = y; }

    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    public boolean m_93696_() { return focused; }

    public void m_93692_(boolean focused) { this.focused = focused; }

    /**
     * Minecraft also requires active and visible; this stub has no such flags.
     */
    public boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /**
     * Draws the tooltip at once rather than deferring it to the screen.
     */
    public void m_88315_(GuiGraphics g, int mx, int my, float tick) {
        m_87963_(g, mx, my, tick);
        if (tooltip != null && isMouseOver(mx, my)) {
            g.m_280677_(Minecraft.m_91087_().font, List.of(tooltip.message()), Optional.empty(), mx, my);
        }
    }

    protected abstract void m_87963_(GuiGraphics g, int mx, int my, float tick);

    public boolean m_6375_(double mx, double my, int button) { return false; }

    public boolean m_7933_(int key, int scanCode, int mods) { return false; }

    public boolean m_5534_(char c, int mods) { return false; }
}
