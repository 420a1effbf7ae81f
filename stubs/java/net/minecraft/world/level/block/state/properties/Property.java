// Minecraft/Forge stand-in: equal only to itself.
package net.minecraft.world.level.block.state.properties;

/**
 * Minecraft's properties also equal same-named ones of the same class.
 */
public record Property<T extends Comparable<T>>(String name, Class<T> type) {
    @Override
    public boolean equals(Object o) { return this == o; }

    @Override
    public int hashCode() { return System.identityHashCode(this); }

    @Override
    public String toString() { return name; }
}
