package de.peldedor.basedispenser.block;

import de.peldedor.basedispenser.Config;
import de.peldedor.basedispenser.ModRegistry;
import de.peldedor.basedispenser.menu.TerminalMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;

/**
 * Block entity for the dispenser. It only stores the aggregation radius.
 */
public class DispenserBlockEntity extends BlockEntity {

    private static final String RADIUS_TAG = "Radius";

    /** -1 = use the config default; any other value is the explicitly chosen radius. */
    private int radius = -1;

    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.DISPENSER_BE.get(), pos, state);
    }

    /** The effective radius, clamped to {@code [1, TERMINAL_MAX_RADIUS]}. */
    public int getRadius() {
        // A negative value reads the default live, so changing defaultRadius affects every
        // dispenser never set. A stored 20 after maxRadius drops to 10 returns 10, while the field
        // stays 20.
        return Mth.m_14045_(radius < 0 ? Config.TERMINAL_DEFAULT_RADIUS.get() : radius, 1, Config.TERMINAL_MAX_RADIUS.get());
    }

    public void setRadius(int radius) {
        // The value is capped against the maximum at the time it is set. Raising the maximum later
        // does not restore a larger requested value.
        this.radius = Mth.m_14045_(radius, 1, Config.TERMINAL_MAX_RADIUS.get());
        m_6596_(); // persist
    }

    /** Opens the terminal for the given player; the block position is sent as extra menu data. */
    public void openTerminal(ServerPlayer player, boolean viaRemote) {
        // The position written here is the extra data TerminalMenu.fromNetwork reads on the
        // client; both sides must stay in step.
        NetworkHooks.openScreen(player,
                new SimpleMenuProvider((id, inv, p) -> new TerminalMenu(id, inv, this, viaRemote),
                        Component.m_237115_("container.basedispenser.terminal")),
                buf -> buf.m_130064_(this.f_58858_));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing tag maps to -1, so dispensers never given a radius keep following the config
        // default.
        radius = tag.m_128441_(RADIUS_TAG) ? tag.m_128451_(RADIUS_TAG) : -1;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // -1 is never written, so an unset dispenser still reads as unset after reloading.
        if (radius >= 0) {
            tag.m_128405_(RADIUS_TAG, radius);
        }
    }
}
