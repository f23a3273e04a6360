/*
 * Immutable titled group of InformationLine rows. A null title becomes an empty string, and a null
 * line list becomes empty; the list is copied and wrapped as unmodifiable.
 */
package com.pellavo.neiresources.api.info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InfoSection {
    private final String title;
    private final List<InformationLine> lines;

    public InfoSection(final String title, final List<InformationLine> lines) {
        this.title = title == null ? "" : title;
        this.lines = Collections.unmodifiableList(new ArrayList<InformationLine>(lines == null ? Collections.<InformationLine>emptyList() : lines));
    }

    public String getTitle() {
        return title;
    }

    public List<InformationLine> getLines() {
        return lines;
    }
}
