// Minecraft/Forge stand-in: 27 item slots.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.wrapper.InvWrapper;

/**
 * Every subclass gets a fixed 27 slots, where Minecraft's base class leaves the size to each
 * container; the item handler is a new wrapper on each request, where Forge caches one.
 */
public class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];

    public BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack m_8020_(int slot) { return items[slot]; }

    @Override
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    @Override
    public void m_142466_(CompoundTag tag) {
        Arrays.fill(items, ItemStack.f_41583_);
        for (var entry : tag.m_128437_("Items", 10)) {
            // A slot number outside 0 to 26 throws here, where Minecraft skips that entry.
            items[((CompoundTag) entry).m_128451_("Slot")] = ItemStack.of((CompoundTag) entry);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].m_41619_()) continue;
            CompoundTag item = items[slot].save(new CompoundTag());
            item.m_128405_("Slot", slot);
            list.add(item);
        }
        tag.m_128365_("Items", list);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability != ForgeCapabilities.ITEM_HANDLER) return super.getCapability(capability, side);
        return LazyOptional.of(() -> new InvWrapper(itemContainer())).cast();
    }

    protected Container itemContainer() { return this; }
}
