/*
 * Visits nodes level by level from the configured root using a FIFO queue: each dequeued node goes
 * to the touch callback, then its successors, thinned by the inherited filter, are appended. No
 * visited set is kept here, so a node reachable along several paths is enqueued once per path.
 */
package snitch.utils.graph.traversers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.function.Consumer;

import snitch.utils.graph.Node;

public class BreadthFirstTraverser<V> extends Builder<BreadthFirstTraverser<V>, V> {

    private final Queue<Node<V>> queue;
    private Consumer<Node<V>> onTouch = null;

    public BreadthFirstTraverser() {
        this.queue = new LinkedList<>();
    }

    @Override
    protected BreadthFirstTraverser<V> getSelf() {
        return this;
    }

    public BreadthFirstTraverser<V> onTouch(Consumer<Node<V>> doThis) {
        this.onTouch = doThis;
        return this;
    }

    public BreadthFirstTraverser<V> noTouch() {
        return onTouch(null);
    }

    @Override
    public BreadthFirstTraverser<V> traverse() {
        // Clearing lets a rerun start fresh even after stop() left nodes queued.
        if (!queue.isEmpty()) {
            queue.clear();
        }

        // The root itself bypasses the filter; only successors are filtered.
        queue.add(root);
        running = true;
        if (onInit != null) {
            onInit.run();
        }

        while (running && !queue.isEmpty()) {
            Node<V> dequeued = queue.remove();
            if (onTouch != null) {
                onTouch.accept(dequeued);
            }
            Iterator<Node<V>> succs = filteredIterator(succFun.apply(dequeued));
            while (succs.hasNext()) {
                queue.add(succs.next());
            }
        }
        if (onStop != null) {
            onStop.run();
        }
        return this;
    }
}
