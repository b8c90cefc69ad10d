// Stand-in for Minecraft's VoxelShape: only the members calbero calls or overrides.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

// a shape kept as the list of boxes it is made of (block-local coordinates, 0..1)
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }
}
