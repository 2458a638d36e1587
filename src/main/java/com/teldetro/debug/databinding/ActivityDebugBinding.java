/*
 * Holds the rows of the debug screen as typed fields so that code using the binding can reach each
 * one. ActivityDebugBindingImpl, which finds the views, passes them to the constructor, which
 * assigns each field once.
 */
package com.teldetro.debug.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_debug: its rows, by id. */
public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull public final LinearLayout deleteAresApplicationLL;
  @NonNull public final LinearLayout deleteDeviceFromServerLL;
  /**
   * The one row that is a RelativeLayout rather than a LinearLayout.
   */
  @NonNull public final RelativeLayout deleteDeviceRL;
  @NonNull public final LinearLayout deleteLocalStorageLL;
  @NonNull public final LinearLayout flushServerLL;
  @NonNull public final LinearLayout refreshStaticContentsLL;
  @NonNull public final LinearLayout renewSecretLL;
  @NonNull public final LinearLayout reportsLL;
  @NonNull public final LinearLayout restartLL;
  @NonNull public final LinearLayout sendTestFirebaseEventsLL;
  @NonNull public final LinearLayout updateStoreReceiptLL;

  /**
   * Unlike the Sakarya binding, the views arrive as separate arguments rather than an index array,
   * so their order here must match the order in which the subclass passes them.
   */
  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deleteAresApplicationLL, LinearLayout deleteDeviceFromServerLL,
      RelativeLayout deleteDeviceRL, LinearLayout deleteLocalStorageLL, LinearLayout flushServerLL,
      LinearLayout refreshStaticContentsLL, LinearLayout renewSecretLL, LinearLayout reportsLL,
      LinearLayout restartLL, LinearLayout sendTestFirebaseEventsLL, LinearLayout updateStoreReceiptLL) {
    // _localFieldCount is how many observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAresApplicationLL = deleteAresApplicationLL;
    this.deleteDeviceFromServerLL = deleteDeviceFromServerLL;
    this.deleteDeviceRL = deleteDeviceRL;
    this.deleteLocalStorageLL = deleteLocalStorageLL;
    this.flushServerLL = flushServerLL;
    this.refreshStaticContentsLL = refreshStaticContentsLL;
    this.renewSecretLL = renewSecretLL;
    this.reportsLL = reportsLL;
    this.restartLL = restartLL;
    this.sendTestFirebaseEventsLL = sendTestFirebaseEventsLL;
    this.updateStoreReceiptLL = updateStoreReceiptLL;
  }
}
