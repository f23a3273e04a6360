/*
 * Immutable information page keyed by id, with a title, aliases and InformationCategory groups. It
 * mirrors InfoPage but holds categories instead of sections and accepts any Collection. A null id
 * or title becomes an empty string and a null collection becomes an empty list. Inputs are copied,
 * so callers may reuse or change their collections afterwards.
 */
package com.pellavo.neiresources.api.info;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A complete information-page entry made of categorized lines.
 */
public final class InformationEntry {
    private final String id;
    private final String title;
    private final List<String> aliases;
    private final List<InformationCategory> categories;

    public InformationEntry(final String id, final String title, final Collection<String> aliases, final Collection<InformationCategory> categories) {
        this.id = id == null ? "" : id;
        this.title = title == null ? "" : title;
        this.aliases = Collections.unmodifiableList(new ArrayList<String>(aliases == null ? Collections.<String>emptyList() : aliases));
        this.categories = Collections.unmodifiableList(new ArrayList<InformationCategory>(categories == null ? Collections.<InformationCategory>emptyList() : categories));
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public List<String> getAliases() {
        return this.aliases;
    }

    public List<InformationCategory> getCategories() {
        return this.categories;
    }
}
