package snitch.utils;

/**
 * Singleton unit value. Its only instance comes from Nil().
 */
public final class Nil {

    //initialized at classloading for thread-safety
    private static final Nil instance = new Nil();

    /**
     * Named like the class. Always returns the one shared instance.
     */
    public static Nil Nil() {
        return instance;
    }

    private Nil() {

    }

}
