/*
 * Token kind codes and their printable images, shared by the raw-data tokenizer and parser.
 */
package com.rennemex.fce.parser;

public interface RawDataParserConstants {

  /**
   * Each kind is also the index of its text in tokenImage.
   */
  int EOF = 0;
  int SPACES = 1;
  int TABS = 2;
  int NEWRET = 3;
  int NEWLINE = 4;
  int RETURN = 5;
  int SINGLE_LINE_COMMENT = 6;
  int FORMAL_COMMENT = 7;
  int MULTI_LINE_COMMENT = 8;
  int FCE_START_TAG = 9;
  int IN_POINTER = 10;
  int BASE = 11;
  int FCE_ENABLE_REGISTERS = 12;
  int FCE_DISABLE_REGISTERS = 13;
  int FCE_END_TAG = 14;
  int COLON = 15;
  int EQUAL = 16;
  int DASH = 17;
  int INT32 = 18;
  int ADDRESS = 19;
  int HEXDIGIT = 20;

  /**
   * Names a lexical state, not a token kind, so its sharing the value 0 with EOF does not clash.
   */
  int DEFAULT = 0;

  /**
   * Quoted entries are literal token text, while angle-bracketed entries name a pattern and are
   * used in messages.
   */
  String[] tokenImage = {
    "<EOF>",
    "<SPACES>",
    "<TABS>",
    "<NEWRET>",
    "<NEWLINE>",
    "<RETURN>",
    "<SINGLE_LINE_COMMENT>",
    "<FORMAL_COMMENT>",
    "<MULTI_LINE_COMMENT>",
    "<FCE_START_TAG>",
    "<IN_POINTER>",
    "\"Base\"",
    "<FCE_ENABLE_REGISTERS>",
    "<FCE_DISABLE_REGISTERS>",
    "\"End\"",
    "\":\"",
    "\"=\"",
    "\"-\"",
    "<INT32>",
    "<ADDRESS>",
    "<HEXDIGIT>",
  };

}
