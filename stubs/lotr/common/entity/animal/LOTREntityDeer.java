package lotr.common.entity.animal;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

/** Stand-in for LOTR's deer. */
public class LOTREntityDeer extends EntityAnimal {
    public LOTREntityDeer(World world) {
        super(world);
        func_70105_a(0.8F, 1.2F);
    }
}
