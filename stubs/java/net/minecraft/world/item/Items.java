// Minecraft/Forge stand-in: registered as minecraft:<field name>.
package net.minecraft.world.item;

import net.minecraft.world.item.Item.Properties;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = new BlockItem(Blocks.AIR, new Properties());
    public static final Item STONE = new BlockItem(Blocks.STONE, new Properties());
    public static final Item SHULKER_BOX = new BlockItem(Blocks.SHULKER_BOX, new Properties().m_41487_(1));
    public static final Item DIAMOND = new Item(new Properties());
    public static final Item ENDER_PEARL = new Item(new Properties().m_41487_(16));
    public static final Item DIAMOND_SWORD = new Item(new Properties().m_41487_(1));
}
