package io.drasavia.ui.activity;

public interface EmptyActivity_GeneratedInjector {
    void injectEmptyActivity(EmptyActivity emptyActivity);
}
