// Minecraft/Forge stand-in.
package host;

import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Main {
    public static void main(String[] args) {
        ModLoader.load();
        for (String modId : ModLoader.modIds()) {
            System.out.println("mod " + modId);
            print("block", ForgeRegistries.BLOCKS, modId);
            print("item", ForgeRegistries.ITEMS, modId);
            print("block entity type", ForgeRegistries.BLOCK_ENTITY_TYPES, modId);
            print("menu type", ForgeRegistries.MENU_TYPES, modId);
            ModLoader.TAB_CONTENTS.forEach((tab, items) -> items.stream().map(ForgeRegistries.ITEMS::getKey)
                    .filter(id -> id.m_135827_().equals(modId))
                    .forEach(id -> System.out.println("  creative tab " + tab.m_135782_() + ": " + id)));
            for (var c : ModLoadingContext.get().getConfigs()) {
                if (!c.getModId().equals(modId)) continue;
                c.getSpec().getValues().forEach(v -> System.out.println(
                        "  config " + c.getFileName() + " " + String.join(".", v.getPath()) + " = " + v.get()));
            }
            for (var channel : NetworkRegistry.getChannels()) {
                if (!channel.getName().m_135827_().equals(modId)) continue;
                channel.describe().forEach(m -> System.out.println("  channel " + channel.getName() + " message " + m));
            }
            MenuScreens.getScreens().keySet().stream().map(ForgeRegistries.MENU_TYPES::getKey)
                    .filter(id -> id.m_135827_().equals(modId))
                    .forEach(id -> System.out.println("  screen for menu type " + id));
        }
        for (var key : Minecraft.KEY_MAPPINGS) {
            System.out.println("key " + key.getName() + " (" + key.getCategory() + ") = " + key.m_90863_().getString());
        }
    }

    private static void print(String what, IForgeRegistry<?> registry, String modId) {
        System.out.println("  " + what + ": " + registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId))
                .map(Object::toString).collect(Collectors.joining(", ")));
    }
}
