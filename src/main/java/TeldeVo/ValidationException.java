/*
 * A checked exception carrying an optional message and no cause.
 */
package TeldeVo;

public class ValidationException extends Exception {

  public ValidationException() {
  }

  public ValidationException(String message) {
    super(message);
  }
}
