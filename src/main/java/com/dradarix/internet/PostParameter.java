package com.dradarix.internet;

/**
 * One request parameter; a null value is sent as an empty string.
 */
public class PostParameter {
	final String name;
	final String value;

	public PostParameter(String name, String value) {
		this.name = name;
		this.value = value == null ? "" : value;
	}

	public PostParameter(String name, int value) {
		this(name, String.valueOf(value));
	}

	public PostParameter(String name, long value) {
		this(name, String.valueOf(value));
	}

	public PostParameter(String name, double value) {
		this(name, String.valueOf(value));
	}
}
