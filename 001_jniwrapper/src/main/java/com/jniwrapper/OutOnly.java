package com.jniwrapper;

/**
 * This class defines a parameter that participates in cleanup
 * and unmarshalling processes but doesn't take part in marshalling process. 
 * For instance, a parameter that gets result of a function call and has to be 
 * read into Java object should be declared in such a way. Such parameters can
 * optionally accept some input values which are useless during function execution
 * but can be interpreted during result processing.
 */
public class OutOnly extends ParameterWrapper
{
	/**
	 * Passes values out of a call only, using the opposite flag for marshalling and for
	 * unmarshalling.
	 */
	public OutOnly(Parameter nestedParameter)
	{
		super(nestedParameter);
	}

	public OutOnly(OutOnly anotherParam)
	{
		// Wraps a clone of the other parameter's nested value rather than the same instance.
		this((Parameter) anotherParam.getDelegate().clone());
	}

	/**
	 * With the flag false, as FunctionCall passes, nothing is written and the slot keeps the
	 * buffer's bytes.
	 */
	public void write(DataBuffer buffer, int parentDataBufferOffset, boolean writeControlData) throws MemoryAccessViolationException
	{
		if (writeControlData)
		{
			super.write(buffer, parentDataBufferOffset, writeControlData);
		}
	}

	public void read(DataBuffer buffer, int parentDataBufferOffset, boolean readControlData) throws MemoryAccessViolationException
	{
		// Reads only when the flag is false, the flag FunctionCall uses after the call.
		if (!readControlData)
		{
			super.read(buffer, parentDataBufferOffset, readControlData);
		}
	}

	/**
	 * Pushes only with control data, so a plain call sends no input.
	 */
	public void push(DataBuffer buffer, int parentDataBufferOffset, boolean pushControlData) throws MemoryAccessViolationException
	{
		if (pushControlData)
		{
			super.push(buffer, parentDataBufferOffset, pushControlData);
		}
	}

	/**
	 * Pops only without control data, so results come back after a plain call.
	 */
	public void pop(DataBuffer buffer, int parentDataBufferOffset, boolean popControlData) throws MemoryAccessViolationException
	{
		if (!popControlData)
		{
			super.pop(buffer, parentDataBufferOffset, popControlData);
		}
	}

	public Object clone()
	{
		return new OutOnly(this);
	}

	public String toString()
	{
		return this.getClass().getName() + " value: " + getDelegate();
	}
}
