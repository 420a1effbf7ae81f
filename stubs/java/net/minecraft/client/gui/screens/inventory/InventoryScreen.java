// Minecraft/Forge stand-in.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        super(player.inventoryMenu, player.m_150109_(), Component.m_237115_("container.crafting"));
        f_97728_ = 97;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        m_142416_(new RecipeBookComponent(f_96547_, f_97735_ - 147, f_97736_));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float tick) {
        m_280273_(g);
        super.m_88315_(g, mx, my, tick);
        m_280072_(g, mx, my);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float tick, int mx, int my) {
        // Fills a flat grey rectangle; the game's inventory screen draws its background texture
        // and the player model.
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFC6C6C6);
    }
}
