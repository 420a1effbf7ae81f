// Minecraft/Forge stand-in.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Records each draw call as a Drawn entry in pose-adjusted pixels instead of rendering anything.
 */
public class GuiGraphics {
    // kind: fill, outline, item (text "foil" with the glint), text or tooltip (lines joined by \n).
    public record Drawn(String kind, int x, int y, int x2, int y2, int colour, String text, ItemStack stack) {}

    private final PoseStack pose = new PoseStack();
    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> drawn() { return drawn; }

    public PoseStack m_280168_() { return pose; }

    private void add(String kind, float x, float y, float x2, float y2, int colour, String text, ItemStack stack) {
        drawn.add(new Drawn(kind, pose.x(x), pose.y(y), pose.x(x2), pose.y(y2), colour, text, stack));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { add("fill", x1, y1, x2, y2, colour, "", null); }

    public void m_280637_(int x, int y, int w, int h, int c) { add("outline", x, y, x + w, y + h, c, "", null); }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        add("item", x, y, x + 16, y + 16, 0, stack.m_41720_().m_5812_(stack) ? "foil" : "", stack.m_41777_());
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, colour, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        add("text", x, y, x + font.m_92895_(text), y + 8, colour, text, null);
        return x + font.m_92895_(text);
    }

    /**
     * Keeps the raw mouse position, while Minecraft offsets and clamps tooltips.
     */
    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        add("tooltip", x, y, x, y, 0, String.join("\n", lines.stream().map(Component::getString).toList()), null);
    }
}
