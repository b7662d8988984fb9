/*
 * Unchecked exception carrying a message, an optional cause and an integer error code. The code
 * stays -1 when a constructor without a code is used.
 */
package com.dradarix.config;

/**
 * 系统错误异常类 (unchecked: callers catch it around calls that need not declare it)
 */
public class SystemException extends RuntimeException {

	private static final long serialVersionUID = -1142757504410805212L;

	private int errorCode = -1;

	public SystemException(String message) {
		super(message);
	}

	public SystemException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public SystemException(String message, Exception e) {
		super(message, e);
	}

	public SystemException(String message, Exception e, int errorCode) {
		super(message, e);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
