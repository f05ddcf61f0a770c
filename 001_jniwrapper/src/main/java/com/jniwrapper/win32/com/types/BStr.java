package com.jniwrapper.win32.com.types;

import com.jniwrapper.DataBuffer;
import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.Function;
import com.jniwrapper.IOPerformer;
import com.jniwrapper.Library;
import com.jniwrapper.MemoryAccessViolationException;
import com.jniwrapper.MemoryBuffer;
import com.jniwrapper.NativeResource;
import com.jniwrapper.NativeResourceCollector;
import com.jniwrapper.NullBuffer;
import com.jniwrapper.Parameter;
import com.jniwrapper.PlatformContext;
import com.jniwrapper.Pointer;
import com.jniwrapper.StringParameter;
import com.jniwrapper.WideString;

/**
 * Pointer to BSTR data type defined in COM specification.
 */
public class BStr extends Parameter implements StringParameter
{
    /**
     * BStr occupies one pointer in the enclosing buffer; the string itself lives in memory
     * allocated by SysAllocString.
     */
    private static final int POINTER_LENGTH = PlatformContext.getPointerLength();
    private static final int WIDE_CHAR_LENGTH = PlatformContext.getWideCharLength();

    public static final BStr NULL = new BStr();

    static final int wideStringLength(long handle)
    {
        return PlatformContext.wcslen(handle);
    }

    /**
     * Constructs empty BStr parameter (nullable) with autoAutoDelete set to true.
     * @see #setAutoDelete(boolean)
     * @see #isAutoDelete()
     */
    public BStr()
    {
        super(NullBuffer.getInstance(), 0);
    }

    public BStr(boolean autoDelete)
    {
        super(NullBuffer.getInstance(), 0);
        setAutoDelete(autoDelete);
    }

    /**
     * Creates BSTR parameter with autoAutoDelete set to true. 
     * @param value initializing string value
     * @see #setAutoDelete(boolean)
     * @see #isAutoDelete()
     */
    public BStr(String value)
    {
        this();
        setValue(value);
    }

    public BStr(String value, boolean autoDelete)
    {
        this();
        setAutoDelete(autoDelete);
        setValue(value);
    }

    public BStr(BStr value)
    {
        this(value.getValue());
    }

    public BStr(BStr value, boolean autoDelete)
    {
        this(value.getValue(), autoDelete);
    }

    /**
     * Sets external string value or null to the buffer.
     * @param value Unicode char data to be allocated in the memory buffer or null to make the buffer empty.
     */
    public void setValue(String value)
    {
        // Every non-null value allocates a new native string; the previous buffer is released by
        // the resource collector, not here.
        this.value = value;
        if (this.value != null)
        {
            buffer = createBuffer(this.value);
        }
        else
        {
            buffer = null;
        }
    }

    /**
     * @return internal value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @return true if buffer supports automatic deallocation of allocated memory.
     */
    public boolean isAutoDelete()
    {
        return autoDelete;
    }

    /**
     * Turns on/off automatic deallocation of allocated memory.
     * @param autoDelete true if the allocated string should be freed when its native resource is released.
     */
    public void setAutoDelete(boolean autoDelete)
    {
        this.autoDelete = autoDelete;
        if (buffer != null)
        {
            ((LPOLEStringDataBuffer)buffer).setAutoDelete(autoDelete);
        }
    }

    public int getLength()
    {
        return POINTER_LENGTH;
    }

    public boolean isNull()
    {
        return buffer == null;
    }

    /**
     * Sets Unicode char data to be allocated in the memory buffer to empty.
     */
    public void setNull()
    {
        setValue(null);
    }

    /**
     * @return buffer identifier.
     */
    long getHandle()
    {
        return buffer != null ? buffer.getHandle() : 0;
    }

