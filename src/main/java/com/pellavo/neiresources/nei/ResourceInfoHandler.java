/*
 * Builds the NEI "Resource Info" pages for an item: each lookup goes through loadEntries, which
 * gathers ResourceEntry values from the registries and appends one or more CachedResourceInfo
 * pages to arecipes for each entry. There are four page kinds, each with its own layout: ore-view
 * grid pages, reverse drop pages ("Drops From", a grid of mobs), mob pages (wrapped text paired
 * with a drop grid), and plain text pages. drawBackground, drawForeground, the tooltip handlers
 * and mouseClicked all test the page kind with the same predicates, so the kind decides both
 * layout and interaction. Clicks reopen this handler under HANDLER_ID or EXACT_ID. Instance state
 * (resourceSections, resourceContextTips) fills as entries load and tooltips are asked for; the
 * static constructor cache and the fallback counter are shared by all instances.
 */
package com.pellavo.neiresources.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.GuiCraftingRecipe;
import codechicken.nei.recipe.GuiRecipe;
import codechicken.nei.recipe.TemplateRecipeHandler;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationCategory;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.DropSourceEntry;
import com.pellavo.neiresources.registry.DropSourceRegistry;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.lwjgl.opengl.GL11;

public class ResourceInfoHandler extends TemplateRecipeHandler {
    /**
     * Id for normal lookups; a String passed as the second lookup argument limits the result to
     * the section with that name.
     */
    public static final String HANDLER_ID = "neiresources.resource_info";
    /**
     * Id for lookups that use only exact registry matches; mouseClicked opens it on a right-click
     * of a stack on a view page.
     */
    private static final String EXACT_ID = "neiresources.resource_exact";
    /**
     * RESOURCE_GRID_SIZE is the number of stacks per grid page, 12 rows of DROP_GRID_COLUMNS; page
     * counts round up, so 97 stacks give (97 + 95) / 96 = 2 pages.
     */
    private static final int RESOURCE_GRID_Y = 58, RESOURCE_GRID_SIZE = 96;
    /**
     * Kept parallel by index with RESOURCE_BUTTONS and RESOURCE_BUTTON_X; a name here must equal a
     * category name or grid title for its button to appear and respond.
     */
    private static final String[] RESOURCE_SECTIONS =
            {"Overview", "Generation / Sources", "Physical Variants", "Processing / Drops", "Sources / Results", "Related Forms", "Ore Dictionary"};
    private static final String[] RESOURCE_BUTTONS = {"Info", "Gen", "Ore", "Proc", "Out", "Forms", "OD"};
    /**
     * Holds one more value than there are sections: entry i is the left edge of button i and entry
     * i + 1 its right edge, so "Gen" covers x 24 to 44 and the last value 166 closes "OD".
     */
    private static final int[] RESOURCE_BUTTON_X = {2, 24, 45, 66, 92, 113, 145, 166};
    /**
     * Section names seen in loaded view entries; only buttons whose name is in this set are drawn
     * or hit-tested.
     */
    private final Set<String> resourceSections = new HashSet<String>();
    /**
     * Caches the "Generation:" tooltip lines per OreResourceView.stackKey, so the registry scan in
     * handleItemTooltip runs once per stack key rather than on every tooltip frame.
     */
    private final Map<String, List<String>> resourceContextTips = new HashMap<String, List<String>>();
    private static final String DISPLAY_NAME = "Resource Info";
    private static final int GUI_WIDTH = 166;
    /**
     * Also the fixed height of every page, and the source of the text area height used both for
     * pagination and for drawing.
     */
    private static final int GUI_HEIGHT = 330;
    private static final int TARGET_X = 8;
    private static final int TARGET_Y = 8;
    private static final int RELATED_START_X = 32;
    private static final int RELATED_Y = 8;
    private static final int RELATED_SPACING = 20;
    private static final int MAX_RELATED_STACKS = 6;
    private static final int TEXT_X = 8;
    private static final int TEXT_Y = 32;
    private static final int MOB_TEXT_X = 76;
    private static final int MOB_TEXT_Y = 8;
    private static final int MOB_TEXT_WIDTH = 86;
    private static final int MOB_TEXT_HEIGHT = 106;
    private static final int DROP_LABEL_X = 4;
    private static final int DROP_LABEL_Y = 122;
    private static final int DROP_GRID_X = 4;
    private static final int DROP_GRID_Y = 136;
    private static final int DROP_GRID_COLUMNS = 8;
    private static final int DROP_GRID_ROWS = 8;
    private static final int DROP_GRID_SPACING = 20;
    private static final int REVERSE_GRID_X = 8;
    private static final int REVERSE_GRID_Y = 38;
    private static final int REVERSE_GRID_COLUMNS = 5;
    private static final int REVERSE_CELL_WIDTH = 30;
    private static final int REVERSE_CELL_HEIGHT = 38;
    private static final int REVERSE_ENTITY_SCALE = 14;
    private static final int TEXT_RIGHT_PADDING = 2;
    private static final int RIGHT_CONTROL_RESERVED_WIDTH = 0;
    /**
     * Lower bound on the text wrap width; with the current constants the width is 164 - 8 = 156,
     * so the bound is not reached.
     */
    private static final int MIN_TEXT_WRAP_WIDTH = 80;
    private static final GenericInformationRenderer INFORMATION_RENDERER = new GenericInformationRenderer();
    /**
     * Counts failed entity preview builds and renders; it feeds only the debug log messages and is
     * shared across instances because it is static.
     */
    private static int entityRenderFallbacks;
    /**
     * Caches the (World) constructor per entity class, so the reflective lookup happens once per
     * class; a lookup that throws stores nothing and is tried again on the next preview.
     */
    private static final Map<Class<?>, Constructor<?>> ENTITY_CONSTRUCTORS = new HashMap<Class<?>, Constructor<?>>();

    public String getHandlerId() {
        return HANDLER_ID;
    }

    public String getRecipeName() {
        return DISPLAY_NAME;
    }

    public String getGuiTexture() {
        return "";
    }

    /**
     * Every page has the same height whatever its content, which is why text is split across pages
     * beforehand.
     */
    public int getRecipeHeight(int recipe) {
        return GUI_HEIGHT;
    }

