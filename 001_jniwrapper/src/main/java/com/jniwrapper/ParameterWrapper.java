/*
 * Forwards length, buffer binding, IO-performer dispatch and the write, read, push and pop calls
 * to the wrapped parameter, which holds all the real state. Subclasses override only what they
 * change.
 */
package com.jniwrapper;

/**
 * <p>Wrapper for parameters.
 */
abstract class ParameterWrapper extends Parameter {

    /**
     * Not checked for null, so a null delegate fails on the first forwarded call.
     */
    private Parameter delegate;

    public ParameterWrapper(Parameter delegate) {
        // The base state is never used, because every buffer query goes to the delegate.
        super(null, 0);
        this.delegate = delegate;
    }

    protected void acceptIOPerformer(IOPerformer ioPerformer, DataBuffer target, int targetOffset, boolean preserveState, boolean isDeferred) {
        // The performer receives the delegate, so it binds and writes the delegate and not this
        // wrapper.
        getDelegate().acceptIOPerformer(ioPerformer, target, targetOffset, preserveState, isDeferred);
    }

    protected void setDataBuffer(DataBuffer dataBuffer, int offset) {
        delegate.setDataBuffer(dataBuffer, offset);
    }

    protected DataBuffer getDataBuffer() {
        return delegate.getDataBuffer();
    }

    protected int getDataBufferOffset() {
        return delegate.getDataBufferOffset();
    }

    Parameter getDelegate() {
        return delegate;
    }

    /** Returns the length of this parameter */
    public int getLength() {
        return getDelegate().getLength();
    }

    public void write(DataBuffer target, int targetOffset, boolean preserveState) throws MemoryAccessViolationException {
        getDelegate().write(target, targetOffset, preserveState);
    }

    public void read(DataBuffer target, int targetOffset, boolean preserveState) throws MemoryAccessViolationException {
        getDelegate().read(target, targetOffset, preserveState);
    }

    public void push(DataBuffer target, int targetOffset, boolean preserveState) throws MemoryAccessViolationException {
        getDelegate().push(target, targetOffset, preserveState);
    }

    public void pop(DataBuffer target, int targetOffset, boolean preserveState) throws MemoryAccessViolationException {
        getDelegate().pop(target, targetOffset, preserveState);
    }

}
