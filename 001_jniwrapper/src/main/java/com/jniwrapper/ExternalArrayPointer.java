package com.jniwrapper;

/**
 * Pointer to a part of native memory.
 * <p>
 * The difference between this class and standard Pointer class is that no data buffer is allocated
 * implicitly on read().
 * <p>
 * This pointer must be explicitly attached to native memory via
 * <code>Parameter.setExternalSource(memAddress)</code> before any
 * extra array element count determination operation (realing from native buffer)
 * is performed.
 *
 *
 */
public class ExternalArrayPointer extends Pointer
{
    private long address = 0;
    private ArrayParameter arrayParameter;
    private boolean byReference = false;

    /**
     * Creates new instance.
     * @param referent referent <code>ArrayParameter</code> instance
     * @see Pointer#Pointer(Parameter)
     */
    public ExternalArrayPointer(ArrayParameter referent)
    {
        this(referent, false);
    }

    /**
     * Creates new instance.
     * @param referent referent <code>ArrayParameter</code> instance
     * @param byRef true if it is used in-out parameter, otherwise false
     */
    public ExternalArrayPointer(ArrayParameter referent, boolean byRef)
    {
        super((Parameter) referent, byRef);
        this.arrayParameter = referent;
    }

    public void write(DataBuffer dataBuffer, int offs, boolean byRef) throws MemoryAccessViolationException
    {
        // Stores the mode so readArray later reads the referent the same way.
        this.byReference = byRef;
        super.write(dataBuffer, offs, byRef);
    }

    public void read(DataBuffer dataBuffer, int offs, boolean byRef) throws MemoryAccessViolationException
    {
        // Only the address and its null state are recorded. Nothing is allocated and the referent
        // is not read until readArray.
        address = dataBuffer.readPointer(offs);
        setNull(address == 0);
        this.byReference = byRef;
    }


    public void readArray(int elementCount)
    {
        // A zero address is allowed only when elementCount is 0 or negative. In that case only the
        // count is forced and nothing is read.
        if (address != 0 || elementCount <= 0)
        {
            // array size is determined by caller
            arrayParameter.forceElementCount(elementCount);

            if (elementCount > 0)
            {
                // Attaches the array at the native address, using the array's length after it was
                // resized to elementCount.
                setExternalSource(address, ((Parameter) arrayParameter).getLength());
                readReferencedObject(byReference);
            }
        }
        else
        {
            throw new IllegalStateException("No block to read");
        }
    }
}
