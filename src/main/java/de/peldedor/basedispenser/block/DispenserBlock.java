package de.peldedor.basedispenser.block;

import de.peldedor.basedispenser.item.RemoteItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The dispenser block: right-click opens its storage terminal.
 *
 * <p>Sneaking with a remote in hand passes the interaction on to the remote instead.
 */
public class DispenserBlock extends BaseEntityBlock {

    public DispenserBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DispenserBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock defaults to an invisible render shape. Without MODEL the block model
        // would not render.
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Sneaking with a remote in hand: let the remote handle the click on either side.
        if (player.m_6144_() && player.m_21120_(hand).m_41720_() instanceof RemoteItem) {
            // The check runs on both sides, so client and server agree to skip the terminal and
            // let the remote's own handling run.
            return InteractionResult.PASS;
        }

        // The terminal opens only on the server. If the block entity at pos is missing or of
        // another type, nothing opens.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof DispenserBlockEntity dispenser) {
            // false marks a direct open, as opposed to one triggered by a remote.
            dispenser.openTerminal(serverPlayer, false);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
