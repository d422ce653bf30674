/*
 * Breadth-first traversal that skips nodes already recorded in a state map. Successors that have
 * any state are filtered out, and every dequeued node is marked PROCESSED. The map can be shared
 * or kept across runs, so later traversals skip nodes that earlier ones reached.
 */
package snitch.utils.graph.traversers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import snitch.utils.graph.Node;

public class PrunedBreadthFirstTraverser<V> extends PrunedTraverser<PrunedBreadthFirstTraverser<V>, BreadthFirstTraverser<V>, V> {

    private Consumer<Node<V>> onTouchUnexplored;
    private Consumer<Node<V>> onTouchExplored;
    private final Predicate<Node<V>> stateFilter = n -> !states.containsKey(n);

    public PrunedBreadthFirstTraverser() {
        this(new HashMap<>());
    }

    public PrunedBreadthFirstTraverser(Map<Node<V>, NodeState> states) {
        super(new BreadthFirstTraverser<>(), states);
        // The state is tested when a node is enqueued but set when it is dequeued. If B and C both
        // lead to unmarked D, D is queued twice: its first dequeue reports unexplored and its
        // second reports explored.
        traverser.addFilter(stateFilter)
                 .onTouch(n -> {
                     if (states.containsKey(n)) {
                         NodeState state = states.get(n);
                         assert state == NodeState.PROCESSED;
                         if (onTouchExplored != null) {
                             onTouchExplored.accept(n);
                         }
                     } else {
                         if (onTouchUnexplored != null) {
                             onTouchUnexplored.accept(n);
                         }
                     }
                     states.put(n, NodeState.PROCESSED);
                 });
    }

    @Override
    protected PrunedBreadthFirstTraverser<V> getSelf() {
        return this;
    }

    public PrunedBreadthFirstTraverser<V> onTouchUnexplored(Consumer<Node<V>> doThis) {
        onTouchUnexplored = doThis;
        return this;
    }

    public PrunedBreadthFirstTraverser<V> onTouchExplored(Consumer<Node<V>> doThis) {
        onTouchExplored = doThis;
        return this;
    }

    @Override
    public PrunedBreadthFirstTraverser<V> noFilter() {
        // Re-adds the state filter after clearing, so pruning still applies.
        super.noFilter();
        addFilter(stateFilter);
        return this;
    }
}
