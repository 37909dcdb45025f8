/*
 * Registers a transformer at JVM startup so every class loaded afterwards passes through
 * PatchHardcoded.walk.
 */
package ru.rc.shml;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

public class Agent implements ClassFileTransformer {
    public static void premain(String args, Instrumentation inst) {
        inst.addTransformer(new Agent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] clazz) {
        // The JVM passes names like a/b/C, but walk gets a.b.C.
        return PatchHardcoded.walk(name.replace('/', '.'), clazz);
    }
}
