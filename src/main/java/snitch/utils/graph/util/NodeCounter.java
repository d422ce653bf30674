/*
 * Counts nodes reachable from the given start nodes over all edges by adding one each time the
 * pruned depth-first traverser pushes an unexplored node, optionally restricted by a filter
 * predicate.
 */
package snitch.utils.graph.util;

import java.util.Collection;
import java.util.function.Predicate;

import snitch.utils.graph.Node;
import snitch.utils.graph.traversers.PrunedDepthFirstTraverser;

public class NodeCounter {

    private boolean ran = false;
    private int count = 0;


    public <V> int getCount(Collection<Node<V>> toExplore) {
        return getCount(toExplore, new PrunedDepthFirstTraverser<>());
    }

    public <V> int getCount(Collection<Node<V>> toExplore, Predicate<Node<V>> filter) {
        return getCount(toExplore, new PrunedDepthFirstTraverser<V>().addFilter(filter));
    }

    private <V> int getCount(Collection<Node<V>> toExplore, PrunedDepthFirstTraverser<V> pdft) {
        // Only the first call traverses, and later calls return the stored count, ignoring their
        // nodes and filter.
        if (ran) {
            return count;
        }

        pdft.onPushUnexplored(n -> {
            this.count++;
        });

        for (Node<V> root : toExplore) {
            pdft.traverse(Node::iterateAll, root);
        }
        ran = true;
        return this.count;
    }

}