    @Override
    public void loadCraftingRecipes(String outputId, Object... results) {
        // EXACT_ID takes the first ItemStack argument as an exact lookup; HANDLER_ID takes an
        // optional String second argument as a section filter; any other id goes to the base
        // handler.
        if (EXACT_ID.equals(outputId) && results != null && results.length > 0 && results[0] instanceof ItemStack)
            loadEntries((ItemStack) results[0], true);
        else if (HANDLER_ID.equals(outputId) && results != null && results.length > 0 && results[0] instanceof ItemStack)
            loadEntries((ItemStack) results[0], false, results.length>1 && results[1] instanceof String ? (String) results[1] : null);
        else
            super.loadCraftingRecipes(outputId, results);
    }

    /**
     * A plain item lookup is non-exact and unfiltered.
     */
    public void loadCraftingRecipes(ItemStack result) {
        loadEntries(result);
    }

    @Override
    public void loadUsageRecipes(String inputId, Object... ingredients) {
        // Usage lookups under HANDLER_ID build the same pages as recipe lookups, so the item shows
        // the same info either way.
        if (HANDLER_ID.equals(inputId) && ingredients != null && ingredients.length > 0 && ingredients[0] instanceof ItemStack)
            loadEntries((ItemStack) ingredients[0]);
        else
            super.loadUsageRecipes(inputId, ingredients);
    }

    public void loadUsageRecipes(ItemStack ingredient) {
        loadEntries(ingredient);
    }

    // Draws the page background and the slot frames for the layout of the current page.
    public void drawBackground(int recipe) {
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GuiDraw.drawRect(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFFEFEFEF);

        // An index out of range yields null, which falls through to the plain layout with the
        // target frame and six related frames.
        CachedResourceInfo info = recipe >= 0 && recipe < arecipes.size() ? (CachedResourceInfo) arecipes.get(recipe) : null;
        boolean mobPage = info != null && info.isMobPage();
        // Grid pages are tested first and frame only the stacks present, so a partly filled last
        // grid page shows no empty slots.
        if (info != null && OreResourceView.isGrid(info.entry)) {
            GuiDraw.drawRect(TARGET_X - 1, TARGET_Y - 1, 18, 18, 0xFFB8B8B8); // subtle, no slot texture
            for (PositionedStack stack : info.relatedStacks)
                GuiDraw.drawRect(stack.relx - 1, stack.rely - 1, 18, 18, 0xFFD0D0D0);
        } else if (info != null && info.isReverseDropPage()) {
            GuiDraw.drawRect(TARGET_X - 1, TARGET_Y - 1, 18, 18, 0xFFB8B8B8); // searched material
            GuiDraw.drawRect(TARGET_X, TARGET_Y, 16, 16, 0xFFFFFFFF);
            for (ReverseMobCell cell : info.reverseMobCells) {
                GuiDraw.drawRect(cell.slotX - 1, cell.slotY - 1, 18, 18, 0xFFD0D0D0);
                GuiDraw.drawRect(cell.slotX, cell.slotY, 16, 16, 0xFFFFFFFF);
            }
        } else if (mobPage) {
            // Mob pages always frame the full 8 x 8 grid (64 cells, y 136 to 276), even when fewer
            // drops exist.
            for (int i = 0; i < dropsPerPage(); i++) {
                int x = DROP_GRID_X + (i % DROP_GRID_COLUMNS) * DROP_GRID_SPACING;
                int y = DROP_GRID_Y + (i / DROP_GRID_COLUMNS) * DROP_GRID_SPACING;
                GuiDraw.drawRect(x - 1, y - 1, 18, 18, 0xFFD0D0D0);
                GuiDraw.drawRect(x, y, 16, 16, 0xFFFFFFFF);
            }
        } else {
            GuiDraw.drawRect(TARGET_X - 1, TARGET_Y - 1, 18, 18, 0xFFB8B8B8); // searched material
            GuiDraw.drawRect(TARGET_X, TARGET_Y, 16, 16, 0xFFFFFFFF);
            // Plain pages always frame six related slots at x 32, 52, ..., 132, however many
            // related stacks the entry has.
            for (int i = 0; i < MAX_RELATED_STACKS; i++) {
                int x = RELATED_START_X + i * RELATED_SPACING;
                GuiDraw.drawRect(x - 1, TARGET_Y - 1, 18, 18, 0xFFD0D0D0);
                GuiDraw.drawRect(x, TARGET_Y, 16, 16, 0xFFFFFFFF);
            }
        }
    }

    public void drawForeground(int recipe) {
        // Colour is reset and lighting disabled before the index check, so the GL state is set
        // even when nothing else is drawn.
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glDisable(GL11.GL_LIGHTING);
        if (recipe < 0 || recipe >= arecipes.size()) {
            return;
        }

        CachedResourceInfo resourceInfo = (CachedResourceInfo) arecipes.get(recipe);
        if (OreResourceView.isView(resourceInfo.entry)) {
            // Buttons are drawn at y 30, inside the 28 to 39 band that resourceSectionAt
            // hit-tests, and only for sections present in resourceSections.
            for (int i = 0; i < RESOURCE_SECTIONS.length; i++) {
                if (resourceSections.contains(RESOURCE_SECTIONS[i]))
                    GuiDraw.drawString(RESOURCE_BUTTONS[i], RESOURCE_BUTTON_X[i], 30, 0x204080, false);
            }
        }
        // Grid pages show only the title and a counter such as "Page 2 / 3" (dropPage is
        // zero-based), then return before any text or entity drawing.
        if (OreResourceView.isGrid(resourceInfo.entry)) {
            GuiDraw.drawString(OreResourceView.gridTitle(resourceInfo.entry), TARGET_X, 44, GenericInformationRenderer.TEXT_COLOR, false);
            GuiDraw.drawString("Page " + (resourceInfo.dropPage + 1) + " / " + resourceInfo.resourceGridPages, TARGET_X, GUI_HEIGHT - 12, 0x666666, false);
            return;
        }
        // On reverse pages only mobs with a preview are drawn here as models; mobs without one
        // appear as the fallback stacks returned by getOtherStacks.
        if (resourceInfo.isReverseDropPage()) {
            GuiDraw.drawString("Drops From:", DROP_LABEL_X, 26, 0x202020, false);
            renderReverseMobGrid(resourceInfo);
            return;
        }

        renderEntityPreview(resourceInfo.entityPreview);
        if (resourceInfo.isMobPage()) {
            INFORMATION_RENDERER.render(resourceInfo.getRenderPage(), MOB_TEXT_X, MOB_TEXT_Y, MOB_TEXT_WIDTH, MOB_TEXT_HEIGHT);
            GuiDraw.drawString("Mob Drops:", DROP_LABEL_X, DROP_LABEL_Y, 0x202020, false);
        } else {
            // View entries start text at y 48 to leave the button row free, others at TEXT_Y below
            // the stack row; the height passed equals the one loadEntries paginated with, so each
            // page's text fits.
            int textY = OreResourceView.isView(resourceInfo.entry) ? 48 : TEXT_Y;
            INFORMATION_RENDERER.render(resourceInfo.getRenderPage(), getTextLeft(), textY, getTextWrapWidth(), GUI_HEIGHT - textY - 4);
        }
    }

