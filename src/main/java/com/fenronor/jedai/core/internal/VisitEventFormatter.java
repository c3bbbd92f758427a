package com.fenronor.jedai.core.internal;

import android.text.TextUtils;

import com.fenronor.jedai.common.poi.Line;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.List;
import java.util.Locale;

public final class VisitEventFormatter {
    public static String describeVisit(String title, VisitEvent visitEvent) {
        StringBuilder sb = beginSection(title);
        if (visitEvent != null) {
            sb.append(decode(7, '\u0000', 0).intern()).
                    append(visitEvent.getType()).
                    append(decode(12, '\u692a', 7).intern()).
                    append(visitEvent.getTimestamp()).
                    append(decode(14, '\u3451', 19).intern()).
                    append(visitEvent.getLocation() != null ? visitEvent.getLocation().getLatitude() : null).
                    append(decode(14, '\u0000', 33).intern()).
                    append(visitEvent.getLocation() != null ? visitEvent.getLocation().getLongitude() : null).
                    append(decode(5, '\u0000', 47).intern()).
                    append(visitEvent.getVisitId());
            if (visitEvent.getPoi() != null) {
                sb.append(decode(8, '\u0000', 52).intern()).
                        append(visitEvent.getPoi().getId()).
                        append(decode(10, '\u8a0e', 60).intern()).
                        append(visitEvent.getPoi().getName()).
                        append(decode(13, '\uda08', 70).intern()).
                        append(visitEvent.getPoi().getRawType()).
                        append(decode(10, '\u3888', 83).intern()).
                        append(visitEvent.getPoi().getType()).
                        append(decode(14, '\ub0e2', 93).intern()).
                        append(visitEvent.getPoi().getCategory()).
                        append(decode(10, '\u9b45', 107).intern()).
                        append(visitEvent.getPoi().getExtra()).
                        append(decode(15, '\uf22f', 117).intern()).
                        append(visitEvent.getPoi().getLatitude()).
                        append(decode(15, '\u0000', 132).intern()).
                        append(visitEvent.getPoi().getLongitude());
                if (visitEvent.getPoi().getPolygon() != null) {
                    sb.append(decode(10, '\u0000', 147).intern());
                    boolean first = true;
                    for (Line line : visitEvent.getPoi().getPolygon().getSides()) {
                        // every side after the first is preceded by a separator
                        if (!first) {
                            sb.append(decode(2, '\u0000', 157).intern());
                        }
                        sb.append(line.getStart().getLatitude()).
                                append(decode(2, '\u9ca9', 159).intern()).
                                append(line.getStart().getLongitude()).
                                append(decode(3, '\u0000', 161).intern()).
                                append(line.getEnd().getLatitude()).
                                append(decode(2, '\u9ca9', 159).intern()).
                                append(line.getEnd().getLongitude());
                        first = false;
                    }
                } else {
                    sb.append(decode(14, '\u6b39', 164).intern());
                }
                sb.append(decode(16, '\u4907', 178).intern()).
                        append(visitEvent.getPoi().getAlgorithmType());
            } else {
                sb.append(decode(10, '\uefeb', 194).intern());
            }
        } else {
            sb.append(decode(8, '\uc5d3', 204).intern());
        }
        sb.append(decode(1, '\ud042', 212).intern());
        return sb.toString();
    }
    public static String describePois(String title, List<Poi> pois, VisitEvent visitEvent) {
        StringBuilder sb = beginSection(title);
        if (pois == null || pois.isEmpty()) {
            sb.append(decode(10, '\ue56b', 213).intern());
        } else {
            for (Poi poi : pois) {
                sb.append(describePoi(null, poi, visitEvent));
            }
        }
        return sb.toString();
    }
    public static String describeCandidates(String title, List<PoiDetails> candidates, VisitEvent visitEvent) {
        StringBuilder sb = beginSection(title);
        if (candidates == null || candidates.isEmpty()) {
            sb.append(decode(10, '\ue56b', 213).intern());
        } else {
            for (PoiDetails candidate : candidates) {
                StringBuilder candidateSb = beginSection(null);
                if (candidate != null) {
                    candidateSb.append(decode(7, '\u0000', 289).intern()).
                            append(candidate.street).
                            append(decode(13, '\uda08', 70).intern()).
                            append(candidate.city).
                            append(decode(10, '\u3888', 83).intern()).
                            append(candidate.region).
                            append(decode(14, '\ub0e2', 93).intern()).
                            append(candidate.country).
                            append(decode(10, '\u2933', 296).intern()).
                            append(candidate.timestamp).
                            append(decode(14, '\u3451', 19).intern()).
                            append(candidate.latitude).
                            append(decode(14, '\u0000', 33).intern()).
                            append(candidate.longitude).
                            append(decode(11, '\uf1c2', 306).intern()).
                            append(candidate.altitude).
                            append(decode(13, '\u0000', 317).intern()).
                            append(candidate.speed).
                            append(decode(13, '\u0000', 330).intern()).
                            append(candidate.accuracy).
                            append(decode(15, '\u0000', 343).intern()).
                            append(candidate.isActive()).
                            append(decode(19, '\u0000', 358).intern()).
                            append(candidate.score);
                    if (visitEvent.getLocation() != null) {
                        candidateSb.append(describeDistance(visitEvent.getLocation(),
                                new Point(candidate.latitude, candidate.longitude)));
                    }
                } else {
                    candidateSb.append(decode(8, '\uc5d3', 204).intern());
                }
                sb.append(candidateSb.append(decode(1, '\ud042', 212).intern()).toString());
            }
        }
        return sb.toString();
    }
    private static StringBuilder beginSection(String title) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(decode(1, '\ud042', 212).intern()).
                    append(decode(32, '\u0000', 223).intern()).
                    append(decode(1, '\ud042', 212).intern()).
                    append(title).
                    append(decode(1, '\ud042', 212).intern()).
                    append(decode(32, '\u0000', 223).intern());
        }
        return sb;
    }
    public static String describePoints(String title, List<Point> points) {
        StringBuilder sb = beginSection(title);
        if (points == null || points.isEmpty()) {
            sb.append(decode(10, '\ue56b', 213).intern());
        } else {
            for (Point point : points) {
                sb.append(describePoint(null, point));
            }
        }
        return sb.toString();
    }
    public static String describePoint(String title, Point point) {
        StringBuilder sb = beginSection(title);
        if (point != null) {
            sb.append(point.toString());
        } else {
            sb.append(decode(8, '\uc5d3', 204).intern());
        }
        return sb.append(decode(1, '\ud042', 212).intern()).toString();
    }
    public static String describePoi(String title, Poi poi, VisitEvent visitEvent) {
        StringBuilder sb = beginSection(title);
        if (poi != null) {
            sb.append(decode(1, '\ud042', 212).intern()).
                    append(poi.toString());
            if (visitEvent.getLocation() != null) {
                sb.append(describeDistance(visitEvent.getLocation(), new Point(poi.getLatitude(),
                        poi.getLongitude())));
            }
        } else {
            sb.append(decode(8, '\uc5d3', 204).intern());
        }
        return sb.append(decode(1, '\ud042', 212).intern()).toString();
    }
    private static String describeDistance(Point location, Point target) {
        return String.format(Locale.ENGLISH, decode(34, '\u0000', 255).intern(),
                GeoUtils.distanceMeters(location.getLatitude(), location.getLongitude(),
                        target.getLatitude(), target.getLongitude()));
    }

    private static long decodeMultiplier = 4626601757988110625L;
    private static char[] decodeKey = {};

    // Decodes a slice of the obfuscated string table.
    private static String decode(int length, char salt, int offset) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (decodeKey[offset + i] ^ (i * decodeMultiplier) ^ salt);
        }
        return new String(buf);
    }

}
