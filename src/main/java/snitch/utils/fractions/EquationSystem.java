/*
 * Holds one equation per variable and solves them by substituting solved equations into the ones
 * that reference them. solve uses a multi-trigger scheduler keyed by variable: each equation waits
 * on the unsolved variables its terms mention and is simplified once they are all solved. If
 * simplify changed it, the equation is registered again. An unchanged equation is marked solved,
 * and its variable is fired to release the equations that depend on it.
 */
package snitch.utils.fractions;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import snitch.utils.MultiTriggerTaskScheduler;

public class EquationSystem<T> {

    private static final int INITIAL_NUMBER_OF_VARS = 7;

    private final Map<T, Equation<T>> system;
    private final int expectedNumOfVars;

    public EquationSystem() {
        this(INITIAL_NUMBER_OF_VARS);
    }

    public EquationSystem(int numberOfFlows) {
        system = new HashMap<>(numberOfFlows);
        expectedNumOfVars = numberOfFlows;
    }

    /**
     * Replaces any existing equation for var with an empty one sized by the expected variable
     * count.
     */
    public Equation<T> addVariable(T var) {
        Equation<T> equation = new Equation<>(var, expectedNumOfVars);
        system.put(var, equation);
        return equation;
    }

    public Equation<T> replaceVariable(T var) {
        return addVariable(var);
    }

    public Collection<T> getVariables() {
        return system.keySet();
    }

    public Equation<T> getEquationOf(T var) {
        return system.get(var);
    }

    public boolean hasEquationOf(T var) {
        return system.containsKey(var);
    }

    public void solve() {
        MultiTriggerTaskScheduler<T, T> scheduler = new MultiTriggerTaskScheduler<>();
        Set<T> solved = new HashSet<>();

        for (T var : system.keySet()) {
            scheduler.addTask(var, extractTriggers(var, solved));
        }

        while (scheduler.hasAvailableTasks()) {
            T var = scheduler.getTask();
            if (system.get(var).simplify(system::get)) {
                // After a change the new terms may mention other unsolved variables; if none
                // remain, the empty trigger set queues the variable again at once.
                scheduler.addTask(var, extractTriggers(var, solved));
            } else {
                solved.add(var);
                scheduler.trigger(var);
            }
        }
        assert !scheduler.hasAvailableTasks() && !scheduler.hasPendingTasks();
    }

    /**
     * Returns a set, so a variable named by several terms is one trigger; the empty-solved branch
     * skips filtering but gives the same result.
     */
    private Collection<T> extractTriggers(T var, Set<T> solved) {
        if (solved.isEmpty()) {
            return system.get(var).value().stream().map(Fraction::variable).collect(Collectors.toSet());
        }
        return system.get(var).value().stream()
                .map(Fraction::variable)
                .filter(dep -> !solved.contains(dep))
                .collect(Collectors.toSet());
    }

}
