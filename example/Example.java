/*
 * Runs a small demonstration of the lattice and equation utilities and reports each result through
 * a named logger. It builds a lattice whose only extra nodes, x and y, are unrelated to each
 * other, then logs their bounds and whether they are parallel. Next it builds an equation system
 * where x depends on a and b and y depends on x and a, solves it, and logs both equations.
 * SnitchLoggerTest runs this file in its own process and looks for these exact log prefixes.
 */
package example;

import snitch.utils.fractions.EquationSystem;
import snitch.utils.fractions.Fraction;
import snitch.utils.graph.GenericNode;
import snitch.utils.graph.Lattice;
import snitch.utils.graph.Node;
import snitch.utils.logging.Logger;
import snitch.utils.logging.SnitchLogger;

/**
 * Builds a small lattice and solves a small equation system, logging each result.
 */
public class Example {

    public static void main(String[] args) {
        Logger log = SnitchLogger.getLogger("example");

        Node<String> top = new GenericNode<>("top");
        Node<String> bot = new GenericNode<>("bot");
        Node<String> x = new GenericNode<>("x");
        Node<String> y = new GenericNode<>("y");
        Lattice<String> lattice = new Lattice<>(top, bot);
        // x and y are each added without naming neighbours, so neither is above the other and both
        // sit between bot and top.
        lattice.addNode(x);
        lattice.addNode(y);
        // As x and y are incomparable, the only node above both is top, so "top" is logged here
        // and "bot" on the next line.
        log.info("least upper bound of x and y: " + lattice.leastUpperBound(x, y).getValue());
        log.info("greatest lower bound of x and y: " + lattice.greatestLowerBound(x, y).getValue());
        log.info("x and y are parallel: " + lattice.isParallel(x, y));

        EquationSystem<String> system = new EquationSystem<>();
        system.addVariable("a");
        system.addVariable("b");
        system.addVariable("x").sum(new Fraction<>("a", true, 3, 2));
        system.getEquationOf("x").sum(new Fraction<>("b", false, 1, 2));
        // y depends on x, so solving must replace x inside y by x's own solved terms, which leaves
        // y in terms of a and b only.
        system.addVariable("y").sum(new Fraction<>("x", true, 2, 1));
        system.getEquationOf("y").sum(new Fraction<>("a", true, 1, 3));
        // The same system appears in FractionsTest, which gives the exact solved equations
        // expected for x and y.
        system.solve();
        log.info("solved: " + system.getEquationOf("x"));
        log.info("solved: " + system.getEquationOf("y"));
    }
}
