package com.jniwrapper;

/**
 * <code>PrimitiveArray</code> represents a function parameter
 * which is an array of primitive data types.
 */
public class PrimitiveArray extends Parameter implements ArrayParameter {

    /** 
     * Instantiates a prototype for array elements and a new array of the specified size.
     * @param entry a prototype for array elements
     * @param length the number of elements
     */
    public PrimitiveArray(Parameter entry, int length) {
        // The buffer holds length copies of the entry, laid out contiguously with no padding
        // between elements.
        super(DataBufferFactory.getInstance().allocateMemoryBuffer(entry.getLength() * length), 0);
        initialize(entry, length);
    }

    /** 
     * Instantiates a new array filled with initial values from a byte array.
     * @param data the data
     * @param entryClass the array items class
     */
    public PrimitiveArray(byte[] data, Class entryClass) {
        super(DataBufferFactory.getInstance().allocateMemoryBuffer(data.length), 0);
        initialize(data, entryClass);
    }

    /**
     * Instantiates a new array of <code>Int8</code> entries filled with the given bytes.
     * @param data
     */
    public PrimitiveArray(byte[] data) {
        // The Int8 class is looked up once by name and cached in int8Class. The cache is
        // unsynchronized, but a repeated lookup finds the same class.
        this(data, int8Class != null ? int8Class : (int8Class = loadClass("com.jniwrapper.Int8")));
    }

