/*
 * Sets up the app's schedulers once, when the class initializes. Each scheduler is registered
 * through SchedulerInitializer with a Callable that reads a holder singleton. The results for the
 * network and reader Callables are kept as primaryService and secondaryService.
 */
package app.services;

import java.util.concurrent.Callable;

import app.hooks.SchedulerInitializer;
import app.reactive.Scheduler;
import app.scheduler.CallbackScheduler;
import app.scheduler.ImmediateScheduler;
import app.scheduler.NetworkScheduler;
import app.scheduler.ReaderScheduler;
import app.scheduler.StorageScheduler;

public final class ServiceRegistry {
   public static final Scheduler primaryService;
   public static final Scheduler secondaryService;

   static {
      SchedulerInitializer.initialize(new Callable() {
         @Override
         public Object call() {
            return StorageServiceHolder.instance;
         }
      });
      // primaryService keeps whatever initialize returns for the network Callable.
      primaryService = SchedulerInitializer.initialize(new Callable() {
         @Override
         public Object call() {
            return NetworkServiceHolder.instance;
         }
      });
      // secondaryService keeps whatever initialize returns for the reader Callable.
      secondaryService = SchedulerInitializer.initialize(new Callable() {
         @Override
         public Object call() {
            return ReaderServiceHolder.instance;
         }
      });
      ImmediateScheduler immediate = ImmediateScheduler.instance;
      ImmediateScheduler immediateAgain = ImmediateScheduler.instance;
      SchedulerInitializer.initialize(new Callable() {
         @Override
         public Object call() {
            return CallbackServiceHolder.instance;
         }
      });
   }

   /**
    * Each holder is a nested class, so its scheduler is created only when its instance field is
    * first read, such as when the matching Callable runs.
    */
   public static final class CallbackServiceHolder {
      public static final Scheduler instance = new CallbackScheduler();
   }

   public static final class NetworkServiceHolder {
      public static final Scheduler instance = new NetworkScheduler();
   }

   public static final class ReaderServiceHolder {
      public static final Scheduler instance = new ReaderScheduler();
   }

   public static final class StorageServiceHolder {
      public static final Scheduler instance = new StorageScheduler();
   }
}
