/*
 * Turns a layout resource ID and the tag on its root view into the matching data-binding object,
 * and turns a tag string back into a layout resource ID. getDataBinder first converts the resource
 * ID to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag and
 * builds the binding class for that layout. Layouts this mapper does not know give null, and
 * collectDependencies names a further mapper for them. getLayoutId and convertBrIdToString read
 * two fixed tables that static initializers fill once.
 */
package com.valrevia.authenticator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.id.auth.R;

import app.databinding.AccountItemBindingImpl;
import com.valrevia.authenticator.databinding.ActivityAddAccountBindingImpl;
import com.valrevia.authenticator.databinding.ActivityEditAccountBindingImpl;
import com.valrevia.authenticator.databinding.ActivityFeedbackBindingImpl;
import com.valrevia.authenticator.databinding.ActivityLoginRequestBindingImpl;
import com.valrevia.authenticator.databinding.ActivityMenuBindingImpl;
import com.valrevia.authenticator.databinding.ActivityWelcomeBindingImpl;
import com.valrevia.authenticator.databinding.ActivityYubikeyBindingImpl;
import com.valrevia.authenticator.databinding.FragmentAccountListBindingImpl;
import com.valrevia.authenticator.databinding.FragmentAddAccountBindingImpl;
import com.valrevia.authenticator.databinding.FragmentManualEnterCodeBindingImpl;
import app.databinding.QRScanBinding;
import app.databinding.SimpleBinding;
import app.databinding.WelcomeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means "not one of this module's layouts".
   */
  private static final int LAYOUT_ACCOUNTITEMSWIPE = 1;

  private static final int LAYOUT_ACTIVITYADDACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYEDITACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYLOGINREQUEST = 5;

  private static final int LAYOUT_ACTIVITYMENU = 6;

  private static final int LAYOUT_ACTIVITYQRSCAN = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYWELCOME = 9;

  private static final int LAYOUT_ACTIVITYYUBIKEY = 10;

  private static final int LAYOUT_FRAGMENTACCOUNTLIST = 11;

  private static final int LAYOUT_FRAGMENTADDACCOUNT = 12;

  private static final int LAYOUT_FRAGMENTMANUALENTERCODE = 13;

  private static final int LAYOUT_FRAGMENTWELCOME = 14;

  /**
   * The capacity of 14 equals the number of entries put below; every key added here needs a
   * matching case in getDataBinder.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each resource ID maps to its local constant, and this table, the switch and
    // InnerLayoutIdLookup must list the same layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item_swipe, LAYOUT_ACCOUNTITEMSWIPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_account, LAYOUT_ACTIVITYADDACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_account, LAYOUT_ACTIVITYEDITACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_request, LAYOUT_ACTIVITYLOGINREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scan, LAYOUT_ACTIVITYQRSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yubikey, LAYOUT_ACTIVITYYUBIKEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_list, LAYOUT_FRAGMENTACCOUNTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_account, LAYOUT_FRAGMENTADDACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_enter_code, LAYOUT_FRAGMENTMANUALENTERCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the base adapters mapper, so layouts outside this table
    // can be resolved there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_menu gives 6 and leads to the LAYOUT_ACTIVITYMENU case, while
    // an unknown resource ID gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view of another module's layout
      // still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<layout name>_0" and throws
      // IllegalArgumentException with the received tag otherwise; calling equals on the literal
      // also rejects a tag that is not a String. Some layouts map to binding classes whose names
      // differ from the layout, such as activity_splash to SimpleBinding and fragment_welcome to
      // WelcomeBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTITEMSWIPE: {
          if ("layout/account_item_swipe_0".equals(tag)) {
            return new AccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_item_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDACCOUNT: {
          if ("layout/activity_add_account_0".equals(tag)) {
            return new ActivityAddAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITACCOUNT: {
          if ("layout/activity_edit_account_0".equals(tag)) {
            return new ActivityEditAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINREQUEST: {
          if ("layout/activity_login_request_0".equals(tag)) {
            return new ActivityLoginRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENU: {
          if ("layout/activity_menu_0".equals(tag)) {
            return new ActivityMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCAN: {
          if ("layout/activity_qr_scan_0".equals(tag)) {
            return new QRScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYUBIKEY: {
          if ("layout/activity_yubikey_0".equals(tag)) {
            return new ActivityYubikeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yubikey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTLIST: {
          if ("layout/fragment_account_list_0".equals(tag)) {
            return new FragmentAccountListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDACCOUNT: {
          if ("layout/fragment_add_account_0".equals(tag)) {
            return new FragmentAddAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALENTERCODE: {
          if ("layout/fragment_manual_enter_code_0".equals(tag)) {
            return new FragmentManualEnterCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_enter_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new WelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource ID is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // case either returns a binding or throws.
    return null;
  }

  /**
   * No layout of this module has more than one root view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first root view's tag is checked, and a missing tag throws;
    // apart from that, this overload returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The nested holder class is initialized on its first use here, so the tag table is built only
    // when a tag is first looked up; for example, "layout/activity_menu_0" gives
    // R.layout.activity_menu and an unlisted tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any ID other than the two keys stored in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps binding-resource ID 0 to "_all" and ID 1 to "viewModel".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Keys are the same "layout/<name>_0" strings that getDataBinder checks, and values are the
   * resource IDs, so this table is the reverse of the tag checks in the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/account_item_swipe_0", R.layout.account_item_swipe);
      sKeys.put("layout/activity_add_account_0", R.layout.activity_add_account);
      sKeys.put("layout/activity_edit_account_0", R.layout.activity_edit_account);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_login_request_0", R.layout.activity_login_request);
      sKeys.put("layout/activity_menu_0", R.layout.activity_menu);
      sKeys.put("layout/activity_qr_scan_0", R.layout.activity_qr_scan);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_yubikey_0", R.layout.activity_yubikey);
      sKeys.put("layout/fragment_account_list_0", R.layout.fragment_account_list);
      sKeys.put("layout/fragment_add_account_0", R.layout.fragment_add_account);
      sKeys.put("layout/fragment_manual_enter_code_0", R.layout.fragment_manual_enter_code);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
    }
  }
}
