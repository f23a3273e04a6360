package com.pellavo.neiresources.api.info;

/**
 * One rendered line inside an information category.
 *
 * Example:
 *
 * Label: "Produces"
 * Value: "Iron Ingot"
 *
 * Or a plain line with no label:
 *
 * Label: null
 * Value: "Generates 2 to 4 times"
 */
public final class InformationLine {
    /**
     * Dark gray text color.
     *
     * 0x404040 = 4210752
     */
    public static final int DEFAULT_COLOR = 0x404040;

    public static final int DEBUG_COLOR = 0xCC0000;

    private final String label;
    private final String value;
    private final int color;

    public InformationLine(final String label, final String value) {
        this(label, value, DEFAULT_COLOR);
    }

    /**
     * Null label or value becomes "", so asText() never prints "null". The colour is passed
     * through unchecked.
     */
    public InformationLine(final String label, final String value, final int color) {
        this.label = label == null ? "" : label;
        this.value = value == null ? "" : value;
        this.color = color;
    }

    public static InformationLine debug(final String label, final String value) {
        return new InformationLine(label, value, DEBUG_COLOR);
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }

    public int getColor() {
        return this.color;
    }

    public String asText() {
        // An empty label gives the value alone, an empty value gives the label alone, and both
        // empty give "".
        if (this.label.length() == 0) {
            return this.value;
        }

        if (this.value.length() == 0) {
            return this.label;
        }

        return this.label + ": " + this.value;
    }
}
