package com.jniwrapper;

/**
 *  <p>Corresponds to the <i>long int</i> declarations in other languages.
 * <p>Be sure to remember that the <code>sizeof(long)</code> under some 64-bit platforms is 8, not 4 bytes.
 */
public class LongInt extends c {

  public LongInt() {
    // The width comes from PlatformContext, so it can differ from Int32's fixed 4 bytes on some
    // 64-bit platforms.
    super(PlatformContext.getLongLength(), false);
  }

  public LongInt(long initialValue) {
    this();
    setValue(initialValue);
  }

  public LongInt(IntegerParameter anotherParam) {
    this();
    setValue(anotherParam.getValue());
  }

  public Object clone() {
    return new LongInt(this);
  }
}
