package lotr.common.item;

import lotr.common.entity.LOTREntities;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

/** Stand-in for LOTR's spawn egg: its damage is the LOTR entity id, and it is named after that entity. */
public class LOTRItemSpawnEgg extends Item {
    public LOTRItemSpawnEgg() {
        super("item.lotr:spawnEgg", true);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        String entity = LOTREntities.getStringFromID(stack.func_77960_j());
        return "Spawn " + (entity == null ? "" : StatCollector.func_74838_a("entity." + entity + ".name"));
    }
}
