package io.drasavia.analysis;

public enum SingularEventLogKeyEnum {
    PURCHASE_ITEM("purchase_item");

    private final String keyName;

    SingularEventLogKeyEnum(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
