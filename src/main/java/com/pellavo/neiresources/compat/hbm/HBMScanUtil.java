package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.registry.OreAliasUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Shared helpers of the HBM scanners: the HBM source trees under ModSupport/ in the working
 * directory, reflective stacks of HBM fields, readable names and ore alias keys.
 */
public final class HBMScanUtil {
    /** The NTMSpace and RTM source trees, relative to the working directory. */
    private static final String[] SOURCE_TREES = { "ModSupport/NTMSpace/src/main/java", "ModSupport/RTMjava/java" };

    private HBMScanUtil() {}

    /**
     * Every .java file of the source trees that exist; with a folder name, only files under a
     * folder of that name, e.g. "items" or "hazard". Empty when no tree is there.
     */
    public static List<File> javaFiles(String folder) {
        List<File> files = new ArrayList<File>();
        for (String tree : SOURCE_TREES) collect(new File(tree), folder == null, folder, files);
        return files;
    }

    private static void collect(File file, boolean inFolder, String folder, List<File> files) {
        if (file.isFile()) {
            if (inFolder && file.getName().endsWith(".java")) files.add(file);
            return;
        }
        File[] children = file.listFiles();
        if (children == null) return;
        for (File child : children) collect(child, inFolder || (child.isDirectory() && child.getName().equals(folder)), folder, files);
    }

    /** The file's text, each line ending in '\n'; "" when it can't be read. */
    public static String read(File file) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                for (String line; (line = reader.readLine()) != null; ) text.append(line).append('\n');
            } finally {
                reader.close();
            }
        } catch (Exception ignored) {
            return "";
        }
        return text.toString();
    }

    /** A stack of the Item or Block in a public static field; null when it is missing or holds anything else. */
    public static ItemStack stackFromField(String owner, String field) {
        try {
            Object value = Class.forName(owner).getField(field).get(null);
            if (value instanceof Item) return new ItemStack((Item) value);
            if (value instanceof Block) return new ItemStack((Block) value);
        } catch (Throwable ignored) {
            // A missing class or field gives no stack.
        }
        return null;
    }

    /**
     * Splits words at underscores and at lower-to-upper case changes and capitalises each:
     * "duna" gives "Duna" and "WorldProviderDuna" gives "World Provider Duna".
     */
    public static String human(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").split("_")) {
            if (word.length() == 0) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }

    /**
     * The alias key of an HBM ore field in the "ore:<material>" form, so the HBM ore joins the other
     * forms of its material: "ore_uranium" and "cluster_uranium" give "ore:uranium".
     */
    public static String oreAlias(String field) {
        return "ore:" + field.replaceFirst("^(?:ore|cluster)_", "");
    }

    public static int registerOreAlias(String alias, ItemStack stack, boolean wildcardMetadata) {
        return OreAliasUtil.registerOreAliasGroup(alias, stack, wildcardMetadata);
    }
}
