/*
 * Detects processor details once per process through two native functions of the "jniwrap" library
 * and keeps them in a single shared instance. getInstance creates that instance and runs detect,
 * which reads the frequency and then makes a series of callCpuId calls with the request level in
 * the first UInt32 holder. It decodes the vendor string, feature bits and version fields from the
 * four holders each call fills in. The vendor and family then pick either a fixed processor name
 * or one assembled by readProcessorName from the extended levels. Function lookups go through the
 * inherited FunctionCache.
 */
package com.jniwrapper.util;

import com.jniwrapper.Function;
import com.jniwrapper.NoSuchFunctionException;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

/**
 * ProcessorInfo<br>
 * The ProcessorInfo class provides an access to Processor information:
 available frequency, MMX etc
 */
public class ProcessorInfo extends FunctionCache
{
  static final String CALL_CPUID = "_callCPUID@20";
  static final String RETRIEVE_FREQUENCY = "_retrieveProcessorFrequency@0";

  /**
   * Assigned before detect runs, because callCpuId and retrieveFrequency reach the cached
   * functions through getInstance during detection.
   */
  private static ProcessorInfo instance;

  private int maxLevel;
  private long frequency;
  private int family;
  private int model;
  private int stepping;
  private int type;

  private int extFamily;
  private int extModel;
  private int extStepping;

  private boolean hasFPU;
  private boolean hasMMX;
  private boolean hasMMXPlus;
  private boolean has3DNow;
  private boolean has3DNowPlus;
  private boolean hasSSE;
  private boolean hasSSE2;

  private String vendor;
  private String processorName;
  private int maxExtendedLevel;
  private int brand;

  /**
   * Private, so getInstance is the only way to obtain an object, and every lookup goes to the
   * "jniwrap" library.
   */
  private ProcessorInfo()
  {
    super("jniwrap");
  }

  /**
   * Reads the processor name from the extended CPUID levels 0x80000002-0x80000004.
   *
   * @param eax an <code>UInt32</code> value
   * @param ebx an <code>UInt32</code> value
   * @param ecx an <code>UInt32</code> value
   * @param edx an <code>UInt32</code> value
   * @param edi an <code>UInt16</code> value
   */
  private void readProcessorName(UInt32 eax, UInt32 ebx, UInt32 ecx, UInt32 edx, UInt16 edi)
  {
    // Three calls, four holders each, four characters per holder: 48 characters before trimming.
    final StringBuffer strBuf = new StringBuffer();

    // Every call overwrites the holders with its results, so each level must be written into eax
    // again, with ebx-edx cleared, before the next call.
    eax.setValue(0x80000002);
    ebx.setValue(0);
    ecx.setValue(0);
    edx.setValue(0);
    callCpuId(eax, ebx, ecx, edx, edi);
    appendChars(eax.getValue(), strBuf);
    appendChars(ebx.getValue(), strBuf);
    appendChars(ecx.getValue(), strBuf);
    appendChars(edx.getValue(), strBuf);

    eax.setValue(0x80000003);
    ebx.setValue(0);
    ecx.setValue(0);
    edx.setValue(0);
    callCpuId(eax, ebx, ecx, edx, edi);
    appendChars(eax.getValue(), strBuf);
    appendChars(ebx.getValue(), strBuf);
    appendChars(ecx.getValue(), strBuf);
    appendChars(edx.getValue(), strBuf);

    eax.setValue(0x80000004);
    ebx.setValue(0);
    ecx.setValue(0);
    edx.setValue(0);
    callCpuId(eax, ebx, ecx, edx, edi);
    appendChars(eax.getValue(), strBuf);
    appendChars(ebx.getValue(), strBuf);
    appendChars(ecx.getValue(), strBuf);
    appendChars(edx.getValue(), strBuf);

    // String.trim drops leading and trailing characters up to U+0020, which includes NUL padding
    // as well as spaces.
    processorName = strBuf.toString().trim();
  }

  /**
   * Returns the ProcessorInfo instance
   * 
   * @return ProcessorInfo instance
   */
  public static ProcessorInfo getInstance()
  {
    // The instance is stored before detect runs, so the getInstance calls made during detection
    // return this same object instead of creating and detecting a second one.
    if (instance == null)
    {
      instance = new ProcessorInfo();
      detect();
    }

    return instance;
  }