    /**
     * Writes pointer to the POLEString to the specified buffer at a given offset.
     * @param buffer buffer to environment where parameter is located.
     * @param parentDataOffset offset in the specified buffer to which the POLEStringPointer is written.
     * @param transferOwnership
     * @throws MemoryAccessViolationException if the object cannot be successfully written at this offset.
     */
    public void write(DataBuffer buffer, int parentDataOffset, boolean transferOwnership) throws MemoryAccessViolationException
    {
        // A null BStr is written as a zero pointer.
        buffer.writePointer(parentDataOffset, getHandle());
    }

    /**
     * Reads pointer to the POLEString from the specified buffer at a given offset.
     * @param buffer buffer to environment where parameter is located.
     * @param parentDataOffset offset in the specified buffer from which the POLEStringPointer is read.
     * @param transferOwnership
     * @throws MemoryAccessViolationException if the object cannot be successfully readed at this offset.
     */
    public void read(DataBuffer buffer, int parentDataOffset, boolean transferOwnership) throws MemoryAccessViolationException
    {
        setHandle(buffer.readPointer(parentDataOffset));
        // When ownership passes to this side, autoDelete is switched off, so the string is not
        // freed here.
        if (transferOwnership)
        {
            setAutoDelete(false);
        }
    }

    protected void acceptIOPerformer(IOPerformer ioPerformer, DataBuffer dataBuffer, int parentDataOffset, boolean directWrite, boolean transferOwnership)
    {
        super.acceptIOPerformer(ioPerformer, dataBuffer, parentDataOffset, directWrite, transferOwnership);
        // directWrite means the native side has written the value, so it is read back; otherwise
        // the Java value is written out.
        if (directWrite) read(dataBuffer, parentDataOffset, transferOwnership);
        else write(dataBuffer, parentDataOffset, transferOwnership);
    }

    /**
     * @return copy of this BStr.
     */
    public Object clone()
    {
        return new BStr(this);
    }

    private void setHandle(long handle)
    {
        // An unchanged handle is skipped so that the existing buffer and its ownership flag are
        // kept.
        if (handle != getHandle())
        {
            if (handle != 0)
            {
                buffer = createBuffer(handle);
            }
            else
            {
                buffer = null;
            }
            updateValue();
        }
    }

    private void updateValue()
    {
        if (buffer == null) value = null;
        else
        {
            int length = wideStringLength(buffer.getHandle());
            // Reads the characters plus the terminator; for example, 5 chars with a 2-byte wide
            // char gives 12 bytes.
            int len = (length + 1) * WIDE_CHAR_LENGTH;
            byte[] bytes = buffer.readByteArray(0, len);
            value = fromWideBytes(bytes, length);
        }
    }

    public void push(DataBuffer database, int offset, boolean transferOwnership)
    {
        // When ownership is transferred, the normal push is skipped.
        if (!transferOwnership)
        {
            super.push(database, offset, transferOwnership);
        }
    }

    public void pop(DataBuffer database, int offset, boolean transferOwnership) throws MemoryAccessViolationException
    {
        if (!transferOwnership)
        {
            // This re-reads the string from the current handle; because the handle is unchanged,
            // setHandle skips it and nothing is done.
            setHandle(getHandle());
        }
        else
        {
            super.pop(database, offset, transferOwnership);
            // When ownership is transferred, memory that came from the native side must not be
            // freed by this object.
            setAutoDelete(false);
        }
    }

    private String fromWideBytes(byte[] srcBytes, int length)
    {
        char[] dest = new char[length];
        int i = 0;
        while (i < length)
        {
            char ch = 0;
            int shift = 0;
            for (int j = 0; j < WIDE_CHAR_LENGTH; ++j)
            {
                // Bytes are assembled little-endian into one char; decoding stops early at an
                // embedded zero char.
                ch |= (srcBytes[i * WIDE_CHAR_LENGTH + j] & 0xFF) << shift;
                shift += 8;
            }
            if (ch == 0)
            {
                break;
            }
            dest[i] = ch;
            i++;
        }
        return new String(dest, 0, i);
    }

    MemoryBuffer createBuffer(String value)
    {
        return new LPOLEStringDataBuffer(value, autoDelete);
    }

    MemoryBuffer createBuffer(long handle)
    {
        return new LPOLEStringDataBuffer(handle, autoDelete);
    }

