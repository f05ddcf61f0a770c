package com.jniwrapper.util;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.DataBuffer;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Int;
import com.jniwrapper.MemoryAccessViolationException;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

/**
 * JAWT_DrawingSurfaceInfo<br>
 * Platform-dependent information associated with a DrawingSurface.
 * The field platformInfo points to a platform-dependent data structure, namely
 * JAWT_Win32DrawingSurfaceInfo, JAWT_X11DrawingSurfaceInfo, or JAWT_MacOSXDrawingSurfaceInfo.
 * At present, this pointer is valid only on Windows and while the DrawingSurface remains locked
 * (in between calls to Lock() and Unlock()). 
 * 
 *
 */
public class JAWT_DrawingSurfaceInfo extends Structure
{
  /**
   * Pointing at the caller's structure lets the native side fill platformInfo in place.
   */
  private Pointer platformInfoPointer;
  private Pointer.Void drawable = new Pointer.Void();
  private JAWT_Rectangle bounds = new JAWT_Rectangle();
  private Int clipSize = new Int();
  /**
   * The clip array starts empty and is not in the init list; it is reached only through
   * clipPointer.
   */
  private ComplexArray clip = new ComplexArray(new JAWT_Rectangle(), 0);
  private ClipArrayPointer clipPointer = new ClipArrayPointer();
  private Structure platformInfo;

  public JAWT_DrawingSurfaceInfo(Structure platformInfo)
  {
    platformInfoPointer = new Pointer(platformInfo);
    this.platformInfo = platformInfo;

    // ClipArrayPointer.read uses clipSize, so clipSize must stay ahead of clipPointer in this
    // list.
    init(new Parameter[] {
                            platformInfoPointer,
                            drawable,
                            bounds,
                            clipSize,
                            clipPointer,
                            }, (short)8);
  }

  /**
   * Gets bounds
   *
   * @return JAWT_Rectangle bounds 
   */
  public JAWT_Rectangle getBounds()
  {
    return bounds;
  }

  /**
   * Gets clip
   *
   * @return ComplexArray clip
   */
  public ComplexArray getClip()
  {
    return clip;
  }

  /**
   * Gets clip size
   * 
   * @return Int clip size 
   */
  public Int getClipSize()
  {
    return clipSize;
  }

  /**
   * Gets Structure platformInfo
   */
  public Structure getPlatformInfo()
  {
    return platformInfo;
  }

  // Pointer to the clip array; after the pointer is read, clipSize elements are read from it
  class ClipArrayPointer extends ExternalArrayPointer
  {
    private final JAWT_DrawingSurfaceInfo owner;

    public ClipArrayPointer()
    {
      super(clip);
      // Keeps the enclosing instance, whose clipSize sets how many rectangles are read.
      owner = JAWT_DrawingSurfaceInfo.this;
    }

    public void read(DataBuffer buffer, int offset, boolean forLogging) throws MemoryAccessViolationException
    {
      super.read(buffer, offset, forLogging);

      // Need to read the array the pointer references
      readArray((int)owner.clipSize.getValue());
    }
  }

}
