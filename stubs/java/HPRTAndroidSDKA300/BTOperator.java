// Stand-in for the HPRT A300 SDK's bluetooth port: only the handshake switch the app sets.
package HPRTAndroidSDKA300;

public class BTOperator {
    public static boolean isShake = true;
}
