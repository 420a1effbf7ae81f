// Minecraft/Forge stand-in: an immutable block position.
package net.minecraft.core;

public class BlockPos {
    private static final long MASK_XZ = (1L << 26) - 1;
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }

    public int m_123342_() { return y; }

    public int m_123343_() { return z; }

    // x in bits 38..63, z in bits 12..37, y in bits 0..11 (each two's complement).
    public long m_121878_() { return (x & MASK_XZ) << 38 | (z & MASK_XZ) << 12 | y & 0xFFF; }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public BlockPos m_121945_(Direction d) {
        return new BlockPos(x + d.getStepX(), y + d.getStepY(), z + d.getStepZ());
    }

    public BlockPos m_7949_() { return this; }

    public double m_123331_(BlockPos o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && x == p.x && y == p.y && z == p.z; }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }
}
