/*
 * Turns events into bytes, with one method per event kind so that an encoder can format each kind
 * differently.
 */
package snitch.utils.logging;

public interface LoggerEventEncoder {

    byte[] encodeEvent(LoggerEvent event);
    byte[] encodeInfoEvent(LogInfoEvent event);
    byte[] encodeWarningEvent(LogWarningEvent event);
    byte[] encodeErrorEvent(LogErrorEvent event);
    byte[] encodeVerboseEvent(LogVerboseEvent event);
    byte[] encodeThrowableEvent(LogThrowableEvent event);

}
