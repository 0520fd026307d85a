/*
 * Packs six untyped arguments and a kind code into one Runnable. On run it casts them to the
 * parameter types of the chosen call and makes that call. kind 0 calls an AdLoader instance method
 * with the other five slots, kind 1 a static banner-layout call, and any other kind a static
 * web-message call. Slots must be filled in the order the chosen call expects.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.ad.d;
import com.five_corp.ad.internal.s_2;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.l;
import com.ironsource.v7;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    @Override
    public final void run() {
        // kind selects which of the bundled calls this runnable performs
        switch (kind) {
        // first is the receiver here, so only slots second to sixth become arguments; in the other
        // two branches all six slots are arguments.
        case 0: {
            ((AdLoader) first).a(
                (s_2) second, (d) third, (com.five_corp.ad.internal.context.f_2) fourth,
                (com.five_corp.ad.internal.context.e) fifth, (com.five_corp.ad.h) sixth
            );
            break;
        }
        case 1: {
            l.b(
                (IronSourceBannerLayout) first, (View) second, (ISBannerSize) third,
                (Context) fourth, (FrameLayout.LayoutParams) fifth,
                (v7) sixth
            );
            break;
        }
        default: {
            com.vungle.ads.internal.ui.i.a(
                (v2.WebMessageListener) first, (String) second, (kotlinx.serialization.json.d) third, (Handler) fourth,
                (com.vungle.ads.internal.ui.i) fifth, (WebView) sixth
            );
        }
        }
    }

    /**
     * The constructor checks nothing, and kind comes last. A wrong type or order in any slot fails
     * with ClassCastException only when run executes; null slots pass every cast.
     */
    public DispatchRunnable(Object object, Object o1, Object o2, Object o3, Object o4, Object o5, int kind) {
        this.kind = kind;
        this.first = object;
        this.second = o1;
        this.third = o2;
        this.fourth = o3;
        this.fifth = o4;
        this.sixth = o5;
    }
    public final int kind;
}
