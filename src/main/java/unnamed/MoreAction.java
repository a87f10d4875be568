package unnamed;

/**
 * The entries of the "more" menu of a video; the value is the entry's text.
 */
public enum MoreAction {

    Report("举报"),
    NO_LIKE("不感兴趣");

    private final String value;

    MoreAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
