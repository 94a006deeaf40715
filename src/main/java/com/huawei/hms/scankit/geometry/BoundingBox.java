/*
 * Holds a region of the image object as four corner points plus integer bounds derived from them.
 * The constructor fills in a missing left or right side, merge joins one box's left side to
 * another box's right side, and expand moves one side's top corner up and its bottom corner down,
 * within limits taken from image. Fields are final, and expand and merge (with both arguments
 * non-null) return new boxes built by the main constructor, so their bounds are recomputed.
 */
package com.huawei.hms.scankit.geometry;

import com.huawei.hms.scankit.geometry.a;
import com.huawei.hms.scankit.geometry.s;
import com.huawei.hms.scankit.geometry.z5_2;

/**
 * Region of an image bounded by four corner points.
 */
final class BoundingBox {

    private final s image;

    /**
     * No corner is null after construction, because a missing side is replaced by generated
     * points.
     */
    private final z5_2 topLeft;

    private final z5_2 bottomLeft;

    private final z5_2 topRight;

    private final z5_2 bottomRight;

    /**
     * The four bounds are truncated by an int cast, so corner b() values 3.7 and 5.2 give minX 3.
     */
    private final int minX;

    private final int maxX;

    private final int minY;

    private final int maxY;

    public BoundingBox(s image, z5_2 topLeft, z5_2 bottomLeft, z5_2 topRight, z5_2 bottomRight) throws a {

        // One null corner marks the whole side as missing, so the other corner on that side is
        // discarded and regenerated.
        boolean leftUnspecified = topLeft == null || bottomLeft == null;
        boolean rightUnspecified = topRight == null || bottomRight == null;

        if (leftUnspecified && rightUnspecified) {
            // Neither side is complete, so there are no c() values to copy from.
            throw a.a();
        }

        if (leftUnspecified) {

            // For example, a topRight with c() 12 gives topLeft (0, 12), with b() fixed at 0.
            topLeft = new z5_2(0.0F, topRight.c());

            bottomLeft = new z5_2(0.0F, bottomRight.c());

        } else if (rightUnspecified) {

            // If image.e() returns 640, the generated right corners get b() 639.
            topRight = new z5_2(image.e() - 1, topLeft.c());

            bottomRight = new z5_2(image.e() - 1, bottomLeft.c());

        }

        this.image = image;

        this.topLeft = topLeft;

        this.bottomLeft = bottomLeft;

        this.topRight = topRight;

        this.bottomRight = bottomRight;

        // Each bound reads only the two corners on its own edge: minX from the left corners, maxX
        // from the right, minY from the top and maxY from the bottom.
        this.minX = (int) Math.min(topLeft.b(), bottomLeft.b());

        this.maxX = (int) Math.max(topRight.b(), bottomRight.b());

        this.minY = (int) Math.min(topLeft.c(), topRight.c());

        this.maxY = (int) Math.max(bottomLeft.c(), bottomRight.c());

    }

    /**
     * Shares image and the corner objects with the source box rather than creating new points.
     */
    public BoundingBox(BoundingBox boundingBox) {

        image = boundingBox.image;

        topLeft = boundingBox.getTopLeft();

        bottomLeft = boundingBox.getBottomLeft();

        topRight = boundingBox.getTopRight();

        bottomRight = boundingBox.getBottomRight();

        minX = boundingBox.getMinX();

        maxX = boundingBox.getMaxX();

        minY = boundingBox.getMinY();

        maxY = boundingBox.getMaxY();

    }

    /**
     * If either argument is null the other is returned, so two nulls return null. Otherwise the
     * result takes the first box's image and left side and the second box's right side.
     */
    public static BoundingBox merge(BoundingBox aBoundingBox, BoundingBox bBoundingBox)

            throws a {

        if (aBoundingBox == null) {

            return bBoundingBox;

        }

        if (bBoundingBox == null) {

            return aBoundingBox;

        }

        return new BoundingBox(aBoundingBox.image, aBoundingBox.topLeft, aBoundingBox.bottomLeft,
                bBoundingBox.topRight, bBoundingBox.bottomRight);

    }

    public z5_2 getBottomLeft() {

        return bottomLeft;

    }

    public z5_2 getBottomRight() {

        return bottomRight;

    }

    public int getMaxX() {

        return maxX;

    }

    public int getMaxY() {

        return maxY;

    }

    public int getMinX() {

        return minX;

    }

    public int getMinY() {

        return minY;

    }

    public z5_2 getTopLeft() {

        return topLeft;

    }

    public z5_2 getTopRight() {

        return topRight;

    }

    /**
     * When useSourceFlag is true the left corners move, and when it is false the right corners
     * move; the opposite side is kept as is. A yUp or yDown of zero or less leaves that corner in
     * place.
     */
    public BoundingBox expand(int yUp, int yDown, boolean useSourceFlag) throws a {

        z5_2 useSourceLeftZ5_2 = topLeft;

        z5_2 useSourceRightZ5_2 = bottomLeft;

        z5_2 retSourceLeftZ5_2 = topRight;

        z5_2 retSourceRightZ5_2 = bottomRight;

        z5_2 oldSourceZ5_2 = null;

        if (yUp > 0) {

            oldSourceZ5_2 = useSourceFlag ? useSourceLeftZ5_2 : retSourceLeftZ5_2;

            // c() is truncated before the subtraction: a c() of 5 with yUp 10 gives -5, which is
            // clamped to 0.
            int y1 = (int) oldSourceZ5_2.c() - yUp;

            if (y1 < 0) {

                y1 = 0;

            }

            z5_2 newSourceZ5_2 = new z5_2(oldSourceZ5_2.b(), y1);

            if (useSourceFlag) {

                useSourceLeftZ5_2 = newSourceZ5_2;

            } else {

                retSourceLeftZ5_2 = newSourceZ5_2;

            }

        }

        if (yDown > 0) {

            oldSourceZ5_2 = useSourceFlag ? useSourceRightZ5_2 : retSourceRightZ5_2;

            // With c() 470, yDown 20 and image.c() 480, y2 becomes 490 and is clamped to 479.
            int y2 = (int) oldSourceZ5_2.c() + yDown;

            if (y2 >= image.c()) {

                y2 = image.c() - 1;

            }

            z5_2 newSourceZ5_2 = new z5_2(oldSourceZ5_2.b(), y2);

            if (useSourceFlag) {

                useSourceRightZ5_2 = newSourceZ5_2;

            } else {

                retSourceRightZ5_2 = newSourceZ5_2;

            }

        }

        return new BoundingBox(image, useSourceLeftZ5_2, useSourceRightZ5_2, retSourceLeftZ5_2, retSourceRightZ5_2);

    }

}
