package io.drasavia.ui.main.account.coinhistory;

public interface CoinHistoryFragment_GeneratedInjector {
    void injectCoinHistoryFragment(CoinHistoryFragment coinHistoryFragment);
}
