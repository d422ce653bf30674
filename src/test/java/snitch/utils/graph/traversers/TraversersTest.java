/*
 * Checks the four traversers on the diamond a -> b -> d, a -> c -> d. The plain depth-first and
 * breadth-first traversers keep no visited set, so d is reached once per path. The pruned ones
 * track node states, report cycles and revisits, and keep those states between calls until
 * restarted.
 */
package snitch.utils.graph.traversers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import snitch.utils.graph.GenericNode;
import snitch.utils.graph.Node;
import snitch.utils.graph.WeaklyConnectedGraph;

class TraversersTest {

    private final Node<String> a = new GenericNode<>("a");
    private final Node<String> b = new GenericNode<>("b");
    private final Node<String> c = new GenericNode<>("c");
    private final Node<String> d = new GenericNode<>("d");
    private final WeaklyConnectedGraph<String> graph = new WeaklyConnectedGraph<>();
    private final List<String> seen = new ArrayList<>();

    TraversersTest() {
        // a -> b -> d and a -> c -> d
        graph.addNode(a);
        graph.addNodeFrom(a, b);
        graph.addNodeFrom(a, c);
        graph.addNodeFrom(b, d);
        graph.connect(c, d);
    }

    @Test
    void depthFirstPushesAndPopsInPathOrder() {
        DepthFirstTraverser<String> dft = new DepthFirstTraverser<String>()
                .onPush(n -> seen.add("+" + n.getValue()))
                .onPop(n -> seen.add("-" + n.getValue()));
        dft.traverse(Node::iterateOutbound, a);
        // A node is popped only after all its children, and d is pushed again on the path through
        // c, since nothing marks it visited.
        assertEquals(List.of("+a", "+b", "+d", "-d", "-b", "+c", "+d", "-d", "-c", "-a"), seen);

        seen.clear();
        // The filter rejects c, so its branch, with the second visit to d, is skipped; the filter
        // stays on the traverser.
        dft.addFilter(n -> n != c).traverse(Node::iterateOutbound, a);
        assertEquals(List.of("+a", "+b", "+d", "-d", "-b", "-a"), seen);
    }

    @Test
    void breadthFirstTouchesByLevelAndStops() {
        BreadthFirstTraverser<String> bft = new BreadthFirstTraverser<String>()
                .onTouch(n -> seen.add(n.getValue()));
        bft.traverse(Node::iterateOutbound, a);
        // Nodes are touched level by level, and d appears twice because both b and c lead to it.
        assertEquals(List.of("a", "b", "c", "d", "d"), seen);

        seen.clear();
        // Only one touch callback stays active: had the first one still run, each name would
        // appear twice.
        bft.onTouch(n -> {
            seen.add(n.getValue());
            if (n == b) {
                // Stopping inside the callback ends the traversal before c is touched and then
                // runs the stop callback.
                bft.stop();
            }
        }).onStop(() -> seen.add("stopped")).traverse(Node::iterateOutbound, a);
        assertEquals(List.of("a", "b", "stopped"), seen);
    }

    @Test
    void prunedDepthFirstReportsCyclesAndRemembersStates() {
        // d -> a closes a cycle, so reaching a again from d finds it still on the current path.
        graph.connect(d, a);
        List<String> inPath = new ArrayList<>();
        List<String> processed = new ArrayList<>();
        PrunedDepthFirstTraverser<String> pdft = new PrunedDepthFirstTraverser<String>()
                .onPushUnexplored(n -> seen.add(n.getValue()))
                .onDiscoverInPath(n -> inPath.add(n.getValue()))
                .onDiscoverProcessed(n -> processed.add(n.getValue()));
        pdft.traverse(Node::iterateOutbound, a);
        assertEquals(List.of("a", "b", "d", "c"), seen);
        assertEquals(List.of("a"), inPath);
        // c -> d finds d already processed, so d is reported as processed and not pushed again.
        assertEquals(List.of("d"), processed);
        assertTrue(pdft.getStates().values().stream().allMatch(s -> s == NodeState.PROCESSED));

        seen.clear();
        // Without a restart, every stored state is still processed: no node is pushed, and the
        // start node a is reported as processed.
        pdft.traverse(Node::iterateOutbound, a);
        assertTrue(seen.isEmpty());
        assertEquals(List.of("d", "a"), processed);

        // After restart the stored states are cleared, so the same four nodes are pushed again;
        // seen was empty before this run.
        pdft.restart().traverse(Node::iterateOutbound, a);
        assertEquals(List.of("a", "b", "d", "c"), seen);
    }

    @Test
    void prunedBreadthFirstTouchesEachNodeUnexploredOnce() {
        List<String> explored = new ArrayList<>();
        new PrunedBreadthFirstTraverser<String>()
                .onTouchUnexplored(n -> seen.add(n.getValue()))
                .onTouchExplored(n -> explored.add(n.getValue()))
                .traverse(Node::iterateOutbound, a);
        assertEquals(List.of("a", "b", "c", "d"), seen);
        // d is touched unexplored when reached from b, and again as explored when reached from c.
        assertEquals(List.of("d"), explored);
    }
}
