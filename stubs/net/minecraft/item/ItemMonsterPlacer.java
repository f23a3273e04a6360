package net.minecraft.item;

import net.minecraft.entity.EntityList;
import net.minecraft.util.StatCollector;

/** Stand-in for Minecraft's spawn egg: its damage is the entity id, and it is named after that entity. */
public class ItemMonsterPlacer extends Item {
    public ItemMonsterPlacer() {
        super("item.monsterPlacer", true);
        StatCollector.add("item.monsterPlacer.name", "Spawn");
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        String entity = EntityList.func_75617_a(stack.func_77960_j());
        String name = StatCollector.func_74838_a("item.monsterPlacer.name");
        return entity == null ? name : name + " " + StatCollector.func_74838_a("entity." + entity + ".name");
    }
}
