// Minecraft/Forge stand-in.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
