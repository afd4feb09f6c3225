/*
 * Keeps a float sum and a count, so getAverage returns their mean, or 0 before any value is added.
 */
package app.ads;

public class RunningAverage {

    private float sum;
    private int count;

    public void addValue(float value) {
        sum += value;
        count++;
        // Halving both values at Integer.MAX_VALUE keeps the count from overflowing while leaving
        // the mean about the same.
        if (count == Integer.MAX_VALUE) {
            sum /= 2;
            count /= 2;
        }
    }

    public float getAverage() {
        return count == 0 ? 0 : sum / count;
    }
}
