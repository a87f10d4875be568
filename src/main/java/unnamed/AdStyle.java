package unnamed;

/**
 * Page style of a Kuaishou content entry (the "advType" of a nav entry): five feed styles, three
 * horizontal styles, and the full-screen slide page.
 */
public enum AdStyle {

    BigMangFeed(1),
    DoubleFeed(2),
    SmallManyFeed(3),
    SingleFeed(4),
    SmallDoubleFeed(5),
    BigHorizontal(6),
    HorizontalImage(7),
    HorizontalVideo(8),
    Slide(9);

    private final int type;

    AdStyle(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
