package com.jniwrapper;

/**
 * A native resource released by NativeResourceCollector once its owner is unreachable.
 */
public interface NativeResource
{
    /**
     * Declared to throw Throwable, so callers must catch Throwable, not just Exception.
     */
    void release() throws Throwable;
}
