/*
 * Checks the logger's output format, level filtering, and that a separate program's log lines
 * appear before it exits. Each logger writes to a byte stream the test owns, and the test polls
 * that stream because the lines may appear after the logging call returns.
 */
package snitch.utils.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SnitchLoggerTest {

    /**
     * Polls every 10 ms until the stream holds the wanted number of lines or five seconds pass,
     * then returns whatever text is there.
     */
    private static String awaitLines(ByteArrayOutputStream out, int lines) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (out.toString().lines().count() < lines && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return out.toString();
    }

    @Test
    void eventsAreWrittenInOrderOnTheirOwnLines() throws InterruptedException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Logger logger = SnitchLogger.getLogger("order", LoggerEncoder.STRING_ENCODER.getEncoder(), out);
        RuntimeException thrown = new RuntimeException("boom");
        logger.info("first");
        logger.throwable("while loading", thrown);
        logger.info("last");

        // Splitting on the newline expects one event per line, in the order logged.
        String[] lines = awaitLines(out, 3).split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[0].contains("<Logger-order> [INFO] : first"));
        // The throwable line names the test file and the line of the exception's top stack frame,
        // which is where the exception was created.
        assertTrue(lines[1].contains("<Logger-order> [THROWABLE] {SnitchLoggerTest.java:"
                + thrown.getStackTrace()[0].getLineNumber() + "} : while loading"));
        assertTrue(lines[2].contains("<Logger-order> [INFO] : last"));
    }

    @Test
    void eventsAboveTheLevelAreNotWritten() throws InterruptedException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Logger logger = SnitchLogger.getLogger("level", LoggerEncoder.STRING_ENCODER.getEncoder(), out);
        // The level is set through a static method and is restored in finally, so later tests see
        // VERBOSE again even if an assertion fails.
        SnitchLogger.setLoggingLevel(LogLevel.WARNING);
        try {
            logger.verbose("hidden");
            logger.warning("shown");
            // If "hidden" had been written, it would come before "shown", so waiting for one line
            // is enough to catch it.
            String written = awaitLines(out, 1);
            assertTrue(written.contains("[WARNING] : shown"));
            assertFalse(written.contains("hidden"));
        } finally {
            SnitchLogger.setLoggingLevel(LogLevel.VERBOSE);
        }
    }

    @Test
    void theExampleWritesAllItsResultsBeforeExit() throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // Runs Example.java in source-file mode with the compiled classes on the classpath,
        // merging stderr into stdout so all log output is captured.
        Process process = new ProcessBuilder(java, "-cp", "target/classes", "example/Example.java")
                .redirectErrorStream(true).start();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        String output = new String(process.getInputStream().readAllBytes());
        // The captured output is passed as the failure message so a failing run shows what the
        // program printed.
        assertEquals(0, process.exitValue(), output);
        assertTrue(output.contains("least upper bound of x and y: top"), output);
        assertTrue(output.contains("greatest lower bound of x and y: bot"), output);
        assertTrue(output.contains("x and y are parallel: true"), output);
        assertTrue(output.contains("solved: x = "), output);
        assertTrue(output.contains("solved: y = "), output);
    }
}
