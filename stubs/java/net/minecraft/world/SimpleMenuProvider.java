// Minecraft/Forge stand-in.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public record SimpleMenuProvider(MenuConstructor constructor, Component title) {
    public Component m_5446_() { return title; }

    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return constructor.createMenu(id, inventory, player);
    }
}
