// Minecraft/Forge stand-in.
package net.minecraftforge.client.settings;

/**
 * Lacks Forge's IN_GAME context.
 */
public enum KeyConflictContext { UNIVERSAL, GUI }
