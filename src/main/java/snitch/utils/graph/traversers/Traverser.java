/*
 * Minimal traversal contract: run from a root with a successor function, or stop early.
 */
package snitch.utils.graph.traversers;

import java.util.Iterator;
import java.util.function.Function;

import snitch.utils.graph.Node;

public interface Traverser<V> {

    void traverse(Function<Node<V>, Iterator<Node<V>>> succ, Node<V> root);

    void stop();
}
