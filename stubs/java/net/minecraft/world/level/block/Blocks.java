// Minecraft/Forge stand-in: registered as minecraft:<field name>.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = new Block(Properties.m_284310_());
    public static final Block STONE = new Block(Properties.m_284310_());
    public static final Block CHEST = new ChestBlock(Properties.m_284310_());
    /**
     * Creates a plain container block entity; the game's barrel uses its own BarrelBlockEntity
     * type.
     */
    public static final Block BARREL = new BaseEntityBlock(Properties.m_284310_()) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new BaseContainerBlockEntity(BlockEntityType.BARREL, pos, state);
        }
    };
    /**
     * Likewise a plain container block entity instead of the game's DropperBlockEntity.
     */
    public static final Block DROPPER = new BaseEntityBlock(Properties.m_284310_()) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new BaseContainerBlockEntity(BlockEntityType.DROPPER, pos, state);
        }
    };
    public static final Block SHULKER_BOX = new BaseEntityBlock(Properties.m_284310_()) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ShulkerBoxBlockEntity(pos, state); }
    };
}
