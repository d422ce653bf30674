/*
 * Fluent traverser configuration in which each method returns R, the implementing type, so chained
 * calls keep subclass-specific methods available. The no-argument traverse() runs with whatever
 * root and successor function were set.
 */
package snitch.utils.graph.traversers;

import java.util.Iterator;
import java.util.function.Function;
import java.util.function.Predicate;

import snitch.utils.graph.Node;

public interface TraverserBuilder<R extends TraverserBuilder<R, V>, V> extends Traverser<V> {

    R addFilter(Predicate<Node<V>> predicate);

    R noFilter();

    R onInitialization(Runnable doThis);

    R noInitialization();

    R onStop(Runnable doThis);

    R noStop();

    R setSuccessorsFunction(Function<Node<V>, Iterator<Node<V>>> succ);

    R clearSuccessorsFunction();

    R setRoot(Node<V> node);

    R clearRoot();

    R traverse();
}