    static Class loadClass(String className) {
        try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so callers do not need a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** 
     * Instantiates an array filled with initial values from an existing Parameter array.
     * @param template the Parameter array filled with initial values
     */
    public PrimitiveArray(Parameter[] template) {
        // The template must be non-empty, because element 0 supplies the entry size. An empty
        // template throws ArrayIndexOutOfBoundsException.
        super(DataBufferFactory.getInstance().allocateMemoryBuffer(
                template.length * template[0].getLength()), 0);
        fromParameterArray(template);
    }

    /** 
     * Instantiates a new <code>PrimitiveArray</code> from an existing
     * <code>PrimitiveArray</code> and fills it with initial values.
     * @param template the array filled with initial values
     */
    public PrimitiveArray(PrimitiveArray template) {
        // Copies the bytes, so the new array owns a separate buffer from the template.
        this(template.getBytes(), template.getEntryClass());
    }

    /** 
     * Instantiates a new array of prototypes by the specified class. 
     * @param entryClass the class of the elements in the array
     * @param length the number of elements
     */
    public PrimitiveArray(Class entryClass, int length) {
        this(createEntry(entryClass), length);
    }

    /** 
     * Returns the class of the array items.
     */
    public Class getEntryClass() {
        return entryPrototype.getClass();
    }

    
    private static Parameter createEntry(Class entryClass) {
        Parameter entry;
        try {
            // The entry class needs an accessible no-argument constructor. Any reflection failure
            // is wrapped in FunctionExecutionException.
            entry = (Parameter) entryClass.newInstance();
        } catch (Exception e) {
            throw new FunctionExecutionException(e);
        }
        return entry;
	}

	private void initialize(Parameter entry, int length) {
        // The entry is cloned, so later changes to the caller's entry do not affect the prototype.
        // Every element is first filled with the prototype's value.
        entryPrototype = (Parameter) entry.clone();
        entryLength = entryPrototype.getLength();
        // length counts bytes, not elements. For example, 3 elements of 4 bytes give 12.
        this.length = length * entryLength;
        for (int i = 0; i < length; ++i) {
            setElement(i, entryPrototype);
        }
    }

    private void initialize(byte[] data, Class entryClass) {
        this.entryPrototype = createEntry(entryClass);
        this.entryLength = entryPrototype.getLength();
        // data.length should be a multiple of the entry length. getElementCount divides with
        // truncation.
        this.length = data.length;
        read(data, 0);
    }

    public int getLength() {
        return length;
    }

    private void setLength(int length) {
        this.length = length;
    }

    /**
     * Returns a copy of the array's data as a byte array.
     * @return byte array
     */
    public byte[] getBytes() {
        return toByteArray(this);
    }

    public Object clone() {
        return new PrimitiveArray(this);
    }

    public String toString() {
        final int bytesPerLine = 16;

        StringBuffer buf = new StringBuffer();

        buf.append(getClass().getName()).append("value: \\\n");
        buf.append("    Array length in bytes: ").append(Integer.toString(getLength())).append(" \\\n");
        buf.append("    Entry class name: ").append(entryPrototype.getClass().getName()).append(" \\\n");
        buf.append("    Entry count: ").append(Integer.toString(getElementCount())).append(" \\\n");
        buf.append("    Entry length in bytes: ").append(Integer.toString(getEntryLength())).append(" \\\n");
        
        buf.append("    Array data: \\\n{\n");

        byte[] bytes = getBytes();

        for (int i = 0; i < bytes.length; i += bytesPerLine) {
            // Each byte of the 16-byte row is formatted in turn.
            if (i + bytesPerLine < bytes.length) {
                for (int j = 0; j < bytesPerLine; ++j) {
                    String s = Integer.toHexString((bytes[i + j] & 0xff));
                    buf.append(indent(s, bytesPerLine));
                    buf.append(" ");
                }
            } else {
                for (int j = 0; i + j < bytes.length; ++j) {
                    String s = Integer.toHexString((bytes[i + j] & 0xff));
                    buf.append(indent(s, bytesPerLine));
                    buf.append(" ");
                }
            }
            buf.append("\n");
        }

        buf.append("}");

        return buf.toString();
    }

    /**
     * Returns an array's element located at a specified position.
     * @param index the index
     * @return a copy of an array element located at a specified position
     */
    public Parameter getElement(int index) {
        // Returns a fresh clone that is filled from the buffer. Changing it does not alter the
        // array; use setElement to store it back.
        Parameter result = (Parameter) entryPrototype.clone();
        result.read(getDataBuffer(), getDataBufferOffset() + index * entryLength, false);
        return result;
    }

    /**
     * Sets the value of an array element located at a specified position.
     * @param index the index
     * @param value the new item which is set to the array
     */
    public void setElement(int index, Parameter value) {
        // There is no bounds check on index. The buffer itself decides what happens past the end.
        value.write(getDataBuffer(), getDataBufferOffset() + index * entryLength, false);
    }

    /**
     * Returns the number of elements in the array.
     * @return the array length
     */
    public int getElementCount() {
        // This is integer division, so trailing bytes that do not fill a whole entry are not
        // counted.
        return getLength() / getEntryLength();
    }

    private int getEntryLength() {
        return entryLength;
    }

    /**
     * Returns the array in the form of Parameter[].
     * @return an array presented as Parameter[]
     */
    public Parameter[] toParameterArray() {
        Parameter[] result = new Parameter[getElementCount()];
        for (int i = 0; i < result.length; ++i) {
            result[i] = getElement(i);
        }
        return result;
    }

    /**
     * Sets elements of the array from a Parameter[].
     * @param array a new Parameter[] to set in the array as its elements
     */
    public void fromParameterArray(Parameter[] array) {
        // Replaces the prototype with a clone of array[0] and resets the length to array.length
        // entries, without resizing the buffer.
        initialize(array[0], array.length);
        for (int i = 0; i < array.length; ++i) {
            setElement(i, array[i]);
        }
    }

    public void write(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // Copies through a temporary array of getLength() bytes, which may be less than the
        // buffer's capacity after forceElementCount.
        byte[] valueBytes = new byte[getLength()];

        getDataBuffer().readByteArray(getDataBufferOffset(), valueBytes, 0, getLength());
        buffer.writeByteArray(bufferOffset, valueBytes, 0, getLength());
    }
    public void read(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        byte[] valueBytes = new byte[getLength()];

        buffer.readByteArray(bufferOffset, valueBytes, 0, getLength());
        getDataBuffer().writeByteArray(getDataBufferOffset(), valueBytes, 0, getLength());
    }

    /**
     * Writes bytes of the source array, starting at the given offset, to the
     * beginning of the array's buffer without changing the array length.
     * @param source the bytes to copy
     * @param offset the offset of the source array to start reading
     */
    public void readPartially(byte[] source, int offset) {
        // Copies source.length - offset bytes. The buffer must therefore allow that many bytes
        // from position 0.
        getDataBuffer().writeByteArray(0, source, offset, source.length - offset);
    }

    /**
     * Resizes the buffer to the specified length and reads data from the
     * source array into it.
     * @param source an array that can be longer than the buffer
     * @param offset the offset
     * @param newLength the length of the new current buffer
     */
    public void resizeAndRead(byte[] source, int offset, int newLength) {
        // The length and the buffer are resized before reading, so the read copies exactly
        // newLength bytes from the source.
        resizeBuffer(newLength);
        super.read(source, offset);
    }

    /** 
     * Sets the number of array elements without resizing the underlying buffer.
     * @param elementCount the array length
     */
    public void forceElementCount(int elementCount) {
        // Changes only the logical length. The caller must make sure the buffer already holds that
        // many bytes.
        setLength(elementCount * getEntryLength());
    }

    /**
     * Sets the value of the array elements number, resizing the buffer to
     * contain the specified number of elements (elementCount * sizeof(ArrayEntry)).
     * @param elementCount the number of elements
     */
    public void setElementCount(int elementCount) {
        resizeBuffer(elementCount * getEntryLength());
    }

    private void resizeBuffer(int length) {
        setLength(length);
        getDataBuffer().resize(length);
    }

    /**
     * An array aligns like its elements, not like its total size.
     */
    public int getAlignmentRequirement() {
        return entryLength;
    }
	static Class int8Class;

    private int entryLength;
    private int length;

    private Parameter entryPrototype;
}
