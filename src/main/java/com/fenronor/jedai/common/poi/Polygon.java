package com.fenronor.jedai.common.poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A closed polygon of latitude-longitude vertices, given by its sides in order.
 */
public class Polygon implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<Line> mSides;

    private Polygon(List<Line> sides) {
        mSides = Collections.unmodifiableList(new ArrayList<>(sides));
    }

    public Polygon(Polygon polygon) {
        this(polygon.mSides);
    }

    public static Builder Builder() {
        return new Builder();
    }

    public List<Line> getSides() {
        return mSides;
    }

    /**
     * Even-odd rule: a ray from the point towards growing longitude crosses the sides an odd
     * number of times when the point is inside. Holds for concave polygons too.
     */
    public boolean contains(Point point) {
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        boolean inside = false;
        for (Line side : mSides) {
            Point a = side.getStart();
            Point b = side.getEnd();
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)) {
                double crossingLon = a.getLongitude() + (lat - a.getLatitude())
                        * (b.getLongitude() - a.getLongitude()) / (b.getLatitude() - a.getLatitude());
                if (lon < crossingLon) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return mSides.equals(((Polygon) o).mSides);
    }

    @Override
    public int hashCode() {
        return mSides.hashCode();
    }

    @Override
    public String toString() {
        return "Polygon" + mSides;
    }

    /**
     * Adds a side from each vertex to the next; close() adds the side back to the first vertex.
     * build() closes the polygon when close() was not called.
     */
    public static class Builder {
        private final List<Point> mVertices = new ArrayList<>();
        private final List<Line> mSides = new ArrayList<>();
        private boolean mClosed;

        public Builder addVertex(Point point) {
            if (!mVertices.isEmpty()) {
                mSides.add(new Line(mVertices.get(mVertices.size() - 1), point));
            }
            mVertices.add(point);
            return this;
        }

        public Builder addVerticesArray(List<Point> points) {
            for (Point point : points) {
                addVertex(point);
            }
            return this;
        }

        public Builder close() {
            if (!mClosed && !mVertices.isEmpty()) {
                mSides.add(new Line(mVertices.get(mVertices.size() - 1), mVertices.get(0)));
                mClosed = true;
            }
            return this;
        }

        public Polygon build() {
            close();
            return new Polygon(mSides);
        }
    }
}
