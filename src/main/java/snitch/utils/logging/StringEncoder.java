/*
 * Encodes each event as one text line made of UTC timestamp, logger name and type label, then the
 * message. Throwable events also show the source file and line of the top stack frame, and the
 * bytes use the platform default charset.
 */
package snitch.utils.logging;

class StringEncoder implements LoggerEventEncoder{

    private static String buildCommonContent(LoggerEvent e) {
        // Produces text such as "<timestamp> | <Logger-db> [INFO]".
        return e.getTimestamp() + " | <" + e.getLogger().getName() + "> [" + e.getEventType() + "]";
    }

    private static String extractLocation(StackTraceElement ste) {
        // Gives text such as "Foo.java:42", and a frame with no file shows "null" and a negative
        // line.
        return ste.getFileName() + ":" + ste.getLineNumber();
    }

    @Override
    public byte[] encodeEvent(LoggerEvent event) {
        return (buildCommonContent(event) + " : " + event.getMessage()).getBytes();
    }

    @Override
    public byte[] encodeInfoEvent(LogInfoEvent event) {
        // Info, warning, error and verbose events all share the common format.
        return encodeEvent(event);
    }

    @Override
    public byte[] encodeWarningEvent(LogWarningEvent event) {
        return encodeEvent(event);

    }

    @Override
    public byte[] encodeErrorEvent(LogErrorEvent event) {
        return encodeEvent(event);
    }

    @Override
    public byte[] encodeVerboseEvent(LogVerboseEvent event) {
        return encodeEvent(event);
    }

    @Override
    public byte[] encodeThrowableEvent(LogThrowableEvent event) {
        final Throwable t = event.getThrowable();
        // Prints the throwable's top frame and the event message; a throwable with no stack frames
        // throws here.
        return (buildCommonContent(event)+ " {" + extractLocation(t.getStackTrace()[0]) + "} : " + event.getMessage()).getBytes();
    }
}
