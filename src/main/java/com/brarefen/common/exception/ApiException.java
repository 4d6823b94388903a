/*
 * Wraps a failure and keeps its message; the cause must be non-null.
 */
package com.brarefen.common.exception;

/**
 * 网络请求失败
 */
public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