  private static void detect()
  {
    final UInt32 cpuInfo1 = new UInt32();
    final UInt32 cpuInfo2 = new UInt32();
    final UInt32 cpuInfo3 = new UInt32();
    final UInt32 cpuInfo4 = new UInt32();
    final UInt16 brand = new UInt16();

    // The frequency is read before any callCpuId, using the same cached-function path.
    instance.frequency = retrieveFrequency();

    callCpuId(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);

    // The first call is made with the holders exactly as constructed; its eax result is kept as
    // maxLevel.
    instance.maxLevel = (int)cpuInfo1.getValue();

    StringBuffer buf = new StringBuffer();

    // The vendor text is built from ebx, then edx, then ecx, giving 12 characters that are
    // compared with the literal vendor names below.
    appendChars(cpuInfo2.getValue(), buf);
    appendChars(cpuInfo4.getValue(), buf);
    appendChars(cpuInfo3.getValue(), buf);

    instance.vendor = buf.toString();

    cpuInfo1.setValue(0x80000000);

    cpuInfo2.setValue(0);
    cpuInfo3.setValue(0);
    cpuInfo4.setValue(0);

    callCpuId(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);

    // Kept in a local as well, because the vendor branches compare it against thresholds after the
    // holders have been reused.
    int maxExtendedLevel2 = (int)cpuInfo1.getValue();
    instance.maxExtendedLevel = maxExtendedLevel2;

    cpuInfo1.setValue(0x00000001);

    cpuInfo2.setValue(0);
    cpuInfo3.setValue(0);
    cpuInfo4.setValue(0);

    callCpuId(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);

    // Feature flags come from edx of level 1; each boolean tests a single bit.
    long features = cpuInfo4.getValue();
    instance.hasFPU = (features & 1) != 0;
    instance.hasMMX = (features & 0x800000) != 0;
    instance.hasSSE = (features & 0x02000000) != 0;
    instance.hasSSE2 = (features & 0x04000000) != 0;

    // Example: eax 0x000006A5 gives family 6, model 0xA (10), stepping 5, type 0.
    long version = cpuInfo1.getValue();
    instance.family = (int)(version & 0x00000F00) >> 8;
    instance.model = (int)(version & 0x000000F0) >> 4;
    instance.stepping = (int)(version & 0x0000000F);
    instance.type = (int)(version & 0x0000F000) >> 12;

    cpuInfo1.setValue(0x80000001);

    cpuInfo2.setValue(0);
    cpuInfo3.setValue(0);
    cpuInfo4.setValue(0);

    callCpuId(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);

    // edx of level 0x80000001 supplies the extended feature bits.
    features = cpuInfo4.getValue();
    instance.hasMMXPlus = (features & 0x00400000) != 0;       // SSE or MMX+
    instance.has3DNow = (features & 0x80000000) != 0;        // 3DNow!
    instance.has3DNowPlus = (features & 0x40000000) != 0;    // 3DNow!+

    // The brand holder is passed to every call, so this is whatever the native code left in it
    // after the last one.
    instance.brand = (int)brand.getValue();

    // The extended family, model and stepping are taken from eax of level 0x80000001 with the same
    // masks and shifts as the standard ones.
    version = cpuInfo1.getValue();
    instance.extFamily = (int)(version & 0x00000F00) >> 8;
    instance.extModel = (int)(version & 0x000000F0) >> 4;
    instance.extStepping = (int)(version & 0x0000000F);

    // The vendor string selects the naming rules; an unrecognised vendor falls through to the
    // generic branch at the end.
    if (instance.vendor.equals("AuthenticAMD"))
    {
      switch (instance.family)
      {
        case 4:
          instance.processorName = "AMD 486";
          break;
        case 5:
          if (maxExtendedLevel2 > 4)
          {
            instance.readProcessorName(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);
            // Once the name has been read, the standard family, model and stepping are replaced by
            // the extended values.
            instance.family = instance.extFamily;
            instance.model = instance.extModel;
            instance.stepping = instance.extStepping;
          }
          else 
          {
            // With a small extended range, model 0 gets a fixed name; any other model reads the
            // name from the processor.
            if (instance.model == 0)
              instance.processorName = "AMD K5";
            else
              instance.readProcessorName(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);
          }
          break;
        default:
          instance.readProcessorName(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);
          instance.family = instance.extFamily;
          instance.model = instance.extModel;
          instance.stepping = instance.extStepping;
          break;
      }
    }
    else if (instance.vendor.equals("GenuineIntel"))
    {
      switch (instance.family)
      {
        case 4:
          instance.processorName = "Intel 486";
          break;
        case 5:
          if (instance.hasMMX)
            instance.processorName = "Intel Pentium(r) MMX(tm)";
          else
            instance.processorName = "Intel Pentium(r)";
          break;
        case 6:
          // Family 6 is split first by brand (0 and 3 give fixed names), then by whether MMX is
          // present.
          if (instance.brand == 0)
            instance.processorName = "Intel Celeron(r)";
          else if (instance.brand == 3)
            instance.processorName = "Intel Pentium(r) III";
          else if (!instance.hasMMX)
            instance.processorName = "Intel Pentium(r) PRO";
          else
            instance.processorName = "Intel Pentium(r) II";
          break;
        default:
          instance.readProcessorName(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);
          break;
      }
    }
    else if (instance.vendor.equals("CyrixInstead"))
    {
      switch (instance.family)
      {
        case 4:
          instance.processorName = "VIA Cyrix 4x86";
          break;
        case 5:
          instance.processorName = "VIA Cyrix 5x86";
          break;
        default:
          // For other Cyrix families, any positive extended range makes the name come from the
          // processor; otherwise MMX selects between two fixed names.
          if (maxExtendedLevel2 > 0)
          {
            instance.readProcessorName(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);
            instance.family = instance.extFamily;
            instance.model = instance.extModel;
            instance.stepping = instance.extStepping;
          }
          else
            if (instance.hasMMX)
              instance.processorName = "VIA Cyrix 6x86MII";
            else
              instance.processorName = "VIA Cyrix 6x86";
          break;
        }
    }
    else
    {
      // The int cast makes levels at or above 0x80000000 negative, so the mask restores the
      // unsigned value; for example 0x80000004 is -2147483644 as an int but 2147483652 after
      // masking, which passes the test.
      if ((maxExtendedLevel2 & 0xFFFFFFFFL) >= 0x80000004L)
      {
        instance.readProcessorName(cpuInfo1, cpuInfo2, cpuInfo3, cpuInfo4, brand);
        instance.family = instance.extFamily;
        instance.model = instance.extModel;
        instance.stepping = instance.extStepping;
      }
      else
        instance.processorName = "Unknown CPU";
    }

  }

