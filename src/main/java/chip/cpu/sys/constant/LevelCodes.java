/*
 * Holds two plain int level constants, one and two, for shared use.
 */
package chip.cpu.sys.constant;

public interface LevelCodes {
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
}
