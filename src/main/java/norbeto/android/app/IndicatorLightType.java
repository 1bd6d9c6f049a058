/*
 * Codes 1 to 6 for red, blue or green indicator lights: 1 to 3 on the left, 4 to 6 on the right.
 */
package norbeto.android.app;

/**
 * 指示灯类型
 *
 */
public class IndicatorLightType {

    public static final int LEFT_RED = 0x01;
    public static final int LEFT_BLUE = 0x02;
    public static final int LEFT_GREEN = 0x03;

    public static final int RIGHT_RED = 0x04;
    public static final int RIGHT_BLUE = 0x05;
    public static final int RIGHT_GREEN = 0x06;
}
