package net.minecraft.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's id and name registry of items and blocks. */
public class RegistryNamespaced implements Iterable<Object> {
    private final Map<String, Object> byName = new LinkedHashMap<String, Object>();
    private final Map<Integer, Object> byId = new HashMap<Integer, Object>();
    private final Map<Object, String> names = new IdentityHashMap<Object, String>();
    private final Map<Object, Integer> ids = new IdentityHashMap<Object, Integer>();

    /** Adds an object under an id and a registry name such as "minecraft:coal". */
    public void func_148756_a(int id, String name, Object object) {
        byName.put(name, object);
        byId.put(id, object);
        names.put(object, name);
        ids.put(object, id);
    }

    public Object func_82594_a(String name) {
        return byName.get(name);
    }

    public String func_148750_c(Object object) {
        return names.get(object);
    }

    /** The id of an object, -1 when it is not registered. */
    public int func_148757_b(Object object) {
        Integer id = ids.get(object);
        return id == null ? -1 : id;
    }

    public Object func_148754_a(int id) {
        return byId.get(id);
    }

    /** The first id at or above from that nothing holds yet. */
    public int nextFreeId(int from) {
        int id = from;
        while (byId.containsKey(id)) id++;
        return id;
    }

    @Override
    public Iterator<Object> iterator() {
        List<Object> values = new ArrayList<Object>(byName.values());
        return values.iterator();
    }
}
