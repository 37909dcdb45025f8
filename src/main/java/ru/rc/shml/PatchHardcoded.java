/*
 * Rewrites the bytecode of two specific game classes and passes every other class through
 * unchanged. For a matching class name (compared case-insensitively, in dotted form), the bytes
 * are parsed into an ASM tree. The first method with the target name gets its body replaced, and
 * the class is serialized again. If no such method exists, the class is still re-serialized, but
 * its methods are unchanged.
 */
package ru.rc.shml;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class PatchHardcoded {
    public static byte[] walk(String name, byte[] clazz) {
        if (name.equalsIgnoreCase("fi.bugbyte.spacehaven.world.Ship")) { //replaces method body with a bare return
            System.out.println("fi.bugbyte.spacehaven.world.Ship");
            ClassReader reader = new ClassReader(clazz);
            ClassNode modNode = new ClassNode();
            reader.accept(modNode, 0);
            for (MethodNode mn: modNode.methods) {
                // Matching is by name only. Because of the break, just the first overload found is
                // rewritten.
                if (mn.name.equals("reduceStorageItemsOnSeize")) {
                    System.out.println("reduceStorageItemsOnSeize");
                    System.out.println("no loot reduction mod applied");
                    mn.instructions = new InsnList();
                    // Handlers and local-variable entries refer to labels in the old instruction
                    // list, so they are dropped along with it.
                    mn.tryCatchBlocks = null;
                    mn.localVariables = null;
                    // A bare RETURN verifies only if the method's descriptor returns void.
                    mn.instructions.add(new InsnNode(Opcodes.RETURN));
                    break;
                }
            }

            // COMPUTE_FRAMES also implies COMPUTE_MAXS, so stack size, locals and frames are all
            // recalculated for the new body.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            modNode.accept(writer);
            return writer.toByteArray();
        }
        if (name.equalsIgnoreCase("fi.bugbyte.spacehaven.world.ShipHelper$SystemPointManager")) { //makes constant 128 as return value
            System.out.println("fi.bugbyte.spacehaven.world.ShipHelper$SystemPointManager");
            ClassReader reader = new ClassReader(clazz);
            ClassNode modNode = new ClassNode();
            reader.accept(modNode, 0);
            for (MethodNode mn: modNode.methods) {
                if (mn.name.equals("getShipPoints")) {
                    System.out.println("getShipPoints");
                    System.out.println("512 system points for all ships applied");
                    mn.instructions = new InsnList();
                    mn.tryCatchBlocks = null;
                    mn.localVariables = null;
                    // BIPUSH only covers -128..127, so pushing 128 needs SIPUSH's 16-bit signed
                    // operand.
                    mn.instructions.add(new IntInsnNode(Opcodes.SIPUSH, 128));
                    // IRETURN requires an int-compatible return type in the method descriptor.
                    mn.instructions.add(new InsnNode(Opcodes.IRETURN));
                    break;
                }
            }

            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            modNode.accept(writer);
            return writer.toByteArray();
        }

        // For any other class, the original array is returned as is.
        return clazz;
    }
}
