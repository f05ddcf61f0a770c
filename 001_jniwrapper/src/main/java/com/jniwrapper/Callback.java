package com.jniwrapper;

/**
 * This is the base class for Java functions that native code can call.
 *
 */
public abstract class Callback extends Parameter
{
    private static final String DESCRIPTION = "Callback function";

    /**
     * Defaults to Function.defaultCallingConvention. setCallingConvention maps 0 back to this
     * same default.
     */
    private byte callingConvention = Function.defaultCallingConvention;

    private Parameter[] parameters;
    private Parameter returnValue;
    private long nativeInstance = 0;
    private long _resultFlags = 0;

    protected Callback()
    {
        // There is no data buffer. write emits a reference to the native function instance instead
        // of a value.
        super(null, 0);
        Library.ensureNativeCode();
    }

    /**
     * Constructs a new <tt>Callback</tt> instance.
     *
     * @param params     An array of parameters that will be passed to the body
     *                   of the <tt>Callback</tt> object.
     * @param returnValue A parameter that represents the result value of the
     *                    calling function. This parameter can be <tt>null</tt>.
     */
    public Callback(Parameter[] params, Parameter returnValue)
    {
        this();
        init(params, returnValue);
    }

    protected void init(Parameter[] params, Parameter returnValue)
    {
        this.parameters = params;
        this.returnValue = returnValue;
        // _resultFlags stays 0 when there is no return value.
        if (this.returnValue != null)
        {
            this._resultFlags = returnValue.getKind();
        }
    }

    protected Parameter[] getParameters()
    {
        return parameters;
    }

    protected Parameter getReturnValue()
    {
        return returnValue;
    }

    /**
     * The main function of the <tt>Callback</tt> object.
     * The body of this function can be filled in by a developer.
     */
    public abstract void callback();

    /**
     * Called from native code. It reads the arguments, runs callback(), writes the arguments back,
     * and returns the handle of the result buffer, or 0 when there is no return value.
     */
    private long enterPoint(long inArgs, int inRefPresent)
    {
        long resultBuff = 0; // native memory source with result frm callback() method

        // initialize incoming memory source (parameters)
        MemoryBuffer inArgsSource = DataBufferFactory.getInstance().createExternMemoryBuffer(inArgs, inRefPresent);

        // read incoming arguments from the memory source
        int dbOffset = 0;
        for (int i = 0; i < parameters.length; i++)
        {
            parameters[i].pop(inArgsSource, dbOffset, true);
            // Each argument occupies its aligned length. The write-back loop below must step the
            // same way so the offsets match.
            dbOffset += PlatformContext.getAlignedParameterLength(parameters[i]);
        }

        // calling the user callback function
        try
        {
            callback();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

        // write the memory source with result from callback to the memory source (parameters) again
        dbOffset = 0;
        for (int i = 0; i < parameters.length; i++)
        {
            parameters[i].push(inArgsSource, dbOffset, true);
            dbOffset += PlatformContext.getAlignedParameterLength(parameters[i]);
        }

        // initialize outgoing memory source with result of callback
        if (returnValue != null)
        {
            // A new buffer is allocated on every call, and its handle is what native code
            // receives.
            MemoryBuffer retBuff = DataBufferFactory.getInstance().allocateMemoryBuffer(returnValue.getLength());
            returnValue.write(retBuff, 0, false);
            resultBuff = retBuff.getHandle();
        }

        return resultBuff;
    }

    private int getReturnValueLength()
    {
        if (returnValue == null)
        {
            return 0;
        }
        else
        {
            return returnValue.getLength();
        }
    }

    private int getParametersLength()
    {
        int s = 0;
        short alignment = PlatformContext.getParameterAlignment();
        for (int i = 0; i < parameters.length; i++)
        {
            // Rounds each length up to the alignment. For example, length 6 with alignment 4 gives
            // 8, and length 8 stays 8.
            s += (parameters[i].getLength() + alignment - 1) / alignment * alignment;
        }

        return s;
    }

    private native long createNativeFunctionInstance() throws MemoryAccessViolationException;

    private static native void releaseNativeFunctionInstance(long address);

    public int getLength()
    {
        return Pointer.POINTER_LENGTH;
    }

    /**
     * This method is not used in the <tt>Callback</tt>,
     * therefore this UnsupportedOperationException
     * will be thrown when the method is called.
     */
    public Object clone()
    {
        throw new UnsupportedOperationException();
    }

    public String toString()
    {
        return DESCRIPTION;
    }

    public void dispose()
    {
        if (nativeInstance != 0)
        {
            releaseNativeFunctionInstance(nativeInstance);
            nativeInstance = 0;
        }
    }

    public void write(DataBuffer dataBuffer, int offset, boolean byRef) throws MemoryAccessViolationException
    {
        // The native instance is created on the first write and reused on every later write.
        if (nativeInstance == 0)
        {
            nativeInstance = createNativeFunctionInstance();
        }

        dataBuffer.writeCallbackReference(offset, nativeInstance);
    }

    public void read(DataBuffer dataBuffer, int offset, boolean byRef)
            throws MemoryAccessViolationException
    {
        // do nothing
    }


    /**
     * Sets the calling convention of the <tt>Callback</tt> object. This method affects
     * the underlying machine code of the <tt>Callback</tt> object.
     *
     * @param convention the calling convention; zero selects the default convention
     */
    public void setCallingConvention(byte convention)
    {
        if (convention == Function.DEFAULT_CALLING_CONVENTION)
        {
            callingConvention = Function.defaultCallingConvention;
        }
        else
        {
            this.callingConvention = convention;
        }
    }

    /**
     * Gets the calling convention of the <tt>Callback</tt> object.
     */
    public byte getCallingConvention()
    {
        return callingConvention;
    }
}
