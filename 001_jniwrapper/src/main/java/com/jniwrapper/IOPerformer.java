package com.jniwrapper;

/**
 * Moves a parameter to or from the memory a pointer refers to. A parameter hands itself to the
 * performer in Parameter.acceptIOPerformer; a Pointer hands itself to doPointerIO.
 */
public interface IOPerformer
{
    void doIO(Parameter param, DataBuffer buffer, int offset, boolean preserveState);

    /**
     * Pointer passes its asReturnValue flag here as preserveState.
     */
    void doPointerIO(Pointer param, DataBuffer buffer, int offset, boolean preserveState);
}
