// Minecraft/Forge stand-in.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractWidget {
    protected static final CreateNarration f_252438_ = Supplier::get;
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress,
            CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress, 0, 0, 150, 20);
    }

    /**
     * A flat grey fill takes the place of the button texture.
     */
    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float tick) {
        Font font = Minecraft.m_91087_().font;
        int x = getX(), y = getY();
        g.m_280509_(x, y, x + width, y + height, 0xFF6F6F6F);
        g.m_280614_(font, message, x + (width - font.m_92852_(message)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    /**
     * No click sound is played, and active or visible state is not checked as in Minecraft.
     */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (button != 0 || !isMouseOver(mx, my)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress { void onPress(Button button); }

    public interface CreateNarration { MutableComponent createNarrationMessage(Supplier<MutableComponent> narration); }

    public record Builder(Component message, OnPress onPress, int x, int y, int width, int height) {
        public Builder m_252987_(int x, int y, int w, int h) { return new Builder(message, onPress, x, y, w, h); }

        public Button m_253136_() { return new Button(x, y, width, height, message, onPress, f_252438_); }
    }
}