  private static void appendChars(long dWord, StringBuffer strBuf)
  {
    // The low byte comes first, so 0x64636261 appends "abcd".
    strBuf.append((char)(dWord & 0xFF));
    strBuf.append((char)((dWord & 0xFF00) >> 8));
    strBuf.append((char)((dWord & 0xFF0000) >> 16));
    strBuf.append((char)((dWord & 0xFF000000) >> 24));
  }

  private static void callCpuId(UInt32 eax, UInt32 ebx, UInt32 ecx, UInt32 edx, UInt16 edi)
  {
    Function func;
    try
    {
      // getFunction caches the function by name, so after the first successful lookup later calls
      // skip the library search.
      func = getInstance().getFunction(CALL_CPUID); // __stdcall calling convention
    }
    catch (NoSuchFunctionException e)
    {
      func = getInstance().getFunction(extractFunctionName(CALL_CPUID)); // cdecl calling convention
    }
    // Each holder is passed by pointer so the native function can write its results back into the
    // caller's UInt32 and UInt16 objects.
    func.invoke(null, new Parameter[]{new Pointer(eax), new Pointer(ebx),
                      new Pointer(ecx), new Pointer(edx), new Pointer(edi)});
  }

  private static String extractFunctionName(String s)
  {
    // For "_callCPUID@20" this returns "callCPUID": it drops the first character and everything
    // from the last '@'.
    return s.substring(1, s.lastIndexOf('@'));
  }

