package com.jniwrapper;

/**
 * Provides information about the platform where your code is running.
 */
public final class PlatformContext {

    private PlatformContext() {
    }

    /** 
     * Returns the size in bytes of the char data type.
     * @return the size of the char data type in bytes
     */
    public static int getCharLength() {
        return 1;
    }

    /** 
     * Returns the size in bytes of the wide char data type.
     * @return the size of the wide char data type
     */
    public static int getWideCharLength() {
        // The sizes are fetched from native code lazily, the first time any accessor is used.
        if (!initialized) {
            initialize();
        }
        return wideCharLength;
    }

    private static native int doGetWideCharLength();

    /** 
     * Returns the size in bytes of the bool data type.
     * @return the size of the bool data type in bytes
     */
    public static int getBoolLength() {
        if (!initialized) {
            initialize();
        }
        return boolLength;
    }

    private static native int doGetBoolLength();

    /** 
     * Returns the size in bytes of the pointer data type.
     * @return the size of the pointer data type in bytes
     */
    public static int getPointerLength() {
        if (!initialized) {
            initialize();
        }
        return pointerLength;
    }

    private static native int doGetPointerLength();

    /** 
     * Returns the size in bytes of the short data type.
     * @return the size of the short data type in bytes
     */
    public static int getShortLength() {
        if (!initialized) {
            initialize();
        }
        return shortLength;
    }

    private static native int doGetShortLength();

    /**
     * Returns the size in bytes of the int data type.
     * @return the size of the int data type in bytes
     */
    public static int getIntLength() {
        if (!initialized) {
            initialize();
        }
        return intLength;
    }

    private static native int doGetIntLength();

    /**
     * Returns the size in bytes of the long data type.
     * @return the size of the long data type in bytes
     */
    public static int getLongLength() {
        if (!initialized) {
            initialize();
        }
        return longLength;
    }

    private static native int doGetLongLength();

    /**
     * Returns the size in bytes of the float data type.
     * @return the size of the float data type in bytes
     */
    public static int getFloatLength() {
        if (!initialized) {
            initialize();
        }
        return floatLength;
    }

    private static native int doGetFloatLength();

    /**
     * Returns the size in bytes of the double data type.
     * @return the size of the double data type in bytes
     */
    public static int getDoubleLength() {
        if (!initialized) {
            initialize();
        }
        return doubleLength;
    }

    private static native int doGetDoubleLength();

    /**
     * Returns the size in bytes of the long double data type.
     * @return the size of the long double data type in bytes
     */
    public static int getLongDoubleLength() {
        if (!initialized) {
            initialize();
        }
        return longDoubleLength;
    }

    private static native int doGetLongDoubleLength();

    /**
     * Determines how the bytes are packed within integer, long, float, double, long
     * double and bool types. If this platform uses a little-endian approach to
     * store these types, the method returns <code>true</code>. If the byte ordering is
     * big-endian, the method returns <code>false</code>.
     * @return <code>true</code> if the byte order is little-endian, <code>false</code>
     * if the byte order is big-endian
     */
    public static boolean isLittleEndian() {
        if (!initialized) {
            initialize();
        }
        return littleEndian;
    }

    private static native boolean doIsLittleEndian();

    /**
     * Determines how multibyte parameters are aligned within a buffer at the 
     * lowest level of a sequence of parameters.
     * <p>
     * For structure alignment, refer to the {@link Structure} class.
     * @return the number of bytes used to align the parameter
     */
    public static short getParameterAlignment() {
        if (!initialized) {
            initialize();
        }
        return parameterAlignment;
    }

    private static native short doGetParameterAlignment();

    /** 
     * Returns the default alignment of a structure. This value can be overridden
     * when creating a structure.
     * @return default alignment for structures
     */
    public static short getDefaultStructureAlignment() {
        if (!initialized) {
            initialize();
        }
        return defaultStructureAlignment;
    }

    private static native short doGetDefaultStructureAlignment();

    /**
     * Returns the default calling convention for a function. Here we define the
     * logic to use for the following tasks: passing parameters, returning values, 
     * and cleaning the stack.
     * @return default calling convention
     */
    public static byte getDefaultCallingConvention() {
        if (!initialized) {
            initialize();
        }
        return defaultCallingConvention;
    }

    private static native byte doGetDefaultCallingConvention();

   
    /**
     * Returns a byte array that represents a float in the IEEE format.
     * @param fval the value to convert to float
     * @return the platform-specific byte array which represents the float
     */
    public static native byte[] convertDoubleToCFloat(double fval);

