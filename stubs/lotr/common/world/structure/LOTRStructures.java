package lotr.common.world.structure;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.StatCollector;

/** Stand-in for LOTR's structure table: the structures its spawner item places, by id. */
public class LOTRStructures {
    public static Map<Integer, StructureInfo> structureItemSpawners = new LinkedHashMap<Integer, StructureInfo>();
    private static final Map<Integer, String> NAMES = new LinkedHashMap<Integer, String>();

    public static void registerStructure(int id, String name, String displayName, boolean hidden) {
        structureItemSpawners.put(id, new StructureInfo(hidden));
        NAMES.put(id, name);
        StatCollector.add("lotr.structure." + name + ".name", displayName);
    }

    public static String getNameFromID(int id) {
        return NAMES.get(id);
    }

    public static class StructureInfo {
        public boolean isHidden;

        StructureInfo(boolean hidden) {
            this.isHidden = hidden;
        }
    }
}
