/*
 * Runs an extended-Kalman-style filter over an orientation matrix. onSample integrates each rate
 * sample over its elapsed interval and grows the covariance. updateState maps the reference
 * gravityVector3 through the orientation, builds a finite-difference Jacobian against the measured
 * vector, and corrects both the orientation and the covariance. The first updateState call only
 * seeds the orientation, and onSample needs a previous timestamp before it integrates, so each
 * stream spends one sample warming up. computeRotation extrapolates by the latest rate sample and
 * returns a 4x4 column-major array. Most fields are scratch buffers reused across steps, so the
 * order of steps inside each method matters.
 */
package app.ads;

/**
 * Tracks orientation from rate samples (onSample) and accelerometer samples (updateState).
 * identityMatrix holds the accumulated orientation and projectionMatrix3 its covariance. The
 * instance lock serializes reset, onSample, updateState and computeRotation.
 */
public class OrientationTracker {
    /**
     * Returned by computeRotation as is, not copied, so every call overwrites the array an earlier
     * caller received, even after the lock is released.
     */
    private double[] columnMatrix = new double[16];
    /**
     * Measurement noise R of the correction: reset sets a 0.5625 diagonal, and each updateState
     * call rewrites it through updateFilteredError.
     */
    private Matrix2 gainMatrix4;
    private Matrix2 identityMatrix;
    private Matrix2 projectionMatrix3;
    private boolean initialized;  // 传感器是否初始化
    private boolean active;
    /**
     * Nanosecond time of the previous rate sample; 0 means there is none, so a sample stamped 0
     * also counts as the first.
     */
    private long lastTimestamp;  // 最后一次时间戳

    private Matrix2 viewMatrix3;
    private Matrix2 modelViewMatrix2;
    private Matrix2 normalMatrix2;
    private Matrix2 covarianceMatrix2;
    private Matrix2 stateMatrix5;
    private Matrix2 inputMatrix5;
    private Vector3 gyroVector;
    private Vector3 accelVector;  // 加速度数据
    private Vector3 gravityVector3;
    private Vector3 gravityVector;
    private Vector3 interpolatedVector;
    private Vector3 deviceRateVector;
    private Vector3 worldAccelVector;
    private final Vector3 lastInput;
    private double lastAngle;
    private double stabilityTracker;
    private boolean hasFirstSample;
    private boolean useFixedInterval;
    private float smoothedInterval;
    private int sampleCount;
    private Matrix2 rotation6;
    private Matrix2 rotationCopy6;
    private Vector3 tempVector2;
    private Matrix2 biasMatrix4;
    private Matrix2 kalmanGain4;
    private Matrix2 innerState4;
    private Matrix2 predictedState4;
    private Matrix2 correctedState4;
    private Matrix2 stepMatrix4;
    private Matrix2 deltaMatrix4;
    private Matrix2 scratchMatrix4;
    private Vector3 offsetVector4;
    private Vector3 scaledVector4;
    private Vector3 tempVectorB4;
    private Vector3 newVector4;
    private Vector3 flipVector4;
    private Vector3 mirrorVector4;
    private Vector3 offsetVectorB4;
    private Vector3 tiltVector4;
    private Matrix2 yawMatrix4;
    private Matrix2 pitchMatrix4;
    private Matrix2 rollMatrix4;
    private Matrix2 rotationDelta4;
    private Matrix2 matrixA4;
    private Matrix2 matrixB4;
    private Matrix2 matrixC4;
    private Matrix2 matrixD4;
    private Matrix2 matrixE4;
    private StateFilter stateFilter2;

