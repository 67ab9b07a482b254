package com.teltavo.futuristiclauncher.customviews.icons;

import android.graphics.Path;

public class PolygonPath {
    private Path path;

    /**
     * Same Path object each call; rebuilding changes it for every holder.
     */
    public Path getPath() {
        return path;
    }

    public PolygonPath() {
        path = new Path();
    }

    // Regular polygon with v vertices on a circle of radius r around (cX, cY)
    public void buildPolygon(float cX, float cY, float r, int v) {
        double segmentAngle = 2 * Math.PI / v;
        path.reset();
        path.moveTo((float) (cX + r * Math.cos(0)), (float) (cY + r * Math.sin(0)));

        for (int i = 1; i < v; i++) {
            path.lineTo((float) (cX + r * Math.cos(i * segmentAngle)), (float) (cY + r * Math.sin(i * segmentAngle)));
        }

        path.close();
    }
}
