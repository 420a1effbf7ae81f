// Minecraft/Forge stand-in.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
    public Player m_43723_() { return player; }

    /**
     * Read from the player; the game's context stores its own level.
     */
    public Level m_43725_() { return player.level(); }

    public BlockPos m_8083_() { return hit.getBlockPos(); }

    public ItemStack m_43722_() { return player.m_21120_(hand); }
}