  private static long retrieveFrequency()
  {
    Function func = null;
    try
    {
      func = getInstance().getFunction(RETRIEVE_FREQUENCY); // __stdcall calling convention
    }
    catch (NoSuchFunctionException e)
    {
      func = getInstance().getFunction(extractFunctionName(RETRIEVE_FREQUENCY)); // cdecl calling convention
    }
    final UInt32 result = new UInt32();
    // The native function takes no arguments; its return value is written into result.
    func.invoke(result);
    return result.getValue();
  }

  /**
   * Returns this processor frequency.
   *
   * @return a <code>long</code> value
   */
  public long getFrequency()
  {
    // The raw value returned by the native function; toString labels it in MHz.
    return frequency;
  }

  /**
   * Returns processor family
   * 
   * @return processor family 
   */
  public int getFamily()
  {
    return family;
  }

  /**
   * Returns processor model
   * 
   * @return processor model 
   */
  public int getModel()
  {
    return model;
  }
  /**
   * Returns processor stepping
   * 
   * @return stepping 
   */
  public int getStepping()
  {
    return stepping;
  }

  /**
   * Returns processor type
   * 
   * @return type 
   */
  public int getType()
  {
    // Bits 12-15 of eax from level 1.
    return type;
  }

  /**
   * Returns true if processor has FPU
   * 
   * @return true if processor has FPU 
   */
  public boolean hasFPU()
  {
    return hasFPU;
  }

  /**
   * Returns true if processor supports MMX instructions
   * 
   * @return true if processor supports MMX instructions
   */
  public boolean hasMMX()
  {
    return hasMMX;
  }

  /**
   * Returns true if processor supports MMX+ (SSE or MMX+) instructions
   * 
   * @return true if processor supports MMX+ instructions 
   */
  public boolean hasMMXPlus()
  {
    // Bit 0x00400000 of edx from level 0x80000001.
    return hasMMXPlus;
  }

  /**
   * Returns true if processor supports 3DNow! instructions
   * 
   * @return true if processor supports 3DNow! instructions 
   */
  public boolean has3DNow()
  {
    return has3DNow;
  }

  /**
   * Returns true if processor supports 3DNow!+ (3DNow! 2) instructions
   * 
   * @return true if processor supports 3DNow!+ (3DNow! 2) instructions 
   */
  public boolean has3DNowPlus()
  {
    return has3DNowPlus;
  }

  /**
   * Returns true if processor supports SSE instructions
   * 
   * @return true if processor supports SSE instructions 
   */
  public boolean hasSSE()
  {
    return hasSSE;
  }

  /**
   * Returns true if processor supports SSE2 instructions
   * 
   * @return true if processor supports SSE2 instructions 
   */
  public boolean hasSSE2()
  {
    return hasSSE2;
  }

  /**
   * Returns vendor name
   * 
   * @return vendor name 
   */
  public String getVendor()
  {
    return vendor;
  }

  /**
   * Returns processor name
   * 
   * @return processor name 
   */
  public String getProcessorName()
  {
    // Either one of the fixed names chosen in detect or the trimmed text read by
    // readProcessorName.
    return processorName;
  }

  /**
   * <code>toString</code> method for output
   * 
   * @return processor info represented as a <code>String</code>.
   */
  public String toString()
  {
    final StringBuffer buffer = new StringBuffer("Processor info: [");

    // Type, the extended fields, maxLevel and brand are left out of this text.
    buffer.append("Vendor=").append(vendor).
        append("; Processor Name=").append(processorName).
        append("; Frequency=").append(frequency).append(" MHz").
        append("; FPU=").append(hasFPU).
        append("; MMX=").append(hasMMX).
        append("; MMXPlus=").append(hasMMXPlus).
        append("; SSE=").append(hasSSE).
        append("; SSE2=").append(hasSSE2).
        append("; 3DNow!=").append(has3DNow).
        append("; 3DNow!Plus=").append(has3DNowPlus).
        append("; Family=").append(family).
        append("; Model=").append(model).
        append("; Stepping=").append(stepping).
        append("]");

    return buffer.toString();
  }
}
