/*
 * Tests the agent end to end. Each class's bytes are read from the classpath, run through
 * Agent.transform and defined in a new anonymous loader, so the transformed copy is exercised
 * rather than the already-loaded class. Two tests check patched behaviour, and one checks that an
 * unrelated class comes back as the identical array.
 */
package ru.rc.shml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;

public class AgentTest {
    static byte[] bytes(String name) throws Exception {
        try (InputStream in = AgentTest.class.getResourceAsStream("/" + name + ".class")) {
            return in.readAllBytes();
        }
    }

    static Class<?> load(String name) throws Exception {
        byte[] b = new Agent().transform(null, name, null, null, bytes(name));
        return new ClassLoader() {
            Class<?> define() {
                // A null name makes defineClass take the class name from the bytes themselves.
                return defineClass(null, b, 0, b.length);
            }
        }.define();
    }

    @Test
    public void shipKeepsStorageItemsOnSeize() throws Exception {
        Class<?> c = load("fi/bugbyte/spacehaven/world/Ship");
        Object ship = c.getConstructor().newInstance();
        Field items = c.getDeclaredField("storageItems");
        items.setAccessible(true);
        items.setInt(ship, 10);
        c.getMethod("reduceStorageItemsOnSeize").invoke(ship);
        // Unpatched, the method halves 10 to 5, so keeping 10 shows the patch took effect.
        assertEquals(10, items.getInt(ship));
    }

    @Test
    public void shipPointsAreStaticReturn() throws Exception {
        Class<?> c = load("fi/bugbyte/spacehaven/world/ShipHelper$SystemPointManager");
        Object manager = c.getConstructor().newInstance();
        assertEquals(new PatchProcessor().staticreturn(), c.getMethod("getShipPoints").invoke(manager));
    }

    @Test
    public void otherClassUnchanged() throws Exception {
        byte[] b = bytes("ru/rc/shml/PatchProcessor");
        assertSame(b, new Agent().transform(null, "ru/rc/shml/PatchProcessor", null, null, b));
    }
}