    /**
     * A preview that cannot be drawn is counted and logged, and the page keeps its text; any
     * Throwable is caught so one bad entity cannot break the whole GUI draw.
     */
    private void renderEntityPreview(EntityLivingBase entity) {
        if (entity == null)
            return;
        try {
            GuiInventory.func_147046_a(38, 52, 26, 0, 0, entity);
        } catch (Throwable throwable) {
            entityRenderFallbacks++;
            NEIResourcesLog.debug("Fell back to text-only mob drop source rendering; fallback count=" + entityRenderFallbacks + ".");
        }
    }

    /**
     * Cells without a preview are skipped because their mob is already shown as a fallback item
     * stack.
     */
    private void renderReverseMobGrid(CachedResourceInfo resourceInfo) {
        for (ReverseMobCell cell : resourceInfo.reverseMobCells) {
            if (cell.entityPreview == null)
                continue;
            try {
                // The scale fits inside the 30x38 cell.
                GuiInventory.func_147046_a(cell.renderX, cell.renderY, REVERSE_ENTITY_SCALE, 0, 0, cell.entityPreview);
            } catch (Throwable throwable) {
                entityRenderFallbacks++;
                NEIResourcesLog.debug("Fell back to reverse mob icon rendering; fallback count=" + entityRenderFallbacks + ".");
            }
        }
    }

    private void loadEntries(ItemStack stack) {
        loadEntries(stack, false);
    }

    private void loadEntries(ItemStack stack, boolean exact) {
        loadEntries(stack, exact, null);
    }

    /**
     * Main loader: picks the entries, records section names, then appends pages for each entry in
     * list order; a null stack adds nothing.
     */
    private void loadEntries(ItemStack stack, boolean exact, String section) {
        if (stack == null)
            return;
        List<ResourceEntry> entries;
        if (exact) {
            // The exact path uses only exact registry matches and, when there are none, adds a
            // placeholder entry naming the stack, so the lookup still shows a page.
            entries = new ArrayList<ResourceEntry>(ResourceEntryRegistry.INSTANCE.findExact(stack));
            if (entries.isEmpty())
                entries.add(ResourceEntry.builder().target(stack).source("view:material").line(stack.func_82833_r()).line("No exact resource details registered. Left-click the icon to browse its material.").build());
        } else {
            // OreResourceView.create builds view entries from the candidates and marks the ones it
            // folded into them as consumed; if it built none, every candidate is appended,
            // otherwise only exact matches it did not consume are added after the views.
            List<ResourceEntry> candidates = ResourceEntryRegistry.INSTANCE.findByTarget(stack);
            Set<ResourceEntry> consumed = new HashSet<ResourceEntry>();
            entries = OreResourceView.create(stack, candidates, consumed);
            for (ResourceEntry entry : entries.isEmpty() ? candidates : ResourceEntryRegistry.INSTANCE.findExact(stack))
                if (!consumed.contains(entry))
                    entries.add(entry);
        }
        // Section names are gathered before the section filter below runs, so every loaded view
        // section gets a button even on a filtered lookup.
        for (ResourceEntry entry : entries) {
            if (OreResourceView.isGrid(entry))
                resourceSections.add(OreResourceView.gridTitle(entry));
            else if (OreResourceView.isView(entry))
                for (InformationCategory category : entry.getCategories())
                    resourceSections.add(category.getName());
        }
        boolean addedReverseOverview = false;
        for (ResourceEntry entry : entries) {
            if (entry == null || entry.getTarget() == null)
                continue;
            // With a section given, grid entries match on their grid title and view entries on
            // their first category name; every other entry is skipped.
            if (section != null && !(OreResourceView.isGrid(entry) ? section.equals(OreResourceView.gridTitle(entry)) : OreResourceView.isView(entry) && !entry.getCategories().isEmpty() && section.equals(entry.getCategories().get(0).getName())))
                continue;
            if (OreResourceView.isGrid(entry)) {
                // Gives one page per 96 related stacks, at least one: 200 stacks give (200 + 95) /
                // 96 = 3 pages, and an empty list still gives a page.
                int count = Math.max(1, (entry.getRelatedStacks().size() + RESOURCE_GRID_SIZE - 1) / RESOURCE_GRID_SIZE);
                for (int page = 0; page < count; page++)
                    arecipes.add(new CachedResourceInfo(entry, null, page));
                continue;
            }
            // Reverse entries get their own paged mob grid instead of text pages.
            if (isReverseDropEntry(entry)) {
                // Only one set of reverse drop pages is added per lookup.
                if (addedReverseOverview)
                    continue;
                addedReverseOverview = true;
                // Gives 40 mob sources per page: 45 unique sources give (45 + 39) / 40 = 2 pages.
                // Each page carries an empty line list and only its number and the page count.
                int reversePages = reversePageCount(entry);
                NEIResourcesLog.debug("Reverse drop lookup for " + entry.getTarget().func_82833_r() + " has " + reverseMobSourceCount(entry) + " mob sources across " + reversePages + " pages.");
                for (int reversePage = 0; reversePage < reversePages; reversePage++) {
                    InformationRenderPage page = new InformationRenderPage("Drops From", reversePage + 1, Collections.emptyList());
                    page.setPageCount(reversePages);
                    arecipes.add(new CachedResourceInfo(entry, page, reversePage));
                }
                continue;
            }
            // Mob entries wrap their cleaned categories into the narrow 86 x 106 box beside the
            // model; other entries use the full width and a height matching drawForeground.
            List<InformationCategory> categories = isMobEntry(entry) ? mobInfoCategories(entry) : entry.getCategories();
            int wrapWidth = isMobEntry(entry) ? MOB_TEXT_WIDTH : getTextWrapWidth(), wrapHeight = isMobEntry(entry) ? MOB_TEXT_HEIGHT : GUI_HEIGHT - (OreResourceView.isView(entry) ? 48 : TEXT_Y) - 4;
            List<InformationRenderPage> pages = INFORMATION_RENDERER.paginate(categories, wrapWidth, wrapHeight);
            // Every text page is paired with every drop page: a mob with 2 text pages and 70 drops
            // (2 drop pages of 64) yields 4 pages, text 1 with drops 1 and 2, then text 2 with
            // drops 1 and 2.
            int dropPages = isMobEntry(entry) ? Math.max(1, (mobDrops(entry).size() + dropsPerPage() - 1) / dropsPerPage()) : 1;
            for (InformationRenderPage page : pages)
                for (int dropPage = 0; dropPage < dropPages; dropPage++)
                    arecipes.add(new CachedResourceInfo(entry, page, dropPage));
            // Only six related stacks fit the top row, so an accepted non-view entry with more
            // gets extra "Sources / Results" grid pages holding all of its related stacks; a size
            // above six always gives at least one page.
            if (!OreResourceView.isView(entry) && OreResourceView.accepts(entry) && entry.getRelatedStacks().size() > MAX_RELATED_STACKS) {
                ResourceEntry grid = ResourceEntry.builder().target(stack).displayName(stack.func_82833_r()).source("view:grid:Sources / Results").related(entry.getRelatedStacks()).build();
                int count = (grid.getRelatedStacks().size() + RESOURCE_GRID_SIZE - 1) / RESOURCE_GRID_SIZE;
                for (int page = 0; page < count; page++)
                    arecipes.add(new CachedResourceInfo(grid, null, page));
            }
        }
    }

