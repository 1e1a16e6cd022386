/*
 * Samples JVM heap use on a single-thread scheduled executor. startCollecting records the interval
 * and schedules a MemorySampleTask at a fixed rate. buildMemoryMetric turns the current heap
 * figures and a TraceTimer timestamp into a MemoryReading. Readings wait in a concurrent queue so
 * that the executor thread and readers can share them without locking.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects memory metrics periodically.
 */
public final class MemoryMetricsCollector {

  @SuppressLint("StaticFieldLeak")
  public static final MemoryMetricsCollector INSTANCE = new MemoryMetricsCollector();

  public final ScheduledExecutorService executor;

  public final ConcurrentLinkedQueue<MemoryReading> pendingMetrics;

  public final Runtime runtime;

  public ScheduledFuture collectionTask = null;

  /**
   * Stays -1 until startCollecting first runs.
   */
  public long intervalMs = -1;

  public MemoryMetricsCollector() {
    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    Runtime runtime = Runtime.getRuntime();
    this.executor = service;
    this.pendingMetrics = new ConcurrentLinkedQueue<>();
    this.runtime = runtime;
  }


  public final MemoryReading buildMemoryMetric(TraceTimer traceState) {
    // With no timer there is no timestamp to attach, so no reading is built.
    if (traceState == null) {
      return null;
    }
    // The timestamp is the timer's start plus the time elapsed since then.
    long currTime = traceState.start + traceState.elapsed();

    GeneratedProto.Builder builder = MemoryReading.newBuilder();
    // If the builder has already been built, it copies its instance before mutating, so a built
    // message is never changed.
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    MemoryReading.setTimestamp((MemoryReading) builder.instance, currTime);

    MemoryUnit used = MemoryUnit.BYTES;
    long totalMemory = runtime.totalMemory();
    // Used memory is total heap minus free heap. For example, a total of 64 MiB and 16 MiB free
    // gives 48 MiB, which is 50331648 bytes.
    long usedMemory = totalMemory - runtime.freeMemory();
    int convertedUsed = Numbers.toIntSaturated(used.convert(usedMemory));

    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    MemoryReading.setUsedMemory((MemoryReading) builder.instance, convertedUsed);
    return (MemoryReading) ((GeneratedProto) builder.build());
  }


  /**
   * Synchronized so the interval and future are written together. The first sample runs
   * immediately and then every ps milliseconds, and a ps of zero or less makes scheduleAtFixedRate
   * throw IllegalArgumentException.
   */
  public synchronized void startCollecting(long ps, TraceTimer state) {
    intervalMs = ps;
    try {
      collectionTask = executor.scheduleAtFixedRate(
              new MemorySampleTask(this, state),
              0L, ps, TimeUnit.MILLISECONDS
      );
    } catch (RejectedExecutionException e) {
      // A rejected schedule only logs a warning, and no task is stored.
      String err = String.valueOf(e.getMessage());
      Log.w("FirebasePerformance",
              err.length() != 0 ? "Unable to start collecting Memory Metrics: ".concat(err) :
                      new String("Unable to start collecting Memory Metrics: "));
    }
  }
}
