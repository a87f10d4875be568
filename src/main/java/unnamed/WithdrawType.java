package unnamed;

/**
 * Where a withdrawal is paid to, sent as the "type" of the withdraw requests.
 */
public enum WithdrawType {

    WX(1),
    ZFB(2);

    private final int type;

    WithdrawType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
