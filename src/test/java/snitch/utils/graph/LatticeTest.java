/*
 * Checks ordering, bounds and ascending traversal on a lattice with bot below x, x below z, z
 * below top, and y between bot and top, parallel to x and z.
 */
package snitch.utils.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LatticeTest
{
	private final Node<String> top = new GenericNode<>("top");
	private final Node<String> bot = new GenericNode<>("bot");
	private final Node<String> x = new GenericNode<>("x");
	private final Node<String> y = new GenericNode<>("y");
	private final Node<String> z = new GenericNode<>("z");
	private final Lattice<String> lattice = new Lattice<>(top, bot);

	LatticeTest()
	{
		lattice.addNode(x);
		lattice.addNode(y);
		// z is placed between x and top, so x < z but z is still incomparable with y.
		lattice.addNodeBetween(x, z, top);
	}

	@Test
	void ordersItsNodes()
	{
		assertTrue(lattice.isGreater(z, x));
		assertTrue(lattice.isLower(x, z));
		assertFalse(lattice.isGreater(x, z));
		assertTrue(lattice.isGreater(top, bot));
		assertTrue(lattice.isParallel(x, y));
		assertTrue(lattice.isParallel(z, y));
		assertFalse(lattice.isParallel(x, z));
		// A node that was never added to the lattice is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> lattice.isGreater(new GenericNode<>("out"), x));
	}

	@Test
	void findsBoundsOfComparableAndParallelPairs()
	{
		assertSame(z, lattice.leastUpperBound(x, z));
		assertSame(x, lattice.greatestLowerBound(z, x));
		// z and y are parallel, so their bounds fall to the extremes, top and bot.
		assertSame(top, lattice.leastUpperBound(z, y));
		assertSame(bot, lattice.greatestLowerBound(z, y));
	}

	@Test
	void ascendsFromTheBottom()
	{
		List<String> pushed = new ArrayList<>();
		lattice.getTraverserAscendingOrder().onPush(n -> pushed.add(n.getValue())).traverse();
		// The climb from bot follows each upward path in turn, so top is pushed once after z and
		// again after y.
		assertEquals(List.of("bot", "x", "z", "top", "y", "top"), pushed);
	}
}
