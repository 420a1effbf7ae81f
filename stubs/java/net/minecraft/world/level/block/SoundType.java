// Minecraft/Forge stand-in.
package net.minecraft.world.level.block;

/**
 * Holds no sounds or volume, unlike Minecraft's.
 */
public final class SoundType {
    public static final SoundType f_56743_ = new SoundType();
}
