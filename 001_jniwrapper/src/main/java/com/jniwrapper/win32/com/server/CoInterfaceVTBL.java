/*
 * Builds a native method table for a COM interface implemented in Java. Each VirtualMethodCallback
 * is one table slot. Its native signature is the interface pointer followed by the declared
 * parameters. At construction it uses reflection to find the matching public method on the class
 * that CoClassMetaInfo names. When native code calls a slot, callback finds the server object for
 * the incoming pointer, removes that pointer and any out parameter, and unwraps pointers. It then
 * invokes the Java method and turns its result or exception into the out value and the native
 * return value.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Callback;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.WideString;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.types.HResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CoInterfaceVTBL extends Structure
{
    /**
     * metaInfo must be set before any slot is built, because each slot constructor resolves its
     * method through it. Subclasses therefore call super(info) before addMembers.
     */
    protected CoInterfaceVTBL(CoClassMetaInfo info)
    {
        metaInfo = info;
    }

    /**
     * First tries an exact match on the parameter classes. Failing that, it scans the public
     * methods for the first one with the same name and parameter count whose declared types all
     * accept the given classes. For example, a method declared with a Parameter argument accepts
     * an Int32 argument class. If neither search succeeds, or a SecurityException occurs, the
     * error is printed and rethrown as a RuntimeException, so building the vtable fails.
     */
    private static Method findMethod(CoClassMetaInfo info, String methodName, Class[] paramClasses)
    {
        Method method = null;
        Class classInstance = info.getInstanceClass();
        try
        {
            method = classInstance.getMethod(methodName, paramClasses);
        }
        catch (NoSuchMethodException exception)
        {
            Method[] methods = classInstance.getMethods();
            for (int i = 0; i < methods.length; i++)
            {
                Method methodRef = methods[i];
                if (methodRef.getName().equals(methodName))
                {
                    Class[] methodParams = methodRef.getParameterTypes();
                    if (methodParams.length == paramClasses.length)
                    {
                        boolean foundMethod = true;
                        for (int j = 0; j < methodParams.length; j++)
                        {
                            if (!methodParams[j].isAssignableFrom(paramClasses[j]))
                            {
                                foundMethod = false;
                                break;
                            }
                        }
                        if (foundMethod)
                        {
                            method = methodRef;
                            break;
                        }
                    }
                }
            }
            // The original NoSuchMethodException is reported only when the assignable scan also
            // finds nothing.
            if (method == null)
            {
                exception.printStackTrace();
                throw new RuntimeException(exception.getMessage());
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        return method;
    }

    /**
     * One vtable slot. outIndex is the position, among the declared parameters, of the native out
     * parameter that receives the Java return value, or -1 when there is none.
     */
    public class VirtualMethodCallback extends Callback
    {
        private final int outIndex;
        /**
         * Registered as native argument 0 of every call, so after a call arrives it holds the
         * interface pointer used to find the server object.
         */
        private final Pointer.Void instancePointer;
        private final Method method;
        private final CoInterfaceVTBL owner;

        /**
         * Decides what the Java method sees for each native parameter. Non-pointers pass
         * unchanged. A non-const pointer to an AnsiString or WideString passes as the pointer
         * itself. Any other pointer, including every Pointer.Const, passes as its referenced
         * object.
         */
        private Parameter unwrap(Parameter param)
        {
            if (!(param instanceof Pointer))
            {
                return param;
            }
            Parameter referencedObj = ((Pointer)param).getReferencedObject();
            if (!(param instanceof Pointer.Const) && (referencedObj instanceof AnsiString || referencedObj instanceof WideString))
            {
                return param;
            }
            else
            {
                return referencedObj;
            }
        }


        public VirtualMethodCallback(String methodName, Parameter returnValue, Parameter[] parameters)
        {
            // An out index of -1 means all declared parameters go to the Java method and no out
            // value is filled.
            this(methodName, returnValue, parameters, -1);
        }

        public VirtualMethodCallback(String methodName, Parameter returnValue, Parameter[] parameters, int outParamIndex)
        {
            owner = CoInterfaceVTBL.this;
            instancePointer = new Pointer.Void();
            outIndex = outParamIndex;

            // The native signature gets the instance pointer prepended, so native callers pass one
            // more argument than parameters holds.
            init(prependInstancePointer(parameters), returnValue);

            // The Java signature omits the out parameter. For example, (Int32, Pointer.Const to
            // IID, out pointer) with outParamIndex 2 gives the classes [Int32, IID].
            Class[] paramClasses = new Class[outIndex < 0 ? parameters.length : parameters.length - 1];
            int pos = 0;
            for (int i = 0; i < parameters.length; i++)
            {
                if (i == outParamIndex)
                {
                    continue;
                }
                Parameter currentParam = parameters[i];
                Parameter unwrappedObj = unwrap(currentParam);
                paramClasses[pos++] = unwrappedObj.getClass();
            }
            // Reads the enclosing vtable's metaInfo, which is final and already assigned, so
            // lookup happens once here and not on each call.
            this.method = findMethod(metaInfo, methodName, paramClasses);
        }

        private Parameter[] prependInstancePointer(Parameter[] parameters)
        {
            Parameter[] newParams = new Parameter[parameters.length + 1];
            newParams[0] = instancePointer;
            System.arraycopy(parameters, 0, newParams, 1, parameters.length);
            return newParams;
        }

        /**
         * Reverses the native layout for the Java call. It drops element 0 and, when outIndex is
         * set, the out parameter at native position outIndex+1. For example, [this, a, out, b]
         * with outIndex 1 becomes [a, b]: one element is copied from position 1, then 4-2-1=1
         * element from position 3.
         */
        private Parameter[] stripInterfaceParams(Parameter[] parameters)
        {
            Parameter[] newParams;
            if (outIndex < 0)
            {
                newParams = new Parameter[parameters.length - 1];
                if (parameters.length > 1)
                {
                    System.arraycopy(parameters, 1, newParams, 0, parameters.length - 1);
                }
            }
            else
            {
                newParams = new Parameter[parameters.length - 2];
                if (outIndex > 0)
                {
                    System.arraycopy(parameters, 1, newParams, 0, outIndex);
                }
                if (parameters.length - 2 - outIndex > 0)
                {
                    System.arraycopy(parameters, outIndex + 2, newParams, outIndex, parameters.length - 2 - outIndex);
                }
            }
            return newParams;
        }

        public void callback()
        {
            // Element 0 of this array is instancePointer, so stripping by position matches the
            // order set up in the constructor.
            Parameter[] methodArgs = getParameters();
            Object methodResult;
            try
            {
                IUnknownServerImpl server = owner.metaInfo.getInstanceByInterfacePointer(instancePointer);

                Parameter[] params = stripInterfaceParams(methodArgs);

                // Unwrapping happens in the stripped copy, so methodArgs keeps the original out
                // pointer for the step after the call.
                for (int i = 0; i < params.length; i++)
                {
                    Parameter currentParam = params[i];
                    params[i] = unwrap(currentParam);
                }
                methodResult = method.invoke(server, params);

                // The Java result becomes the out pointer's referenced object only if it is
                // non-null and matches that object's class and length. Otherwise the
                // RuntimeException thrown here is caught below and becomes E_UNEXPECTED when the
                // slot returns an HResult.
                if (outIndex >= 0)
                {
                    Pointer.OutOnly outPtr = (Pointer.OutOnly)methodArgs[outIndex + 1];
                    if (methodResult == null)
                    {
                        throw new RuntimeException("Return value cannot be null");
                    }
                    if (outPtr.getReferencedObject().getClass() != methodResult.getClass() ||
                            outPtr.getReferencedObject().getLength() != ((Parameter)methodResult).getLength())
                    {
                        throw new RuntimeException("Incorrectly generated classes");
                    }
                    Parameter value = ((Parameter)methodResult);
                    outPtr.setReferencedObject(value);
                    Parameter returnValue = getReturnValue();
                    if (returnValue instanceof HResult)
                    {
                        HResult result = (HResult)returnValue;
                        result.setValue(HResult.S_OK);
                    }
                }
                else
                {
                    // With no out parameter, a non-null Java result replaces the native return
                    // value by re-running init with the same arguments. A null result, as from a
                    // void method, sets S_OK in an HResult return.
                    if (getReturnValue() != null)
                    {
                        if (methodResult != null)
                        {
                            init(methodArgs, (Parameter)methodResult);
                        }
                        else
                        {
                            Parameter returnValue = getReturnValue();
                            if (returnValue instanceof HResult)
                            {
                                HResult result = (HResult)returnValue;
                                result.setValue(HResult.S_OK);
                            }
                        }
                    }
                }
            }
            catch (InvocationTargetException e1)
            {
                // Exceptions thrown by the Java method become an HResult: the COMException's own
                // code, or E_UNEXPECTED for anything else. If the slot does not return an HResult,
                // the exception is rethrown instead.
                Throwable cause = e1.getTargetException();
                Parameter returnValueParam = getReturnValue();
                if (returnValueParam instanceof HResult)
                {
                    HResult result = (HResult)returnValueParam;
                    if (cause instanceof COMException)
                    {
                        COMException e = (COMException)cause;
                        result.setValue(e.getHResult());
                    }
                    else
                    {
                        e1.printStackTrace();
                        // E_UNEXPECTED
                        result.setValue(-2147418113L);
                    }
                }
                else
                {
                    e1.printStackTrace();
                    throw new RuntimeException(e1.getMessage());
                }
            }
            catch (Exception e1)
            {
                // Covers failures outside the Java method, such as the server lookup, reflection
                // errors, or the result checks above, using the same HResult-or-rethrow rule.
                Parameter returnValue = getReturnValue();
                if (returnValue instanceof HResult)
                {
                    HResult result = (HResult)returnValue;
                    e1.printStackTrace();
                    // E_UNEXPECTED
                    result.setValue(-2147418113L);
                }
                else
                {
                    e1.printStackTrace();
                    throw new RuntimeException(e1.getMessage());
                }
            }
        }

    }

    /**
     * Reached by every slot through owner: at construction to resolve the Java method, and on each
     * call to find the server instance.
     */
    private final CoClassMetaInfo metaInfo;
}
