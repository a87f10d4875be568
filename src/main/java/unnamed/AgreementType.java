package unnamed;

/**
 * The agreement texts the server keeps, sent as "protocolType" of the protocol request.
 */
public enum AgreementType {

    Service(1),
    Privacy(2),
    Version(3),
    Logout(4),
    LogoutRemark(5);

    private final int type;

    AgreementType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
