package com.jniwrapper;

/**
 * Lays out the return slot first, then each parameter, in one byte array passed to native code. It
 * has no fields, so one shared instance serves every caller.
 */
public class FunctionCall {

  protected static final Parameter[] EMPTY_PARAMS = {};

  private static 
  	FunctionCall sharedInstance = new FunctionCall();
    
  public static FunctionCall getSharedInstance() {
    return sharedInstance;
  }

  public void call(int libraryID, long funcHandle, byte callingConvention,
                   Parameter returnParameter, final Parameter[] parameters)
      throws FunctionExecutionException {
    invoke(true, libraryID, funcHandle, 0, 0, callingConvention, returnParameter, parameters);
  }

  public void callVirtual(long objectPointer, int virtualTableIndex, byte callingConvention,
                          Parameter returnParameter, Parameter[] parameters)
      throws FunctionExecutionException {
    invoke(false, 0, 0, objectPointer, virtualTableIndex, callingConvention, returnParameter, parameters);
  }

  private void invoke(boolean cFunction, int libraryID, long funcHandle,
                      long objectPointer, int virtualTableIndex, byte callingConvention,
                      Parameter returnParameter, Parameter[] parameters)
      throws FunctionExecutionException {

    // The asReturnValue form sizes the leading slot, and getKind() adds its flags.
    Parameter returnValue = returnParameter != null ? returnParameter.asReturnValue() : null;
    int byteParamsLength = returnParameter != null ? returnValue.getLength() : 0;
    long flags = 0;

    Parameter[] params = parameters;
    if (params == null) {
      params = EMPTY_PARAMS;
    }


    int totalParamsLength = byteParamsLength;
    final int[] offsets = new int[params.length];
    final int[] lengths = new int[params.length];

    // Example: a return length of 4 and aligned parameter lengths 4 and 8 give offsets 4 and 8, 16
    // bytes in total.
    for (int i = 0; i < params.length; i++) {
      offsets[i] = totalParamsLength;
      int length = params[i].getAlignedLength();
      lengths[i] = length;
      totalParamsLength += length;
    }

    byte[] byteParams = new byte[totalParamsLength];

    DataBuffer paramsBuffer = DataBufferFactory.getInstance().createArrayBuffer(byteParams);

    if (returnValue != null) {
      returnValue.write(paramsBuffer, 0, false);
      flags |= returnValue.getKind();
    }

    for (int i = 0; i < params.length; i++) {
      params[i].push(paramsBuffer, offsets[i], false);
    }

    // 64-bit ABIs pass floating-point values and structures apart from integers, so each
    // parameter's kind follows the return value's in two bits: parameter i at bits 2i+2 and
    // 2i+3, for the first 31 parameters (later ones count as integers). A float is kind 3, as its
    // slot does not tell it from a double.
    for (int i = 0; i < params.length && i < 31; i++) {
      long kind = params[i].getKind();
      if (kind == Function.KIND_FLOAT && params[i].getLength() == PlatformContext.getFloatLength()) {
        kind = 3;
      }
      flags |= kind << (2 * i + 2);
    }

    if (cFunction) {
      Function.invokeCFunc(libraryID, funcHandle, callingConvention, byteParams,
                           byteParams.length, byteParamsLength, lengths, flags);
    } else {
      Function.invokeVirtualFunc(objectPointer, virtualTableIndex, callingConvention, byteParams,
                                 byteParams.length, byteParamsLength, lengths, flags);
    }

    // Read back in the same layout: the return value at 0, then each parameter at its offset, so
    // output values reach Java.
    if (returnValue != null) {
      returnValue.read(paramsBuffer, 0, false);
    }

    for (int i = 0; i < params.length; i++) {
      params[i].pop(paramsBuffer, offsets[i], false);
    }
  }
}
