package com.jniwrapper.win32.com;

import com.jniwrapper.win32.WinFunctionCache;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Base class for COM libraries. Provides an {@link HResult checking} utility function.
 */
public class Module extends WinFunctionCache {

    /**
     * Creates an instance of <code>Module</code> representing specified COM library.
     *
     * @param aDllFileName library file name
     */
    protected Module(String aDllFileName) {
        // WinFunctionCache resolves and caches exported functions of the named DLL.
        super(aDllFileName);
    }

    /**
     * Throws exception if given HResult has a negative value.
     *
     * @param value HResult instance to be checked
     * @throws COMException if HResult value is negative
     */
    protected static void checkResult(HResult value) throws COMException {
        // Negative HRESULTs have the severity bit set; positive ones such as S_FALSE are successes
        // and pass through.
        if (value.getValue() < 0) {
            // The cast keeps the 32-bit failure code exactly; for example 0x80004005 becomes
            // -2147467259.
            throw new COMException((int) value.getValue());
        }
    }
}
