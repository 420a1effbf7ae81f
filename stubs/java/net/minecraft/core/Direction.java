// Minecraft/Forge stand-in: the six block faces.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }

    public int getStepY() { return stepY; }

    public int getStepZ() { return stepZ; }

    public Direction getClockWise() { return turn(1); }

    public Direction getCounterClockWise() { return turn(3); }

    // Quarter turns clockwise seen from above; only horizontal faces turn.
    private Direction turn(int quarters) {
        List<Direction> round = List.of(NORTH, EAST, SOUTH, WEST);
        if (!round.contains(this)) throw new IllegalStateException("Unable to rotate " + this);
        return round.get((round.indexOf(this) + quarters) % 4);
    }
}
