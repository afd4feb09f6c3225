package com.app.base.common;

import java.util.Random;

/**
 * All random helpers share one Random, so setRandomSeed makes every random call here repeatable.
 */
public final class MathUtils {
    /**
     * Conversion constant for converting degrees to radians.
     */
    private static final float DEG_TO_RAD = 0.017453292F;

    /**
     * Conversion constant for converting radians to degrees.
     */
    private static final float RAD_TO_DEG = 57.295784F;


    /*========== Private Field Declaration Area ==========*/

    private static final Random RANDOM = new Random();


    /*========== Constructor Method Declaration Area ==========*/

    /**
     * Private as not constructible.
     */
    private MathUtils ()
    {
    }


    /*========== Method Declaration Area ==========*/

    /**
     * @param pFrom     The starting value.
     * @param pTo       The ending value.
     * @param pProgress The progress of the interpolation (should be a value between [0,1]).
     * @return A value linearly interpolated between <code>pFrom</code> and <code>pTo</code> dependent on <code>pProgress</code>.
     */
    public static final float lerp (final float pFrom, final float pTo, final float pProgress)
    {
        // A progress outside [0,1] extrapolates past the ends and is not clamped.
        return pFrom + ((pTo - pFrom) * pProgress);
    }

    /**
     * @param pFrom     The starting value.
     * @param pTo       The ending value.
     * @param pTarget The target value between <code>pFrom</code> and <code>pTo</code>.
     * @return The progress of <code>pTarget</code> between <code>pFrom</code> and <code>pTo</code> [0,1]
     */
    public static final float inverseLerp (final float pFrom, final float pTo, final float pTarget)
    {
        // pFrom == pTo divides by zero and gives NaN or infinity. Targets outside the span give
        // results outside [0,1].
        return (pTarget - pFrom) / (pTo - pFrom);
    }

    /**
     * Given the value, restrict it to the range [start,stop].
     *
     * @param pValue The value to clamp.
     * @param pStart The lower bound to guarantee.
     * @param pEnd   The upper bound to guarantee.
     * @return The clamped value in the range [pStart,pEnd].
     */
    public static final float clamp (final float pValue, final float pStart, final float pEnd)
    {
        // Assumes pStart <= pEnd. With the bounds inverted, values below pStart return pStart.
        return (pValue < pStart) ? pStart : ((pValue > pEnd) ? pEnd : pValue);
    }

    public static final int clampInt(final int pValue, final int pStart, final int pEnd)
    {
        return (pValue < pStart) ? pStart : ((pValue > pEnd) ? pEnd : pValue);
    }

    public static final long clampLong(final long pValue, final long pStart, final long pEnd)
    {
        return (pValue < pStart) ? pStart : ((pValue > pEnd) ? pEnd : pValue);
    }

    /**
     * @param pMinZ The lower bound of the range.
     * @param pMaxZ The upper bound of the range.
     * @param pStart  The lower bound of the domain.
     * @param pEnd    The upper bound of the domain.
     * @param pValue  The value to remap.
     * @return The value provided, remapped from the domain of [pStart,
     * pEnd] to the range of [ pMinZ, pMaxZ].
     */
    public static final float remap (final float pStart, final float pEnd, final float pMinZ, final float pMaxZ, final float pValue)
    {
        // Example: remap(0, 10, 100, 200, 5) = 150. As with inverseLerp, pStart == pEnd gives NaN
        // or infinity.
        return pMinZ + ((pMaxZ - pMinZ) * ((pValue - pStart) / (pEnd - pStart)));
    }

    public static final float min (final float pA, final float pB)
    {
        return (pA < pB) ? pA : pB;
    }

    /**
     * Returns float, so ints above 2^24 in magnitude may come back rounded. The same holds for
     * maxInt, minOfThreeInts and maxOfThreeInts.
     */
    public static final float minInt (final int pA, final int pB)
    {
        return (pA < pB) ? pA : pB;
    }

    public static final float max (final float pA, final float pB)
    {
        return (pA > pB) ? pA : pB;
    }

    public static final float maxInt (final int pA, final int pB)
    {
        return (pA > pB) ? pA : pB;
    }

    /**
     * @return The maximum of <code>pA</code>, <code>pB </code>or <code>pC</code>.
     */
    public static final float maxOfThree (final float pA, final float pB, final float pC)
    {
        if (pA > pB)
        {
            if (pA > pC) {
                return pA;
            }
            return pC;
        }
        else if (pB > pC) {
            return pB;
        }

        return pC;
    }

    /**
     * @return The minimum of <code>pA</code>, <code>pB </code>or <code>pC</code>.
     */
    public static final float minOfThree (final float pA, final float pB, final float pC)
    {
        if (pA < pB)
        {
            if (pA < pC) {
                return pA;
            }
            else {
                return pC;
            }
        }
        else if (pB < pC) {
            return pB;
        }

        return pC;
    }

