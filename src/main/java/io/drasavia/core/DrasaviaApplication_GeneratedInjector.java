package io.drasavia.core;

public interface DrasaviaApplication_GeneratedInjector {
    void injectDrasaviaApplication(DrasaviaApplication drasaviaApplication);
}
