/*
 * Immutable named group of InformationLine rows, used by ResourceEntry and InformationEntry. A
 * null or blank name falls back to "Overview", other names are trimmed, and the lines are copied
 * into an unmodifiable list.
 */
package com.pellavo.neiresources.api.info;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class InformationCategory {
    private final String name;
    private final List<InformationLine> lines;

    public InformationCategory(final String name, final Collection<InformationLine> lines) {
        this.name = isBlank(name) ? "Overview" : name.trim();
        this.lines = Collections.unmodifiableList(new ArrayList<InformationLine>(lines == null ? Collections.<InformationLine>emptyList() : lines));
    }

    public String getName() {
        return this.name;
    }

    public List<InformationLine> getLines() {
        return this.lines;
    }

    /**
     * ResourceEntry.Builder uses this check to drop categories that have no lines.
     */
    public boolean isEmpty() {
        return this.lines.isEmpty();
    }

    private static boolean isBlank(final String text) {
        return text == null || text.trim().length() == 0;
    }
}
