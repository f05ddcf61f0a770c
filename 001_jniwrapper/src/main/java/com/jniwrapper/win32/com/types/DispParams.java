package com.jniwrapper.win32.com.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;

/**
 * <code>DISPPARAMS</code>: the arguments of IDispatch::Invoke. COM expects the arguments in
 * reverse order, so the constructor stores them last to first.
 */
public class DispParams extends Structure
{
    private Pointer rgvarg;
    private Pointer rgdispidNamedArgs;
    private UInt cArgs = new UInt();
    private UInt cNamedArgs = new UInt();
    private final Parameter[] args;
    private final Parameter[] namedArgs;

    /**
     * No arguments.
     */
    public DispParams()
    {
        this(null, null);
    }

    /**
     * @param args the arguments in the order of the method's declaration, or <code>null</code>
     * @param namedArgs the DISPIDs of the named arguments (for example DISPID_PROPERTYPUT), or
     * <code>null</code>
     */
    public DispParams(Parameter[] args, Parameter[] namedArgs)
    {
        this.args = args;
        this.namedArgs = namedArgs;
        // Stored last to first because COM reads rgvarg in reverse: for args {a, b, c} the native
        // array is {c, b, a}.
        rgvarg = arrayPointer(reverse(args));
        rgdispidNamedArgs = arrayPointer(namedArgs);
        cArgs.setValue(args == null ? 0 : args.length);
        cNamedArgs.setValue(namedArgs == null ? 0 : namedArgs.length);
        // The member order must match the native DISPPARAMS layout: two pointers, then the two
        // 32-bit counts.
        init(new Parameter[]{rgvarg, rgdispidNamedArgs, cArgs, cNamedArgs}, (short) 8);
    }

    private static Parameter[] reverse(Parameter[] args)
    {
        if (args == null)
        {
            return null;
        }
        Parameter[] result = new Parameter[args.length];
        for (int i = 0; i < args.length; i++)
        {
            result[i] = args[args.length - 1 - i];
        }
        return result;
    }

    /**
     * A pointer to the elements laid out as an array; null when there are none. The null one is
     * a void pointer, so that a DISPPARAMS read from native memory (by a server's Invoke) keeps
     * the address of the caller's array.
     */
    private static Pointer arrayPointer(Parameter[] elements)
    {
        if (elements == null || elements.length == 0)
        {
            return new Pointer.Void();
        }
        return new Pointer(new ComplexArray(elements));
    }

    /**
     * The positional arguments in the order of the method's declaration: the given ones, or, for
     * a DISPPARAMS that a caller passed to a server's Invoke, the VARIANTs of the caller's array.
     */
    public Parameter[] getArguments()
    {
        if (args != null)
        {
            return args.clone();
        }
        // Here the structure was filled from native memory, so only the count and the void pointer
        // to the caller's array are known.
        int count = (int) cArgs.getValue();
        Parameter[] result = new Parameter[count];
        if (count > 0)
        {
            Pointer array = new Pointer(new ComplexArray(new Variant(), count));
            ((Pointer.Void) rgvarg).asTypedPointer(array);
            ComplexArray elements = (ComplexArray) array.getReferencedObject();
            for (int i = 0; i < count; i++)
            {
                // Undoes the reversal: native element 0 is the last declared argument, so with 3
                // arguments it lands at index 2.
                result[count - 1 - i] = elements.getElement(i);
            }
        }
        return result;
    }

    private static Parameter[] cloneAll(Parameter[] params)
    {
        if (params == null)
        {
            return null;
        }
        Parameter[] result = new Parameter[params.length];
        for (int i = 0; i < params.length; i++)
        {
            result[i] = (Parameter) params[i].clone();
        }
        return result;
    }

    public Object clone()
    {
        // The elements are cloned so that the copy builds its own native arrays and shares no
        // Parameters with this one.
        return new DispParams(cloneAll(args), cloneAll(namedArgs));
    }
}
