/*
 * Declares a COM moniker: an object name that can be bound to the object or its storage through a
 * bind context, composed, compared, reduced and turned to and from a display name. It extends
 * IPersistStream, so a moniker can also be saved to and loaded from a stream.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.ole.IBindCtx;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IMoniker extends IPersistStream {
    public static final String INTERFACE_IDENTIFIER = "{0000000F-0000-0000-C000-000000000046}";

    IUnknown bindToObject(IBindCtx bCtx, IMoniker pMkToLeft, IID iidResult) throws COMException;

    IUnknown bindToStorage(IBindCtx bCtx, IMoniker pMkToLeft, IID iid) throws COMException;

    IMoniker reduce(IBindCtx bCtx, Int32 reduceHowFar, IMoniker ppMkToLeft) throws COMException;

    IMoniker composeWith(IMoniker mkRight, VariantBool fOnlyIfNotGeneric) throws COMException;

    /**
     * Named enum_ because enum is a reserved Java word.
     */
    IEnumMoniker enum_(VariantBool fForward) throws COMException;

    /**
     * isEqual and isRunning return an Int32 status and declare no COMException, so callers check
     * the returned value instead of catching an exception.
     */
    Int32 isEqual(IMoniker mkOtherMoniker);

    Int32 hash() throws COMException;

    Int32 isRunning(IBindCtx bCtx, IMoniker mkToLeft, IMoniker mkNewlyRunning);

    CY getTimeOfLastChange(IBindCtx bCtx, IMoniker mkToLeft) throws COMException;

    IMoniker inverse() throws COMException;

    IMoniker commonPrefixWith(IMoniker mkOther) throws COMException;

    IMoniker relativePathTo(IMoniker mkOther) throws COMException;

    BStr getDisplayName(IBindCtx bCtx, IMoniker mkToLeft) throws COMException;

    IMoniker parseDisplayName(IBindCtx bCtx, IMoniker mkToLeft,
                              BStr displayName, Int32 count) throws COMException;

    Int32 isSystemMoniker() throws COMException;
}
