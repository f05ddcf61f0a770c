package com.rennemex.fce.parser;

/**
 * Thrown when a trace file does not follow the format RawDataParser reads, or holds a character
 * that is no token.
 */
public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}
