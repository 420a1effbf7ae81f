// Minecraft/Forge stand-in.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public record ChunkSource(Level level) {
    public LevelChunk m_7131_(int x, int z) { return level.getChunkNow(x, z); }
}
