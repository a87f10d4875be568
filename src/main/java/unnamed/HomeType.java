package unnamed;

/**
 * Video kinds, sent as the "type" of the nav and video list requests.
 */
public enum HomeType {

    LongVideo(1),
    ShoreVideo(2),
    FullVideo(3);

    private final int type;

    HomeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
