/*
 * Turns a COM client interface class into an instance of its implementation class, found by naming
 * convention and loaded reflectively through the interface's own class loader.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.win32.com.IUnknown;

public class ClientFactory
{
    private ClientFactory()
    {
        // empty
    }

    public static IUnknown constructClientObject(Class clientInterfaceClass) {
        // Example: com.jniwrapper.win32.com.IDispatch splits into package com.jniwrapper.win32.com
        // and name IDispatch, giving com.jniwrapper.win32.com.impl.IDispatchImpl.
        String interfaceQualifiedName = clientInterfaceClass.getName();
        int lastIndexOfPkgDelimiter = interfaceQualifiedName.lastIndexOf('.');

        String packageName = interfaceQualifiedName.substring(0, lastIndexOfPkgDelimiter);
        String interfaceName = interfaceQualifiedName.substring(lastIndexOfPkgDelimiter + 1);
        // the implementation lives in the "impl" subpackage and is named after the interface
        String implementationQualifiedName = packageName + ".impl." + interfaceName + "Impl";

        IUnknown impl = null;
        try {
			impl = (IUnknown) clientInterfaceClass.getClassLoader().loadClass(implementationQualifiedName).newInstance();
        }
        catch (Exception e) {
			// A failure to load the class, to instantiate it (which needs a public no-argument
			// constructor) or to cast it to IUnknown ends here, and only the message is kept, not
			// the original exception as cause.
			throw new RuntimeException(e.getMessage());
        }
        return impl;
    }
}
