package app.ads;

/**
 * A sort choice of the detail screens: its value (1 newest, 2 oldest, 3 largest, 4 smallest) and
 * its label.
 */
public class SortOption {
    private final int value;
    private final String name;

    public SortOption(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