    /**
     * One NEI page; its layout, stacks, preview and mob cells are fixed at construction from the
     * entry and the sub-page index.
     */
    public class CachedResourceInfo extends CachedRecipe {
        private final ResourceEntry entry;
        private final PositionedStack target;
        private final List<PositionedStack> relatedStacks;
        private final InformationRenderPage renderPage;
        private final EntityLivingBase entityPreview;
        private final List<ReverseMobCell> reverseMobCells;
        /**
         * Zero-based sub-page index, read as the grid page, reverse page or drop page depending on
         * the entry kind.
         */
        private final int dropPage;
        /**
         * Uses the same page count formula as loadEntries, so the "Page x / y" counter matches the
         * number of grid pages added.
         */
        private final int resourceGridPages;

        public CachedResourceInfo(ResourceEntry entry, InformationRenderPage renderPage, int dropPage) {
            this.entry = entry;
            this.dropPage = dropPage;
            this.resourceGridPages = OreResourceView.isGrid(entry) ? Math.max(1, (entry.getRelatedStacks().size() + RESOURCE_GRID_SIZE - 1) / RESOURCE_GRID_SIZE) : 1;
            this.target = new PositionedStack(entry.getTarget(), TARGET_X, TARGET_Y);
            // Chooses the stacks in the same order drawBackground uses to pick a layout: grid,
            // reverse, mob, then plain.
            this.relatedStacks = OreResourceView.isGrid(entry) ? buildResourceGrid(entry, dropPage) : isReverseDropEntry(entry) ? buildReverseFallbackStacks(entry, dropPage) : isMobEntry(entry) ? buildDropStacks(entry, dropPage) : buildRelatedStacks(entry.getRelatedStacks());
            this.renderPage = renderPage;
            // A preview is attempted for every page kind; it is null unless the entry names a
            // living entity class and a world is loaded.
            this.entityPreview = buildEntityPreview(entry);
            // Cells are kept for drawing and for the tooltip and click hit-tests; non-reverse
            // pages get an empty list.
            this.reverseMobCells = isReverseDropEntry(entry) ? buildReverseMobCells(entry, dropPage) : Collections.<ReverseMobCell>emptyList();
        }

        public PositionedStack getResult() {
            return target;
        }

        public List<PositionedStack> getOtherStacks() {
            return relatedStacks;
        }

        private InformationRenderPage getRenderPage() {
            return renderPage;
        }

        private boolean isMobPage() {
            return isMobEntry(entry);
        }

        private boolean isReverseDropPage() {
            return isReverseDropEntry(entry);
        }


        /**
         * Returns true when the stack matches any stack on this page, ignoring a wildcard damage
         * value; on reverse pages these are the fallback mob icons.
         */
        private boolean isRelatedMobStack(ItemStack stack) {
            for (PositionedStack positionedStack : relatedStacks)
                if (positionedStack != null && matches(positionedStack.item, stack))
                    return true;
            return false;
        }

        public ResourceEntry getEntry() {
            return entry;
        }
    }

    @Override
    public List<String> handleTooltip(GuiRecipe<?> gui, List<String> currenttip, int recipe) {
        // The base handler's tips come first; the reverse-mob tooltip is added only when the list
        // is still empty, so mob details never mix with an item tooltip.
        currenttip = super.handleTooltip(gui, currenttip, recipe);
        if (recipe < 0 || recipe >= arecipes.size())
            return currenttip;

        CachedResourceInfo info = (CachedResourceInfo) arecipes.get(recipe);
        if (OreResourceView.isView(info.entry)) {
            Point mouse = getRecipeLocalMousePosition(gui, recipe);
            int section = resourceSectionAt(mouse);
            if (section >= 0)
                currenttip.add(RESOURCE_SECTIONS[section]);
        }
        ReverseMobCell cell = findHoveredReverseMobCell(gui, recipe, info);
        if (cell != null && currenttip.size() == 0)
            addReverseMobTooltip(currenttip, cell.drop);

        return currenttip;
    }

