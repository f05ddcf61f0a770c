package com.jniwrapper.win32.com;

import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * The class implementing the IClassFactory interface can create objects of a
 * specific class.
 */
public interface IClassFactory extends IUnknown {
	/** Interface identifier */
	public final static String INTERFACE_IDENTIFIER = "{00000001-0000-0000-C000-000000000046}";

	/**
	 * Creates an uninitialized object of a specific class.
	 * @param unkOuter A pointer to the controlling IUnknown interface.
	 * @param riid A reference to the identifier of the interface to be used to communicate
	 * with the newly instantiated uninitialized object.
	 * @param ppvObject A pointer to the variable that receives the interface pointer requested
	 * in riid. Upon successful return, *ppvObject contains the requested interface pointer to
	 * the newly instantiated uninitialized object.
	 * @throws COMException
	 */
	public void createInstance(IUnknown unkOuter, IID riid, IUnknown ppvObject) throws COMException;

	/**
	 * Locks or unlocks the server containing the class object in memory.
	 * @param fLock Value of that is set to true increments the lock count; value of that is set to
	 * VARIANT_FALSE decrements the lock count.
	 * @throws COMException
	 */
	public void lockServer(VariantBool fLock) throws COMException;
}
