// Minecraft/Forge stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }

    @Override
    protected Container itemContainer() {
        BlockState state = m_58900_();
        ChestType type = state.m_61143_(ChestBlock.f_51479_);
        // Pairs with any chest entity on the joined side, without Minecraft's check of that
        // neighbour's facing and type.
        if (type != ChestType.SINGLE && m_58904_() != null
                && m_58904_().m_7702_(f_58858_.m_121945_(ChestBlock.m_51584_(state))) instanceof ChestBlockEntity other) {
            return type == ChestType.RIGHT ? new CompoundContainer(this, other) : new CompoundContainer(other, this);
        }
        return this;
    }
}
