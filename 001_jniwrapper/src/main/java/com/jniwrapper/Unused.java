package com.jniwrapper;

/**
 * Represents the decorator for a parameter that should not be passed to a native function.
 * <p/>
 * During <code>push()<code/>, <code>read()<code/>, <code>write()<code/> and <code>pop()<code/> operations
 * a decorated parameter does not transfer data.
 * <p/>
 * It is useful when a structure contains some field that should not be exposed to a Java program
 * but which is part of a platform structure and shouldn't be skipped in a data buffer.
 * In this case this field can be decorated with <code>Unused<code/>.
 */
public class Unused extends ParameterWrapper
{
    /**
     * Only data transfer is disabled below. Length and alignment are left to the superclass.
     */
    public Unused(Parameter parameter)
    {
        super(parameter);
    }

    /**
     * Clones the wrapped parameter, so the copy does not share it with the original.
     */
    Unused(Unused other)
    {
        this((Parameter)other.getDelegate().clone());
    }

    /**
     * This method does nothing. Useful only for internal needs.
     */
    public void write(DataBuffer dataBuffer, int location, boolean allocateNewBufferOnStorageLevel) throws MemoryAccessViolationException
    {
    }

    /**
     * This method does nothing. Useful only for internal needs.
     */
    public void read(DataBuffer dataBuffer, int location, boolean allocateNewBufferOnStorageLevel) throws MemoryAccessViolationException
    {
    }

    /**
     * This method does nothing. Useful only for internal needs.
     */
    public void push(DataBuffer dataBuffer, int location, boolean allocateNewBufferOnAdaptingLevel) throws MemoryAccessViolationException
    {
    }

    /**
     * This method does nothing. Useful only for internal needs.
     */
    public void pop(DataBuffer dataBuffer, int location, boolean allocateNewBufferOnAdaptingLevel) throws MemoryAccessViolationException
    {
    }

    /**
     * This method does nothing. Useful only for internal needs.
     */
    protected void acceptIOPerformer(IOPerformer ioPerformer, DataBuffer dataBuffer,
                                     int location, boolean isOutParameter, boolean intent)
    {
    }

    public Object clone()
    {
        return new Unused(this);
    }

    public String toString()
    {
        // The wrapped value is still shown even though it is never transferred.
        return getClass().getName() + " value: " + getDelegate();
    }
}
