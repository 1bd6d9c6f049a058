package norbeto.android.app.provider;

/**
 * 机型附加功能的提供者；没有附加功能的机型返回 null
 */
public class PDAHelper {
}
