// Stand-in for Minecraft's Direction: only the members calbero calls or overrides.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y, -1),
    UP(0, 1, 0, Axis.Y, -1),
    NORTH(0, 0, -1, Axis.Z, 2),
    SOUTH(0, 0, 1, Axis.Z, 0),
    WEST(-1, 0, 0, Axis.X, 1),
    EAST(1, 0, 0, Axis.X, 3);

    private final int dx, dy, dz;
    private final Axis axis;
    private final int horizontalIndex;

    Direction(int dx, int dy, int dz, Axis axis, int horizontalIndex) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.axis = axis;
        this.horizontalIndex = horizontalIndex;
    }

    public int m_122429_() {
        return dx;
    }

    public int getStepY() {
        return dy;
    }

    public int m_122431_() {
        return dz;
    }

    public Axis m_122434_() {
        return axis;
    }

    // yaw in degrees: south 0, west 90, north 180, east 270; vertical directions have none
    public float m_122435_() {
        // Vertical directions give 0 in this stub, whereas Minecraft masks their index of -1 to 3
        // and so gives 270.
        return horizontalIndex < 0 ? 0.0F : horizontalIndex * 90.0F;
    }

    public enum Axis {
        X, Y, Z
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        private final Direction[] faces;

        Plane(Direction... faces) {
            this.faces = faces;
        }

        public Direction m_235690_(RandomSource random) {
            return faces[random.m_188503_(faces.length)];
        }

        @Override
        public Iterator<Direction> iterator() {
            return List.of(faces).iterator();
        }
    }
}
