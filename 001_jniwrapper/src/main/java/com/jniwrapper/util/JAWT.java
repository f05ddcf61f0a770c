package com.jniwrapper.util;

import com.jniwrapper.Library;
import com.jniwrapper.NullBuffer;
import com.jniwrapper.Pointer;

import java.awt.Component;

/**
 * JAWT<br>
 * A utility class providing access to JAWT functionality:
 interface for robust locking and unlocking of AWT rendering surfaces and other functions.
 * 
 */
public class JAWT
{
  static
  {
    // The native library must be loaded before any of the native methods below can be called.
    Library.ensureNativeCode();
  }

  /**
   * true if running on JDK 1.4 or later
   */
  public static final boolean JDK_1_4;

  static
  {
    // java.nio.Buffer first appeared in JDK 1.4, so finding it marks a 1.4 or later runtime.
    boolean jdk_1_4 = false;
    try
    {
      Class.forName("java.nio.Buffer");
      jdk_1_4 = true;
    }
    catch (ClassNotFoundException e)
    {
    }
    JDK_1_4 = jdk_1_4;
  }

  /**
   * Bit flags returned by JAWT_DrawingSurface.lock; a result may combine several of them.
   */
  public static final int JAWT_LOCK_ERROR = 1;
  public static final int JAWT_LOCK_CLIP_CHANGED = 2;
  public static final int JAWT_LOCK_BOUNDS_CHANGED = 4;
  public static final int JAWT_LOCK_SURFACE_CHANGED = 8;

  /**
   * Returns the drawing surface belonging to a lightweight or heavyweight Component.
   * The Java runtime returns the same JAWT_DrawingSurface each time for a given Component
   * until it is first unlocked (to ensure consistency with its underlying surface information).
   * Throws NullPointerException if the Component is null
   * 
   * @param comp a Component instance
   * @return a JAWT_DrawingSurface instance  
   */
  public static JAWT_DrawingSurface getDrawingSurface(Component comp)
  {
    final JAWT_DrawingSurface ret = new JAWT_DrawingSurface();
    final PointerBuffer buffer = new PointerBuffer();
    // The native call returns the surface address. Reading it through the one-slot buffer points
    // the new structure at that native memory.
    buffer._value = doGetDrawingSurface(comp);
    // The offset must be 0, because PointerBuffer accepts only that offset.
    ret.getPointer().read(buffer, 0, false);
    return ret;
  }

  private static native long doGetDrawingSurface(Component comp);

  /**
   * Frees the drawing surface belonging to a lightweight or heavyweight Component.
   * There must be a pairing between calls to getDrawingSurface and 
   * freeDrawingSurface for a given Component. Throws NullPointerException if the Component is null
   * 
   * @param ds an JAWT_DrawingSurface instance
   */
  public static void freeDrawingSurface(JAWT_DrawingSurface ds)
  {
    final PointerBuffer buffer = new PointerBuffer();
    // This reverses getDrawingSurface: the structure's address is written into the buffer and
    // handed to the native free.
    ds.getPointer().write(buffer, 0, false);
    doFreeDrawingSurface(buffer._value);
  }

  private static native void doFreeDrawingSurface(long ds);

  /**
   * Locks all drawing surfaces in the same thread group in order; should only 
   * be called by native 3rd party code when applicable.
   * 
   * @see #unlockAWT()
   */
  public static void lockAWT()
  {
    // The lock, unlock and handle calls throw on runtimes older than JDK 1.4 rather than reaching
    // native code.
    if (!JDK_1_4) throw new UnsupportedOperationException("lockAWT is supported only" +
      " since JDK 1.4");

    doLockAWT();
  }

  private static native void doLockAWT();

  /**
   * Unlocks all drawing surfaces in the same thread group in reverse order; should only 
   * be called by native 3rd party code if lockAWT() is called first.
   * 
   * @see #lockAWT()
   */
  public static void unlockAWT()
  {
    if (!JDK_1_4) throw new UnsupportedOperationException("unlockAWT is supported only" +
      " since JDK 1.4");

    doUnlockAWT();
  }

  private static native void doUnlockAWT();

  /**
   * Returns the Component belonging to a handle created by getComponentHandle.
   * 
   * @param handle a Handle instance
   * @return The Component belonging to a handle created by getComponentHandle
   * @exception NullPointerException if the specified handle is NULL
   */
  public static Component getComponentFromHandle(Pointer.Void handle)
  {
    if (!JDK_1_4) throw new UnsupportedOperationException("getComponentFromHandle" +
      " is supported only since JDK 1.4");

    // A null handle throws NullPointerException here, before any native call.
    return doGetComponentFromHandle(handle.getValue());
  }

  private static native Component doGetComponentFromHandle(long handle);

  // Holds a single pointer value while the surface pointer is read or written
  private static class PointerBuffer extends NullBuffer
  {
    public long _value;

    public void writePointer(int offset, long value)
    {
      assertZero(offset);
      _value = value;
    }

    public long readPointer(int offset)
    {
      assertZero(offset);
      return _value;
    }
  }

}
