/*
 * Declares the running object table, which maps monikers to running objects. Objects are
 * registered under a moniker and later revoked. Callers can check whether a moniker is running,
 * fetch its object, track the time of its last change, and enumerate every registered moniker.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumMoniker;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.ROTFLAGS;
import com.jniwrapper.win32.com.types.CY;

public interface IRunningObjectTable extends IUnknown
{
    public final static String INTERFACE_IDENTIFIER = "{00000010-0000-0000-C000-000000000046}";

    /**
     * Returns a registration token; revoke and noteChangeTime take this token to identify the
     * entry.
     */
    public Int32 register(ROTFLAGS grfFlags, IUnknown unkPunk, IMoniker pmkObjectName) throws COMException;
    public void revoke(Int32 dwRegister) throws COMException;
    public void isRunning(IMoniker pmkObjectName) throws COMException;
    public IUnknown getObject(IMoniker pmkObjectName) throws COMException;
    public void noteChangeTime(Int32 dwRegister, CY pfiletime) throws COMException;
    public CY getTimeOfLastChange(IMoniker pmkObjectName) throws COMException;
    public IEnumMoniker enumRunning() throws COMException;
}
