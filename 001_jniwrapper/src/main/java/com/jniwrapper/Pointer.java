package com.jniwrapper;

/**
 * A C pointer to a parameter. When the pointer is written, the referenced object is written to a
 * block of native memory and the block's address goes into the target buffer. When it is read,
 * the address is taken from the buffer and the referenced object is bound to the memory found
 * there. The referenced object then reads and writes its value in that memory.
 */
public class Pointer extends Parameter
{
    /**
     * The size of a pointer on this platform.
     */
    public static final int POINTER_LENGTH = PlatformContext.getPointerLength();

    /**
     * There is one performer per direction, shared by every pointer.
     */
    private static final IOPerformer READ_PERFORMER = new ReadIOPerformer();
    private static final IOPerformer WRITE_PERFORMER = new WriteIOPerformer();

    private Parameter referencedObject;
    private boolean isNull;
    /**
     * This is null until the pointer is first written, read or attached. Later writes reuse it
     * unless it is too small.
     */
    private MemoryBuffer memory;

    /**
     * Creates a pointer to the given object. A <code>null</code> object gives a null pointer.
     * @param referencedObject the object the pointer refers to
     */
    public Pointer(Parameter referencedObject)
    {
        this(referencedObject, false);
    }

    /**
     * Creates a pointer to the given object.
     * @param referencedObject the object the pointer refers to
     * @param isNull <code>true</code> to start as a null pointer, which is written as 0
     */
    public Pointer(Parameter referencedObject, boolean isNull)
    {
        // The base gets no buffer and length 0, and getLength reports the pointer size instead.
        super(null, 0);
        this.referencedObject = referencedObject;
        // A null referenced object always starts as a null pointer, whatever the flag says.
        this.isNull = isNull || referencedObject == null;
    }

    public Parameter getReferencedObject()
    {
        return referencedObject;
    }

    /**
     * Replaces the referenced object. The memory the pointer refers to is kept, so the next
     * write puts the new object there.
     */
    public void setReferencedObject(Parameter referencedObject)
    {
        // A larger object gets new memory on the next write. A smaller one reuses the current
        // block.
        this.referencedObject = referencedObject;
    }

    public boolean isNull()
    {
        return isNull;
    }

    public void setNull(boolean isNull)
    {
        // Only the flag changes. The memory and the referenced object are kept for the next
        // non-null write.
        this.isNull = isNull;
    }

    public int getLength()
    {
        return POINTER_LENGTH;
    }

    /**
     * Attaches the pointer to a block of native memory that someone else owns.
     * @param address the address of the block
     * @param length the size of the block in bytes
     */
    public void setExternalSource(long address, int length)
    {
        // This replaces any owned memory without copying, so the object then reads and writes the
        // external block directly.
        memory = DataBufferFactory.getInstance().createExternMemoryBuffer(address, length);
    }

    /**
     * Copies a block of native memory into new memory owned by this pointer, so the referenced
     * object no longer depends on the source block.
     * @param address the address of the source block
     * @param length the number of bytes to copy
     */
    void copyExternalSource(long address, int length)
    {
        // Example: a length of 16 reads 16 bytes at the address and writes them at offset 0 of a
        // new 16-byte block.
        MemoryBuffer source = DataBufferFactory.getInstance().createExternMemoryBuffer(address, length);
        MemoryBuffer copy = DataBufferFactory.getInstance().allocateMemoryBuffer(length);
        copy.writeByteArray(0, source.readByteArray(0, length));
        // This is assigned last, so memory still refers to the old block if reading the source
        // throws.
        memory = copy;
    }

    /**
     * Stores the address of the referenced object in the given void pointer. An object that has
     * never been written is first written to new memory.
     */
    public void asVoidPointer(Pointer.Void pointer)
    {
        // A null pointer gives address 0 without allocating anything.
        if (isNull())
        {
            pointer.setValue(0);
            return;
        }
        // Memory that already exists is passed as is, and the current value is not written again.
        if (memory == null)
        {
            prepareMemory();
            writeReferencedObject(false);
        }
        pointer.setValue(memory.getHandle());
    }

    /**
     * Binds the referenced object to the memory this pointer refers to.
     * @param asReturnValue passed on to the referenced object's read
     */
    public void readReferencedObject(boolean asReturnValue)
    {
        // The read flag is true, and offset 0 is used because the object starts at the beginning
        // of the block.
        referencedObject.acceptIOPerformer(READ_PERFORMER, memory, 0, true, asReturnValue);
    }

