package unnamed;

/**
 * A text the user typed, remembered across launches.
 */
public class TextItem {
    /**
     * Starts empty rather than null, until the user's text is assigned.
     */
    public String text = "";
}
