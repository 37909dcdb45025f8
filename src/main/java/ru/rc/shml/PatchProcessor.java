/*
 * Holds a single instance method that always returns the constant 128.
 */
package ru.rc.shml;

public class PatchProcessor {
    public int staticreturn() {
        return 128;
    }
}
