package unnamed;

/**
 * What a play report tells the server (the status of reportVideoStatus): a video began or ended.
 */
public enum PlayState {

    Begin(1),
    End(2);

    private final int type;

    PlayState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
