/*
 * Immutable page model: an id, a title, alias strings and an ordered list of InfoSection blocks.
 * The constructor turns a null id or title into an empty string and a null list into an empty one.
 * It copies each list into an unmodifiable view, so later changes to the caller's lists do not
 * reach the page.
 */
package com.pellavo.neiresources.api.info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InfoPage {
    private final String id;
    private final String title;
    private final List<String> aliases;
    private final List<InfoSection> sections;

    public InfoPage(final String id, final String title, final List<String> aliases, final List<InfoSection> sections) {
        this.id = id == null ? "" : id;
        this.title = title == null ? "" : title;
        this.aliases = Collections.unmodifiableList(new ArrayList<String>(aliases == null ? Collections.<String>emptyList() : aliases));
        this.sections = Collections.unmodifiableList(new ArrayList<InfoSection>(sections == null ? Collections.<InfoSection>emptyList() : sections));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public List<InfoSection> getSections() {
        return sections;
    }
}
