package com.jniwrapper;

/**
 * <p>IO Performer responsible for writing parameter data to a data buffer.
 */
class WriteIOPerformer implements IOPerformer {

    /** Writes the parameter data. */
    public void doIO(Parameter param, DataBuffer targetData, int offset, boolean preserveState) {
        // Data is written before the binding, so later reads through the parameter see the bytes
        // just written at this offset.
        if (!Pointer.a(param, targetData, offset)) {
            param.write(targetData, offset, preserveState);
            // Set memory object source
            param.setDataBuffer(targetData, offset);
        }
    }

    public void doPointerIO(Pointer param, DataBuffer targetData, int offset, boolean preserveState) {
        param.write(targetData, offset, preserveState);
    }
}
