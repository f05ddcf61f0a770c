package com.jniwrapper.util;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

/**
 * JAWT_DrawingSurface<br>
 * Provides access to the underlying platform-specific information.
 * Note that in Java the only thread-safe method on the JAWT_DrawingSurface is Lock().
 * Utility of the other methods and the usability of their results is undefined in a multi-threaded context. 
 *
 */
public class JAWT_DrawingSurface extends Structure
{
  /**
   * The field order must match the native structure layout, because init lays the fields out in
   * this order.
   */
  private Pointer.Void reserved1 = new Pointer.Void();
  private Pointer.Void reserved2 = new Pointer.Void();
  private Pointer.Void lockFunction = new Pointer.Void();
  private Pointer.Void getInfoFunction = new Pointer.Void();
  private Pointer.Void freeInfoFunction = new Pointer.Void();
  private Pointer.Void unlockFunction = new Pointer.Void();

  private Pointer pointer;

  /**
   * Package-private, so instances come only from JAWT.getDrawingSurface, which points them at
   * native memory.
   */
  JAWT_DrawingSurface()
  {
    // The 8 passed to init sets the structure alignment used for this layout.
    init(new Parameter[] {reserved1, reserved2,
                            lockFunction, getInfoFunction, freeInfoFunction, unlockFunction,
                                                    }, (short)8);

    // This pointer is both the argument to the native functions and the link to the native address
    // set by JAWT.
    pointer = new Pointer(this);
  }

  Pointer getPointer()
  {
    return pointer;
  }

  /**
   * Locks the surface for drawing. If successful returns one 
   * or more of the following bitwise-or'ed constants: JAWT_LOCK_ERROR, JAWT_LOCK_CLIP_CHANGED,
   * JAWT_LOCK_BOUNDS_CHANGED,  JAWT_LOCK_SURFACE_CHANGED.
   * Otherwise, the JAWT_DrawingSurfaceInfo's ptr and bounds fields are valid.
   * Throws NullPointerException if the underlying implementation is null
   * 
   * @return one  or more of the following bitwise-or'ed constants: JAWT_LOCK_ERROR,
   * JAWT_LOCK_CLIP_CHANGED... 
   */
  public int lock()
  {
    final Int result = new Int();
    // lockFunction holds a native function pointer read from the surface, called here with the
    // surface itself as its argument.
    lockFunction.asFunction().invoke(result, pointer);

    // Test the result against the JAWT_LOCK_* bits; the JAWT_LOCK_ERROR bit marks a failed lock.
    return (int)result.getValue();
  }

  /**
   * Gets the drawing surface info. The value returned may be safely cached as long as 
   * the drawing surface lock is held. Throws NullPointerException if the underlying implementation is null.
   * Note: on returning from this method the info structure must be properly initialized!
   * 
   * @param info a JAWT_DrawingSurfaceInfo instance
   */
  public void getDrawingSurfaceInfo(Pointer info)
  {
    // The native function fills the structure that info points to.
    getInfoFunction.asFunction().invoke(info, pointer);
  }

  /**
   * Frees the drawing surface info.
   * The platformInfo pointer is not guaranteed to be valid after calling this method.
   * The info pointer will always be valid. Throws NullPointerException if the underlying 
   * implementation is null.
   * 
   * @param info a JAWT_DrawingSurfaceInfo instance
   */
  public void freeDrawingSurfaceInfo(Pointer info)
  {
    // This call takes the info pointer, not the surface pointer.
    freeInfoFunction.asFunction().invoke(null, info);
  }

  /**
   * Unlocks the surface. Throws NullPointerException if the underlying implementation is null
   */
  public void unlock()
  {
    // Pair each unlock with a successful lock.
    unlockFunction.asFunction().invoke(null, pointer);
  }

}
