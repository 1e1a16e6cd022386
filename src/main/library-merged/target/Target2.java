/*
 * Contract for a load target: it holds its request, supplies its size through a callback, receives
 * placeholder, error, ready and cleared events, and inherits start, stop and destroy hooks from
 * LifecycleListener.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

public interface Target2<R> extends LifecycleListener {
  void setRequest(Request request);

  void onLoadStarted(Drawable placeholder);

  void getSize(SizeReadyCallback cb);

  void removeSizeCallback(SizeReadyCallback cb);

  void onLoadFailed(Drawable errorDrawable);

  void onResourceReady(R resource, Transition<? super R> transition);

  Request getRequest();

  void onLoadCleared(Drawable placeholder);
}
