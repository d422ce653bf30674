/*
 * Runs a subclass's oneRun repeatedly on a dedicated thread until terminate clears the running
 * flag, then calls perish once on that thread. Subclasses call start after construction; terminate
 * also interrupts the thread to wake any wait, and can join it.
 */
package snitch.utils.concurrency;

import java.util.function.Supplier;

public abstract class Entity implements Runnable {

    private final Thread driver;
    private volatile boolean running;

    protected Entity(boolean isDaemon) {
        this.driver = new Thread(this);
        this.driver.setDaemon(isDaemon);
        this.running = true;
    }

    protected final void start() {
        driver.start();
    }

    public void terminate() throws InterruptedException {
        terminate(false);
    }

    public void terminate(boolean join) throws InterruptedException {
        running = false;
        driver.interrupt();
        if (join) {
            driver.join();
        }
    }

    protected void waitUntil(Object lock, Supplier<Boolean> condition) {
        waitWhile(lock, () -> !condition.get());
    }

    /**
     * The caller must hold lock's monitor or wait throws IllegalMonitorStateException; interrupts
     * are swallowed, so the loop exits only when the condition clears or running turns false.
     */
    protected void waitWhile(Object lock, Supplier<Boolean> condition) {
        while (isRunning() && condition.get()) {
            try {
                lock.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    protected abstract void oneRun();

    protected void perish() {
        //does nothing unless overridden
    }

    @Override
    public void run() {
        while (isRunning()) {
            oneRun();
        }
        perish();
    }

}
