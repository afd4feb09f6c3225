package app.ads;

/**
 * RotationMatrix 是一个工具类，提供了一种计算旋转向量对应的旋转矩阵的方法。
 */
public class RotationMatrix {
  private static Vector3 scratchVecA = new Vector3();
  private static Vector3 scratchVecB = new Vector3();
  private static Vector3 scratchVecC = new Vector3();
  private static Vector3 scratchVecD = new Vector3();
  private static Vector3 scratchVecE = new Vector3();
  private static Matrix2 scratchMatA = new Matrix2();
  private static Matrix2 scratchMatB = new Matrix2();
  private static Vector3 scratchVecF = new Vector3();
  private static Vector3 scratchVecG = new Vector3();


  /**
   * 根据旋转向量和旋转角度，填充旋转矩阵。
   *
   * @param rotationVector   旋转向量
   * @param sinThetaDivTheta 正弦θ/θ
   * @param cosTheta         (1-余弦θ)/θ²
   * @param result           结果矩阵
   */
  private static void fillRotationMatrix(final Vector3 rotationVector, double sinThetaDivTheta,
      double cosTheta, Matrix2 result) {
    double x = rotationVector.x;
    double x2 = x * x;
    double y = rotationVector.y;
    double y2 = y * y;
    double z = rotationVector.z;
    double z2 = z * z;
    result.set(0, 0, 1.0D - (y2 + z2) * cosTheta);
    result.set(1, 1, 1.0D - (z2 + x2) * cosTheta);
    result.set(2, 2, 1.0D - (x2 + y2) * cosTheta);
    double d = z * sinThetaDivTheta;
    double d1 = x * y * cosTheta;
    result.set(0, 1, d1 - d);
    result.set(1, 0, d + d1);
    d = y * sinThetaDivTheta;
    d1 = x * z * cosTheta;
    result.set(0, 2, d1 + d);
    result.set(2, 0, d1 - d);
    d = x * sinThetaDivTheta;
    d1 = y * z * cosTheta;
    result.set(1, 2, d1 - d);
    result.set(2, 1, d1 + d);
  }


  /**
   * 将旋转向量转换为旋转矩阵。
   *
   * @param rotationVector 旋转向量
   * @param result         结果矩阵
   */
  public static void rotationVectorToMatrix(final Vector3 rotationVector,
      Matrix2 result) {
    final double thetaSq = Vector3.dot(rotationVector, rotationVector);
    final double theta = Math.sqrt(thetaSq);

    double sinThetaDivTheta;
    double cosTheta = 0.5;
    if (thetaSq < 1e-8) {
      // 避免除法精度不足
      // 使用泰勒级数近似
      sinThetaDivTheta = 1.0f - (thetaSq * 0.166666666666667f);
    } else if (thetaSq < 1e-6) {
      // 仍然避免除法，并进行了一些泰勒级数近似。
      final double term = thetaSq * 0.166666666666667f;
      sinThetaDivTheta = 1.0f - (term * (1.0f - term));
      cosTheta = (0.5f - 0.04166666666667f * thetaSq);
    } else {
      // 旋转是一个“大”角度，所以继续执行预期的操作。
      final double invTheta = 1.0f / theta;
      sinThetaDivTheta = Math.sin(theta) * invTheta;
      cosTheta = (invTheta * invTheta * (1.0f - Math.cos(theta)));
    }
    fillRotationMatrix(rotationVector, sinThetaDivTheta, cosTheta, result);
  }
}
