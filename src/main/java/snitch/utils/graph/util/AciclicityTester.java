/*
 * Checks a graph for cycles by running one pruned depth-first traverser along outbound edges from
 * each root; its discover-in-path callback records a cycle and stops the traverser.
 */
package snitch.utils.graph.util;

import snitch.utils.graph.Node;
import snitch.utils.graph.WeaklyConnectedGraph;
import snitch.utils.graph.traversers.PrunedDepthFirstTraverser;

public class AciclicityTester {

    private boolean ran = false;
    private boolean hasCycles = false;

    public <V> boolean isAcyclic(WeaklyConnectedGraph<V> g) {
        // Only the first call traverses, and later calls return the stored answer even when given
        // another graph.
        if (!ran) {
            PrunedDepthFirstTraverser<V> pdft = new PrunedDepthFirstTraverser<>();

            pdft.onDiscoverInPath(n -> {
                hasCycles = true;
                pdft.stop();
            });

            for (Node<V> root : g.getRoots()) {
                pdft.traverse(Node::iterateOutbound, root);
            }
            ran = true;
        }
        return !hasCycles;
    }

}
