/*
 * Read access to a held value of type V.
 */
package snitch.utils.pointers;

public interface ReadPointer<V> {

    V getValue();


}
