/*
 * Unchecked exception with only a default constructor and a fixed serial version.
 */
package snitch.utils.exceptions;

public class ArithmeticOverflowException extends RuntimeException {

    static final long serialVersionUID = 0L;

}
