package com.rennemex.fce.parser;

/**
 * One token of a trace file: its kind (a number from RawDataParserConstants), its text and where it
 * begins.
 */
public class Token {

	public int kind;
	public String image;
	public int beginLine;
	public int beginColumn;

	public Token(int kind, String image, int beginLine, int beginColumn) {
		this.kind = kind;
		this.image = image;
		this.beginLine = beginLine;
		this.beginColumn = beginColumn;
	}

	public String toString() {
		return image;
	}
}
