package com.torbelor.psmaster.doutu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Waiting for rx results delivered on the main looper, for this package's tests. */
final class DoutuTests {
    private DoutuTests() {
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Lets a list be laid out (on a phone-sized screen when it is not in a window) so its rows are bound. */
    static void layout(RecyclerView list) {
        if (!list.isAttachedToWindow()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Keeps scrolling to the last row (each showing of the footer asks for the next page) until done. */
    static void scrollToEnd(RecyclerView list, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (!done.call()) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(list);
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