    /**
     * @return The minimum of <code>pA</code>, <code>pB </code>or <code>pC</code>.
     */
    public static final float minOfThreeInts (final int pA, final int pB, final int pC)
    {
        if (pA < pB)
        {
            if (pA < pC) {
                return pA;
            }
            else {
                return pC;
            }
        }
        else if (pB < pC) {
            return pB;
        }

        return pC;
    }

    /**
     * @return The maximum of <code>pA</code>, <code>pB </code>or <code>pC</code>.
     */
    public static final float maxOfThreeInts (final int pA, final int pB, final int pC)
    {
        if (pA > pB)
        {
            if (pA > pC) {
                return pA;
            }
            else {
                return pC;
            }
        }
        else if (pB > pC) {
            return pB;
        }

        return pC;
    }

    /**
     * @return The square of <code>pValue</code> - this is the same as
     * <code>pValue * pValue</code>
     */
    public static final float square (final float pValue)
    {
        return pValue * pValue;
    }

    public static float abs(final float pValue)
    {
        // -0.0 is not > 0, so it returns 0.0. NaN stays NaN.
        return (pValue > 0) ? pValue : -pValue;
    }

    public static float pow(final float pA, final float pB)
    {
        // The math runs in double and is narrowed to float, which can overflow to infinity.
        return (float) Math.pow(pA, pB);
    }

    public static float exp(final float pValue)
    {
        return (float) Math.exp(pValue);
    }

    public static float log(final float pValue)
    {
        return (float) Math.log(pValue);
    }

    public static float asin(final float pValue)
    {
        return (float) Math.asin(pValue);
    }

    public static float acos(final float pValue)
    {
        return (float) Math.acos(pValue);
    }

    public static float atan(final float pValue)
    {
        return (float) Math.atan(pValue);
    }

    public static float atan2(final float pA, final float pB)
    {
        return (float) Math.atan2(pA, pB);
    }

    public static float radToDeg(final float pRadians)
    {
        return RAD_TO_DEG * pRadians;
    }

    public static float degToRad(final float pDegrees)
    {
        return DEG_TO_RAD * pDegrees;
    }

    /**
     * Compute the length of a two-dimensional vector.
     *
     * @return The magnitude of the x,y components.
     */
    public static float length2D(final float pX, final float pY)
    {
        return (float) Math.sqrt((pX * pX) + (pY * pY));
    }

    /**
     * Compute the length of a three-dimensional vector.
     *
     * @return The magnitude of the x,y,z components.
     */
    public static float length3D(final float pX, final float pY, final float pZ)
    {
        return (float) Math.sqrt((pX * pX) + (pY * pY) + (pZ * pZ));
    }

    /**
     * @param pX1 The x-component of the first vector.
     * @param pY1 The y-component of the first vector.
     * @param pX2 The x-component of the second vector.
     * @param pY2 The y-component of the second vector.
     * @return The distance between the two given vectors.
     */
    public static float distance2D(final float pX1, final float pY1, final float pX2, final float pY2)
    {
        final float xDifference = pX2 - pX1;
        final float yDifference = pY2 - pY1;

        return (float) Math.sqrt((xDifference * xDifference) + (yDifference * yDifference));
    }

    /**
     * @param pX1 The x-component of the first vector.
     * @param pY1 The y-component of the first vector.
     * @param pZ1 The z-component of the first vector.
     * @param pX2 The x-component of the second vector.
     * @param pY2 The y-component of the second vector.
     * @param pZ2 The z-component of the second vector.
     * @return The distance between the two given vectors.
     */
    public static float distance3D(final float pX1, final float pY1, final float pZ1, final float pX2, final float pY2, final float pZ2)
    {
        final float xDifference = pX2 - pX1;
        final float yDifference = pY2 - pY1;
        final float zDifference = pZ2 - pZ1;

        return (float) Math.sqrt((xDifference * xDifference) + (yDifference * yDifference) + (zDifference * zDifference));
    }


    public static float randomFloat(float pMax)
    {
        // Result lies in [0, pMax) for a positive pMax.
        return RANDOM.nextFloat() * pMax;
    }

    public static float randomFloatRange(float pMin, float pMax)
    {
        // An empty or inverted range returns pMin. Otherwise the result lies in [pMin, pMax).
        return (pMin >= pMax) ? pMin : RANDOM.nextFloat() * (pMax - pMin) + pMin;
    }

    public static float tan(final float pRadians)
    {
        return (float) Math.tan(pRadians);
    }

    public static int randomInt(int pMax)
    {
        // Truncates toward zero, so pMax 10 gives 0 to 9.
        return (int) (RANDOM.nextFloat() * pMax);
    }

    public static void setRandomSeed (final long pSeed)
    {
        RANDOM.setSeed(pSeed);
    }

    public static int randomIntRange(int pMin, int pMax)
    {
        // pMax is excluded, so (3, 6) gives 3, 4 or 5. pMin >= pMax returns pMin.
        return (pMin >= pMax) ? pMin : (int) (RANDOM.nextFloat() * (pMax - pMin) + pMin);
    }
}
