/*
 * Adapts a view click to one shared Listener. Each call is tagged with the source id fixed at
 * construction, so a single listener can tell which bound view fired.
 */
package com.valrevia.authenticator.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public OnClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(android.view.View callbackArg_0) {
    // The clicked view is passed through unchanged along with the id.
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }
  public interface Listener {
    void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
  }
}
