package app.ads;

import java.util.concurrent.TimeUnit;

/**
 * Simple low pass filter using an exponential moving average.
 */
public class LowPassFilter {
  /**
   * Seconds per nanosecond: timestamps are expected in nanoseconds.
   */
  private static final double NANOS_RECIPROCAL = 1.0 / TimeUnit.NANOSECONDS.convert(1L, TimeUnit.SECONDS);

  private final Vector3 currentState = new Vector3();
  private final Vector3 previousState = new Vector3();

  private final double timeConstant;
  private long lastTimestamp;

  private int sampleCount;

  /**
   * @param cutoffFrequency cutoff frequency, in Hz
   */
  public LowPassFilter(double cutoffFrequency) {
    // Example: a cutoff of 1 Hz gives a time constant of 1 / (2 * pi) = 0.159 s.
    timeConstant = 1.0 / (2.0 * Math.PI * cutoffFrequency);
  }

  public int getSampleCount() {
    return sampleCount;
  }

  public void addSample(Vector3 sample, long timestamp) {
    addSampleScaled(sample, timestamp, 1.0);
  }

  /**
   * @param sample sample to sample into the filter
   * @param timestamp timestamp of this sample
   * @param scale amount to multiply sample time by
   */
  public void addSampleScaled(Vector3 sample, long timestamp, double scale) {
    ++sampleCount;
    if (sampleCount == 1) {
      // The first sample is taken as it is, so there is no smoothing from zero.
      currentState.copy(sample);
    } else {
      double elapsedTime = scale * (timestamp - lastTimestamp) * NANOS_RECIPROCAL;
      // Example: 20 ms between samples with a 0.159 s constant gives alpha = 0.02 / 0.179 = 0.112.
      // Equal timestamps give alpha 0 and leave the state unchanged.
      double alpha = elapsedTime / (timeConstant + elapsedTime);
      currentState.scale(1.0 - alpha);
      // previousState is only scratch space for the weighted sample.
      previousState.copy(sample);
      previousState.scale(alpha);
      Vector3.add(previousState, currentState, currentState);
    }
    lastTimestamp = timestamp;
  }

  public Vector3 getCurrentState() {
    // Returns the live object, which changes with each added sample.
    return currentState;
  }
}
