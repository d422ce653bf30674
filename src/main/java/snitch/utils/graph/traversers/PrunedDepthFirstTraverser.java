/*
 * Depth-first traversal that records each node's state in a map to tell apart first visits, edges
 * back into the current path and edges to finished nodes. A node becomes PROCESSING when first
 * pushed and PROCESSED when popped. The wrapped successor function expands only nodes with no
 * state yet, so a revisited node is pushed and popped at once, and the callbacks report which kind
 * of revisit it was.
 */
package snitch.utils.graph.traversers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import snitch.utils.graph.Node;

public class PrunedDepthFirstTraverser<V> extends PrunedTraverser<PrunedDepthFirstTraverser<V>, DepthFirstTraverser<V>, V> {
    private Consumer<Node<V>> pushUnexplored;

    private Consumer<Node<V>> onTouchInPath;

    private Consumer<Node<V>> onPushInPath;
    private Consumer<Node<V>> onPushProcessed;

    private Consumer<Node<V>> popInPath;

    public PrunedDepthFirstTraverser() {
        this(new HashMap<>());
    }

    public PrunedDepthFirstTraverser(Map<Node<V>, NodeState> states) {
        super(new DepthFirstTraverser<>(), states);
        // Runs after the inner traverser has already built this node's successor iterator, so a
        // node reaching here without a state was expanded and now sits on the path as PROCESSING.
        traverser.onPush(n -> {
                         if (states.containsKey(n)) {
                             NodeState state = states.get(n);
                             // PROCESSING means the node is already deeper in the stack, so this
                             // push is a cycle back into the path; REPROCESSING marks the
                             // temporary leaf copy.
                             if (state == NodeState.PROCESSING) {
                                 if (onPushInPath != null) {
                                     onPushInPath.accept(n);
                                 }
                                 states.put(n, NodeState.REPROCESSING);
                             } else if (states.get(n) == NodeState.PROCESSED) {
                                 if (onPushProcessed != null) {
                                     onPushProcessed.accept(n);
                                 }
                             }
                         } else {
                             if (pushUnexplored != null) {
                                 pushUnexplored.accept(n);
                             }
                             states.put(n, NodeState.PROCESSING);
                         }
                     })
                 .onTouch(n -> {
                     // Touch fires only after a child was popped, on a node that was expanded and
                     // is still on the path, which is the PROCESSING case.
                     if (states.get(n) == NodeState.PROCESSING) {
                         if (onTouchInPath != null) {
                             onTouchInPath.accept(n);
                         }
                     } else {
                         throw new IllegalStateException();
                     }
                 })
                 .onPop(n -> {
                     switch (states.get(n)) {
                         // The leaf copy of an in-path node is popped in the same step it was
                         // pushed; restoring PROCESSING keeps the state of the original node
                         // intact.
                         case REPROCESSING:
                             states.put(n, NodeState.PROCESSING);
                             break;
                         case PROCESSED:
                             break;
                         case PROCESSING:
                             states.put(n, NodeState.PROCESSED);
                             if (popInPath != null) {
                                 popInPath.accept(n);
                             }
                             break;
                         default:
                             throw new UnsupportedOperationException();
                     }
                 });
    }

    @Override
    protected PrunedDepthFirstTraverser<V> getSelf() {
        return this;
    }

    public Iterator<Node<V>> iteratePath() {
        return traverser.iteratePath();
    }

    public PrunedDepthFirstTraverser<V> onPushUnexplored(Consumer<Node<V>> doThis) {
        pushUnexplored = doThis;
        return this;
    }

    public PrunedDepthFirstTraverser<V> onTouchInPath(Consumer<Node<V>> doThis) {
        onTouchInPath = doThis;
        return this;
    }

    /**
     * The discover-named setters register the callbacks for pushes of in-path nodes and of
     * PROCESSED nodes.
     */
    public PrunedDepthFirstTraverser<V> onDiscoverInPath(Consumer<Node<V>> doThis) {
        onPushInPath = doThis;
        return this;
    }

    public PrunedDepthFirstTraverser<V> onDiscoverProcessed(Consumer<Node<V>> doThis) {
        onPushProcessed = doThis;
        return this;
    }

    public PrunedDepthFirstTraverser<V> onPopInPath(Consumer<Node<V>> doThis) {
        popInPath = doThis;
        return this;
    }

    // Nodes that already have a state are not expanded again.
    @Override
    public PrunedDepthFirstTraverser<V> setSuccessorsFunction(Function<Node<V>, Iterator<Node<V>>> succ) {
        // For example, pushing X with no state calls succ on X. A later push of X while it is
        // PROCESSING gets an empty iterator and is popped immediately.
        return super.setSuccessorsFunction(n -> states.containsKey(n) ? new EmptyIterator<>() : succ.apply(n));
    }

    private static class EmptyIterator<V> implements Iterator<V> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public V next() {
            throw new IllegalStateException();
        }
    }
}
