package sdk;

public enum ServiceZone {
    REAL
}
