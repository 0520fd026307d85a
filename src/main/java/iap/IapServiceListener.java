package iap;

public final class IapServiceListener {
    public final int kind;

    public IapServiceListener(int kind) {
        this.kind = kind;
    }
}
