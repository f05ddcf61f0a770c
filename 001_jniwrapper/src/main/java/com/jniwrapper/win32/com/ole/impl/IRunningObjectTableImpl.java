package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumMoniker;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IEnumMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IRunningObjectTable;
import com.jniwrapper.win32.com.ole.types.ROTFLAGS;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.IID;

/**
 * <font color="3f7f5f">
 * Stores pointers to running objects and provides functions for registering and revoking running objects, tracking
 * running objects, and enumerating running objects.
 * A running object is an object that is currently loaded (running) on the system.
 * To ensure that a user does not manually shut down an application left running by an object application, use
 * IRunningObjectTable to register a running object.
 * Once an application registers its objects in the RunningObjectTable, they are tracked by the system from that point
 * until the application revokes them.
 * </font>
 */
public class IRunningObjectTableImpl extends IUnknownImpl
        implements IRunningObjectTable
{
    /**
     * the IRunningObjectTable interface GUID.
     */
    public final static String INTERFACE_IDENTIFIER = "{00000010-0000-0000-C000-000000000046}";

    /**
     * Parsed once per class load from INTERFACE_IDENTIFIER; getIID hands back this shared
     * instance, so callers must not modify it.
     */
    private final static IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates an unbound wrapper with no native interface pointer behind it; it is meant to be
     * filled as an out parameter, as getObject and enumRunning do with their own result wrappers.
     */
    public IRunningObjectTableImpl()
    {
    }

    /**
     * Wraps the interface pointer already held by source, which is how clone builds its copy.
     */
    public IRunningObjectTableImpl(IUnknownImpl source) throws COMException {
		super(source);
	}

	public IRunningObjectTableImpl(CLSID classId, UInt32 classContext) throws COMException {
		super(classId, classContext);
	}

	public IRunningObjectTableImpl(CLSID classId, IUnknown outerUnknown, UInt32 classContext) throws COMException {
		super(classId, outerUnknown, classContext);
	}

    /**
     * Registers an object and its identifying moniker in the Running Object Table.
     * @param dwFlags   <font color="3f7f5f">    Value that indicates how this entry will compare to other entries
     * already registered in the RunningObjectTable. This parameter lets the code that is registering setup its
     * relationship with other potential registrations.
     *                  </font>
     * @param object    <font color="3f7f5f">    Pointer to the IUnknown interface pointer of the object being
     * registered.
     *                  </font>
     * @param name      <font color="3f7f5f">    Unique moniker associated with the object. The moniker identifies the
     * object for binding operations. Each object in the running object table is keyed by its unique moniker, plus other
     * elements called the application username and the machine name.
     *                  </font>
     * @return <font color="3f7f5f">    Returns an identifying key that can be used to revoke this registration or to
     * overwrite the object registered. If registration does not succeed, pdwRegister is set to zero.
     *                  </font>
     * @throws COMException     in the case of failure
     * @see IUnknown
     */
    public Int32 register(ROTFLAGS dwFlags, IUnknown object, IMoniker name) throws COMException {

        Int32 pdwRegister = new Int32();
        // Slot 3 is the first method after the three IUnknown slots, so the order of these indices
        // must follow the interface's vtable order. Null arguments are sent as a null pointer
        // rather than throwing in Java.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {
                    dwFlags,
                    object == null ? PTR_NULL : new Const((Parameter)object),
                    name == null ? PTR_NULL : new Const((Parameter)name),
                    pdwRegister == null ? PTR_NULL : new Pointer.OutOnly(pdwRegister)
                }
        );

        // The key is returned even when the native call reports failure without throwing, so a
        // zero here should be read as no registration.
        return pdwRegister;
    }

    /**
     * Revokes the registration of a running object.
     * @param dwRegister    <font color="3f7f5f">    Identification key of the object to be revoked. This is the key
     * returned from the Register method when the object was put into the RunningObjectTable.
     *                      </font>
	 *
     * @throws COMException     in the case of failure
     */
    public void revoke(Int32 dwRegister) throws COMException {

        // The key must be the exact value that register returned; it is passed by value, not
        // through a pointer.
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {
                    dwRegister
                }
        );
    }

    /**
     * Indicates whether the object identified by a specified moniker is currently running.
     * @param name      <font color="3f7f5f">    Pointer to an IMoniker interface. This parameter points to the
     * moniker to be searched for in the Running Object Table.
     *                  </font>
	 *
     * @throws COMException     in the case of failure
     * @see IMoniker
     */
    public void isRunning(IMoniker name) throws COMException {

        // The result is carried only by the HRESULT, so this method returns nothing and the
        // outcome shows through the exception path.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {
                    name == null ? PTR_NULL : new Const((Parameter)name)
                }
        );
    }

    /**
     * Returns a pointer to the running object identified by a moniker.
     * @param name      <font color="3f7f5f">    Pointer to the IMoniker interface. This parameter points to the moniker
     * identifying the object to be returned.
     *                  </font>
     * @return <font color="3f7f5f">    Returns an IUnknown pointer to the running object specified in the pmkObjectName
     * parameter. A non-null value is returned if the moniker is found in the running object table; otherwise, it returns null.
     * This is a double indirection of the IUnknown interface—for example, IUnknown**.
     * The instance of the IUnknown interface this parameter references may expose any of the other COM interfaces that
     * the object supports; therefore, you can use the QueryInterface method on this instance of IUnknown to obtain
     * pointers to other interfaces exposed by the object.
     *                  </font>
     * @throws COMException     in the case of failure
     * @see IUnknown
     * @see IMoniker
     */
    public IUnknown getObject(IMoniker name) throws COMException {

        // A fresh, empty wrapper receives the native pointer. The null check on it below can never
        // take the null branch, because it is always just constructed.
        IUnknown object = new IUnknownImpl();
        // The Pointer.OutOnly wrapper lets the native side write the interface pointer into object
        // without reading its prior contents.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {
                    name == null ? PTR_NULL : new Const((Parameter)name),
                    object == null ? PTR_NULL : new Pointer.OutOnly((Parameter)object)
                }
        );

        return object;
    }

    /**
     * Records the last time that an object in the Running Object Table was modified.
     * @param dwRegister    <font color="3f7f5f">    Identification key of the found object that is modified.
     *                      </font>
     * @param filetime      <font color="3f7f5f">    Time the object was modified.
     *                      </font>
	 *
     * @throws COMException     in the case of failure e.g. if there is no object with specified identifier
     */
    public void noteChangeTime(Int32 dwRegister, CY filetime) throws COMException {

        // The time is passed as a read-only pointer; a null filetime sends a null pointer.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {
                    dwRegister,
                    filetime == null ? PTR_NULL : new Pointer.Const(filetime)
                }
        );
    }

    /**
     * Returns the most recent time a specified moniker was modified.
     * @param name      <font color="3f7f5f">    Pointer to the IMoniker interface. This parameter points to the moniker
     * whose time is being queried.
     *                  </font>
     * @return <font color="3f7f5f">    Most recently recorded time (by the IRunningObjectTable::NoteChangeTime method)
     * of the specified moniker.
     *                  </font>
     * @throws COMException     in the case of failure;if there is no object with specified moniker;the time for the
     * specified moniker is not recorded.
     * @see IMoniker
     */
    public CY getTimeOfLastChange(IMoniker name) throws COMException {

        // A new CY is allocated for every call, so each result is independent of earlier calls.
        CY filetime = new CY();
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {
                    name == null ? PTR_NULL : new Const((Parameter)name),
                    filetime == null ? PTR_NULL : new Pointer.OutOnly(filetime)
                }
        );

        return filetime;
    }

    /**
     * Returns an enumerator for the Running Object Table.
     * @return <font color="3f7f5f">    Returns the IEnumMoniker enumerator for the Running Object Table.
     * </font>
     * @throws COMException        in the case of failure
     * @see IEnumMoniker
     */
    public IEnumMoniker enumRunning() throws COMException {

        IEnumMoniker ppenumMoniker = new IEnumMonikerImpl();
        // Slot 9 is the last method of this interface; the enumerator wrapper is filled in place
        // and returned.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {
                    ppenumMoniker == null ? PTR_NULL : new Pointer.OutOnly((Parameter)ppenumMoniker)
                }
        );

        return ppenumMoniker;
    }

	public IID getIID() {
		return iid;
	}

    /**
     * Builds the copy from this instance's pointer. If construction throws, the exception is
     * swallowed and null is returned.
     */
    public Object clone() {
        IRunningObjectTableImpl clone = null;
        try {
            clone = new IRunningObjectTableImpl(this);
        } catch (COMException e) {
            // should never occur because the method is called for existing instance
        }
        return clone;
    }
}