    public OrientationTracker() {
        this.identityMatrix = new Matrix2();
        this.viewMatrix3 = new Matrix2();
        this.projectionMatrix3 = new Matrix2();
        this.modelViewMatrix2 = new Matrix2();
        this.normalMatrix2 = new Matrix2();
        this.gainMatrix4 = new Matrix2();
        this.covarianceMatrix2 = new Matrix2();
        this.stateMatrix5 = new Matrix2();
        this.inputMatrix5 = new Matrix2();
        this.gyroVector = new Vector3();
        this.accelVector = new Vector3();
        this.gravityVector3 = new Vector3();
        this.gravityVector = new Vector3();
        this.interpolatedVector = new Vector3();
        this.deviceRateVector = new Vector3();
        this.worldAccelVector = new Vector3();
        this.lastInput = new Vector3();
        this.lastAngle = 0.0;
        this.stabilityTracker = 0.0;
        this.hasFirstSample = false;
        this.useFixedInterval = true;
        this.rotation6 = new Matrix2();
        this.rotationCopy6 = new Matrix2();
        this.tempVector2 = new Vector3();
        this.biasMatrix4 = new Matrix2();
        this.kalmanGain4 = new Matrix2();
        this.innerState4 = new Matrix2();
        this.predictedState4 = new Matrix2();
        this.correctedState4 = new Matrix2();
        this.stepMatrix4 = new Matrix2();
        this.deltaMatrix4 = new Matrix2();
        this.scratchMatrix4 = new Matrix2();
        this.offsetVector4 = new Vector3();
        this.scaledVector4 = new Vector3();
        this.tempVectorB4 = new Vector3();
        this.newVector4 = new Vector3();
        this.flipVector4 = new Vector3();
        this.mirrorVector4 = new Vector3();
        this.offsetVectorB4 = new Vector3();
        this.tiltVector4 = new Vector3();
        this.yawMatrix4 = new Matrix2();
        this.pitchMatrix4 = new Matrix2();
        this.rollMatrix4 = new Matrix2();
        this.rotationDelta4 = new Matrix2();
        this.matrixA4 = new Matrix2();
        this.matrixB4 = new Matrix2();
        this.matrixC4 = new Matrix2();
        this.matrixD4 = new Matrix2();
        this.matrixE4 = new Matrix2();
        this.stateFilter2 = new StateFilter();
        this.reset();
    }

    private void smoothInterval(float smoothedInterval) {
        if (!this.hasFirstSample) {
            this.smoothedInterval = smoothedInterval;
            this.sampleCount = 1;
            this.hasFirstSample = true;
            return;
        }
        // Exponential average with 5% weight on the new interval: a smoothed 0.010 s and a new
        // 0.020 s give 0.0095 + 0.001 = 0.0105 s.
        this.smoothedInterval = this.smoothedInterval * 0.95f + smoothedInterval * 0.050000012f;
        if (++this.sampleCount > 10.0f) {
            this.useFixedInterval = true;
        }
    }

    /**
     * Writes into v the vector the filter uses as its residual for orientation matrix2.
     * gravityVector3 goes through matrix2 into interpolatedVector, stateFilter2.predict combines
     * it with accelVector into matrixD4, and stateFilter2.correct reduces that into v.
     */
    private void transformVector(final Matrix2 matrix2, final Vector3 v) {
        Matrix2.transform(matrix2, this.gravityVector3, this.interpolatedVector);
        this.stateFilter2.predict(this.interpolatedVector, this.accelVector, this.matrixD4);
        this.stateFilter2.correct(this.matrixD4, v);
    }

