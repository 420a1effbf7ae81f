/*
 * Records which dispenser this item controls and later opens that dispenser's terminal from
 * wherever the player stands. m_6225_ writes a dimension id and a packed block position into the
 * stack's tag. getBinding is the only reader of those two keys, and m_7203_, m_5812_ and m_7373_
 * all rely on it. A stack counts as bound only when both keys are present and the dimension string
 * parses. Tag writes and terminal opening run only on the server branch.
 */
package de.peldedor.basedispenser.item;

import de.peldedor.basedispenser.Config;
import de.peldedor.basedispenser.block.DispenserBlockEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Binds to a dispenser on sneak-use and opens its terminal from any distance.
 */
public class RemoteItem extends Item {

    /**
     * The writer in m_6225_ and the reader in getBinding share these keys. Renaming either one
     * makes tags already on stacks unreadable to getBinding.
     */
    private static final String DIM_TAG = "BoundDimension";
    private static final String POS_TAG = "BoundPos";

    public RemoteItem(Properties properties) {
        super(properties);
    }

    /**
     * Binds only when a sneaking player clicks a block whose entity is a DispenserBlockEntity;
     * anything else returns PASS.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        if (player != null && player.m_6144_()
                && context.m_43725_().m_7702_(context.m_8083_()) instanceof DispenserBlockEntity) {
            // The tag and message are written only on the server, while the return value below is
            // derived from the same flag for both cases.
            if (!context.m_43725_().f_46443_) {
                CompoundTag tag = context.m_43722_().m_41784_();
                // The dimension is stored as the text form of its resource location, which
                // getBinding parses back into a key.
                tag.m_128359_(DIM_TAG, context.m_43725_().m_46472_().m_135782_().toString());
                // The position is packed into a single long here and unpacked by
                // BlockPos.m_122022_ in getBinding, so the two encodings must stay paired.
                tag.m_128356_(POS_TAG, context.m_8083_().m_121878_());
                player.m_5661_(Component.m_237115_("message.basedispenser.remote.bound"), true);
            }
            return InteractionResult.m_19078_(context.m_43725_().f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Returns success without any checks unless this is the server with a ServerPlayer.
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.m_19090_(stack);
        }
        GlobalPos binding = getBinding(stack);
        if (binding == null) {
            player.m_5661_(Component.m_237115_("message.basedispenser.remote.unbound"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        // Cross-dimension use is allowed only when the config flag is set. Otherwise the bound
        // dimension must equal the dimension the player is standing in.
        if (!Config.REMOTE_CROSS_DIMENSION.get() && !binding.m_122640_().equals(level.m_46472_())) {
            player.m_5661_(Component.m_237115_("message.basedispenser.remote.other_dimension"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        // The stored key is resolved to a live level here. A null result is reported with the same
        // message as a vanished dispenser.
        ServerLevel targetLevel = serverPlayer.f_8924_.m_129880_(binding.m_122640_());
        if (targetLevel == null) {
            player.m_5661_(Component.m_237115_("message.basedispenser.remote.missing"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        // Ensure chunk is loaded before accessing block entity.
        targetLevel.m_46745_(binding.m_122646_());
        // A block broken or replaced after binding ends up here. The stale tag is kept, so the
        // item still reports itself as bound.
        if (!(targetLevel.m_7702_(binding.m_122646_()) instanceof DispenserBlockEntity dispenser)) {
            player.m_5661_(Component.m_237115_("message.basedispenser.remote.missing"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        dispenser.openTerminal(serverPlayer, true);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // This is true whenever both tag keys exist and the dimension parses, even if the
        // dispenser no longer exists.
        return getBinding(stack) != null;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // For a bound stack, the x, y and z coordinates and the dimension id are passed in that
        // order as format arguments to the translation key.
        GlobalPos binding = getBinding(stack);
        if (binding == null) {
            tooltip.add(Component.m_237115_("tooltip.basedispenser.remote.unbound").m_130940_(ChatFormatting.GRAY));
        } else {
            BlockPos pos = binding.m_122646_();
            tooltip.add(Component.m_237110_("tooltip.basedispenser.remote.bound",
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_(),
                    binding.m_122640_().m_135782_().toString()).m_130940_(ChatFormatting.GRAY));
        }
    }

    @Nullable
    private static GlobalPos getBinding(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(DIM_TAG) || !tag.m_128441_(POS_TAG)) {
            return null;
        }
        // A dimension string that fails to parse gives null, so the stack is treated as unbound
        // instead of causing an error.
        ResourceLocation dim = ResourceLocation.m_135820_(tag.m_128461_(DIM_TAG));
        if (dim == null) {
            return null;
        }
        // The key is built without checking that the dimension exists. That check happens only
        // when m_7203_ looks up the level.
        return GlobalPos.m_122643_(ResourceKey.m_135785_(Registries.f_256858_, dim), BlockPos.m_122022_(tag.m_128454_(POS_TAG)));
    }
}
