/*
 * Defines seven integer type codes and a file provider suffix, plus two predicates that group
 * codes into pairs.
 */
package chip.cpu.sys.constant;

public class TypeCodes {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;

    public static final String FILE_PROVIDER_SUFFIX = ".to.fileprovider";

    /**
     * 是否中间类型
     */
    public static boolean isMiddleType(int type) {
        // True only for 4 and 5. For example, 3 and 6 both return false.
        return (type == TypeCodes.TYPE_FOUR || type == TypeCodes.TYPE_FIVE);
    }

    /**
     * 是否第一个类型
     */
    public static boolean isFirstType(int i) {
        // True only for 1 and 2. Every other value, including 0 and negatives, returns false.
        return (i == TypeCodes.TYPE_ONE || i == TypeCodes.TYPE_TWO);
    }
}
