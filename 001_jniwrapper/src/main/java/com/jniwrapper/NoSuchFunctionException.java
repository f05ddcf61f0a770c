package com.jniwrapper;

/**
 * Thrown when a library has no function of the requested name.
 */
public class NoSuchFunctionException extends RuntimeException
{
    public NoSuchFunctionException(String functionName)
    {
        // The message is the bare function name, without the library name.
        super(functionName);
    }
}
