/*
 * Runs LaunchApp's tests with JUnitCore, prints each failure's trace to standard error and a run
 * and failure count to standard output, then exits with 0 on success and 1 otherwise.
 */
package com.drametro.qppbox;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * main() for the start command: runs LaunchApp through JUnitCore in its own JVM (exec:exec, see pom).
 * System.exit is needed: Robolectric's non-daemon main thread keeps the JVM alive otherwise.
 */
public final class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.getRunCount() + " run, " + r.getFailureCount() + " failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
