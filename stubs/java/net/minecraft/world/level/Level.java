// Minecraft/Forge stand-in: chunks are loaded, or saved while not.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));

    public final boolean f_46443_;
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Map<Long, LevelChunk> loaded = new HashMap<>();
    private final Map<Long, SavedChunk> saved = new HashMap<>();

    private record SavedChunk(Map<BlockPos, BlockState> states, List<CompoundTag> blockEntities) {}

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public BlockEntity m_7702_(BlockPos pos) { return m_46745_(pos).m_62954_().get(pos); }

    public LevelChunk m_46745_(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    public LevelChunk m_6325_(int x, int z) {
        LevelChunk chunk = loaded.get(key(x, z));
        if (chunk != null) return chunk;
        chunk = new LevelChunk();
        loaded.put(key(x, z), chunk);
        SavedChunk save = saved.remove(key(x, z));
        if (save != null) {
            chunk.states.putAll(save.states);
            for (CompoundTag tag : save.blockEntities) {
                BlockPos pos = BlockPos.m_122022_(tag.m_128454_("pos"));
                BlockEntity be = newBlockEntity(pos, chunk.states.get(pos));
                be.m_142466_(tag);
                chunk.m_62954_().put(pos, be);
            }
        }
        return chunk;
    }

    public ChunkSource m_7726_() { return new ChunkSource(this); }

    public LevelChunk getChunkNow(int x, int z) { return loaded.get(key(x, z)); }

    public void unloadChunk(int x, int z) {
        LevelChunk chunk = loaded.remove(key(x, z));
        if (chunk == null) return;
        List<CompoundTag> blockEntities = new ArrayList<>();
        for (BlockEntity be : chunk.m_62954_().values()) {
            blockEntities.add(be.saveWithFullMetadata());
            be.setRemoved();
        }
        saved.put(key(x, z), new SavedChunk(new HashMap<>(chunk.states), blockEntities));
    }

    /**
     * No build-height check: the game answers void air above or below the world, while this code
     * stores any y.
     */
    public BlockState getBlockState(BlockPos pos) {
        return m_46745_(pos).states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Takes no update flags and triggers no neighbour updates, block callbacks or client sync,
     * which the game's setBlock does as its flags ask.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        LevelChunk chunk = m_46745_(pos);
        BlockEntity be = chunk.m_62954_().get(pos);
        if (be != null && getBlockState(pos).m_60734_() == state.m_60734_()) {
            be.setBlockState(state);
        } else if (be != null) {
            be.setRemoved();
            chunk.m_62954_().remove(pos);
        }
        chunk.states.put(pos, state);
        if (state.m_60734_() instanceof BaseEntityBlock && !chunk.m_62954_().containsKey(pos)) {
            chunk.m_62954_().put(pos, newBlockEntity(pos, state));
        }
    }

    private BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        BlockEntity be = ((BaseEntityBlock) state.m_60734_()).m_142194_(pos, state);
        be.setLevel(this);
        return be;
    }

    public void removeBlock(BlockPos pos) { setBlock(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Only records the sound event; position, source, volume, pitch and player are ignored, and
     * nothing is played or sent.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    private static long key(int x, int z) { return (long) x & 0xFFFFFFFFL | (long) z << 32; }
}
