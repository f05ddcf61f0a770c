package com.jniwrapper;

/**
 * A parameter holding an array of elements.
 */
public interface ArrayParameter
{
    /**
     * Sets the number of elements, for reading an array whose length is known only after a call.
     */
    void forceElementCount(int elementCount);
}
