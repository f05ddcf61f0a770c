package com.jniwrapper;

/**
 * Thrown when native memory cannot be read or written.
 */
public class MemoryAccessViolationException extends RuntimeException
{
    public MemoryAccessViolationException(String message)
    {
        // Unchecked, yet Pointer's read and write still list it in their throws clauses.
        super(message);
    }
}