    /**
     * Writes the referenced object into the memory this pointer refers to.
     * @param asReturnValue passed on to the referenced object's write
     */
    protected void writeReferencedObject(boolean asReturnValue)
    {
        referencedObject.acceptIOPerformer(WRITE_PERFORMER, memory, 0, false, asReturnValue);
    }

    /**
     * Makes sure the pointer refers to memory large enough for the referenced object. Memory
     * from an earlier read or write is reused, so a pointer read from native code writes back to
     * the same place.
     */
    private void prepareMemory()
    {
        // Example: with 8 bytes of memory, an object of 16 gets a new 16-byte block and an object
        // of 4 keeps the 8-byte one. Old contents are not carried over.
        int length = referencedObject.getLength();
        if (memory == null || memory.getLength() < length)
        {
            memory = DataBufferFactory.getInstance().allocateMemoryBuffer(length);
        }
    }

    /**
     * Writes the address of the pointer's memory (0 for a null pointer), allocating the memory
     * if needed.
     * @return <code>false</code> for a null pointer
     */
    protected boolean writeAddress(DataBuffer buffer, int offset)
    {
        if (isNull())
        {
            // A null pointer writes address 0 and skips allocation, and the false result stops
            // callers from writing the object.
            buffer.writePointer(offset, 0);
            return false;
        }
        // Memory is allocated before the address is written, so the handle exists.
        prepareMemory();
        buffer.writePointer(offset, memory.getHandle());
        return true;
    }

    /**
     * Reads an address and attaches the pointer to the memory there. A zero address makes the
     * pointer null.
     * @return <code>false</code> for a null pointer
     */
    protected boolean readAddress(DataBuffer buffer, int offset)
    {
        long address = buffer.readPointer(offset);
        // Any nonzero address clears the null flag, even when nothing is bound below.
        setNull(address == 0);
        // With no referenced object there is nothing to bind, so the address is not kept as
        // memory.
        if (address == 0 || referencedObject == null)
        {
            return false;
        }
        // At the same address the current memory is kept, so an owned or copied block is not
        // swapped for an external view of itself.
        if (memory == null || memory.getHandle() != address)
        {
            // The external view covers getLength() bytes of the referenced object at that address.
            setExternalSource(address, referencedObject.getLength());
        }
        return true;
    }

    public void write(DataBuffer buffer, int offset, boolean asReturnValue)
        throws MemoryAccessViolationException
    {
        // The address goes first so the memory exists before the object is written into it.
        if (writeAddress(buffer, offset))
        {
            writeReferencedObject(asReturnValue);
        }
    }

    public void read(DataBuffer buffer, int offset, boolean asReturnValue)
        throws MemoryAccessViolationException
    {
        if (readAddress(buffer, offset))
        {
            readReferencedObject(asReturnValue);
        }
    }

    /**
     * A pointer is passed in both directions: pushing writes the referenced object to its memory,
     * popping binds it to that memory again so values written by the other side are seen.
     */
    public void push(DataBuffer stack, int stackOffset, boolean asReturnValue)
        throws MemoryAccessViolationException
    {
        write(stack, stackOffset, asReturnValue);
    }

    public void pop(DataBuffer stack, int stackOffset, boolean asReturnValue)
        throws MemoryAccessViolationException
    {
        // The address on the stack may have changed during the call, and readAddress then attaches
        // to the new one.
        read(stack, stackOffset, asReturnValue);
    }

    protected void acceptIOPerformer(IOPerformer ioPerformer, DataBuffer buffer, int offset,
                                     boolean read, boolean asReturnValue)
    {
        // The read flag is dropped here. The performer alone chooses the direction, and
        // asReturnValue becomes preserveState.
        ioPerformer.doPointerIO(this, buffer, offset, asReturnValue);
    }

    /**
     * Tells the IO performers that a parameter already lives at the given place, so there is
     * nothing to write and nothing to bind.
     */
    static boolean a(Parameter param, DataBuffer buffer, int offset)
    {
        // Buffers are compared by identity, not by equals.
        return param.getDataBuffer() == buffer && param.getDataBufferOffset() == offset;
    }

    public Object clone()
    {
        // The referenced object is deep-copied and the clone has no memory, so its first write
        // allocates a block of its own.
        return new Pointer(referencedObject == null ? null : (Parameter) referencedObject.clone(), isNull);
    }

    public String toString()
    {
        return getClass().getName() + " value: " + (isNull() ? "null" : String.valueOf(referencedObject));
    }

    /**
     * A pointer to data that the callee only reads: the data is written before a call and not read
     * back after it; in a callback it is read on entry and not written back.
     */
    public static class Const extends Pointer
    {
        public Const(Parameter referencedObject)
        {
            super(referencedObject);
        }