    /**
     * Adds page-kind-specific lines to an item's tooltip; a null stack or an index out of range
     * leaves it unchanged.
     */
    public List<String> handleItemTooltip(GuiRecipe<?> gui, ItemStack stack, List<String> toolTip, int recipe) {
        if (stack == null || recipe < 0 || recipe >= arecipes.size())
            return toolTip;
        CachedResourceInfo info = (CachedResourceInfo) arecipes.get(recipe);
        if (OreResourceView.isView(info.entry)) {
            toolTip.add("Left-click: material info; right-click: exact details");
            String key = OreResourceView.stackKey(stack);
            List<String> tips = resourceContextTips.get(key);
            // Builds the tips once per key: distinct "Dimension/planet" or "Dimension" values from
            // exact matches, in first-seen order. An empty list is cached as well, so a stack
            // without such lines is not scanned again.
            if (tips == null) {
                Set<String> contexts = new LinkedHashSet<String>();
                for (ResourceEntry entry : ResourceEntryRegistry.INSTANCE.findExact(stack))
                    for (InformationCategory category : entry.getCategories())
                        for (InformationLine line : category.getLines())
                            if ("Dimension/planet".equals(line.getLabel()) || "Dimension".equals(line.getLabel()))
                                contexts.add(line.getValue());
                tips = new ArrayList<String>();
                for (String context : contexts)
                    tips.add("Generation: " + context);
                resourceContextTips.put(key, tips);
            }
            toolTip.addAll(tips);
            // Debug mode adds the item's registry name with its damage, and each ore dictionary
            // name, in red.
            if (NEIResourcesConfig.debugLogging) {
                toolTip.add("§c" + Item.field_150901_e.func_148750_c(stack.func_77973_b()) + ":" + stack.func_77960_j());
                for (int id : OreDictionary.getOreIDs(stack))
                    toolTip.add("§c" + OreDictionary.getOreName(id));
            }
        } else if (info.isMobPage()) {
            // On mob pages the hovered drop's details are shown, and the lookup hint only when the
            // registry has entries for that item.
            DropSourceEntry drop = findDropInfo(info.entry, stack);
            if (drop != null) {
                addDropTooltip(toolTip, drop);
                if (supportsLookup(stack))
                    toolTip.add("§lClick to look up this item's info" + "§r");
            }
        } else if (info.isReverseDropPage() && info.isRelatedMobStack(stack)) {
            ReverseMobCell cell = findReverseMobCellByStack(info, stack);
            if (cell != null)
                addReverseMobTooltip(toolTip, cell.drop);
            else
                toolTip.add("§lClick to open this mob's info page");
        }
        return toolTip;
    }


    @Override
    public boolean mouseClicked(GuiRecipe<?> gui, int button, int recipe) {
        // On view pages a left-click on a section button reopens this handler filtered to that
        // section. Otherwise a left or right click on a related stack, or on the target added
        // last, opens the normal or exact lookup for it.
        if ((button == 0 || button == 1) && recipe >= 0 && recipe < arecipes.size()) {
            CachedResourceInfo info = (CachedResourceInfo) arecipes.get(recipe);
            if (OreResourceView.isView(info.entry)) {
                Point mouse = getRecipeLocalMousePosition(gui, recipe);
                if (button == 0) {
                    int section = resourceSectionAt(mouse);
                    if (section >= 0)
                        return GuiCraftingRecipe.openRecipeGui(HANDLER_ID, new Object[] {info.entry.getTarget(), RESOURCE_SECTIONS[section]});
                }
                List<PositionedStack> stacks = new ArrayList<PositionedStack>(info.relatedStacks);
                stacks.add(info.target);
                for (PositionedStack stack : stacks)
                    if (NEIGuiCompat.contains(stack, mouse.x, mouse.y))
                        return GuiCraftingRecipe.openRecipeGui(button == 1 ? EXACT_ID : HANDLER_ID, new Object[] {stack.item});
            }
        }
        // On reverse pages a left-click inside a mob cell opens that mob's page; cells without a
        // registered mob entry fall through to the base handler.
        if (button == 0 && recipe >= 0 && recipe < arecipes.size()) {
            CachedResourceInfo info = (CachedResourceInfo) arecipes.get(recipe);
            if (info.isReverseDropPage()) {
                ReverseMobCell cell = findHoveredReverseMobCell(gui, recipe, info);
                if (cell != null && cell.mobTarget != null)
                    return GuiCraftingRecipe.openRecipeGui(HANDLER_ID, new Object[] {cell.mobTarget});
            }
        }

        return super.mouseClicked(gui, button, recipe);
    }

    /**
     * Hit-tests the button row, y 28 to 39, between consecutive button edges, for present sections
     * only: x 50 at y 32 returns 2 ("Ore") when "Physical Variants" is loaded, and -1 when it is
     * not.
     */
    private int resourceSectionAt(Point mouse) {
        if (mouse.y < 28 || mouse.y >= 40) return -1;
        for (int i = 0; i < RESOURCE_SECTIONS.length; i++)
            if (mouse.x >= RESOURCE_BUTTON_X[i] && mouse.x < RESOURCE_BUTTON_X[i+1] && resourceSections.contains(RESOURCE_SECTIONS[i])) return i;
        return -1;
    }

    /**
     * Needs a living-entity class with a public (World) constructor and a loaded client world; any
     * failure is counted and logged and yields null, so the page goes without a model.
     */
    private static EntityLivingBase buildEntityPreview(ResourceEntry entry) {
        if (entry == null || entry.getEntityClass() == null || !EntityLivingBase.class.isAssignableFrom(entry.getEntityClass()) || Minecraft.func_71410_x().field_71441_e == null)
            return null;
        try {
            Constructor<?> constructor = ENTITY_CONSTRUCTORS.get(entry.getEntityClass());
            if (constructor == null) {
                constructor = entry.getEntityClass().getConstructor(World.class);
                ENTITY_CONSTRUCTORS.put(entry.getEntityClass(), constructor);
            }
            return (EntityLivingBase) constructor.newInstance(Minecraft.func_71410_x().field_71441_e);
        } catch (Throwable throwable) {
            entityRenderFallbacks++;
            NEIResourcesLog.debug("Unable to prepare entity preview for " + entry.getSourceId() + "; fallback count=" + entityRenderFallbacks + ".");
            return null;
        }
    }

