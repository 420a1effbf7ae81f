/*
 * Wires up the client: init must receive the mod event bus, on which it registers the setup and
 * key-mapping listeners, and it puts the static handlers of ClientEvents on the Forge game bus.
 * The two key mappings are static constants, so the objects registered here are the same ones
 * ClientEvents polls.
 */
package de.peldedor.basedispenser.client;

import com.mojang.blaze3d.platform.InputConstants;

import de.peldedor.basedispenser.ModRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

/** Client-bus setup: menu screens, key bindings and game-bus event handlers. */
public final class ClientSetup {
    private static final String CATEGORY = "key.categories.basedispenser";

    /**
     * UNIVERSAL context with default G, so it applies both in game and in screens.
     */
    public static final KeyMapping DEPOSIT_KEY = new KeyMapping(
            "key.basedispenser.deposit", KeyConflictContext.UNIVERSAL,
            InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_G), CATEGORY);
    /**
     * GUI context with default K, since it only acts on a hovered slot in a container screen.
     */
    public static final KeyMapping LOCK_KEY = new KeyMapping(
            "key.basedispenser.lock", KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_K), CATEGORY);

    private ClientSetup() {}

    public static void init(IEventBus modBus) {
        modBus.addListener(ClientSetup::onClientSetup);
        modBus.addListener(ClientSetup::onRegisterKeys);
        // Registering the class object subscribes only its static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the screen binding on the main thread rather than during the parallel
        // setup phase.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                ModRegistry.TERMINAL_MENU.get(), TerminalScreen::new));
    }

    private static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(DEPOSIT_KEY);
        event.register(LOCK_KEY);
    }
}
