/*
 * Explores depth first with an explicit stack of (node, remaining-successors iterator) pairs, so
 * the stack holds the current path from the root. Each loop step either takes the next successor
 * of the top node and pushes it or, once that iterator is exhausted, pops the top. Push, touch and
 * pop callbacks report these moments. Revisits are not prevented here.
 */
package snitch.utils.graph.traversers;

import java.util.Iterator;
import java.util.Stack;
import java.util.function.Consumer;

import snitch.utils.Pair;
import snitch.utils.graph.Node;

public class DepthFirstTraverser<V> extends Builder<DepthFirstTraverser<V>, V> {

    private final Stack<Pair<Node<V>, Iterator<Node<V>>>> path;

    private Consumer<Node<V>> onPush = null;
    private Consumer<Node<V>> onTouch = null;
    private Consumer<Node<V>> onPop = null;

    public DepthFirstTraverser() {
        this.path = new Stack<>();
    }

    @Override
    protected DepthFirstTraverser<V> getSelf() {
        return this;
    }

    /**
     * Yields the nodes on the path from the bottom of the stack upward, so the root comes first.
     * It reads the live stack, so when called from a callback it shows the path at that moment.
     */
    public Iterator<Node<V>> iteratePath() {
        return new Iterator<Node<V>>() {
            private final Iterator<Pair<Node<V>, Iterator<Node<V>>>> baseIter = path.iterator();

            @Override
            public boolean hasNext() {
                return baseIter.hasNext();
            }

            @Override
            public Node<V> next() {
                return baseIter.next().left();
            }
        };
    }

    public DepthFirstTraverser<V> onPush(Consumer<Node<V>> doThis) {
        this.onPush = doThis;
        return this;
    }

    public DepthFirstTraverser<V> noPush() {
        return onPush(null);
    }

    public DepthFirstTraverser<V> onTouch(Consumer<Node<V>> doThis) {
        this.onTouch = doThis;
        return this;
    }

    public DepthFirstTraverser<V> noTouch() {
        return onTouch(null);
    }

    public DepthFirstTraverser<V> onPop(Consumer<Node<V>> doThis) {
        this.onPop = doThis;
        return this;
    }

    public DepthFirstTraverser<V> noPop() {
        return onPop(null);
    }

    @Override
    public DepthFirstTraverser<V> traverse() {
        if (!path.isEmpty()) {
            path.clear();
        }

        // A rejected root ends the run at once, without running the init or stop hooks.
        if (filter != null && !filter.test(root)) {
            return this;
        }

        // The successor iterator is created at push time, so succFun runs for a node before its
        // push callback does.
        path.push(new Pair<>(root, filteredIterator(succFun.apply(root))));
        Node<V> last = root;
        running = true;
        if (onInit != null) {
            onInit.run();
        }

        while (running && !path.isEmpty()) {
            Pair<Node<V>, Iterator<Node<V>>> ni = path.peek();
            // A top equal to last means that node was pushed in the previous step. After a pop,
            // last is null, so returning to a parent that still has successors fires touch
            // instead.
            if (last == ni.left() && onPush != null) {
                onPush.accept(last);
            } else if (onTouch != null && ni.right().hasNext()) {
                onTouch.accept(ni.left());
            }

            last = null;
            if (!ni.right().hasNext()) {
                Node<V> popped = path.pop().left();
                if (onPop != null) {
                    onPop.accept(popped);
                }
            } else {
                last = ni.right().next();
                path.push(new Pair<>(last, filteredIterator(succFun.apply(last))));
            }
        }

        if (onStop != null) {
            onStop.run();
        }

        return this;
    }
}