    static int getWideCharLength()
    {
        return WIDE_CHAR_LENGTH;
    }

    private static class LPOLEStringDataBuffer extends NullBuffer implements MemoryBuffer
    {
        private LPOLEStringResource resource;
        private MemoryBuffer buffer;

        private LPOLEStringDataBuffer(String value, boolean autoDelete)
        {
            super();

            resource = new LPOLEStringResource(value);
            // The resource is released once this buffer object becomes unreachable; the owned flag
            // decides whether SysFreeString is called.
            NativeResourceCollector.getInstance().addNativeResource(this, resource);

            buffer = DataBufferFactory.getInstance()
                    .createExternMemoryBuffer(LPOLEStringResource.pointerOf(resource).getValue(), (value.length() + 1) * getWideCharLength());

            setAutoDelete(autoDelete);
        }

        private LPOLEStringDataBuffer(long handle, boolean autoDelete)
        {
            super();

            resource = new LPOLEStringResource(handle);
            NativeResourceCollector.getInstance().addNativeResource(this, resource);

            buffer = DataBufferFactory.getInstance()
                    .createExternMemoryBuffer(LPOLEStringResource.pointerOf(resource).getValue(),
                                              LPOLEStringResource.getByteLength(resource));

            // The autoDelete flag is applied after the collector registration; until then, owned
            // stays false.
            setAutoDelete(autoDelete);
        }

        public long getHandle()
        {
            return LPOLEStringResource.pointerOf(resource).getValue();
        }

        public int getLength()
        {
            return LPOLEStringResource.getByteLength(resource);
        }

        /**
         * The buffer is fixed to one native string and cannot be reallocated.
         */
        public void setupReallocation(long handle, int byteLength)
        {
            // immutable
            throw new UnsupportedOperationException();
        }

        private void setAutoDelete(boolean autoDelete)
        {
            LPOLEStringResource.setOwned(resource, autoDelete);
        }

        public void readByteArray(int offset, byte[] buff, int length, int participant)
        {
            buffer.readByteArray(offset, buff, length, participant);
        }

        public byte[] readByteArray(int offset, int participant)
        {
            byte[] bytes = new byte[participant];
            readByteArray(offset, bytes, 0, participant);
            return bytes;
        }
    }

    private static class LPOLEStringResource implements NativeResource
    {

        private static Library oleaut32 = new Library("oleaut32");
        private static Function allocFunction = oleaut32.getFunction("SysAllocString");
        private static Function freeFunction = oleaut32.getFunction("SysFreeString");

        private Pointer.Void pointer = new Pointer.Void();
        private int byteLength;
        private boolean owned;

        private static Pointer.Void allocate(String value)
        {
            Pointer.Void pResult = new Pointer.Void();
            allocFunction.invoke(pResult, new Pointer.Const(new WideString(value)));
            return pResult;
        }

        private static void free(Pointer.Void pointer)
        {
            freeFunction.invoke(null, pointer);
        }

        private LPOLEStringResource(String value)
        {
            pointer = allocate(value);
            byteLength = (value.length() + 1) * getWideCharLength();
        }

        private LPOLEStringResource(long value)
        {
            pointer.setValue(value);
            // The length of a borrowed string is measured with wcslen, so the embedded BSTR length
            // prefix is ignored.
            byteLength = (wideStringLength(pointer.getValue()) + 1) * getWideCharLength();
        }

        public void release() throws Throwable
        {
            if (owned)
            {
                free(pointer);
            }
            // The pointer is cleared whether or not the string was freed.
            pointer.setValue(0);
        }

        static Pointer.Void pointerOf(LPOLEStringResource resource)
        {
            return resource.pointer;
        }

        static int getByteLength(LPOLEStringResource resource)
        {
            return resource.byteLength;
        }

        static boolean setOwned(LPOLEStringResource resource, boolean owned)
        {
            resource.owned = owned;
            return owned;
        }
    }

    private MemoryBuffer buffer;
    private String value;
    private boolean autoDelete = true;
}
