/*
 * Keeps boolean properties in memory by category, reads them from and writes them back to the file
 * in a "category { B:name=value }" layout, and adds a missing key with its default.
 */
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Forge's configuration file: reads "category { B:name=value }" blocks, adds a missing
 * key with its default and comment, and writes the file back in that layout.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, String[]>> categories = new TreeMap<String, Map<String, String[]>>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.isFile()) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            Map<String, String[]> category = null;
            String comment = null;
            for (String line; (line = reader.readLine()) != null; ) {
                String text = line.trim();
                if (text.startsWith("#")) {
                    comment = text.substring(1).trim();
                } else if (text.endsWith("{")) {
                    category = category(text.substring(0, text.length() - 1).trim());
                } else if (text.equals("}")) {
                    category = null;
                } else if (category != null && text.indexOf('=') > 0) {
                    String key = text.substring(0, text.indexOf('='));
                    // The type prefix, such as "B:", is not part of the property name.
                    key = key.indexOf(':') >= 0 ? key.substring(key.indexOf(':') + 1) : key;
                    category.put(key, new String[] {text.substring(text.indexOf('=') + 1), comment});
                    comment = null;
                }
            }
        } catch (IOException exception) {
            throw new RuntimeException("Unable to read " + file, exception);
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Map<String, String[]> properties = category(category);
        String[] property = properties.get(name);
        if (property == null) {
            property = new String[] {String.valueOf(defaultValue), comment};
            properties.put(name, property);
            changed = true;
        }
        property[1] = comment;
        // Any text other than "true", in any case, gives false here, whereas Forge's Property
        // falls back to the given default when the stored value is not a boolean.
        return Boolean.parseBoolean(property[0].trim());
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("# Configuration file");
            for (Map.Entry<String, Map<String, String[]>> category : categories.entrySet()) {
                out.println();
                out.println(category.getKey() + " {");
                for (Map.Entry<String, String[]> property : category.getValue().entrySet()) {
                    if (property.getValue()[1] != null) out.println("    # " + property.getValue()[1]);
                    out.println("    B:" + property.getKey() + "=" + property.getValue()[0]);
                }
                out.println("}");
            }
            changed = false;
        } catch (IOException exception) {
            throw new RuntimeException("Unable to write " + file, exception);
        }
    }

    private Map<String, String[]> category(String name) {
        Map<String, String[]> category = categories.get(name);
        if (category == null) {
            category = new LinkedHashMap<String, String[]>();
            categories.put(name, category);
        }
        return category;
    }
}
