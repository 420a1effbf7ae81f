// Minecraft/Forge stand-in: side by side chests pair up.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Placement here takes only the level and position, always faces north and rewrites the chest it
 * joins itself, while Minecraft turns the chest from the player's facing and pairs the neighbour
 * through shape updates.
 */
public class ChestBlock extends BaseEntityBlock {
    public static final Property<ChestType> f_51479_ = new Property<>("type", ChestType.class);
    public static final Property<Direction> FACING = new Property<>("facing", Direction.class);

    public ChestBlock(Properties properties) {
        super(properties);
        registerDefaultState(new BlockState(this, Map.of(f_51479_, ChestType.SINGLE, FACING, Direction.NORTH)));
    }

    public static Direction m_51584_(BlockState state) {
        Direction facing = state.m_61143_(FACING);
        return state.m_61143_(f_51479_) == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
    }

    // Joins a single chest east or west into a double chest.
    @Override
    public BlockState getStateForPlacement(Level level, BlockPos pos) {
        BlockState placed = defaultBlockState();
        for (ChestType type : new ChestType[] {ChestType.LEFT, ChestType.RIGHT}) {
            BlockState mine = placed.setValue(f_51479_, type);
            BlockPos otherPos = pos.m_121945_(m_51584_(mine));
            BlockState other = level.getBlockState(otherPos);
            if (other.equals(placed)) {
                level.setBlock(otherPos, other.setValue(f_51479_, type == ChestType.LEFT ? ChestType.RIGHT : ChestType.LEFT));
                return mine;
            }
        }
        return placed;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}
