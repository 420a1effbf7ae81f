// Minecraft/Forge stand-in.
package net.minecraft.server.level;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final Connection connection;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, Connection connection) {
        super(level);
        this.f_8924_ = server;
        this.connection = connection;
        inventoryMenu.setSynchronizer(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) level(); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        connection.sendToClient(c -> c.showMessage(message, actionBar));
    }

    public void tick() {
        f_36096_.m_38946_();
        if (!f_36096_.m_6875_(this)) closeContainer();
    }

    public void openMenu(SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (f_36096_ != inventoryMenu) closeContainer();
        int id = containerCounter = containerCounter % 100 + 1;
        var menu = provider.m_7208_(id, m_150109_(), this);
        var buf = new FriendlyByteBuf();
        extraData.accept(buf);
        byte[] data = buf.toByteArray();
        connection.sendToClient(c -> c.openMenu(menu.getType(), id, provider.m_5446_(), new FriendlyByteBuf(data)));
        menu.setSynchronizer(this);
        f_36096_ = menu;
    }

    public void closeContainer() {
        connection.sendToClient(c -> c.f_91074_.clientSideCloseContainer());
        doCloseContainer();
    }

    public void doCloseContainer() {
        f_36096_.removed(this);
        f_36096_ = inventoryMenu;
    }

    public InteractionResult useItemOn(BlockPos pos) {
        var state = m_284548_().getBlockState(pos);
        // The hit face is always up here; the game uses the face the player actually clicked.
        var hit = new BlockHitResult(pos, Direction.UP);
        // Only the main hand is checked; the game lets sneaking skip the block when either hand
        // holds something.
        if (!m_6144_() || m_21120_(MAIN_HAND).m_41619_()) {
            var result = state.m_60734_().m_6227_(state, m_284548_(), pos, this, MAIN_HAND, hit);
            if (result != InteractionResult.PASS) return result;
        }
        var result = m_21120_(MAIN_HAND).m_41720_().m_6225_(new UseOnContext(this, MAIN_HAND, hit));
        return result != InteractionResult.PASS ? result : useItem();
    }

    public InteractionResult useItem() {
        // The item's returned stack is dropped; the game puts it back in the hand when it differs.
        return m_21120_(MAIN_HAND).m_41720_().m_7203_(level(), this, MAIN_HAND).getResult();
    }

    public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
        byte[] data = new FriendlyByteBuf().m_130055_(stack).toByteArray();
        connection.sendToClient(c -> c.onMenuSlot(menu.containerId, slot, new FriendlyByteBuf(data).m_130267_()));
    }

    public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) { sendSlotChange(menu, -1, stack); }

    public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
        connection.sendToClient(c -> c.onMenuData(menu.containerId, id, value));
    }
}
