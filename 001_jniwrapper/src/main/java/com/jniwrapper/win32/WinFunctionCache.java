package com.jniwrapper.win32;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Function;
import com.jniwrapper.Library;
import com.jniwrapper.WideString;
import com.jniwrapper.ZeroTerminatedString;
import com.jniwrapper.util.FunctionCache;

/**
 * Cache for the functions preserving Win32 specifics such as Unicode/ANSI flag
 * and building appropriate function names.
 */
public class WinFunctionCache extends FunctionCache
{
    /**
     * Unicode names and strings are used until setUnicode changes this.
     */
    private boolean unicode = true;

    public WinFunctionCache(String libraryName)
    {
        super(libraryName);
    }

    public WinFunctionCache(Library library)
    {
        super(library);
    }

    public Function getFunction(String[] functionNames)
    {
        // The array is {ansiName, unicodeName}; index 1 is used in Unicode mode and index 0
        // otherwise.
        if (functionNames.length != 2)
        {
            throw new IllegalArgumentException("functionNames array must have two entries.");
        }
        return super.getFunction(unicode ? functionNames[1] : functionNames[0]);
    }


    public boolean isUnicode()
    {
        return unicode;
    }

    public void setUnicode(boolean value)
    {
        unicode = value;
        // This keeps FunctionName's naming mode in step with this cache, so names built there
        // match the strings made here.
        FunctionName.useUnicodeNames(value);
    }

    /**
     * Returns empty string parameter of string depending on {@link #unicode} flag.
     * If {@link #unicode} is <code>true</code> {@link com.jniwrapper.WideString} is returned,
     * otherwise {@link com.jniwrapper.AnsiString} returned.
     *
     * @return string parameter.
     * @see #stringParam(String)
     */
    public ZeroTerminatedString stringParam()
    {
        // This goes through isUnicode() rather than the field, so a subclass override such as
        // Kernel32's OS check takes effect.
        if (isUnicode())
        {
            return new WideString();
        }
        return new AnsiString();
    }

    /**
     * Returns initialized string parameter of string depending on {@link #unicode} flag.
     * If {@link #unicode} is <code>true</code> {@link com.jniwrapper.WideString} is returned,
     * otherwise {@link com.jniwrapper.AnsiString} returned.
     *
     * @param value text representation for a string parameter.
     * @return string parameter.
     * @see #stringParam()
     */
    public ZeroTerminatedString stringParam(String value)
    {
        if (isUnicode())
        {
            return new WideString(value);
        }
        return new AnsiString(value);
    }

    /**
     * Returns initialized string parameter of string depending on {@link #unicode} flag.
     * If {@link #unicode} is <code>true</code> {@link com.jniwrapper.WideString} is returned,
     * otherwise {@link com.jniwrapper.AnsiString} returned.
     *
     * @param value text representation for a string parameter.
     * @param maxLength maximum number of characters to be stored in the buffer.
     * @return string parameter.
     * @see #stringParam()
     * @see #stringParam(String)
     */
    public ZeroTerminatedString stringParam(String value, int maxLength)
    {
        if (isUnicode())
        {
            // maxLength counts characters, not bytes.
            return new WideString(value, maxLength);
        }
        return new AnsiString(value, maxLength);
    }

    /**
     * Returns initialized string parameter of string depending on {@link #unicode} flag.
     * If {@link #unicode} is <code>true</code> {@link com.jniwrapper.WideString} is returned,
     * otherwise {@link com.jniwrapper.AnsiString} returned.
     *
     * @param strParam the string parameter to initialize new parameter from.
     * @return string parameter.
     * @see #stringParam()
     * @see #stringParam(String)
     */
    public ZeroTerminatedString stringParam(ZeroTerminatedString strParam)
    {
        if (isUnicode())
        {
            // Only the text is copied. The result's type follows this cache's mode, whatever type
            // strParam has.
            return new WideString(strParam.getValue());
        }
        return new AnsiString(strParam.getValue());
    }
}
