package com.jniwrapper;

/**
 * The parameter of the CONST type.
 *
 */
public class Const extends ParameterWrapper
{
    /**
     * Creates a constant from the specified
     * <code>Parameter</code> instance.
     * @param instance a <code>Parameter</code> instance to
     * create the constant
     */
    public Const(Parameter instance)
    {
        super(instance);
    }

    /**
     * A copy constructor.
     * @param parameter a <code>Const</code> parameter instance to copy from
     */
    public Const(Const parameter)
    {
        // Clones the result of getDelegate(), so the new instance does not share it with the source.
        this((Parameter) parameter.getDelegate().clone());
    }

    /**
     * Outgoing data is written only when passing by value. Incoming data is read only when passing
     * by reference.
     */
    public void write(DataBuffer dataBuffer, int offset, boolean byRef) throws MemoryAccessViolationException
    {
        if (!byRef)
        {
            super.write(dataBuffer, offset, byRef);
        }
    }

    public void read(DataBuffer dataBuffer, int offset, boolean byRef) throws MemoryAccessViolationException
    {
        if (byRef)
        {
            super.read(dataBuffer, offset, byRef);
        }
    }

    /**
     * push and pop follow the same by-value and by-reference rule as write and read.
     */
    public void push(DataBuffer dataBuffer, int offset, boolean byRef) throws MemoryAccessViolationException
    {
        if (!byRef)
        {
            super.push(dataBuffer, offset, byRef);
        }
    }

    public void pop(DataBuffer dataBuffer, int offset, boolean byRef) throws MemoryAccessViolationException
    {
        if (byRef)
        {
            super.pop(dataBuffer, offset, byRef);
        }
    }

    /**
     * Creates a copy of this <code>Const</code> instance with the contents equal to the
     * contents of this instance. However, the returned <code>Const</code>
     * instance becomes new
     * and disposing this <code>Const</code> instance doesn't lead to dispose of the
     * returned instance and vice verse.
     * <br>
     * Note: after the <code>Const</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     * @return the <code>Const</code> instance containing same parameter
     * as this
     * <code>Const</code> instance
     */
    public Object clone()
    {
        return new Const(this);
    }

    public String toString()
    {
        return getClass().getName() + " value: " + String.valueOf(getDelegate());
    }
}
