/*
 * Unchecked initialization error: it extends RuntimeException, so callers need not declare it.
 */
package com.example.zto.zto56pdaunity.tarck;

/**
 * 初始化异常
 *
 */
public class KyInitException extends RuntimeException{
    public KyInitException(String detailMessage) {
        super(detailMessage);
    }
}
