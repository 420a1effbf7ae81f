// Minecraft/Forge stand-in: the recipe book beside the inventory, open, holding only its search box.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class RecipeBookComponent extends AbstractWidget {
    private final EditBox searchBox;

    public RecipeBookComponent(Font font, int x, int y) {
        super(x, y, 147, 166, Component.m_237113_(""));
        searchBox = new EditBox(font, x + 25, y + 14, 81, 14, message);
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float tick) { searchBox.m_88315_(g, mx, my, tick); }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        searchBox.m_93692_(searchBox.m_6375_(mx, my, button));
        // Takes any click inside the panel, while Minecraft's recipe book first checks that it is
        // visible.
        return isMouseOver(mx, my);
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int mods) { return searchBox.m_7933_(key, scanCode, mods); }

    @Override
    public boolean m_5534_(char c, int mods) { return searchBox.m_5534_(c, mods); }
}
