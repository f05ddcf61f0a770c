package com.jniwrapper;

/**
 * <p>C runtime type <code>int</code> wrapper.
 * <p>Be aware that the length of <code>int</code> type is platform specific.
 */
public class Int extends c {

  public Int() {
    // The width comes from PlatformContext at construction, unlike the fixed-width Int32.
    super(PlatformContext.getIntLength(), false);
  }

  public Int(long value) {
    this();
    setValue(value);
  }

  public Int(IntegerParameter anotherParam) {
    this();
    setValue(anotherParam.getValue());
  }

  public Object clone() {
    return new Int(this);
  }
}