    /**
     * Null stacks are skipped without taking a slot, because the index comes from the list size,
     * so shown stacks stay next to each other at x 32, 52, ... and stop after six.
     */
    private static List<PositionedStack> buildRelatedStacks(List<ItemStack> stacks) {
        List<PositionedStack> positionedStacks = new ArrayList<PositionedStack>();
        if (stacks == null || stacks.isEmpty())
            return positionedStacks;
        for (ItemStack stack : stacks) {
            if (stack == null)
                continue;
            int index = positionedStacks.size();
            if (index >= MAX_RELATED_STACKS)
                break;
            positionedStacks.add(new PositionedStack(stack, RELATED_START_X + index * RELATED_SPACING, RELATED_Y));
        }
        return positionedStacks;
    }

    /**
     * Takes the page's slice of 96 stacks: page 1 covers indexes 96 to 191, and slot 10 of it
     * lands at x 4 + 2*20 = 44, y 58 + 1*20 = 78.
     */
    private static List<PositionedStack> buildResourceGrid(ResourceEntry entry, int page) {
        List<PositionedStack> positioned = new ArrayList<PositionedStack>();
        List<ItemStack> stacks = entry.getRelatedStacks();
        int start = page * RESOURCE_GRID_SIZE;
        for (int i = start; i < stacks.size() && i < start + RESOURCE_GRID_SIZE; i++) {
            int slot = i - start;
            // The grid takes the drop grid's columns and spacing, so it lines up with the drop
            // grid's x positions.
            positioned.add(new PositionedStack(stacks.get(i), DROP_GRID_X + (slot % DROP_GRID_COLUMNS) * DROP_GRID_SPACING, RESOURCE_GRID_Y + (slot / DROP_GRID_COLUMNS) * DROP_GRID_SPACING));
        }
        return positioned;
    }

    /**
     * Mob and reverse entries are told apart by the "reverse_drops:" source id prefix, so for a
     * non-null source id the two predicates never both hold; a mob entry also needs an entity
     * class and a target.
     */
    private static boolean isMobEntry(ResourceEntry entry) {
        return entry != null && entry.getEntityClass() != null && entry.getTarget() != null && entry.getSourceId() != null && entry.getSourceId().indexOf("reverse_drops:") != 0;
    }

    private static boolean isReverseDropEntry(ResourceEntry entry) {
        return entry != null && entry.getSourceId() != null && entry.getSourceId().indexOf("reverse_drops:") == 0;
    }


    /**
     * Removes "Drops" and "Drops From" categories, which the drop grid replaces. Within each
     * category it keeps the first "entity" line without a label, drops "entity type" lines,
     * relabels creature class or type as "Class", and merges style and role lines into "Combat"
     * and "Roles"; other lines pass through unchanged.
     */
    private static List<InformationCategory> mobInfoCategories(ResourceEntry entry) {
        List<InformationCategory> filtered = new ArrayList<InformationCategory>();
        for (InformationCategory category : entry.getCategories()) {
            if (category == null || "Drops".equalsIgnoreCase(category.getName()) || "Drops From".equalsIgnoreCase(category.getName()))
                continue;
            List<InformationLine> lines = new ArrayList<InformationLine>();
            List<String> roles = new ArrayList<String>(), combat = new ArrayList<String>();
            boolean named = false;
            for (InformationLine line : category.getLines()) {
                String label = line.getLabel(), value = line.getValue();
                // A null label becomes "" and so falls to the last branch, keeping the line as it
                // is.
                String normalized = label == null ? "" : label.trim().toLowerCase();
                if ("entity".equals(normalized)) {
                    if (!named) {
                        lines.add(new InformationLine(null, value, line.getColor()));
                        named = true;
                    }
                } else if ("entity type".equals(normalized) || "style".equals(normalized)) {
                    if ("style".equals(normalized) && value != null && value.trim().length() > 0 && !combat.contains(value.trim()))
                        combat.add(value.trim());
                } else if ("creature class".equals(normalized) || "creature type".equals(normalized)) {
                    lines.add(new InformationLine("Class", value, line.getColor()));
                } else if ("role".equals(normalized) || "roles".equals(normalized)) {
                    if (value != null && value.trim().length() > 0 && !roles.contains(value.trim()))
                        roles.add(value.trim());
                } else {
                    lines.add(line);
                }
            }
            // The merged lines are appended after all other lines, with trimmed values joined as
            // "a, b".
            if (!roles.isEmpty())
                lines.add(new InformationLine("Roles", join(roles)));
            if (!combat.isEmpty())
                lines.add(new InformationLine("Combat", join(combat)));
            InformationCategory cleaned = new InformationCategory(category.getName(), lines);
            if (!cleaned.isEmpty())
                filtered.add(cleaned);
        }
        // If every category was removed or emptied, the original categories are used, so a mob
        // page always has something to paginate.
        return filtered.isEmpty() ? entry.getCategories() : filtered;
    }

    /**
     * Only mobs with a registered target and no model preview become stacks, at their cell's slot
     * position; mobs with a preview are drawn as models instead.
     */
    private static List<PositionedStack> buildReverseFallbackStacks(ResourceEntry entry, int reversePage) {
        List<PositionedStack> stacks = new ArrayList<PositionedStack>();
        for (ReverseMobCell cell : buildReverseMobCells(entry, reversePage))
            if (cell.mobTarget != null && cell.entityPreview == null)
                stacks.add(new PositionedStack(cell.mobTarget, cell.slotX, cell.slotY));
        return stacks;
    }

