/*
 * Loads the mod once through ModLoader and checks, in a single test, everything it hands to the
 * game. That covers registry entries, creative tab contents, config files and defaults, the
 * network channel's message count, the terminal screen and the key mappings. Registry lookups are
 * compared against the ModRegistry holders, so a renamed id fails here.
 */
package de.peldedor.basedispenser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ModLoader;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadsTest {
    @Test
    void theLoaderRegistersEverythingTheModDeclares() {
        ModLoader.load();
        // The block, its item and its block entity type all share the id basedispenser:dispenser.
        ResourceLocation dispenser = new ResourceLocation("basedispenser:dispenser");
        assertEquals(ModRegistry.DISPENSER.get(), ForgeRegistries.BLOCKS.getValue(dispenser));
        assertEquals(ModRegistry.DISPENSER_ITEM.get(), ForgeRegistries.ITEMS.getValue(dispenser));
        assertEquals(ModRegistry.REMOTE.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("basedispenser:remote")));
        assertEquals(ModRegistry.DISPENSER_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(dispenser));
        assertEquals(ModRegistry.TERMINAL_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("basedispenser:terminal")));
        // Each of the two tabs is expected to list exactly one entry: the dispenser item in one
        // and the remote in the other.
        assertEquals(List.of(ModRegistry.DISPENSER_ITEM.get()), ModLoader.TAB_CONTENTS.get(CreativeModeTabs.f_256791_));
        assertEquals(List.of(ModRegistry.REMOTE.get()), ModLoader.TAB_CONTENTS.get(CreativeModeTabs.f_256869_));
        // The config files are expected in this order, server before client.
        assertEquals(List.of("basedispenser-server.toml", "basedispenser-client.toml"),
                ModLoadingContext.get().getConfigs().stream().map(c -> c.getFileName()).toList());
        // The defaults checked are 32 for the terminal's maximum radius and 12 for the deposit
        // radius.
        assertEquals(32, Config.TERMINAL_MAX_RADIUS.get());
        assertEquals(12, Config.DEPOSIT_RADIUS.get());
        // Seven matches the registrations in ModNetwork.register, so adding a message means
        // raising this number.
        assertEquals(7, NetworkRegistry.getChannels().get(0).describe().size());
        assertEquals(List.of(ModRegistry.TERMINAL_MENU.get()), List.copyOf(MenuScreens.getScreens().keySet()));
        // Key names are compared in order: deposit before lock.
        assertEquals(List.of("key.basedispenser.deposit", "key.basedispenser.lock"),
                Minecraft.KEY_MAPPINGS.stream().map(KeyMapping::getName).toList());
    }
}
