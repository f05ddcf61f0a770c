package com.jniwrapper;

/**
 * An exception that occurred during the function execution.
 */
public class FunctionExecutionException extends RuntimeException {
  /**
   * The license exceptions use this form and print their text instead.
   */
  public FunctionExecutionException() {
  }

  public FunctionExecutionException(Throwable cause) {
    super(cause);
  }

  public FunctionExecutionException(String message) {
    super(message);
  }
}
