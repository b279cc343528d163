package com.torbelor.psmaster.doutu;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内暂存大对象：Intent 里只放 put 返回的 id，目标页用 id 取回，避免 Binder 事务过大
 */
public class LargeTransactionBoxFactory {
    private static final LargeTransactionBoxFactory instance = new LargeTransactionBoxFactory();
    private final Map<Long, Object> box = new HashMap<>();
    private long nextId;

    public static LargeTransactionBoxFactory getInstance() {
        return instance;
    }

    public synchronized long put(Object object) {
        box.put(++nextId, object);
        return nextId;
    }

    /**
     * 没有这个 id 时返回 null
     */
    public synchronized Object get(long id) {
        return box.remove(id);
    }
}
