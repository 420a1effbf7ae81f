/*
 * Draws a scrollable, searchable grid of the items the TerminalMenu holds on the client and turns
 * clicks into take, insert and radius messages for the server. visibleItems filters the menu's
 * list by the search query and caches it; drawing, tooltip and clicks all map the mouse to a list
 * index through gridIndexAt and the shared scrollRow. Wheel, scrollbar click and drag change only
 * scrollRow, clamped to maxScroll.
 */
package de.peldedor.basedispenser.client;

import static de.peldedor.basedispenser.menu.TerminalMenu.*;

import com.mojang.blaze3d.vertex.PoseStack;

import de.peldedor.basedispenser.menu.TerminalMenu;
import de.peldedor.basedispenser.network.ModNetwork;
import de.peldedor.basedispenser.network.TerminalInsertMessage;
import de.peldedor.basedispenser.network.TerminalRadiusMessage;
import de.peldedor.basedispenser.network.TerminalTakeMessage;
import de.peldedor.basedispenser.storage.StoredItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public class TerminalScreen extends AbstractContainerScreen<TerminalMenu> {
    private static final int BG = 0xF0101820;
    private static final int BORDER = 0xFF2BD4C4;
    private static final int SLOT_BG = 0xFF1B262D;
    private static final int SLOT_HOVER = 0x6080FFF0;
    private static final int TEXT = 0xFFCDEFEB;
    private static final int TEXT_DIM = 0xFF6F9A96;

    private static final int SCROLLBAR_X = 174;
    private static final int SCROLLBAR_WIDTH = 8;
    private static final int GRID_HEIGHT = ROWS * 18;

    private EditBox searchBox;
    /**
     * Index of the first visible row; kept between 0 and maxScroll().
     */
    private int scrollRow;

    /** Filtered view of the items, recomputed only when the data or the query change. */
    private List<StoredItem> filtered = List.of();
    /**
     * Compared by reference in visibleItems, so the cache refreshes when the menu hands out a
     * different list object; it starts null so the first call always filters.
     */
    @Nullable
    private List<StoredItem> filteredSource;
    private String filteredQuery = "";

    public TerminalScreen(TerminalMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 189;
        this.f_97727_ = 234;
        this.f_97731_ = f_97727_ - 93; // inventory label below the player inventory
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int searchWidth = 96;
        searchBox = new EditBox(this.f_96547_, this.f_97735_ + 8, this.f_97736_ + 16,
                searchWidth, 11, Component.m_237115_("gui.basedispenser.search"));
        searchBox.m_94182_(true);
        searchBox.m_257771_(Component.m_237115_("gui.basedispenser.search").m_130940_(ChatFormatting.DARK_GRAY));
        m_142416_(searchBox);

        // Right edge less a 7-pixel margin and the 12-pixel button width: x offset 170 for the +
        // button, and 132 for the − button 38 further left.
        int btnX = this.f_97735_ + this.f_97726_ - 7 - 12;
        m_142416_(Button.m_253074_(Component.m_237113_("+"), b -> changeRadius(+1))
                .m_252987_(btnX, this.f_97736_ + 15, 12, 12).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("\u2212"), b -> changeRadius(-1))
                .m_252987_(btnX - 38, this.f_97736_ + 15, 12, 12).m_253136_()); // −
    }

    private void changeRadius(int direction) {
        // Each press sends only a signed step of 1, or 8 when m_96638_() is true; the screen keeps
        // no radius of its own and shows the menu's getRadius().
        int step = m_96638_() ? 8 : 1;
        ModNetwork.sendToServer(new TerminalRadiusMessage(direction * step));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Drawn after super so the grid tooltip sits above the grid and slots.
        renderGridTooltip(graphics, mouseX, mouseY);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        graphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, BG);
        graphics.m_280637_(x, y, this.f_97726_, this.f_97727_, BORDER);

        // Fetched before the loop because visibleItems may refilter and clamp scrollRow.
        List<StoredItem> items = visibleItems();
        int hovered = gridIndexAt(mouseX, mouseY);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                int sx = x + GRID_X + col * 18;
                int sy = y + GRID_Y + row * 18;
                graphics.m_280509_(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_BG);
                // Same absolute index formula as gridIndexAt: with 9 columns and scrollRow 2, row
                // 1 column 3 is item (2+1)*9+3 = 30.
                int index = (scrollRow + row) * COLUMNS + col;
                if (index < items.size()) {
                    StoredItem entry = items.get(index);
                    graphics.m_280480_(entry.key(), sx, sy);
                    drawCount(graphics, entry.count(), sx, sy);
                }
                // The highlight also shows on empty cells, since gridIndexAt does not check the
                // list size.
                if (index == hovered) {
                    graphics.m_280509_(sx, sy, sx + 16, sy + 16, SLOT_HOVER);
                }
            }
        }

        // Scrollbar.
        int barX = x + SCROLLBAR_X;
        int barTop = y + GRID_Y - 1;
        graphics.m_280509_(barX, barTop, barX + SCROLLBAR_WIDTH, barTop + GRID_HEIGHT, SLOT_BG);
        int maxScroll = maxScroll();
        // Thumb height is the visible share of all rows, at least 12 pixels: with 6 rows (108
        // pixels) and 18 total rows it is 108*6/18 = 36. With nothing to scroll it fills the
        // track, and the maxScroll division below is skipped.
        int thumbHeight = maxScroll == 0 ? GRID_HEIGHT : Math.max(12, GRID_HEIGHT * ROWS / totalRows());
        // Continuing the example, maxScroll 12 and scrollRow 6 put the thumb (108-36)*6/12 = 36
        // pixels below the top.
        int thumbY = maxScroll == 0 ? barTop : barTop + (GRID_HEIGHT - thumbHeight) * scrollRow / maxScroll;
        graphics.m_280509_(barX + 1, thumbY, barX + SCROLLBAR_WIDTH - 1, thumbY + thumbHeight,
                maxScroll == 0 ? TEXT_DIM : BORDER);

        // Slot backdrops for the menu's slots.
        for (Slot slot : this.m_6262_().f_38839_) {
            graphics.m_280509_(x + slot.f_40220_ - 1, y + slot.f_40221_ - 1,
                    x + slot.f_40220_ + 17, y + slot.f_40221_ + 17, SLOT_BG);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, TEXT, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, TEXT, false);

        Component containers = Component.m_237110_("gui.basedispenser.containers", m_6262_().getClientContainers());
        graphics.m_280614_(this.f_96547_, containers,
                this.f_97726_ - 7 - this.f_96547_.m_92852_(containers), this.f_97729_, TEXT_DIM, false);

        String radius = "r " + m_6262_().getRadius();
        // The − button spans 132 to 144 and the + button 170 to 182, so 157 is the midpoint of the
        // gap between them.
        int btnGroupCenter = this.f_97726_ - 7 - 25; // centred between the − and + buttons
        graphics.m_280056_(this.f_96547_, radius,
                btnGroupCenter - this.f_96547_.m_92895_(radius) / 2, 17, TEXT, false);
    }

    // --- helpers ---

    private void drawCount(GuiGraphics graphics, long count, int x, int y) {
        if (count <= 1) return;
        // Examples: 999 gives "999", 1234 gives "1.2k", 9999 gives "10.0k", 12345 gives "12k",
        // 999999 gives "1000k", 1234567 gives "1.2M"; Locale.ROOT keeps the decimal point a dot.
        String text = count < 1000 ? Long.toString(count)
                : count < 1_000_000 ? String.format(Locale.ROOT, count < 10_000 ? "%.1fk" : "%.0fk", count / 1000.0)
                : String.format(Locale.ROOT, "%.1fM", count / 1_000_000.0);
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // Anchors the text at the cell's lower right at z 200, above the item, then scales it to
        // 0.66.
        pose.m_252880_(x + 17, y + 11, 200);
        pose.m_85841_(0.66f, 0.66f, 1f);
        // Drawing at minus the text width makes the scaled text end exactly at the anchor, so it
        // is right-aligned at x+17.
        graphics.m_280056_(this.f_96547_, text, -this.f_96547_.m_92895_(text), 0, 0xFFFFFFFF, true);
        pose.m_85849_();
    }

    private void renderGridTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        // No stored-item tooltip while m_142621_() holds a stack, the same state in which a grid
        // click inserts instead of taking.
        if (!m_6262_().m_142621_().m_41619_()) return;
        int index = gridIndexAt(mouseX, mouseY);
        List<StoredItem> items = visibleItems();
        if (index < 0 || index >= items.size()) return;
        StoredItem entry = items.get(index);
        List<Component> tooltip = new ArrayList<>(m_280553_(entry.key()));
        tooltip.add(Component.m_237110_("gui.basedispenser.stored",
                String.format(Locale.GERMANY, "%,d", entry.count())).m_130940_(ChatFormatting.AQUA));
        graphics.m_280677_(this.f_96547_, tooltip, Optional.empty(), mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Every click over the grid is consumed, even on an empty cell, so super never receives
        // it.
        if (isOverGrid(mouseX, mouseY)) {
            if (!m_6262_().m_142621_().m_41619_()) {
                // Carried items go into the storage; the flag marks a right click.
                ModNetwork.sendToServer(new TerminalInsertMessage(button == GLFW.GLFW_MOUSE_BUTTON_RIGHT));
                return true;
            }
            int index = gridIndexAt(mouseX, mouseY);
            List<StoredItem> items = visibleItems();
            if (index >= 0 && index < items.size()) {
                TerminalTakeMessage.TakeMode mode;
                // A right click wins over Shift.
                if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                    mode = TerminalTakeMessage.TakeMode.ONE_TO_CURSOR;
                } else if (m_96638_()) {
                    mode = TerminalTakeMessage.TakeMode.STACK_TO_INVENTORY;
                } else {
                    mode = TerminalTakeMessage.TakeMode.STACK_TO_CURSOR;
                }
                ModNetwork.sendToServer(new TerminalTakeMessage(items.get(index).key(), mode));
            }
            return true;
        }
        if (isOverScrollbar(mouseX, mouseY)) {
            scrollTo(mouseY);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Dragging scrolls only while the pointer stays over the track; once it leaves, the drag
        // goes to super.
        if (isOverScrollbar(mouseX, mouseY)) {
            scrollTo(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Any wheel event above top + INVENTORY_Y - 12 scrolls the grid whatever the x position;
        // signum makes each event move one row, and a positive delta moves toward the top.
        if (mouseY < this.f_97736_ + INVENTORY_Y - 12) {
            scrollRow = Math.max(0, Math.min(maxScroll(), scrollRow - (int) Math.signum(delta)));
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While searchBox.m_93696_() is true, every key except Escape goes to the box and is
        // consumed, so typing cannot trigger the screen's own key handling; Escape still reaches
        // super.
        if (searchBox.m_93696_() && keyCode != GLFW.GLFW_KEY_ESCAPE) {
            searchBox.m_7933_(keyCode, scanCode, modifiers);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void scrollTo(double mouseY) {
        // Position within the track as a fraction, clamped to 0..1 and scaled to maxScroll:
        // halfway down with maxScroll 12 gives row 6.
        double fraction = (mouseY - (this.f_97736_ + GRID_Y)) / GRID_HEIGHT;
        scrollRow = (int) Math.round(Math.max(0, Math.min(1, fraction)) * maxScroll());
    }

    private List<StoredItem> visibleItems() {
        List<StoredItem> source = m_6262_().getClientItems();
        // searchBox is null until init, so an earlier call filters with an empty query.
        String query = searchBox == null ? "" : searchBox.m_94155_().trim().toLowerCase(Locale.ROOT);
        if (source != filteredSource || !query.equals(filteredQuery)) {
            filteredSource = source;
            filteredQuery = query;
            this.filtered = query.isEmpty()
                    ? source
                    : source.stream().filter(stored -> matches(stored.key(), query)).toList();
            // Clamped because a narrower result can have fewer rows than the current offset.
            scrollRow = Math.min(scrollRow, maxScroll());
        }
        return filtered;
    }

    private static boolean matches(ItemStack stack, String query) {
        // A leading @ matches by prefix against the registry id's namespace. A bare "@" matches
        // every registered item.
        if (query.startsWith("@")) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            // The id's namespace must start with the text after @, so "@mine" matches ids in the
            // minecraft namespace.
            return id != null && id.m_135827_().startsWith(query.substring(1));
        }
        // Otherwise a case-insensitive substring test on the lowercased text of m_41786_().
        return stack.m_41786_().getString().toLowerCase(Locale.ROOT).contains(query);
    }

    private int totalRows() {
        // Rounds up: 10 items in 9 columns gives (10+8)/9 = 2 rows; an empty list gives 0.
        return (filtered.size() + COLUMNS - 1) / COLUMNS;
    }

    private int maxScroll() {
        return Math.max(0, totalRows() - ROWS);
    }

    private boolean isOverGrid(double mouseX, double mouseY) {
        double localX = mouseX - this.f_97735_ - GRID_X;
        double localY = mouseY - this.f_97736_ - GRID_Y;
        // The -1 lower bounds include the one-pixel border drawn around each cell, so the hit area
        // matches the drawn 18-pixel cells exactly.
        return localX >= -1 && localY >= -1
                && localX < COLUMNS * 18 - 1 && localY < GRID_HEIGHT - 1;
    }

    private boolean isOverScrollbar(double mouseX, double mouseY) {
        double localX = mouseX - this.f_97735_ - SCROLLBAR_X;
        double localY = mouseY - this.f_97736_ - GRID_Y;
        return localX >= 0 && localX < SCROLLBAR_WIDTH && localY >= 0 && localY < GRID_HEIGHT;
    }

    /** Grid slot index under the mouse (absolute, including the scroll offset), or -1. */
    private int gridIndexAt(double mouseX, double mouseY) {
        if (!isOverGrid(mouseX, mouseY)) return -1;
        // Adding 1 undoes that border offset: local x -1 through 16 maps to column 0, and 17 maps
        // to column 1.
        int col = (int) ((mouseX - this.f_97735_ - GRID_X + 1) / 18);
        int row = (int) ((mouseY - this.f_97736_ - GRID_Y + 1) / 18);
        return (scrollRow + row) * COLUMNS + col;
    }
}
