/*
 * Shared name prefixes kept as string constants; FIELD_LABEL_PREFIX is the same string as
 * LABEL_PREFIX, so both kinds of label share one prefix.
 */
package snitch.utils.constants;

public class Constants {

    public static final String LOCAL_PREFIX = "snitch$";
    public static final String LABEL_PREFIX = "label$";
    public static final String FIELD_LABEL_PREFIX = LABEL_PREFIX;
    public static final String INIT_PREFIX = "init$";
    public static final String GET_PREFIX = "get$";
    public static final String SET_PREFIX = "set$";

    private Constants() {

    }

}
