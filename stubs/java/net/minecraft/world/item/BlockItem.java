// Minecraft/Forge stand-in.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    /**
     * Excludes just this block; the game excludes every shulker box block.
     */
    @Override
    public boolean m_142095_() { return block != Blocks.SHULKER_BOX; }
}
