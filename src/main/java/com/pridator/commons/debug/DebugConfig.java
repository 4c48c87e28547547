/*
 * Answers the debug switch from a JVM system property, read afresh on each call.
 */
package com.pridator.commons.debug;

/**
 * Debug mode is on when the run sets the system property "debug" to true.
 */
public class DebugConfig {

    public static boolean isDebug() {
        // Case is ignored, and an unset property or any other value gives false.
        return Boolean.getBoolean("debug");
    }
}