    /**
     * Lays out 40 sources per page: page index 1 covers sources 40 to 79, and cell i sits at
     * column i % 5, row i / 5, so i = 7 lands at x 8 + 2*30 = 68, y 38 + 1*38 = 76. A negative
     * page index is treated as 0.
     */
    private static List<ReverseMobCell> buildReverseMobCells(ResourceEntry entry, int reversePage) {
        List<ReverseMobCell> cells = new ArrayList<ReverseMobCell>();
        if (entry == null || entry.getTarget() == null)
            return cells;
        List<DropSourceEntry> sources = reverseMobSources(entry);
        int start = Math.max(0, reversePage) * reverseMobsPerPage();
        int end = Math.min(sources.size(), start + reverseMobsPerPage());
        NEIResourcesLog.debug("Reverse drop page " + (reversePage + 1) + " shows mob sources " + start + "-" + Math.max(start, end - 1) + ".");
        int i = 0;
        for (int sourceIndex = start; sourceIndex < end; sourceIndex++) {
            DropSourceEntry drop = sources.get(sourceIndex);
            int x = REVERSE_GRID_X + (i % REVERSE_GRID_COLUMNS) * REVERSE_CELL_WIDTH;
            int y = REVERSE_GRID_Y + (i / REVERSE_GRID_COLUMNS) * REVERSE_CELL_HEIGHT;
            cells.add(new ReverseMobCell(drop, mobTarget(drop.getEntityClass()), buildEntityPreview(drop), x, y));
            i++;
        }
        return cells;
    }

    /**
     * Previews the drop's mob through the first registered mob entry for its entity class.
     */
    private static EntityLivingBase buildEntityPreview(DropSourceEntry drop) {
        if (drop == null)
            return null;
        ResourceEntry mob = firstMobEntry(drop.getEntityClass());
        return mob == null ? null : buildEntityPreview(mob);
    }

    private static ItemStack mobTarget(Class<?> entityClass) {
        ResourceEntry mob = firstMobEntry(entityClass);
        return mob == null ? null : mob.getTarget();
    }

    /**
     * Returns the first entry in registry order that passes isMobEntry, or null when there is none
     * or the class is null.
     */
    private static ResourceEntry firstMobEntry(Class<?> entityClass) {
        if (entityClass == null)
            return null;
        for (ResourceEntry entry : ResourceEntryRegistry.INSTANCE.findByEntityClass(entityClass))
            if (isMobEntry(entry))
                return entry;
        return null;
    }

    /**
     * Deduplicates drops by item id and damage, drop type and conditional notes (normalized by
     * safe), keeping the first in registry order; drops that differ only in chance or amount
     * collapse into one.
     */
    private static List<DropSourceEntry> mobDrops(ResourceEntry entry) {
        if (entry == null || entry.getEntityClass() == null)
            return new ArrayList<DropSourceEntry>();
        Map<String, DropSourceEntry> unique = new LinkedHashMap<String, DropSourceEntry>();
        for (DropSourceEntry drop : DropSourceRegistry.INSTANCE.findByEntityClass(entry.getEntityClass())) {
            if (drop == null || drop.getDroppedItem() == null)
                continue;
            String key = itemStackKey(drop.getDroppedItem()) + "|" + safe(drop.getDropType()) + "|" + safe(drop.getConditionalNotes());
            if (!unique.containsKey(key))
                unique.put(key, drop);
        }
        return new ArrayList<DropSourceEntry>(unique.values());
    }

    /**
     * Takes the page's slice of up to 64 drops, laid out on the 8-column grid with a spacing of
     * 20.
     */
    private static List<PositionedStack> buildDropStacks(ResourceEntry entry, int dropPage) {
        List<PositionedStack> positioned = new ArrayList<PositionedStack>();
        List<DropSourceEntry> drops = mobDrops(entry);
        int perPage = dropsPerPage();
        int start = Math.max(0, dropPage) * perPage;
        for (int i = start; i < drops.size() && i < start + perPage; i++) {
            int pageIndex = i - start;
            int x = DROP_GRID_X + (pageIndex % DROP_GRID_COLUMNS) * DROP_GRID_SPACING;
            int y = DROP_GRID_Y + (pageIndex / DROP_GRID_COLUMNS) * DROP_GRID_SPACING;
            positioned.add(new PositionedStack(drops.get(i).getDroppedItem(), x, y));
        }
        return positioned;
    }

    private static int dropsPerPage() {
        // 8 columns x 8 rows = 64 drop slots per page.
        return DROP_GRID_COLUMNS * DROP_GRID_ROWS;
    }

    private static int reverseMobsPerPage() {
        // 5 columns x 8 rows = 40 mob cells per reverse page.
        return REVERSE_GRID_COLUMNS * 8;
    }

    private static int reverseMobSourceCount(ResourceEntry entry) {
        return reverseMobSources(entry).size();
    }

    private static int reversePageCount(ResourceEntry entry) {
        // Rounds up with a minimum of 1, so an item with no mob sources still gets one page.
        return Math.max(1, (reverseMobSourceCount(entry) + reverseMobsPerPage() - 1) / reverseMobsPerPage());
    }

    /**
     * Keeps one drop per mob, keyed by entity class name or, when the class is missing, by the
     * normalized mob name, with the first drop in registry order winning.
     */
    private static List<DropSourceEntry> reverseMobSources(ResourceEntry entry) {
        List<DropSourceEntry> out = new ArrayList<DropSourceEntry>();
        if (entry == null || entry.getTarget() == null)
            return out;
        Map<String, DropSourceEntry> unique = new LinkedHashMap<String, DropSourceEntry>();
        for (DropSourceEntry drop : DropSourceRegistry.INSTANCE.findByItem(entry.getTarget())) {
            if (drop == null)
                continue;
            String key = drop.getEntityClass() == null ? safe(drop.getSourceMobName()) : drop.getEntityClass().getName();
            if (!unique.containsKey(key))
                unique.put(key, drop);
        }
        out.addAll(unique.values());
        return out;
    }

    private static boolean supportsLookup(ItemStack stack) {
        return stack != null && !ResourceEntryRegistry.INSTANCE.findByTarget(stack).isEmpty();
    }

    /**
     * Searches the same deduplicated list the grid shows, so the tooltip describes the first
     * matching drop even when several share the item.
     */
    private static DropSourceEntry findDropInfo(ResourceEntry entry, ItemStack stack) {
        for (DropSourceEntry drop : mobDrops(entry))
            if (matches(drop.getDroppedItem(), stack))
                return drop;
        return null;
    }

