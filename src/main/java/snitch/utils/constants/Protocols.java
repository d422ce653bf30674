package snitch.utils.constants;

public class Protocols {

    public static final String URI_BYTES_PROTOCOL = "bytes:///";
    public static final String URI_STRING_PROTOCOL = "string:///";

    private Protocols() {

    }

    public static String URIBytesProtocol(String name) {
        return URI_BYTES_PROTOCOL + name;
    }

    /**
     * The URL variants return exactly the URI string.
     */
    public static String URLBytesProtocol(String name) {
        return URIBytesProtocol(name);
    }

    public static String URIStringProtocol(String name) {
        return URI_STRING_PROTOCOL + name;
    }

    public static String URLStringProtocol(String name) {
        return URIStringProtocol(name);
    }

}
