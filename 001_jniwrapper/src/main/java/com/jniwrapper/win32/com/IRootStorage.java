/*
 * Lets the root storage save its contents into a different named file via switchToFile.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.win32.com.types.BStr;

public interface IRootStorage extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{00000012-0000-0000-C000-000000000046}";

    void switchToFile(BStr fileName) throws COMException;

}
