/*
 * Selects the highest-scoring ScoredCandidate from a collection and returns the result as a new
 * ScoredCandidate. One method also weighs a mandatory candidate, and the other skips one excluded
 * instance. Both start from score 0 and value 0 and replace only on a strictly greater score. Any
 * element that is not a ScoredCandidate ends the scan with IllegalStateException.
 */
package com.fenronor.jedai.core.internal;

import java.util.Collection;

import javax.inject.Inject;

// Picks the candidate with the highest score; on equal scores the
// candidate seen first is kept.
public final class BestPairSelector implements MinimumFinder {
    private static int shift = 56;

    @Inject
    public BestPairSelector() {
    }

    @Override
    public final Matchable minimumIncluding(
            Collection<Matchable> candidates,
            Matchable mandatory) {
        // Starting at 0 means a candidate wins only with a positive score; if there is none, the
        // result is score 0 and value 0.
        int bestScore = 0;
        int bestValue = 0;

        for (Matchable candidate : candidates) {
            if (!(candidate instanceof ScoredCandidate)) {
                throw new IllegalStateException(
                        decode("", 31, false, 156, 12).intern());
            }
            final ScoredCandidate c = (ScoredCandidate) candidate;
            if (c.score > bestScore) {
                bestScore = c.score;
                bestValue = c.value;
            }
        }

        // Unlike the loop, mandatory is cast without an instanceof check, so another Matchable
        // type throws ClassCastException and null throws NullPointerException at m.score.
        final ScoredCandidate m = (ScoredCandidate) mandatory;

        int score = bestScore;
        int value = bestValue;
        // The mandatory candidate replaces the best only with a strictly higher score: best 5 and
        // mandatory 5 keep the collection's winner.
        if (m.score > bestScore) {
            score = m.score;
            value = m.value;
        }

        // The result is always a new object, so comparing it by reference with any input gives
        // false.
        return new ScoredCandidate(score, value);
    }

    @Override
    public final Matchable minimumExcluding(
            Collection<Matchable> candidates,
            Matchable excluded) {
        int bestScore = 0;
        int bestValue = 0;

        for (Matchable candidate : candidates) {
            if (!(candidate instanceof ScoredCandidate)) {
                throw new IllegalStateException(
                        decode("", 31, false, 156, 12).intern());
            }
            // The type check runs before this test, so the excluded element must also be a
            // ScoredCandidate. Exclusion is by reference, so a distinct object with equal fields
            // is still scored.
            if (candidate == excluded) continue;
            final ScoredCandidate c = (ScoredCandidate) candidate;
            if (c.score > bestScore) {
                bestScore = c.score;
                bestValue = c.value;
            }
        }

        return new ScoredCandidate(bestScore, bestValue);
    }

    // Decodes an obfuscated string: shifts each char, rotates the result
    // and optionally reverses it.
    private static String decode(String data, int length, boolean reverse, int offset, int rotation) {
        char[] input = data != null ? data.toCharArray() : null;
        char[] shifted = new char[length];
        for (int i = 0; i < length; i++) {
            shifted[i] = (char) (input[i] + offset);
            shifted[i] -= shift;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, shifted, split, rotation);
            System.arraycopy(copy, rotation, shifted, 0, split);
        }
        char[] output;
        if (reverse) {
            output = new char[length];
            for (int i = 0; i < length; i++) {
                output[i] = shifted[length - i - 1];
            }
        } else {
            output = shifted;
        }
        return new String(output);
    }
}
