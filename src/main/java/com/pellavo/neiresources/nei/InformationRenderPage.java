/*
 * Page record built by GenericInformationRenderer.paginate: category name, 1-based page number,
 * and lines with parallel colors. Only the page count changes, through a package-private setter
 * called once all pages of the category exist.
 */
package com.pellavo.neiresources.nei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InformationRenderPage {
    private final String categoryName;
    private final int pageNumber;
    private int pageCount;
    private final List<String> lines;
    private final List<Integer> colors;

    InformationRenderPage(String categoryName, int pageNumber, List<String> lines) {
        this(categoryName, pageNumber, lines, null);
    }

    InformationRenderPage(String categoryName, int pageNumber, List<String> lines, List<Integer> colors) {
        this.categoryName = categoryName;
        this.pageNumber = pageNumber;
        // Lines and colors are copied into unmodifiable lists, so later changes to the caller's
        // lists do not reach the page.
        this.lines = Collections.unmodifiableList(new ArrayList<String>(lines));
        this.colors = Collections.unmodifiableList(new ArrayList<Integer>(colors == null ? Collections.<Integer>emptyList() : colors));
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Stays 0 until setPageCount is called.
     */
    public int getPageCount() {
        return pageCount;
    }

    void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<String> getLines() {
        return lines;
    }

    public int getColor(int lineIndex) {
        // Any index without a stored color falls back to TEXT_COLOR; this covers pages built with
        // the three-argument constructor.
        return lineIndex >= 0 && lineIndex < colors.size() ? colors.get(lineIndex).intValue() : GenericInformationRenderer.TEXT_COLOR;
    }
}