    /**
     * Returns a float in the IEEE format.
     * @param val the byte array to convert to float
     * @return the resulting float
     */
    public static native double convertCFloatToDouble(byte[] val);

    /**
     * Returns a byte array that represents a double in the IEEE format.
     * @param fval the value to convert
     * @return the platform-specific byte array which represents the double
     */
    public static native byte[] convertDoubleToCDouble(double fval);

    /**
     * Returns a double in the IEEE format.
     * @param val the byte array to convert to double
     * @return the resulting double
     */
    public static native double convertCDoubleToDouble(byte[] val);

    /**
     * Returns a byte array that represents a long double in the IEEE format.
     * @param fval the value to convert
     * @return the platform-specific byte array which represents the long double
     */
    public static native byte[] convertDoubleToCLongDouble(double fval);

    /**
     * Returns a long double in the IEEE format.
     * @param val the byte array to convert to double
     * @return the resulting double
     */
    public static native double convertCLongDoubleToDouble(byte[] val);

    /**
     * Returns the length of a null terminated char string.
     * @param address start address of the char string
     * @return the length of the string
     */
    public static native int strlen(long address);

    /**
     * Returns the length of a null terminated wide char string.
     * @param address start address of the wide char string
     * @return the length of the string
     */
    public static native int wcslen(long address);

    //----------------------------- private ---------------------------------//

    private static void initialize() {

        // The initialized check is unsynchronized. Concurrent first calls may both run the native
        // queries, but each call writes the same values.
        if (!initialized) {
            // make sure the native library is loaded
            Library.ensureNativeCode();

            boolLength = doGetBoolLength();
            wideCharLength = doGetWideCharLength();
            pointerLength = doGetPointerLength();
            shortLength = doGetShortLength();
            intLength = doGetIntLength();
            longLength = doGetLongLength();
            floatLength = doGetFloatLength();
            doubleLength = doGetDoubleLength();
            longDoubleLength = doGetLongDoubleLength();
            littleEndian = doIsLittleEndian();
            parameterAlignment = doGetParameterAlignment();
            defaultStructureAlignment = doGetDefaultStructureAlignment();
            defaultCallingConvention = doGetDefaultCallingConvention();

            // The flag is set only after every field is filled. If a native call throws, the next
            // accessor call starts initialization over.
            initialized = true;
        }
    }

    /**
     * Marks the cached aligned pointer length as not yet computed. Real lengths are never
     * negative, so -1 cannot clash with a computed value.
     */
    private static final int UNSET = -1;

    // basic data types' lengths
    private static boolean initialized = false;

    private static int boolLength;
    private static int wideCharLength;
    private static int pointerLength;
    private static int alignedPointerLength = UNSET;
    private static int shortLength;
    private static int intLength;
    private static int longLength;
    private static int floatLength;
    private static int doubleLength;
    private static int longDoubleLength;

    // other data type properties
    private static boolean littleEndian;

    // parameter alignment
    private static short parameterAlignment;

    // default structure alignment
    private static short defaultStructureAlignment;

    // default calling convention
    private static byte defaultCallingConvention;

    /**
     * Returns the pointer length aligned according to the requirements
     * of the current platform.
     * @return the aligned pointer length
     */
    public static int getAlignedPointerLength() {
        // The value is computed once and cached. getPointerLength triggers native initialization
        // if it has not run yet.
        if (alignedPointerLength == UNSET) {
            alignedPointerLength = getAlignedParameterLength(getPointerLength());
        }
        return alignedPointerLength;
    }

    /**
     * Returns the parameter length aligned according to the requirements
     * of the current platform.
     * @param parameterLength the parameter length in bytes
     * @return the aligned parameter length
     */
    public static int getAlignedParameterLength(int parameterLength) {
        // parameterAlignment must be loaded from native code before the division below. Otherwise
        // it is 0 and the modulo throws ArithmeticException.
        if (!initialized) {
            initialize();
        }
        
        // Rounds up to a multiple of the alignment. For example, with an alignment of 4: a length
        // of 5 gives 8 - 8 % 4 = 8, 4 stays 4, and 0 stays 0.
        int arg = parameterLength + parameterAlignment - 1;
        return arg - arg % parameterAlignment;
    }

    /**
     * Returns the parameter length aligned according to the requirements
     * of the current platform.
     * @param parameter the parameter
     * @return the aligned parameter length
     */
    public static int getAlignedParameterLength(Parameter parameter) {
        return getAlignedParameterLength(parameter.getLength());
    }

}
