// Minecraft/Forge stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private boolean bordered = true;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94182_(boolean bordered) { this.bordered = bordered; }

    public void m_257771_(Component hint) { this.hint = hint; }

    public String m_94155_() { return value; }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float tick) {
        int x = getX(), y = getY(), textY = y + (height - 8) / 2;
        if (bordered) {
            g.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
            g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        }
        if (value.isEmpty() && hint != null && !m_93696_()) {
            g.m_280614_(font, hint, x + 4, textY, 0xFF555555, false);
        } else {
            g.m_280056_(font, value, x + 4, textY, 0xFFE0E0E0, true);
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) { return isMouseOver(mx, my); }

    /**
     * Only backspace at the end is handled; there is no cursor, selection or other editing key.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int mods) {
        if (!m_93696_() || key != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    /**
     * No length limit, unlike Minecraft's default of 32.
     */
    @Override
    public boolean m_5534_(char c, int mods) {
        if (!m_93696_() || c < ' ') return false;
        value += c;
        return true;
    }
}
