// Stand-in for the HPRT A300 SDK's settings helper: the app only holds a reference to it.
package HPRTAndroidSDKA300;

public class PublicFunction {
}
