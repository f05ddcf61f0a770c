package com.jniwrapper;

/**
 * <p>IO Performer responsible for reading parameter data from a data buffer.
 */
class ReadIOPerformer implements IOPerformer {

    /** Binds the parameter to the source data unless the pointer check handles it. */
    public void doIO(Parameter param, DataBuffer sourceData, int offset, boolean preserveState) {
        // When Pointer.a returns true the parameter is already handled. Otherwise the parameter is
        // bound to the buffer at offset and nothing is copied.
        if (!Pointer.a(param, sourceData, offset)) {
            // Set memory object source
            param.setDataBuffer(sourceData, offset);
        }
    }

    /**
     * Pointers copy their value out of the buffer.
     */
    public void doPointerIO(Pointer param, DataBuffer sourceData, int offset, boolean preserveState) {
        param.read(sourceData, offset, preserveState);
    }

}
