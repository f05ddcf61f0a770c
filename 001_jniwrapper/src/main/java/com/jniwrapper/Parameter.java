package com.jniwrapper;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * This class represents a function parameter. The Parameter class provides
 * basic implementation for pushing to, reading from, and writing to the
 * stack. All parameter classes must be subclassed from the Parameter class.
 */
public abstract class Parameter {

    /**
     * Instantiates a new parameter.
     * @param dataBuffer the data buffer
     * @param dataBufferOffset the offset
     */
    public Parameter(DataBuffer dataBuffer, int dataBufferOffset) {
        // The data buffer and offset are where this parameter's value lives. Subclasses read and
        // write their value through getDataBuffer() and getDataBufferOffset().
        this.dataBuffer = dataBuffer;
        this.dataBufferOffset = dataBufferOffset;
    }
    
    /** 
     * Gets the parameter length.
     * @return parameter length
     */
     public abstract int getLength();

    /** 
     * Writes this parameter into a stack buffer at a specified position.
     * <p>
     * If a parameter is a function's return value, then it will be treated
     * differently.
     * @param buffer the buffer
     * @param bufferOffset the offset
     * @param asReturnValue the flag indicating the return value.
     * @throws MemoryAccessViolationException
     */
    public abstract void write(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException;

    /**
     * Reads data from a buffer at a specified offset.
     * @param buffer the buffer
     * @param bufferOffset the offset
     * @param asReturnValue the flag indicating the return value.
     * @throws MemoryAccessViolationException
     */
    public abstract void read(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException;

    /**
     * Moves this parameter onto another buffer region. Structure overrides this so that each
     * member follows the structure to the same buffer at the member's offset.
     */
    protected void setDataBuffer(DataBuffer dataBuffer, int dataBufferOffset) {
        this.dataBuffer = dataBuffer;
        this.dataBufferOffset = dataBufferOffset;
    }

    protected DataBuffer getDataBuffer() {
        return dataBuffer;
    }

    protected int getDataBufferOffset() {
        return dataBufferOffset;
    }

    /** 
     * Checks if two parameters contain the same sequence of bytes in the
     * same order.
     * @param o the parameters
     * @return <code>true</code> if two parameters contain the same sequence of bytes in the
     * same order, <code>false</code> otherwise.
     */
    public boolean equals(Object o) {
        // Both objects must have exactly the same runtime class, so two parameters with equal
        // bytes but different types are never equal.
        if ((o instanceof Parameter) && getClass().equals(o.getClass())) {
            // Each side is serialized into its own array sized by its getLength(). A length
            // mismatch makes Arrays.equals return false.
            byte[] data = new byte[getLength()];
            write(data, 0);
            byte[] dataToCompare = new byte[((Parameter) o).getLength()];
            ((Parameter) o).write(dataToCompare, 0);
            if (data != null && dataToCompare != null) {
                return Arrays.equals(data, dataToCompare);
            }
        }
        return false;
    }

    /**
     * Creates a new independent Parameter with an identical initial state.
     */
    public abstract Object clone();

    /**
     * Pads getLength() up to the platform parameter alignment. For example, 2 bytes with an
     * alignment of 4 give 4.
     */
    protected int getAlignedLength() {
        return PlatformContext.getAlignedParameterLength(getLength());
    }

    /**
     * By default a parameter must be aligned to its own size. Arrays and structures override this.
     */
    public int getAlignmentRequirement() {
        return getLength();
    }

    /** 
     * Pushes the parameter onto the stack.
     * @throws MemoryAccessViolationException
     */
    public void push(DataBuffer stack, int stackOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {
        // Arguments are written onto the stack, but a return value is not. Its slot is only filled
        // by pop after the call.
        if (!asReturnValue) {
            write(stack, stackOffset, false);
        }
    }

    /**
     * Pops the parameter from the stack.
     * @param stack 
     * @param stackOffset
     * @param asReturnValue the flag indicating the return value.
     * @throws MemoryAccessViolationException
     */
    public void pop(DataBuffer stack, int stackOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // Only a return value is read back after the call. Ordinary arguments are left as they
        // were pushed.
        if (asReturnValue) {
            read(stack, stackOffset, true);
        }
    }

    /**
     * The default is to use the parameter itself as the return value.
     */
    protected Parameter asReturnValue() {
        return this;
    }

    protected void acceptIOPerformer(
        IOPerformer ioPerformer, 
        DataBuffer stack, 
        int stackOffset, 
        boolean asReturnValue,
        boolean push) {

        // Visitor hook. Structure overrides it to pass each member on with its own stack offset.
        ioPerformer.doIO(this, stack, stackOffset, push);
    }

    /**
     * Kind tag: 0 for plain parameters, and Structure returns 2.
     */
    long getKind() {
        return 0;
    }

    /**
     * Writes data from this parameter into a byte array at a specified position.
     * @param buffer the buffer
     * @param bufferOffset the offset
     */
    public void write(byte[] buffer, int bufferOffset) {
        // Wraps the byte array in a DataBuffer and writes the parameter as an argument. The array
        // must have room for getLength() bytes from bufferOffset.
        write(DataBufferFactory.getInstance().createArrayBuffer(buffer), bufferOffset, false);
    }

    /**
     * Reads data from a byte array buffer at a specified offset.
     * @param buffer the buffer
     * @param bufferOffset the offset
     */
    public void read(byte[] buffer, int bufferOffset) {
        read(DataBufferFactory.getInstance().createArrayBuffer(buffer), bufferOffset, false);
    }

    /**
     * Gets a byte array representation of the parameter.
     * @param parameter the parameter
     * @return byte array
     */
    public static final byte[] toByteArray(Parameter parameter) {
        // The array is sized exactly to getLength(), so a zero-length parameter yields an empty
        // array.
        byte[] res = new byte[parameter.getLength()];

        parameter.write(res, 0);

        return res;
    }

    /**
     * Builds a run of depth spaces. A depth of 0 gives an empty string.
     */
    private static final String indentation(int depth) {
        StringBuffer buf = new StringBuffer(depth);

        for (int i = 0; i < depth; ++i) {
            buf.append(" ");
        }

        return buf.toString();
    }

    /** 
     * Indents a string by a specified length using spaces.
     * @param s the string to indent
     * @param len the length of the indent
     * @return the indented string
     */
    protected static String indent(String s, int len) {
        StringBuffer buf = new StringBuffer(s.length());

        String newLineDelim = "\n";

        String indent = indentation(len);

        // StringTokenizer drops empty lines and the newline characters themselves. For example,
        // "a\n\nb" with len 2 becomes "  a  b", all on one line.
        StringTokenizer tok = new StringTokenizer(s, newLineDelim);

        while (tok.hasMoreTokens()) {
            buf.append(indent);
            buf.append(tok.nextToken());
        }

        return buf.toString();
    }

    private DataBuffer dataBuffer;
    private int dataBufferOffset;
}
