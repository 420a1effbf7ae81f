// Minecraft/Forge stand-in: a registry marker type.
package net.minecraft.core;

public interface Registry<T> {
}
