/*
 * Keeps nodes in a bounded order whose edges point from lower to higher, with bottom below top
 * from construction on. New nodes go between two existing ones, and a direct edge they make
 * redundant is dropped. Order questions are answered by depth-first reachability along outbound
 * edges, and bounds by intersecting what is reachable from each argument.
 */
package snitch.utils.graph;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;

import snitch.utils.graph.traversers.BreadthFirstTraverser;
import snitch.utils.graph.traversers.DepthFirstTraverser;
import snitch.utils.pointers.Pointer;

public class Lattice<V> extends WeaklyConnectedGraph<V>
{
	private final Node<V> top;
	private final Node<V> bot;

	public Lattice(Node<V> top, Node<V> bot)
	{
		this.top = top;
		this.bot = bot;
		// super.addNode is needed because the override below links new nodes to bot and top, and
		// neither is in the graph yet.
		super.addNode(top);
		super.addNodeTo(bot, top);
	}

	public void connectBetween(Node<V> from, Node<V> toAdd, Node<V> to)
	{
		super.addNodeTo(toAdd, to);
		connect(from, toAdd);

		// A direct from -> to edge is now implied by from -> toAdd -> to, so it is removed on both
		// ends, without disconnect's connectivity check.
		if (from.getOutbound().contains(to))
		{
			from.removeEdgeTo(to);
			to.removeEdgeFrom(from);
		}
	}

	public void addNodeBetween(Node<V> from, Node<V> toAdd, Node<V> to)
	{
		super.insertNode(toAdd);
		connectBetween(from, toAdd, to);
	}

	@Override
	public void addNode(Node<V> n)
	{
		// Unlike the base class, which takes a lone node only into an empty graph, any node goes
		// between bot and top here.
		addNodeBetween(bot, n, top);
	}

	public Node<V> getTop()
	{
		return top;
	}

	public Node<V> getBottom()
	{
		return bot;
	}

	public DepthFirstTraverser<V> getTraverserAscendingOrder()
	{
		return new DepthFirstTraverser<V>()
			.setRoot(bot)
			.setSuccessorsFunction(Node::iterateOutbound);
	}

	public DepthFirstTraverser<V> getTraverserDescendingOrder()
	{
		return new DepthFirstTraverser<V>()
				.setRoot(top)
				.setSuccessorsFunction(Node::iterateInbound);
	}

	private boolean findStartingFrom(Node<V> n0, Node<V> n1)
	{
		// The lambda below needs an effectively final holder to report its result.
		Pointer<Boolean> res = new Pointer<>(false);
		DepthFirstTraverser<V> dft = new DepthFirstTraverser<>();
		dft.setRoot(n1)
			.setSuccessorsFunction(Node::iterateOutbound)
			.onPush(n -> {
				if (n0.equals(n))
				{
					res.setValue(true);
					dft.stop();
				}
			}).traverse();
		return res.getValue();
	}

	public boolean isGreater(Node<V> n0, Node<V> n1)
	{
		if (!nodes.containsKey(n0.getId()) || !nodes.containsKey(n1.getId()))
		{
			throw new IllegalArgumentException();
		}

		if (isEqual(n0, n1)) return false;

		// n0 is greater when it is reached from n1 going up; with bot -> a -> top, isGreater(top,
		// a) finds top from a and returns true.
		return findStartingFrom(n0, n1);
	}

	public boolean isGreaterOrEqual(Node<V> n0, Node<V> n1)
	{
		return isEqual(n0, n1) || isGreater(n0, n1);
	}

	public boolean isEqual(Node<V> n0, Node<V> n1)
	{
		if (!nodes.containsKey(n0.getId()) || !nodes.containsKey(n1.getId()))
		{
			throw new IllegalArgumentException();
		}

		return n0.equals(n1);
	}

	public boolean isLowerOrEqual(Node<V> n0, Node<V> n1)
	{
		return isEqual(n0, n1) || isLower(n0, n1);
	}

	public boolean isLower(Node<V> n0, Node<V> n1)
	{
		if (!nodes.containsKey(n0.getId()) || !nodes.containsKey(n1.getId()))
		{
			throw new IllegalArgumentException();
		}

		if (isEqual(n0, n1)) return false;

		return findStartingFrom(n1, n0);
	}

	public boolean isParallel(Node<V> n0, Node<V> n1)
	{
		return !isEqual(n0, n1) && !isGreater(n0, n1) && !isLower(n0, n1);
	}

	private Node<V> getClosestFamiliar(
		BiPredicate<Node<V>, Node<V>> comparison,
		Function<Node<V>, Iterator<Node<V>>> succFun,
		Node<V> n0, Node<V> n1)
	{
		if (!nodes.containsKey(n0.getId()) || !nodes.containsKey(n1.getId()))
		{
			throw new IllegalArgumentException();
		}
		if (n0.equals(n1)) return n0;

		// n0Succs gathers each node the first search pushes from n0; if n1 is met there, n1 is the
		// answer, e.g. leastUpperBound(a, top) is top.
		Set<Node<V>> n0Succs = new HashSet<>();
		Set<Node<V>> candidates = new HashSet<>();
		DepthFirstTraverser<V> dft = new DepthFirstTraverser<>();
		dft.setSuccessorsFunction(succFun)
			.setRoot(n0)
			// search for n1 among n0 succs
			.onPush(n -> {
				if (n.equals(n1))
				{
					candidates.add(n1);
					dft.stop();
				}
				else
				{
					n0Succs.add(n);
				}
			})
			.traverse();

		if (candidates.isEmpty())
		{
			// found nothing so far, search for n0 & sucs
			BreadthFirstTraverser<V> bft = new BreadthFirstTraverser<>();
			bft.setSuccessorsFunction(succFun)
				.setRoot(n1)
				.onTouch(n -> {
					// Each common successor reached from n1 joins the candidates, and any
					// candidate beyond another under the comparison is dropped, keeping the
					// closest.
					if (n.equals(n0) || n0Succs.contains(n))
					{
						candidates.add(n);
						final Set<Node<V>> toRemove = new HashSet<>();
						for (Node<V> c : candidates)
						{
							if (comparison.test(n, c))
							{
								toRemove.add(c);
							}
							else if (comparison.test(c, n))
							{
								toRemove.add(n);
							}
						}

						candidates.removeAll(toRemove);
					}
				})
				.traverse();
		}
		assert !candidates.isEmpty();
		// When several incomparable candidates remain, HashSet order decides which is returned.
		return candidates.iterator().next();
	}

	public Node<V> leastUpperBound(Node<V> n0, Node<V> n1)
	{
		return getClosestFamiliar(this::isLower, Node::iterateOutbound, n0, n1);
	}

	public Node<V> greatestLowerBound(Node<V> n0, Node<V> n1)
	{
		return getClosestFamiliar(this::isGreater, Node::iterateInbound, n0, n1);
	}

}
