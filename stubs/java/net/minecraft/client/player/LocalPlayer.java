// Minecraft/Forge stand-in.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft) {
        // Passes no level; the game's client player always has its client level.
        super(null);
        this.minecraft = minecraft;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { minecraft.showMessage(message, actionBar); }

    public void closeContainer() {
        minecraft.connection.sendToServer(player -> player.doCloseContainer());
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        f_36096_ = inventoryMenu;
        minecraft.setScreen(null);
    }
}
