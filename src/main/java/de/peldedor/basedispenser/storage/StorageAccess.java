package de.peldedor.basedispenser.storage;

import de.peldedor.basedispenser.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Finds nearby item-handler containers and runs item transfers on them — insertion, extraction and aggregation
 * over the {@link IItemHandler} capability API.
 */
public final class StorageAccess {
    /** Block tag for storage blocks whose block entity exposes an {@link IItemHandler}. */
    public static final TagKey<Block> STORAGE_TAG = BlockTags.create(new ResourceLocation("basedispenser", "storage"));

    private StorageAccess() {}

    /** All item-handler containers inside the cube of the given radius, nearest first. */
    public static List<StorageTarget> find(ServerLevel level, BlockPos center, int radius, boolean loadChunks) {
        Set<ResourceLocation> extraBlocks = extraStorageBlocks();
        List<StorageTarget> result = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();

        // >> 4 floors even for negatives. For example, x=-1 with radius 2 spans -3>>4 = -1 to 1>>4
        // = 0, which gives chunks -1 and 0.
        int minCx = (center.m_123341_() - radius) >> 4;
        int maxCx = (center.m_123341_() + radius) >> 4;
        int minCz = (center.m_123343_() - radius) >> 4;
        int maxCz = (center.m_123343_() + radius) >> 4;
        for (int cx = minCx; cx <= maxCx; cx++) {
            for (int cz = minCz; cz <= maxCz; cz++) {
                // With loadChunks false, an unloaded chunk comes back null and is skipped instead
                // of being loaded.
                LevelChunk chunk = loadChunks ? level.m_6325_(cx, cz) : level.m_7726_().m_7131_(cx, cz);
                if (chunk == null) {
                    continue;
                }
                // Iterates a snapshot, so changes to the chunk's map while resolving capabilities
                // cannot break the loop.
                for (BlockEntity be : List.copyOf(chunk.m_62954_().values())) {
                    BlockPos pos = be.m_58899_();
                    // Skips removed entities, positions outside the cube (chunk columns overhang
                    // it on every axis) and positions already claimed.
                    if (be.m_58901_() || !inCube(center, pos, radius) || seen.contains(pos)) {
                        continue;
                    }
                    BlockState state = be.m_58900_();
                    if (!isStorage(state, extraBlocks)) {
                        continue;
                    }
                    // Always track a double chest by both its halves, so scanning the other half skips the pair too.
                    if (state.m_60734_() instanceof ChestBlock && state.m_61138_(ChestBlock.f_51479_) && state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE) {
                        // The neighbour in the connected direction is the other half. Whichever
                        // half is met first becomes the single target.
                        seen.add(pos.m_121945_(ChestBlock.m_51584_(state)));
                    }
                    seen.add(pos);
                    // A block without an item handler is still marked seen but is not returned.
                    IItemHandler handler = be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElse(null);
                    if (handler != null) {
                        result.add(new StorageTarget(pos.m_7949_(), handler, be instanceof ShulkerBoxBlockEntity));
                    }
                }
            }
        }

        // Nearest first. List.sort is stable, so equal distances keep chunk scan order.
        result.sort(Comparator.comparingDouble(t -> t.pos().m_123331_(center)));
        return result;
    }

