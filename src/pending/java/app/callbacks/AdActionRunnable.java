/*
 * Defers one of three no-argument calls on target until run executes. kind 0 calls h, kind 1 calls
 * o, and any other value, negatives included, calls k.
 */
package app.callbacks;

public final class AdActionRunnable implements Runnable {
    public final com.five_corp.ad.f_2 target;

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            target.h();
            break;
        }
        case 1: {
            target.o();
            break;
        }
        default: target.k();
        }
    }

    public AdActionRunnable(com.five_corp.ad.f_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    public final int kind;
}