    private static void addDropTooltip(List<String> tip, DropSourceEntry drop) {
        // Shows "Amount: 2" when min equals max and "Amount: 1-3" otherwise; with no minimum the
        // line is left out.
        if (drop.getMinAmount() != null)
            tip.add("Amount: " + (drop.getMinAmount().equals(drop.getMaxAmount()) ? drop.getMinAmount() : drop.getMinAmount() + "-" + drop.getMaxAmount()));
        addTip(tip, "Drop type", drop.getDropType());
        // The chance appears only when it is non-blank and does not contain "unknown" in any
        // letter case.
        addTip(tip, "Chance", sourceBacked(drop.getChanceWithoutLooting()) ? drop.getChanceWithoutLooting() : null);
        addTip(tip, "Conditions", drop.getConditionalNotes());
        addTip(tip, "Rare drop", drop.getRareDropNotes());
        addTip(tip, "Equipment", drop.getEquipmentDropNotes());
        if (drop.getLootingNotes() != null && drop.getLootingNotes().trim().length() > 0)
            tip.add("Looting affects this drop");
    }

    /**
     * Hit-tests the cells' bounds in recipe-local coordinates; pages that are not reverse pages
     * never match.
     */
    private ReverseMobCell findHoveredReverseMobCell(GuiRecipe<?> gui, int recipe, CachedResourceInfo info) {
        if (info == null || !info.isReverseDropPage())
            return null;
        Point recipeMouse = getRecipeLocalMousePosition(gui, recipe);
        for (ReverseMobCell cell : info.reverseMobCells)
            if (cell.bounds.contains(recipeMouse.x, recipeMouse.y))
                return cell;
        return null;
    }

    private static Point getRecipeLocalMousePosition(GuiRecipe<?> gui, int recipe) {
        return NEIGuiCompat.getRecipeLocalMousePosition(gui, recipe);
    }

    /**
     * Finds the cell whose mob target matches a hovered fallback stack, ignoring a wildcard damage
     * value.
     */
    private static ReverseMobCell findReverseMobCellByStack(CachedResourceInfo info, ItemStack stack) {
        if (info == null || stack == null)
            return null;
        for (ReverseMobCell cell : info.reverseMobCells)
            if (cell.mobTarget != null && matches(cell.mobTarget, stack))
                return cell;
        return null;
    }

    /**
     * Puts the mob name first without a label, then the drop details, then the click hint.
     */
    private static void addReverseMobTooltip(List<String> tip, DropSourceEntry drop) {
        if (drop == null)
            return;
        addTip(tip, null, drop.getSourceMobName());
        addDropTooltip(tip, drop);
        tip.add("§lClick to open this mob's info page");
    }


    /**
     * Skips null or blank values and joins the trimmed rest with ", "; an empty or all-blank list
     * gives "".
     */
    private static String join(List<String> values) { StringBuilder out = new StringBuilder(); for (String value : values) if (value != null && value.trim().length() != 0) { if (out.length() > 0) out.append(", "); out.append(value.trim()); } return out.toString(); }
    /**
     * One mob slot on a reverse page. The model is drawn with its base at (slotX + 8, slotY + 24),
     * and the hit box is the 20 x 28 area above that point: a slot at (8, 38) renders at (16, 62)
     * and hits x 6 to 25, y 34 to 61.
     */
    private static final class ReverseMobCell {
        private final Rectangle bounds;
        private final DropSourceEntry drop;
        private final ItemStack mobTarget;
        private final EntityLivingBase entityPreview;
        private final int slotX;
        private final int slotY;
        private final int renderX;
        private final int renderY;

        private ReverseMobCell(DropSourceEntry drop, ItemStack mobTarget, EntityLivingBase entityPreview, int slotX, int slotY) {
            this.drop = drop;
            this.mobTarget = mobTarget == null ? null : mobTarget.func_77946_l();
            this.entityPreview = entityPreview;
            this.slotX = slotX;
            this.slotY = slotY;
            this.renderX = slotX + 8;
            this.renderY = slotY + 24;
            this.bounds = new Rectangle(renderX - 10, renderY - 28, 20, 28);
        }
    }
    /**
     * Writes "Label: value" with the value trimmed, or just the value when the label is null or
     * empty; blank values add nothing.
     */
    private static void addTip(List<String> tip, String label, String value) {
        if (value != null && value.trim().length() > 0)
            tip.add((label == null || label.length() == 0 ? "" : label + ": ") + value.trim());
    }
    private static boolean sourceBacked(String value) {
        return value != null && value.trim().length() > 0 && value.toLowerCase().indexOf("unknown") < 0;
    }
    /**
     * Lowercases and turns each run of characters other than a-z or 0-9 into "_", so "Player
     * Kill!" becomes "player_kill_" and null becomes ""; used only to build deduplication keys.
     */
    private static String safe(String value) {
        return value == null ? "" : value.toLowerCase().replaceAll("[^a-z0-9]+", "_");
    }
    /**
     * Key from the item's numeric id and damage value, used for drop deduplication.
     */
    private static String itemStackKey(ItemStack stack) {
        return Item.func_150891_b(stack.func_77973_b()) + ":" + stack.func_77960_j();
    }
    /**
     * Same Item and either equal damage or a wildcard damage on either side; a null on either side
     * never matches.
     */
    private static boolean matches(ItemStack a, ItemStack b) {
        return a != null && b != null && a.func_77973_b() == b.func_77973_b() && (a.func_77960_j() == b.func_77960_j() || a.func_77960_j() == OreDictionary.WILDCARD_VALUE || b.func_77960_j() == OreDictionary.WILDCARD_VALUE);
    }
    private static int getTextLeft() {
        return TEXT_X;
    }
    private static int getTextRightLimit() {
        return GUI_WIDTH - TEXT_RIGHT_PADDING;
    }
    private static int getTextWrapWidth() {
        // Text runs from TEXT_X to two pixels short of the page edge: 164 - 8 = 156 pixels, but
        // never less than MIN_TEXT_WRAP_WIDTH.
        return Math.max(MIN_TEXT_WRAP_WIDTH, getTextRightLimit() - getTextLeft());
    }

}