    /** Aggregates all stacks by item and NBT tag, sorted by total count, largest first. */
    public static List<StoredItem> aggregate(List<StorageTarget> targets) {
        // LinkedHashMap plus a stable sort keeps first-seen order among equal totals. long[]
        // counts grow in place and can pass the int range across many containers.
        Map<ItemKey, long[]> totals = new LinkedHashMap<>();
        for (StorageTarget target : targets) {
            IItemHandler handler = target.handler();
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack stack = handler.getStackInSlot(slot);
                if (!stack.m_41619_()) {
                    totals.computeIfAbsent(new ItemKey(stack), k -> new long[1])[0] += stack.m_41613_();
                }
            }
        }
        List<StoredItem> items = new ArrayList<>(totals.size());
        totals.forEach((key, count) -> items.add(new StoredItem(key.stack, count[0])));
        items.sort(Comparator.comparingLong(StoredItem::count).reversed());
        return items;
    }

    /** Extracts up to {@code amount} items matching {@code key} across all targets, in target order. */
    public static ItemStack extract(List<StorageTarget> targets, ItemStack key, int amount) {
        // Starts empty. The first non-empty extraction becomes the result, and later ones only
        // grow its count. The result stays empty if nothing matches or amount <= 0.
        ItemStack result = ItemStack.f_41583_;
        for (StorageTarget target : targets) {
            IItemHandler handler = target.handler();
            // Stops once amount is reached. For example, with amount 64 and 40 already taken, the
            // next slot is asked for 24.
            for (int slot = 0; slot < handler.getSlots() && result.m_41613_() < amount; slot++) {
                if (!ItemStack.m_150942_(handler.getStackInSlot(slot), key)) {
                    continue;
                }
                ItemStack taken = handler.extractItem(slot, amount - result.m_41613_(), false);
                if (!taken.m_41619_()) {
                    if (result.m_41619_()) {
                        result = taken;
                    } else {
                        result.m_41769_(taken.m_41613_());
                    }
                }
            }
            if (result.m_41613_() >= amount) {
                break;
            }
        }
        return result;
    }

    /**
     * Inserts a stack into the targets, consolidating first (filling containers that already contain the item) and
     * only then into any container, so one item type does not scatter across chests. Returns whatever did not fit.
     * Shulker boxes only accept items that can fit inside container items, so shulker-in-shulker is impossible.
     */
    public static ItemStack insert(List<StorageTarget> targets, ItemStack stack, @Nullable Consumer<BlockPos> onInsert) {
        ItemStack remaining = stack;
        // Pass 0 only tries targets that already hold a matching stack. Pass 1 tries any target
        // that can hold it. Both passes stop as soon as nothing remains.
        for (int pass = 0; pass < 2 && !remaining.m_41619_(); pass++) {
            for (StorageTarget target : targets) {
                if (remaining.m_41619_()) {
                    break;
                }
                if (!canHold(target, remaining) || (pass == 0 && !contains(target.handler(), remaining))) {
                    continue;
                }
                int before = remaining.m_41613_();
                // Items really move here. Within one container, insertItemStacked tops up existing
                // stacks before it uses empty slots.
                remaining = ItemHandlerHelper.insertItemStacked(target.handler(), remaining, false);
                // Fires every time part of the stack went in, so one container can be reported
                // repeatedly. QuickDeposit dedupes with a set.
                if (remaining.m_41613_() < before && onInsert != null) {
                    onInsert.accept(target.pos());
                }
            }
        }
        return remaining;
    }

    private static boolean canHold(StorageTarget target, ItemStack stack) {
        // Any target that is not a shulker box accepts everything. A shulker box accepts only
        // items that can fit inside container items.
        return !target.shulkerBox() || stack.m_41720_().m_142095_();
    }

    private static boolean contains(IItemHandler handler, ItemStack stack) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (ItemStack.m_150942_(handler.getStackInSlot(slot), stack)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inCube(BlockPos center, BlockPos pos, int radius) {
        // Inclusive on all three axes, so radius 1 covers a 3x3x3 cube.
        return Math.abs(pos.m_123341_() - center.m_123341_()) <= radius
                && Math.abs(pos.m_123342_() - center.m_123342_()) <= radius
                && Math.abs(pos.m_123343_() - center.m_123343_()) <= radius;
    }

    private static boolean isStorage(BlockState state, Set<ResourceLocation> extraBlocks) {
        // The tag is checked first. The configured ids matter only when the list is non-empty.
        return state.m_204336_(STORAGE_TAG) || !extraBlocks.isEmpty() && extraBlocks.contains(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
    }

    /**
     * Rebuilt on every find, so config changes apply at once. Invalid ids are dropped.
     */
    private static Set<ResourceLocation> extraStorageBlocks() {
        Set<ResourceLocation> ids = new HashSet<>();
        for (String id : Config.EXTRA_STORAGE_BLOCKS.get()) {
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            if (rl != null) {
                ids.add(rl);
            }
        }
        return ids;
    }

    /** Aggregation key comparing item and NBT tag. */
    private static final class ItemKey {
        private final ItemStack stack;
        private final int hash;

        ItemKey(ItemStack stack) {
            this.stack = stack.m_255036_(1);
            // The hash covers item and tag. equals must never match stacks that differ in either,
            // or equal keys would hash apart.
            this.hash = Objects.hash(stack.m_41720_(), stack.m_41783_());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ItemKey other && ItemStack.m_150942_(stack, other.stack);
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }
}
