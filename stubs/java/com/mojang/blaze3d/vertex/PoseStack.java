// Minecraft/Forge stand-in.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Unlike Minecraft's full 3D matrix stack, this keeps only a 2D translation and scale per pose.
 */
public class PoseStack {
    // Each pose: translate x, y, then scale x, y (z is ignored).
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[] {0, 0, 1, 1}); }

    public void m_85836_() { poses.push(poses.peek().clone()); }

    public void m_85849_() { poses.pop(); }

    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += p[2] * x;
        p[1] += p[3] * y;
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] *= x;
        p[3] *= y;
    }

    public int x(float x) { return Math.round(poses.peek()[0] + poses.peek()[2] * x); }

    public int y(float y) { return Math.round(poses.peek()[1] + poses.peek()[3] * y); }
}
