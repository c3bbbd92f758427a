/*
 * Int helpers; wrapIndex gives the previous index cyclically, e.g. base 0 of 5 items gives 4, and
 * base 3 gives 2.
 */
package com.fenronor.jedai.core.internal;

public final class IntMath {

    public static int divide(int dividend, int divisor) {

        return dividend / divisor;
    }

    public static int remainder(int dividend, int divisor) {
        int out = dividend % divisor;
        return out;
    }

    public static int wrapIndex(int base, int itemCount) {
        return (base + itemCount - 1) % itemCount;

    }


    /**
     * The second argument is the addend and the third the multiplier.
     */
    public static int multiplyAdd(int a, int b, int c)
    {
        return a * c + b;
    }
}
