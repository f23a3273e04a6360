package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.util.RegistryNamespaced;

/** Stand-in for FML's registry access. */
public class GameData {
    public static RegistryNamespaced getBlockRegistry() {
        return Block.field_149771_c;
    }
}