        public void write(DataBuffer buffer, int offset, boolean asReturnValue)
            throws MemoryAccessViolationException
        {
            // The address is always written, but the object only when asReturnValue is false. Read
            // below is the reverse.
            if (writeAddress(buffer, offset) && !asReturnValue)
            {
                writeReferencedObject(asReturnValue);
            }
        }

        public void read(DataBuffer buffer, int offset, boolean asReturnValue)
            throws MemoryAccessViolationException
        {
            // The address is still read, so the null flag and the memory follow the native side
            // even when the data is skipped.
            if (readAddress(buffer, offset) && asReturnValue)
            {
                readReferencedObject(asReturnValue);
            }
        }

        public Object clone()
        {
            Const copy = new Const(getReferencedObject() == null ? null : (Parameter) getReferencedObject().clone());
            // The null flag is copied here because the one-argument constructor cannot take it.
            copy.setNull(isNull());
            return copy;
        }
    }

    /**
     * A pointer to memory that the callee fills: only the memory is passed to a call and the data
     * is read after it; in a callback the data is written back on exit.
     */
    public static class OutOnly extends Pointer
    {
        public OutOnly(Parameter referencedObject)
        {
            super(referencedObject);
        }

        /**
         * For COM interfaces, whose implementations are parameters.
         */
        public OutOnly(Object referencedObject)
        {
            // This throws ClassCastException if the object is not a Parameter.
            this((Parameter) referencedObject);
        }

        public void write(DataBuffer buffer, int offset, boolean asReturnValue)
            throws MemoryAccessViolationException
        {
            // This mirrors Const: the object is written only when asReturnValue is true and read
            // only when it is false.
            if (writeAddress(buffer, offset) && asReturnValue)
            {
                writeReferencedObject(asReturnValue);
            }
        }

        public void read(DataBuffer buffer, int offset, boolean asReturnValue)
            throws MemoryAccessViolationException
        {
            if (readAddress(buffer, offset) && !asReturnValue)
            {
                readReferencedObject(asReturnValue);
            }
        }

        public Object clone()
        {
            OutOnly copy = new OutOnly(getReferencedObject() == null ? null : (Parameter) getReferencedObject().clone());
            copy.setNull(isNull());
            return copy;
        }
    }

    /**
     * An untyped pointer (<code>void*</code>) that holds only an address.
     */
    public static class Void extends Pointer
    {
        private long value;

        public Void()
        {
            this(0);
        }

        public Void(long value)
        {
            // The base has no referenced object. The address lives in value, and isNull and
            // setNull follow it.
            super(null);
            this.value = value;
        }

        public long getValue()
        {
            return value;
        }

        public void setValue(long value)
        {
            this.value = value;
        }

        public boolean isNull()
        {
            return value == 0;
        }

        public void setNull(boolean isNull)
        {
            // setNull(false) does nothing, because a void pointer becomes non-null only when it
            // gets an address.
            if (isNull)
            {
                value = 0;
            }
        }

        /**
         * @return the native function at this address, called with the default calling convention
         */
        public Function asFunction()
        {
            return new Function(value, Function.defaultCallingConvention);
        }

        /**
         * Points the given typed pointer at this address and reads its referenced object there.
         */
        public void asTypedPointer(Pointer pointer)
        {
            // An address of 0 marks the typed pointer null and leaves its memory untouched.
            pointer.setNull(value == 0);
            if (value != 0)
            {
                // The typed pointer attaches to the memory at this address without copying, sized
                // by its object's length.
                pointer.setExternalSource(value, pointer.getReferencedObject().getLength());
                pointer.readReferencedObject(false);
            }
        }

        public void write(DataBuffer buffer, int offset, boolean asReturnValue)
            throws MemoryAccessViolationException
        {
            // Only the address is written, since there is no referenced object.
            buffer.writePointer(offset, value);
        }

        public void read(DataBuffer buffer, int offset, boolean asReturnValue)
            throws MemoryAccessViolationException
        {
            // Reading an address also changes isNull, which is derived from value.
            value = buffer.readPointer(offset);
        }

        /**
         * Two void pointers are equal when they hold the same address, so they can be used as
         * map keys.
         */
        public boolean equals(Object o)
        {
            return (o instanceof Void) && ((Void) o).value == value;
        }

        public int hashCode()
        {
            // This folds the address the same way Long.hashCode does, so equal addresses hash
            // alike.
            return (int) (value ^ (value >>> 32));
        }

        public Object clone()
        {
            // Only the address is copied, so both pointers refer to the same memory.
            return new Void(value);
        }

        public String toString()
        {
            return getClass().getName() + " value: 0x" + Long.toHexString(value);
        }
    }
}
