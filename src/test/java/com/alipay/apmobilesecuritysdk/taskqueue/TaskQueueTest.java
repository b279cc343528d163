/*
 * Checks that the shared TaskQueue runs submitted tasks one at a time, in submission order, on a
 * single worker thread that is not the caller's. The first task blocks on a latch so that the next
 * two are queued while the worker is busy.
 */
package com.alipay.apmobilesecuritysdk.taskqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

    @Test
    public void runsTasksInOrderOnOneWorker() throws Exception {
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());
        // Signals that the first task is running on the worker.
        final CountDownLatch started = new CountDownLatch(1);
        // Holds the first task until the other two are queued.
        final CountDownLatch release = new CountDownLatch(1);
        // Reaches zero once all three tasks have recorded themselves.
        final CountDownLatch done = new CountDownLatch(3);
        TaskQueue queue = TaskQueue.getInstance();
        queue.execute(new Runnable() {
            @Override
            public void run() {
                started.countDown();
                try {
                    // The 5 s limit keeps a stuck queue from hanging the test. An interrupt
                    // returns without counting down, so the wait on done then fails.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return;
                }
                threads.add(Thread.currentThread());
                order.add(1);
                done.countDown();
            }
        });
        // Tasks 2 and 3 are submitted only after task 1 occupies the worker, so they really wait
        // in the queue.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        for (final int n : new int[]{2, 3}) {
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    threads.add(Thread.currentThread());
                    order.add(n);
                    done.countDown();
                }
            });
        }
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList(1, 2, 3), order);
        assertEquals(1, threads.size());
        // The worker must differ from the test thread, which shows that execute does not run tasks
        // inline.
        assertTrue(threads.iterator().next() != Thread.currentThread());
    }
}
