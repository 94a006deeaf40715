/*
 * Holds one shared thread pool, sized from PoolConfig, for background work.
 */
package app.executor2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pool.PoolConfig;
import pool.PoolState;

public final class BackgroundExecutor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    public final ThreadPoolExecutor executor;

    public BackgroundExecutor() {
        PoolConfig config = PoolConfig.INSTANCE;
        // The queue is unbounded, so tasks wait in it instead of starting threads past
        // CORE_POOL_SIZE.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(PoolConfig.CORE_POOL_SIZE, PoolConfig.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // Lets idle core threads exit after the one-second keep-alive, so an unused pool drops to
        // zero threads.
        threadPool.allowCoreThreadTimeOut(true);
        this.executor = threadPool;
        PoolState state = PoolConfig.INSTANCE.state;
    }
}
