package example;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.GuiCraftingRecipe;
import codechicken.nei.recipe.GuiRecipe;
import codechicken.nei.recipe.GuiUsageRecipe;
import codechicken.nei.recipe.TemplateRecipeHandler;

import com.pellavo.neiresources.NEIResources;
import com.pellavo.neiresources.nei.NEIResourcesNEIConfig;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * The example: it plays the game's part in place of Minecraft, Forge and NEI's screen. It loads the
 * mods named on the command line, starts NEI Resources as Forge and NEI do, then performs the
 * player's steps and prints each screen NEI opens, page by page.
 *
 * <pre>
 * Example [--mods hbm,lotr,mobsinfo] [--dir runFolder] [--no-world] step...
 *   R:item  U:item               recipes / usages of an item, e.g. R:minecraft:spawn_egg:54
 *   hover:page:x:y               the tooltip at x,y on a page (pages count from 1)
 *   left:page:x:y  right:page:x:y  a click there
 * </pre>
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        // The game's log shows INFO lines.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        List<String> steps = start(args);
        for (String step : steps) System.out.print(step(step));
    }

    /** Loads the mods, the world and NEI Resources; returns the arguments that are steps. */
    public static List<String> start(String... args) throws Exception {
        List<String> mods = new ArrayList<String>();
        File dir = new File(".");
        boolean world = true;
        List<String> steps = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--mods")) mods.addAll(Arrays.asList(args[++i].split(",")));
            else if (args[i].equals("--dir")) dir = new File(args[++i]);
            else if (args[i].equals("--no-world")) world = false;
            else steps.add(args[i]);
        }
        Loader.loadMods(mods);
        if (world) Minecraft.func_71410_x().field_71441_e = new World();
        // As FML: construct the @Mod class and send each event to its @Mod.EventHandler methods.
        Object mod = NEIResources.class.newInstance();
        String modId = NEIResources.class.getAnnotation(Mod.class).modid();
        fire(mod, new FMLPreInitializationEvent(new File(dir, "config"), modId));
        fire(mod, new FMLInitializationEvent());
        // As NEI: load the plugin once NEI is up.
        new NEIResourcesNEIConfig().loadConfig();
        return steps;
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods())
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                method.invoke(mod, event);
    }

    /** Performs one step as a player does and returns what the screen shows after it. */
    public static String step(String step) {
        String[] parts = step.split(":");
        StringBuilder out = new StringBuilder("> " + step + "\n");
        GuiContainer before = screen();
        if (parts[0].equals("R") || parts[0].equals("U")) {
            ItemStack stack = stack(parts);
            boolean opened = parts[0].equals("R") ? GuiCraftingRecipe.openRecipeGui("item", stack) : GuiUsageRecipe.openRecipeGui("item", stack);
            if (!opened) return out.append("Nothing found for ").append(stack.func_82833_r()).append("\n").toString();
        } else {
            GuiRecipe<?> gui = (GuiRecipe<?>) before;
            int page = Integer.parseInt(parts[1]) - 1, x = Integer.parseInt(parts[2]), y = Integer.parseInt(parts[3]);
            if (parts[0].equals("hover")) {
                for (String line : gui.hover(page, x, y)) out.append("tooltip: ").append(line).append("\n");
                return out.toString();
            }
            gui.click(page, parts[0].equals("left") ? 0 : 1, x, y);
            if (screen() == before) return out.append("Nothing happened.\n").toString();
        }
        return out.append(print((GuiRecipe<?>) screen())).toString();
    }

    private static GuiContainer screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    /** "modid:name" with an optional ":damage". */
    private static ItemStack stack(String[] parts) {
        Item item = (Item) Item.field_150901_e.func_82594_a(parts[1] + ":" + parts[2]);
        if (item == null) throw new IllegalArgumentException("No item " + parts[1] + ":" + parts[2]);
        return new ItemStack(item, 1, parts.length > 3 ? Integer.parseInt(parts[3]) : 0);
    }

    /** Every page of the screen: the stacks, the drawn strings and the drawn entities. */
    static String print(GuiRecipe<?> gui) {
        StringBuilder out = new StringBuilder();
        int[] recipe = new int[1];
        for (int page = 0; page < gui.pageCount(); page++) {
            TemplateRecipeHandler handler = gui.handlerOf(page, recipe);
            out.append("== ").append(handler.getRecipeName()).append(", page ").append(page + 1).append(" / ").append(gui.pageCount()).append(" ==\n");
            TemplateRecipeHandler.CachedRecipe cached = handler.arecipes.get(recipe[0]);
            List<PositionedStack> stacks = new ArrayList<PositionedStack>();
            stacks.add(cached.getResult());
            stacks.addAll(cached.getOtherStacks());
            for (PositionedStack stack : stacks)
                out.append("stack ").append(stack.relx).append(",").append(stack.rely).append(" ").append(stack.item.func_82833_r())
                        .append(" (").append(Item.field_150901_e.func_148750_c(stack.item.func_77973_b())).append(":").append(stack.item.func_77960_j()).append(")\n");
            GuiDraw.DRAWN.clear();
            GuiInventory.DRAWN.clear();
            handler.drawBackground(recipe[0]);
            handler.drawForeground(recipe[0]);
            for (String line : GuiDraw.DRAWN) out.append("text ").append(line).append("\n");
            for (String line : GuiInventory.DRAWN) out.append("drawn ").append(line).append("\n");
        }
        return out.toString();
    }
}
