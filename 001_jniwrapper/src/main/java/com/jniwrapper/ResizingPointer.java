package com.jniwrapper;

/**
 * The <code>ResizingPointer</code> class subclasses the {@link Pointer} class and
 * adds the capability to reallocate memory for {@link ArrayParameter} when the
 * <code>Pointer</code> is read (that is, when the C function returns). Use it
 * only if you need to read an unpredictable number of elements in data.
 * <p>Be sure to read the buffer by calling the {@link ResizingPointer#readArray(int)} method.
 */
public class ResizingPointer extends Pointer {

    /** 
     * Instantiates a new pointer to an array for which new storage is
     * allocated each time the referenced data is read.
     * @param reference pointer to an existing {@link ArrayParameter}
     */
    public ResizingPointer(ArrayParameter reference) {
        this(reference, false);
    }

    /**
     * Creates a pointer that references a specified <code>ArrayParameter</code>.
     * Set the <code>returnValue</code> flag to <code>true</code>, if the pointer
     * is to be used as a return value.
     * @param reference the parameter which is referenced by the pointer
     * @param returnValue the return value refers to the referenced data
     */
    public ResizingPointer(ArrayParameter reference, boolean returnValue) {
        // The pointer is built over the same array object, which is kept in array for later
        // resizing.
        super((Parameter) reference, returnValue);
        this.array = reference;
    }

    public void write(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // The role (argument or return value) is remembered, so readArray can later read the
        // referenced data the same way.
        this.returnValue = asReturnValue;
        super.write(buffer, bufferOffset, asReturnValue);
    }
    public void read(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // Only the address is captured here. The pointed-to data is not copied until readArray is
        // called with the element count.
        address = buffer.readPointer(bufferOffset);
        this.returnValue = asReturnValue;
    }

    /** 
     * Reads the specified number of elements from the referenced memory block
     * into the array.
     * @param elementCount the number of elements in the array
     */
    public void readArray(int elementCount) {
        // A zero address means nothing was read, or the function returned a null pointer.
        if (address == 0) {
            throw new IllegalStateException("No block to read");
        }

        // The length is set without resizing, so the array's buffer must already be large enough
        // for elementCount entries.
        array.forceElementCount(elementCount);
        copyExternalSource(address, ((Parameter) array).getLength());
        readReferencedObject(returnValue);
    }

    private ArrayParameter array;
    private long address = 0L;
    private boolean returnValue = false;
}
