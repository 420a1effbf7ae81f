// Minecraft/Forge stand-in.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;

public class NetworkHooks {
    /**
     * Takes a SimpleMenuProvider, where Forge accepts any MenuProvider.
     */
    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> data) {
        player.openMenu(provider, data);
    }
}