    private double[] toColumnMajor(final Matrix2 matrix2) {
        // Entry (i, j) lands at index j*4+i, so row 1, column 2 goes to index 9 and each run of
        // four is one column. The zeros below clear the fourth row (3, 7, 11) and the translation
        // (12 to 14), leaving a pure rotation with 1 at index 15.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                this.columnMatrix[j * 4 + i] = matrix2.get(i, j);
            }
        }
        this.columnMatrix[11] = 0.0;
        this.columnMatrix[7] = 0.0;
        this.columnMatrix[3] = 0.0;
        this.columnMatrix[14] = 0.0;
        this.columnMatrix[13] = 0.0;
        this.columnMatrix[12] = 0.0;
        this.columnMatrix[15] = 1.0;
        return this.columnMatrix;
    }

    // projectionMatrix3 = viewMatrix3 * projectionMatrix3 * viewMatrix3^T
    private void updateCovariance() {
        this.viewMatrix3.transposeInto(this.matrixB4);
        Matrix2.multiply(this.projectionMatrix3, this.matrixB4, this.matrixC4);
        Matrix2.multiply(this.viewMatrix3, this.matrixC4, this.projectionMatrix3);
        this.viewMatrix3.setIdentity();
    }

    private void updateFilteredError(final double lastAngle) {
        // The noise follows how much the measured magnitude changes: each call keeps half the old
        // average and adds half the new change. A steady reading pulls stabilityTracker to 0,
        // giving scale 0.75 and diagonal 0.5625. A 0.3 jump from 0 gives 0.15, so scale is
        // 0.15/0.15*6.25 + 0.75 = 7 and the diagonal is 49, which is the cap for any value of 0.15
        // or more.
        final double abs = Math.abs(lastAngle - this.lastAngle);
        this.lastAngle = lastAngle;
        this.stabilityTracker = this.stabilityTracker * 0.5 + abs * 0.5;
        final double scale = Math.min(7.0, this.stabilityTracker / 0.15 * 6.25 + 0.75);
        this.gainMatrix4.setDiagonal(scale * scale);
    }

    public synchronized void reset() {
        this.lastTimestamp = 0L;
        this.identityMatrix.setIdentity();
        this.viewMatrix3.setIdentity();
        this.projectionMatrix3.setZero();
        this.projectionMatrix3.setDiagonal(25.0);
        this.modelViewMatrix2.setZero();
        this.modelViewMatrix2.setDiagonal(1.0);
        this.normalMatrix2.setZero();
        this.normalMatrix2.setDiagonal(0.0625);
        this.gainMatrix4.setZero();
        this.gainMatrix4.setDiagonal(0.5625);
        this.covarianceMatrix2.setZero();
        this.stateMatrix5.setZero();
        this.inputMatrix5.setZero();
        this.gyroVector.setZero();
        this.accelVector.setZero();
        this.interpolatedVector.setZero();
        this.gravityVector.setZero();
        this.worldAccelVector.setZero();
        this.gravityVector3.set(0.0, 0.0, 9.81);
        this.deviceRateVector.set(0.0, 1.0, 0.0);
        this.initialized = false;
        this.active = false;
    }

    public synchronized void onSample(final Vector3 vector3, final long lastTimestamp) {
        // The first sample after construction or reset only records its time and rate below.
        if (this.lastTimestamp != 0L) {
            float smoothedInterval;
            // Converts nanoseconds to seconds. Intervals up to 0.04 s are used and smoothed, and a
            // repeated or earlier timestamp also passes, giving a zero or negative interval.
            if ((smoothedInterval = (lastTimestamp - this.lastTimestamp) * 1.0e-9f) <= 0.04f) {
                this.smoothInterval(smoothedInterval);
            } else if (this.useFixedInterval) {
                smoothedInterval = this.smoothedInterval;
            } else {
                smoothedInterval = 0.01f;
            }
            this.gravityVector.copy(vector3);
            // The step's rotation vector is the rate times minus the interval, e.g. rate (0, 0, 2)
            // over 0.01 s gives (0, 0, -0.02); the step then premultiplies the orientation below.
            this.gravityVector.scale(-smoothedInterval);
            RotationMatrix.rotationVectorToMatrix(this.gravityVector, this.viewMatrix3);
            this.kalmanGain4.copyFrom(this.identityMatrix);
            Matrix2.multiply(this.viewMatrix3, this.identityMatrix, this.kalmanGain4);
            this.identityMatrix.copyFrom(this.kalmanGain4);
            // Must come after the orientation product, because it rotates the covariance with
            // viewMatrix3 and then resets viewMatrix3 to identity.
            this.updateCovariance();
            this.innerState4.copyFrom(this.modelViewMatrix2);
            // Noise scales with the interval squared: 0.01 s turns the unit diagonal into 1.0e-4
            // before applyUpdate receives it.
            this.innerState4.scaleBy(smoothedInterval * smoothedInterval);
            this.projectionMatrix3.applyUpdate(this.innerState4);
        }
        this.lastTimestamp = lastTimestamp;
        this.lastInput.copy(vector3);
    }

    public synchronized double[] computeRotation(final double predictionTime) {
        final Vector3 tempVector2 = this.tempVector2;
        tempVector2.copy(this.lastInput);
        tempVector2.scale(-predictionTime);
        final Matrix2 rotation6 = this.rotation6;
        RotationMatrix.rotationVectorToMatrix(tempVector2, rotation6);
        final Matrix2 rotationCopy6 = this.rotationCopy6;
        Matrix2.multiply(rotation6, this.identityMatrix, rotationCopy6);
        return this.toColumnMajor(rotationCopy6);
    }

    public synchronized void updateState(final Vector3 vector3, final long timestamp) {
        this.accelVector.copy(vector3);
        // Runs before the initialized check, so the seeding call updates the noise too. Starting
        // from lastAngle 0, a magnitude of 9.81 averages to 4.905 and leaves gainMatrix4 at the 49
        // cap.
        this.updateFilteredError(this.accelVector.length());
        if (this.initialized) {
            // Residual for the current orientation: it is the baseline for the derivatives below
            // and the value the gain scales into a correction.
            this.transformVector(this.identityMatrix, this.gyroVector);
            // numerical derivative of the measurement along each rotation axis
            for (int i = 0; i < 3; ++i) {
                final Vector3 tempVectorB4 = this.tempVectorB4;
                tempVectorB4.setZero();
                // Perturbs the orientation by 1e-7 about axis i. The 1e7 factor below divides by
                // that step, so column i becomes (baseline − perturbed residual) / 1e-7.
                tempVectorB4.setComponent(i, 1.0E-7);
                RotationMatrix.rotationVectorToMatrix(tempVectorB4, this.predictedState4);
                Matrix2.multiply(this.predictedState4, this.identityMatrix, this.correctedState4);
                this.transformVector(this.correctedState4, this.offsetVector4);
                final Vector3 offsetVector4 = this.offsetVector4;
                Vector3.subtract(this.gyroVector, offsetVector4, this.scaledVector4);
                this.scaledVector4.scale(1.0E7);
                this.stateMatrix5.setColumn(i, this.scaledVector4);
            }
            // Builds the innovation covariance S = H·P·Hᵀ + R into covarianceMatrix2, then S⁻¹
            // into stepMatrix4. stepMatrix4, deltaMatrix4 and scratchMatrix4 are reused, so each
            // must be read before the next step overwrites it.
            this.stateMatrix5.transposeInto(this.stepMatrix4);
            Matrix2.multiply(this.projectionMatrix3, this.stepMatrix4, this.deltaMatrix4);
            Matrix2.multiply(this.stateMatrix5, this.deltaMatrix4, this.scratchMatrix4);
            Matrix2.add(this.scratchMatrix4, this.gainMatrix4, this.covarianceMatrix2);
            this.covarianceMatrix2.invertInto(this.stepMatrix4);
            this.stateMatrix5.transposeInto(this.deltaMatrix4);

            // Builds the gain K = P·Hᵀ·S⁻¹ into inputMatrix5, then the correction K·residual into
            // worldAccelVector. A larger gainMatrix4 enlarges S and shrinks K, so jumpy readings
            // correct less.
            Matrix2.multiply(this.deltaMatrix4, this.stepMatrix4, this.scratchMatrix4);
            Matrix2.multiply(this.projectionMatrix3, this.scratchMatrix4, this.inputMatrix5);
            Matrix2.transform(this.inputMatrix5, this.gyroVector, this.worldAccelVector);
            // Covariance update P = (I − K·H)·P, built in stepMatrix4 and then copied into
            // projectionMatrix3.
            Matrix2.multiply(this.inputMatrix5, this.stateMatrix5, this.stepMatrix4);
            this.deltaMatrix4.setIdentity();
            this.deltaMatrix4.subtractInPlace(this.stepMatrix4);
            Matrix2.multiply(this.deltaMatrix4, this.projectionMatrix3, this.stepMatrix4);
            this.projectionMatrix3.copyFrom(this.stepMatrix4);
            // The correction is applied like an onSample step: its matrix premultiplies the
            // orientation, and updateCovariance rotates the covariance and resets viewMatrix3.
            RotationMatrix.rotationVectorToMatrix(this.worldAccelVector, this.viewMatrix3);
            Matrix2.multiply(this.viewMatrix3, this.identityMatrix, this.identityMatrix);
            this.updateCovariance();
        } else {
            // First call only: stateFilter2.predict fills identityMatrix from gravityVector3 and
            // the measured vector, leaving the covariance untouched.
            this.stateFilter2.predict(this.gravityVector3, this.accelVector, this.identityMatrix);
            this.initialized = true;
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }
}
