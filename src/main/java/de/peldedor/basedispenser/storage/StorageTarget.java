package de.peldedor.basedispenser.storage;

import net.minecraft.core.BlockPos;
import net.minecraftforge.items.IItemHandler;

/** A single item-handler storage found by {@link StorageAccess#find}. */
public record StorageTarget(BlockPos pos, IItemHandler handler, boolean shulkerBox) {
}
