// Minecraft/Forge stand-in.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import java.util.Optional;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_;
    protected final Component f_169604_;
    protected final T menu;
    private Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
        f_169604_ = inventory.getDisplayName();
        f_97731_ = f_97727_ - 94;
    }

    public T m_6262_() { return menu; }

    public int getGuiLeft() { return f_97735_; }

    public int getGuiTop() { return f_97736_; }

    public Slot getSlotUnderMouse() { return hoveredSlot; }

    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float tick) {
        m_7286_(g, tick, mx, my);
        super.m_88315_(g, mx, my, tick);
        var pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(f_97735_, f_97736_, 0);
        hoveredSlot = findSlot(mx, my);
        for (Slot slot : menu.f_38839_) {
            ItemStack stack = slot.m_7993_();
            int x = slot.f_40220_, y = slot.f_40221_;
            g.m_280480_(stack, x, y);
            if (stack.m_41613_() > 1) {
                String count = String.valueOf(stack.m_41613_());
                g.m_280056_(f_96547_, count, x + 17 - f_96547_.m_92895_(count), y + 9, 0xFFFFFFFF, true);
            }
            if (slot == hoveredSlot) g.m_280509_(x, y, x + 16, y + 16, 0x80FFFFFF);
        }
        m_280003_(g, mx, my);
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this, g));
        pose.m_85849_();
        g.m_280480_(menu.m_142621_(), mx - 8, my - 8);
    }

    protected abstract void m_7286_(GuiGraphics g, float tick, int mx, int my);

    protected void m_280003_(GuiGraphics g, int mx, int my) {
        g.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0xFF404040, false);
        g.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0xFF404040, false);
    }

    protected void m_280072_(GuiGraphics g, int mx, int my) {
        if (menu.m_142621_().m_41619_() && hoveredSlot != null && hoveredSlot.m_6657_()) {
            g.m_280677_(f_96547_, m_280553_(hoveredSlot.m_7993_()), Optional.empty(), mx, my);
        }
    }

    protected List<Component> m_280553_(ItemStack stack) { return stack.getTooltipLines(null); }

    /**
     * Inactive slots are not skipped, unlike Minecraft's hover check.
     */
    private Slot findSlot(double mx, double my) {
        for (Slot slot : menu.f_38839_) {
            double x = mx - f_97735_ - slot.f_40220_, y = my - f_97736_ - slot.f_40221_;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }

    /**
     * Slot clicks run directly against the server player's menu; drag-splitting, double clicks,
     * number-key swaps and dropping items outside the window are not handled as in Minecraft.
     */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (super.m_6375_(mx, my, button)) return true;
        Slot slot = findSlot(mx, my);
        if (slot == null) return false;
        boolean quickMove = m_96638_();
        minecraft.connection.sendToServer(p -> {
            if (p.f_36096_.containerId == menu.containerId) p.f_36096_.clicked(slot.index, button, quickMove, p);
        });
        return true;
    }

    /**
     * E is fixed here, while Minecraft closes on whatever key the inventory mapping uses.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int mods) {
        if (super.m_7933_(key, scanCode, mods)) return true;
        if (key != GLFW.GLFW_KEY_E) return false;
        m_7379_();
        return true;
    }

    @Override
    public void m_7379_() { minecraft.f_91074_.closeContainer(); }
}
