/*
 * Client-side input and drawing for quick deposit and slot filters. The deposit key, whether seen
 * by the tick loop or pressed on the inventory screen, and the inventory-screen button all end in
 * deposit(), which sends a QuickDepositMessage with the configured radius. The lock key sends a
 * ToggleFilterMessage for the hovered player-inventory slot. The foreground render reads
 * ClientFilters, which the filter sync fills and logout empties, to tint locked slots and mark
 * kept items.
 */
package de.peldedor.basedispenser.client;

import com.mojang.blaze3d.vertex.PoseStack;

import de.peldedor.basedispenser.Config;
import de.peldedor.basedispenser.network.ModNetwork;
import de.peldedor.basedispenser.network.QuickDepositMessage;
import de.peldedor.basedispenser.network.ToggleFilterMessage;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Game-bus client handling: deposit/lock keys, slot overlays and the deposit button.
 */
public final class ClientEvents {
    /**
     * Player-inventory slots with index 36 or more get no overlay and cannot be locked from here;
     * the overlay loop and hoveredInventorySlot use the same bound, so they agree.
     */
    private static final int INVENTORY_SLOTS = 36; // hotbar + main
    private static final int LOCK_COLOR = 0xFF2BD4C4; // ARGB tint for locked slots
    private static final int KEEP_COLOR = 0xFFFFB000; // ARGB tint for kept items

    private ClientEvents() {}

    /** Sends a deposit for each press of the deposit key. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each tick sends its deposits once and not once per
        // phase.
        if (event.phase == TickEvent.Phase.END) {
            // Each true result from m_90859_() sends one message, so several true results in one
            // tick give several deposits.
            while (ClientSetup.DEPOSIT_KEY.m_90859_()) {
                deposit();
            }
        }
    }

    /** Lock key over the inventory; the deposit key anywhere on the inventory screen. */
    @SubscribeEvent
    public static void onScreenKey(ScreenEvent.KeyPressed.Pre event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;
        // typing in a text field or the recipe book's search
        if (screen.m_7222_() instanceof EditBox || screen.m_7222_() instanceof RecipeBookComponent) return;
        // Cancelling the Pre event keeps the screen from also handling this key press.
        if (screen instanceof InventoryScreen && ClientSetup.DEPOSIT_KEY.m_90832_(event.getKeyCode(), event.getScanCode())) {
            deposit();
            event.setCanceled(true);
            return;
        }
        // The event is only cancelled when a player-inventory slot is hovered, so elsewhere the
        // key reaches the screen as usual.
        if (ClientSetup.LOCK_KEY.m_90832_(event.getKeyCode(), event.getScanCode())) {
            Integer slot = hoveredInventorySlot(screen);
            if (slot != null) {
                ModNetwork.sendToServer(new ToggleFilterMessage(slot, Screen.m_96638_()));
                event.setCanceled(true);
            }
        }
    }

    /** Draws lock overlays and the keep marker on tracked inventory slots. */
    @SubscribeEvent
    public static void onContainerForeground(ContainerScreenEvent.Render.Foreground event) {
        GuiGraphics graphics = event.getGuiGraphics();
        PoseStack pose = graphics.m_280168_();
        // The push here and the pop after the loop must stay paired so the z shift of 300 affects
        // only these overlays and not whatever the screen draws next.
        pose.m_85836_();
        pose.m_252880_(0f, 0f, 300f); // draw above the item icons
        for (Slot slot : event.getContainerScreen().m_6262_().f_38839_) {
            // Only slots backed by an Inventory with index below 36 are marked, the same test
            // hoveredInventorySlot applies, so what can be locked is what gets drawn.
            if (slot.f_40218_ instanceof Inventory && slot.m_150661_() < INVENTORY_SLOTS) {
                int x = slot.f_40220_;
                int y = slot.f_40221_;
                if (ClientFilters.isLocked(slot.m_150661_())) {
                    // An 18 by 18 outline starting one pixel up and left of the 16-pixel item
                    // area, plus a filled corner block spanning x+12 to x+17 and y-1 to y+4.
                    graphics.m_280637_(x - 1, y - 1, 18, 18, LOCK_COLOR);
                    graphics.m_280509_(x + 12, y - 1, x + 17, y + 4, LOCK_COLOR);
                }
                // A slot can carry both marks: the keep marker depends on the item in the slot,
                // the lock on the slot index.
                if (ClientFilters.isKept(slot.m_7993_())) {
                    graphics.m_280509_(x - 1, y - 1, x + 3, y + 3, KEEP_COLOR);
                }
            }
        }
        pose.m_85849_();
    }

    /** Adds the deposit button to survival inventory screens. */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            // Init.Post fires after each init of the screen, which rebuilds its widgets, so a
            // fresh button is added each time.
            event.addListener(new DepositButton(screen));
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Without this, filters from the last server would still be drawn after joining another.
        ClientFilters.clear();
    }

    private static void deposit() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            // The radius is read from the config at send time, so a changed value applies to the
            // next deposit.
            ModNetwork.sendToServer(new QuickDepositMessage(Config.DEPOSIT_RADIUS.get()));
        }
    }

    /** The inventory slot index under the cursor, or null if the cursor is elsewhere. */
    @Nullable
    private static Integer hoveredInventorySlot(AbstractContainerScreen<?> screen) {
        Slot slot = screen.getSlotUnderMouse();
        // Returning a boxed Integer lets null mean no eligible slot, since slot index 0 is valid.
        return slot != null && slot.f_40218_ instanceof Inventory && slot.m_150661_() < INVENTORY_SLOTS
                ? slot.m_150661_() : null;
    }

    /** Deposit button on the inventory screen, repositioned with the screen. */
    private static final class DepositButton extends Button {
        private static final int OFFSET_X = 151;
        private static final int OFFSET_Y = 61;
        private final InventoryScreen screen;

        DepositButton(InventoryScreen screen) {
            super(screen.getGuiLeft() + OFFSET_X, screen.getGuiTop() + OFFSET_Y, 18, 14,
                    Component.m_237113_("\u25BC"), b -> deposit(), f_252438_); // ▼
            this.screen = screen;
            m_257544_(Tooltip.m_257550_(Component.m_237110_("button.basedispenser.deposit",
                    ClientSetup.DEPOSIT_KEY.m_90863_())));
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // Position is reapplied every frame because the screen's left and top can change
            // without a new init, for instance when the recipe book panel is toggled; a position
            // fixed only in the constructor would drift.
            m_252865_(screen.getGuiLeft() + OFFSET_X);
            m_253211_(screen.getGuiTop() + OFFSET_Y);
            super.m_87963_(graphics, mouseX, mouseY, partialTick);
        }
    }
}
