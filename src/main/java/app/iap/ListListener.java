package app.iap;

import java.util.List;

public interface ListListener {
    void notifyListeners(List p);
}
