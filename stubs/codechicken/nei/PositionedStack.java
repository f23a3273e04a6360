package codechicken.nei;

import net.minecraft.item.ItemStack;

/** Stand-in for NEI's stack at a position on a recipe page. */
public class PositionedStack {
    public ItemStack item;
    public int relx;
    public int rely;

    public PositionedStack(Object object, int x, int y) {
        this.item = ((ItemStack) object).func_77946_l();
        this.relx = x;
        this.rely = y;
    }
}
