package codechicken.lib.gui;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;

/** Stand-in for CodeChickenLib's drawing helper. There is no renderer here, so it records what is drawn. */
public class GuiDraw {
    public static final FontRenderer fontRenderer = new FontRenderer();
    /** The strings drawn, with their positions, until the screen stand-in clears them. */
    public static final List<String> DRAWN = new ArrayList<String>();
    public static Point mouse = new Point();

    /** Rectangles are the page's frame and slots; only strings are recorded. */
    public static void drawRect(int x, int y, int width, int height, int colour) {
    }

    public static void drawString(String text, int x, int y, int colour, boolean shadow) {
        DRAWN.add(x + "," + y + " \"" + text + "\"");
    }

    public static Point getMousePosition() {
        return new Point(mouse);
    }
}
