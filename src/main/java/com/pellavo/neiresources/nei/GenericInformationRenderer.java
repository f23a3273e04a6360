/*
 * Lays out information categories as fixed-height pages and draws them. paginate sorts categories
 * by a preferred order, wraps each category's lines to the page width and cuts them into pages
 * numbered within that category. render draws one page with its heading, colored lines and page
 * counter. Both methods use the same vertical spacing, so a page that paginate fills fits the
 * height render draws into.
 */
package com.pellavo.neiresources.nei;

import codechicken.lib.gui.GuiDraw;

import com.pellavo.neiresources.api.info.InformationCategory;
import com.pellavo.neiresources.api.info.InformationLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class GenericInformationRenderer {
    public static final int TEXT_COLOR = InformationLine.DEFAULT_COLOR;
    private static final int HEADING_COLOR = 0x202020;
    private static final int PAGE_COLOR = 0x666666;
    private static final int LINE_SPACING = 1;
    /**
     * A name's index here is its sort priority, matched ignoring case. Names not listed get
     * CATEGORY_ORDER.length and sort after all listed ones.
     */
    private static final String[] CATEGORY_ORDER = { "Overview", "Spawning", "Ore generation", "Generation", "Drops",
            "Drops From", "Combat", "Faction", "NPC Features", "Structures", "Gameplay Notes", "Debug Info" };

    /**
     * Lines per page are (height - 2 * field_78288_b - 4) / (field_78288_b + LINE_SPACING), with a
     * minimum of 1. For example, field_78288_b 9 and height 100 give 78 / 10 = 7. Each category
     * starts a new page.
     */
    public List<InformationRenderPage> paginate(List<InformationCategory> categories, int width, int height) {
        List<InformationRenderPage> pages = new ArrayList<InformationRenderPage>();
        // Room left after the heading line and the page counter line.
        int maxLines = Math.max(1, (height - GuiDraw.fontRenderer.field_78288_b * 2 - 4)
                / (GuiDraw.fontRenderer.field_78288_b + LINE_SPACING));

        for (InformationCategory category : order(categories)) {
            List<WrappedLine> wrapped = wrap(category.getLines(), width);
            // The placeholder line gives every category at least one page.
            if (wrapped.isEmpty()) wrapped.add(new WrappedLine("No information available.", TEXT_COLOR));
            List<InformationRenderPage> categoryPages = new ArrayList<InformationRenderPage>();
            // Pages are cut in chunks of maxLines. For example, 15 wrapped lines at 7 per page
            // give pages of 7, 7 and 1, numbered 1 to 3.
            for (int i = 0; i < wrapped.size(); i += maxLines) {
                int to = Math.min(wrapped.size(), i + maxLines);
                categoryPages.add(new InformationRenderPage(category.getName(), categoryPages.size() + 1,
                        texts(wrapped.subList(i, to)), colors(wrapped.subList(i, to))));
            }
            // The count is only known after the loop, so it is set afterwards on each page of this
            // category.
            for (InformationRenderPage page : categoryPages) page.setPageCount(categoryPages.size());
            pages.addAll(categoryPages);
        }

        // Reached only when no categories were given; the fallback page has no colors, so it draws
        // in TEXT_COLOR.
        if (pages.isEmpty()) {
            InformationRenderPage empty = new InformationRenderPage("Overview", 1,
                    Collections.singletonList("No information available."));
            empty.setPageCount(1);
            pages.add(empty);
        }

        return Collections.unmodifiableList(pages);
    }

    public void render(InformationRenderPage page, int x, int y, int width, int height) {
        if (page == null) return;
        GuiDraw.drawString(page.getCategoryName(), x, y, HEADING_COLOR, false);

        String pageText = "Page " + page.getPageNumber() + " / " + page.getPageCount();
        // Right-aligns the counter using its func_78256_a width and places it on the bottom row.
        int pageX = x + width - GuiDraw.fontRenderer.func_78256_a(pageText);
        int pageY = y + height - GuiDraw.fontRenderer.field_78288_b;
        GuiDraw.drawString(pageText, pageX, pageY, PAGE_COLOR, false);

        // The body starts below the heading, with the same gap and line step that paginate
        // subtracted.
        int lineY = y + GuiDraw.fontRenderer.field_78288_b + 4;
        for (int lineIndex = 0; lineIndex < page.getLines().size(); lineIndex++) {
            String line = page.getLines().get(lineIndex);
            GuiDraw.drawString(line, x, lineY, page.getColor(lineIndex), false);
            lineY += GuiDraw.fontRenderer.field_78288_b + LINE_SPACING;
        }
    }

    private static List<InformationCategory> order(List<InformationCategory> categories) {
        List<InformationCategory> ordered = new ArrayList<InformationCategory>(
                categories == null ? Collections.<InformationCategory>emptyList() : categories);
        Collections.sort(ordered, new Comparator<InformationCategory>() {
            @Override
            public int compare(InformationCategory first, InformationCategory second) {
                int firstPriority = priority(first.getName());
                int secondPriority = priority(second.getName());
                // Ties, such as two unlisted names, fall back to case-insensitive name order, so
                // "apple" comes before "Zebra".
                if (firstPriority != secondPriority) return firstPriority - secondPriority;
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        return ordered;
    }

    private static int priority(String name) {
        for (int i = 0; i < CATEGORY_ORDER.length; i++) {
            if (CATEGORY_ORDER[i].equalsIgnoreCase(name)) return i;
        }
        return CATEGORY_ORDER.length;
    }

    private static List<WrappedLine> wrap(List<InformationLine> lines, int width) {
        List<WrappedLine> wrapped = new ArrayList<WrappedLine>();
        for (InformationLine line : lines) {
            for (Object object : GuiDraw.fontRenderer.func_78271_c(line.asText(), width)) {
                String text = String.valueOf(object);
                // Empty segments from func_78271_c are dropped and take no page row.
                if (text.length() > 0) addHardWrappedLine(wrapped, text, width, line.getColor());
            }
        }
        return wrapped;
    }

    // Breaks lines that are still wider than the page after word wrapping, e.g. long unbroken words.
    private static void addHardWrappedLine(List<WrappedLine> wrapped, String line, int width, int color) {
        String remaining = line;
        // Each pass cuts off the longest prefix that fits. For example, if three characters fit,
        // "abcdefgh" becomes "abc" and "def", and "gh" is added after the loop.
        while (remaining.length() > 0 && GuiDraw.fontRenderer.func_78256_a(remaining) > width) {
            int splitIndex = findHardSplitIndex(remaining, width);
            wrapped.add(new WrappedLine(remaining.substring(0, splitIndex), color));
            remaining = remaining.substring(splitIndex);
        }

        if (remaining.length() > 0) wrapped.add(new WrappedLine(remaining, color));
    }

    private static List<String> texts(List<WrappedLine> lines) {
        List<String> out = new ArrayList<String>();
        for (WrappedLine line : lines) out.add(line.text);
        return out;
    }

    private static List<Integer> colors(List<WrappedLine> lines) {
        List<Integer> out = new ArrayList<Integer>();
        for (WrappedLine line : lines) out.add(Integer.valueOf(line.color));
        return out;
    }

    private static final class WrappedLine {
        final String text;
        final int color;

        WrappedLine(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    // Longest prefix that fits the width, but always at least one character so wrapping advances.
    private static int findHardSplitIndex(String text, int width) {
        // Starting at 1 lets a single character that is already too wide form its own line.
        int splitIndex = 1;
        for (int i = 1; i <= text.length(); i++) {
            if (GuiDraw.fontRenderer.func_78256_a(text.substring(0, i)) > width) return splitIndex;
            splitIndex = i;
        }
        return splitIndex;
    }
}
