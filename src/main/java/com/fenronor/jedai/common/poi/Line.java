/*
 * Holds one directed side of a polygon as a start and end Point, with value equality. equals and
 * hashCode use both ends in order, so the side from A to B does not equal the side from B to A.
 */
package com.fenronor.jedai.common.poi;

import java.io.Serializable;

/**
 * A side of a {@link Polygon}, from one vertex to the next.
 */
public class Line implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Point mStart;
    private final Point mEnd;

    public Line(Point start, Point end) {
        mStart = start;
        mEnd = end;
    }

    public Point getStart() {
        return mStart;
    }

    public Point getEnd() {
        return mEnd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Line line = (Line) o;
        return mStart.equals(line.mStart) && mEnd.equals(line.mEnd);
    }

    @Override
    public int hashCode() {
        // Combines the end hashes as 31 * start + end, matching the order-sensitive equals.
        return 31 * mStart.hashCode() + mEnd.hashCode();
    }

    @Override
    public String toString() {
        // Prints like (1.0, 2.0)-(3.0, 4.0).
        return mStart + "-" + mEnd;
    }
}
