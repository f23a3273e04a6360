package lotr.common.entity.animal;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

/** Stand-in for LOTR's songbird. */
public class LOTREntityBird extends EntityAnimal {
    public LOTREntityBird(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }
}
