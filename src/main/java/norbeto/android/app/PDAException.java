package norbeto.android.app;

/**
 * 设备接口调用失败
 */
public class PDAException extends RuntimeException {

    public PDAException(String message) {
        super(message);
    }
}
