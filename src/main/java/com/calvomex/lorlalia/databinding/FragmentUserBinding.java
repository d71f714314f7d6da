/*
 * Binds the user screen's layout, whose root is a ScrollView, and keeps typed references to its
 * views, including the app's own UserItemView and StatusSpaceView. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated root to bind. Both
 * routes end in bind, which checks each ID in turn and builds the object only when none is
 * missing. A single int, id, tracks the lookup in progress, so the first absent view can be named
 * in the message passed to ExceptionThrowers.throwNullPointer.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.StatusSpaceView;
import com.calvomex.lorlalia.views.UserItemView;

import unnamed.ExceptionThrowers;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Every public field is final and assigned only in the private constructor. Because bind checks
   * each view before construction, none of them is null once an instance exists.
   */
  public final UserItemView aboutLay;

  public final LinearLayout backupLay;

  public final UserItemView byjlLay;

  public final UserItemView carManagerLay;

  public final ImageView couponsIcon;

  public final LinearLayout couponsLay;

  public final TextView couponsSubtitleTxv;

  public final TextView couponsTitleTxv;

  public final UserItemView cxbgLay;

  public final UserItemView cxpmLay;

  public final UserItemView helpLay;

  public final ImageView idTag;

  public final TextView info1Tag;

  public final TextView info1Txv;

  public final TextView info2Tag;

  public final TextView info2Txv;

  public final TextView info3Tag;

  public final TextView info3Txv;

  public final LinearLayout infoLay;

  public final UserItemView kefuLay;

  public final LinearLayout loginLay;

  public final UserItemView myBadgeLay;

  public final TextView myInfoCollectList;

  public final LinearLayout promoPairLay;

  public final ImageView settingLay;

  public final UserItemView shareLay;

  public final ImageView shopArrow;

  public final TextView shopCancelTxv;

  public final ImageView shopIcon;

  public final LinearLayout shopLay;

  public final TextView shopStatusTxv;

  public final ImageView skinLay;

  /**
   * Declared as the app's StatusSpaceView, so the view with ID status_space_view must be that
   * class or a subclass, or the lookup in bind fails with a cast error.
   */
  public final StatusSpaceView statusSpaceView;

  public final TextView thirdInfoCollectList;

  public final UserItemView tjLay;

  public final UserItemView txLay;

  public final UserItemView typeEditLay;

  public final UserItemView upgradeLay;

  public final ImageView userIcon;

  public final TextView userIdTxv;

  public final TextView userNameTxv;

  public final TextView versionTxv;

  public final TextView vipActionBtn;

  public final LinearLayout vipExportDataLay;

  public final TextView vipInfo2Txv;

  public final TextView vipInfoTxv;

  /**
   * The only ConstraintLayout reference. The view with ID vip_lay must be a ConstraintLayout or
   * subclass for bind to succeed.
   */
  public final ConstraintLayout vipLay;

  public final ImageView vipLogoImg;

  public final ImageView vipTag;

  public final TextView welcomeTxv;

  public final UserItemView wpwcLay;

  public final UserItemView yhcxLay;

  public final UserItemView yhxyLay;

  public final UserItemView ysxyLay;

  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type from View to
   * ScrollView.
   */
  private final ScrollView rootView;

  /**
   * Parameter order must match the call at the end of bind exactly. Many neighbouring parameters
   * share a type, such as the runs of TextView and UserItemView, so a swapped pair would still
   * compile and bind one view to the other's field.
   */
  private FragmentUserBinding(ScrollView rootView, UserItemView aboutLay,
      LinearLayout backupLay, UserItemView byjlLay, UserItemView carManagerLay,
      ImageView couponsIcon, LinearLayout couponsLay, TextView couponsSubtitleTxv,
      TextView couponsTitleTxv, UserItemView cxbgLay, UserItemView cxpmLay, UserItemView helpLay,
      ImageView idTag, TextView info1Tag, TextView info1Txv, TextView info2Tag, TextView info2Txv,
      TextView info3Tag, TextView info3Txv, LinearLayout infoLay, UserItemView kefuLay,
      LinearLayout loginLay, UserItemView myBadgeLay, TextView myInfoCollectList,
      LinearLayout promoPairLay, ImageView settingLay, UserItemView shareLay, ImageView shopArrow,
      TextView shopCancelTxv, ImageView shopIcon, LinearLayout shopLay, TextView shopStatusTxv,
      ImageView skinLay, StatusSpaceView statusSpaceView, TextView thirdInfoCollectList,
      UserItemView tjLay, UserItemView txLay, UserItemView typeEditLay, UserItemView upgradeLay,
      ImageView userIcon, TextView userIdTxv, TextView userNameTxv, TextView versionTxv,
      TextView vipActionBtn, LinearLayout vipExportDataLay, TextView vipInfo2Txv,
      TextView vipInfoTxv, ConstraintLayout vipLay, ImageView vipLogoImg, ImageView vipTag,
      TextView welcomeTxv, UserItemView wpwcLay, UserItemView yhcxLay, UserItemView yhxyLay,
      UserItemView ysxyLay) {
    this.rootView = rootView;
    this.aboutLay = aboutLay;
    this.backupLay = backupLay;
    this.byjlLay = byjlLay;
    this.carManagerLay = carManagerLay;
    this.couponsIcon = couponsIcon;
    this.couponsLay = couponsLay;
    this.couponsSubtitleTxv = couponsSubtitleTxv;
    this.couponsTitleTxv = couponsTitleTxv;
    this.cxbgLay = cxbgLay;
    this.cxpmLay = cxpmLay;
    this.helpLay = helpLay;
    this.idTag = idTag;
    this.info1Tag = info1Tag;
    this.info1Txv = info1Txv;
    this.info2Tag = info2Tag;
    this.info2Txv = info2Txv;
    this.info3Tag = info3Tag;
    this.info3Txv = info3Txv;
    this.infoLay = infoLay;
    this.kefuLay = kefuLay;
    this.loginLay = loginLay;
    this.myBadgeLay = myBadgeLay;
    this.myInfoCollectList = myInfoCollectList;
    this.promoPairLay = promoPairLay;
    this.settingLay = settingLay;
    this.shareLay = shareLay;
    this.shopArrow = shopArrow;
    this.shopCancelTxv = shopCancelTxv;
    this.shopIcon = shopIcon;
    this.shopLay = shopLay;
    this.shopStatusTxv = shopStatusTxv;
    this.skinLay = skinLay;
    this.statusSpaceView = statusSpaceView;
    this.thirdInfoCollectList = thirdInfoCollectList;
    this.tjLay = tjLay;
    this.txLay = txLay;
    this.typeEditLay = typeEditLay;
    this.upgradeLay = upgradeLay;
    this.userIcon = userIcon;
    this.userIdTxv = userIdTxv;
    this.userNameTxv = userNameTxv;
    this.versionTxv = versionTxv;
    this.vipActionBtn = vipActionBtn;
    this.vipExportDataLay = vipExportDataLay;
    this.vipInfo2Txv = vipInfo2Txv;
    this.vipInfoTxv = vipInfoTxv;
    this.vipLay = vipLay;
    this.vipLogoImg = vipLogoImg;
    this.vipTag = vipTag;
    this.welcomeTxv = welcomeTxv;
    this.wpwcLay = wpwcLay;
    this.yhcxLay = yhcxLay;
    this.yhxyLay = yhxyLay;
    this.ysxyLay = ysxyLay;
  }

  /**
   * The covariant return type lets callers use the root as a ScrollView without a cast.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater cannot turn the root's layout attributes into
    // LayoutParams. The caller must supply them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still produces LayoutParams suited to that
    // parent. The add is then done by hand, and only when asked. A true attachToParent with a null
    // parent fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as a root passed to bind directly, so a
    // layout lacking any of these IDs fails here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so its last value survives a break and can be named in
    // the message after the block.
    int id;
    // Any break leaves this block at once, skipping the remaining lookups and the constructor
    // call.
    missingId: {
      id = R.id.about_lay;
      // findChildViewById searches only beneath rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. In that case this first lookup already fails, and
      // about_lay is the ID reported.
      UserItemView aboutLay = ViewBindings.findChildViewById(rootView, id);
      if (aboutLay == null) {
        break missingId;
      }

      id = R.id.backup_lay;
      // The lookup is generic, so the cast to LinearLayout happens at this assignment. A view that
      // has this ID but an unrelated class raises ClassCastException instead of yielding null.
      LinearLayout backupLay = ViewBindings.findChildViewById(rootView, id);
      if (backupLay == null) {
        break missingId;
      }

      id = R.id.byjl_lay;
      UserItemView byjlLay = ViewBindings.findChildViewById(rootView, id);
      if (byjlLay == null) {
        break missingId;
      }

      id = R.id.car_manager_lay;
      UserItemView carManagerLay = ViewBindings.findChildViewById(rootView, id);
      if (carManagerLay == null) {
        break missingId;
      }

      id = R.id.coupons_icon;
      ImageView couponsIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponsIcon == null) {
        break missingId;
      }

      id = R.id.coupons_lay;
      LinearLayout couponsLay = ViewBindings.findChildViewById(rootView, id);
      if (couponsLay == null) {
        break missingId;
      }

      id = R.id.coupons_subtitle_txv;
      TextView couponsSubtitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (couponsSubtitleTxv == null) {
        break missingId;
      }

      id = R.id.coupons_title_txv;
      TextView couponsTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (couponsTitleTxv == null) {
        break missingId;
      }

      id = R.id.cxbg_lay;
      UserItemView cxbgLay = ViewBindings.findChildViewById(rootView, id);
      if (cxbgLay == null) {
        break missingId;
      }

      id = R.id.cxpm_lay;
      UserItemView cxpmLay = ViewBindings.findChildViewById(rootView, id);
      if (cxpmLay == null) {
        break missingId;
      }

      id = R.id.help_lay;
      UserItemView helpLay = ViewBindings.findChildViewById(rootView, id);
      if (helpLay == null) {
        break missingId;
      }

      id = R.id.id_tag;
      ImageView idTag = ViewBindings.findChildViewById(rootView, id);
      if (idTag == null) {
        break missingId;
      }

      // IDs are checked in alphabetical order of name, which decides which view is reported when
      // several are absent. With info1_tag and kefu_lay both missing, id holds R.id.info1_tag at
      // the break, and kefu_lay is never looked up.
      id = R.id.info1_tag;
      TextView info1Tag = ViewBindings.findChildViewById(rootView, id);
      if (info1Tag == null) {
        break missingId;
      }

      id = R.id.info1_txv;
      TextView info1Txv = ViewBindings.findChildViewById(rootView, id);
      if (info1Txv == null) {
        break missingId;
      }

      id = R.id.info2_tag;
      TextView info2Tag = ViewBindings.findChildViewById(rootView, id);
      if (info2Tag == null) {
        break missingId;
      }

      id = R.id.info2_txv;
      TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
      if (info2Txv == null) {
        break missingId;
      }

      id = R.id.info3_tag;
      TextView info3Tag = ViewBindings.findChildViewById(rootView, id);
      if (info3Tag == null) {
        break missingId;
      }

      id = R.id.info3_txv;
      TextView info3Txv = ViewBindings.findChildViewById(rootView, id);
      if (info3Txv == null) {
        break missingId;
      }

      // info_lay follows info3_txv because a digit sorts before an underscore. The order matters
      // only for which ID gets reported; when every view exists, the result is the same.
      id = R.id.info_lay;
      LinearLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.kefu_lay;
      UserItemView kefuLay = ViewBindings.findChildViewById(rootView, id);
      if (kefuLay == null) {
        break missingId;
      }

      id = R.id.login_lay;
      LinearLayout loginLay = ViewBindings.findChildViewById(rootView, id);
      if (loginLay == null) {
        break missingId;
      }

      id = R.id.my_badge_lay;
      UserItemView myBadgeLay = ViewBindings.findChildViewById(rootView, id);
      if (myBadgeLay == null) {
        break missingId;
      }

      id = R.id.my_info_collect_list;
      TextView myInfoCollectList = ViewBindings.findChildViewById(rootView, id);
      if (myInfoCollectList == null) {
        break missingId;
      }

      id = R.id.promo_pair_lay;
      LinearLayout promoPairLay = ViewBindings.findChildViewById(rootView, id);
      if (promoPairLay == null) {
        break missingId;
      }

      id = R.id.setting_lay;
      // Bound as an ImageView, so the view with ID setting_lay must be an ImageView or subclass
      // for this assignment to succeed.
      ImageView settingLay = ViewBindings.findChildViewById(rootView, id);
      if (settingLay == null) {
        break missingId;
      }

      id = R.id.share_lay;
      UserItemView shareLay = ViewBindings.findChildViewById(rootView, id);
      if (shareLay == null) {
        break missingId;
      }

      id = R.id.shop_arrow;
      ImageView shopArrow = ViewBindings.findChildViewById(rootView, id);
      if (shopArrow == null) {
        break missingId;
      }

      id = R.id.shop_cancel_txv;
      TextView shopCancelTxv = ViewBindings.findChildViewById(rootView, id);
      if (shopCancelTxv == null) {
        break missingId;
      }

      id = R.id.shop_icon;
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shop_lay;
      LinearLayout shopLay = ViewBindings.findChildViewById(rootView, id);
      if (shopLay == null) {
        break missingId;
      }

      id = R.id.shop_status_txv;
      TextView shopStatusTxv = ViewBindings.findChildViewById(rootView, id);
      if (shopStatusTxv == null) {
        break missingId;
      }

      id = R.id.skin_lay;
      ImageView skinLay = ViewBindings.findChildViewById(rootView, id);
      if (skinLay == null) {
        break missingId;
      }

      id = R.id.status_space_view;
      // A StatusSpaceView lookup; as with the other custom views, the declared class here is what
      // the found view is cast to.
      StatusSpaceView statusSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (statusSpaceView == null) {
        break missingId;
      }

      id = R.id.third_info_collect_list;
      TextView thirdInfoCollectList = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoCollectList == null) {
        break missingId;
      }

      id = R.id.tj_lay;
      UserItemView tjLay = ViewBindings.findChildViewById(rootView, id);
      if (tjLay == null) {
        break missingId;
      }

      id = R.id.tx_lay;
      UserItemView txLay = ViewBindings.findChildViewById(rootView, id);
      if (txLay == null) {
        break missingId;
      }

      id = R.id.type_edit_lay;
      UserItemView typeEditLay = ViewBindings.findChildViewById(rootView, id);
      if (typeEditLay == null) {
        break missingId;
      }

      id = R.id.upgrade_lay;
      UserItemView upgradeLay = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLay == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id_txv;
      TextView userIdTxv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTxv == null) {
        break missingId;
      }

      id = R.id.user_name_txv;
      TextView userNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxv == null) {
        break missingId;
      }

      id = R.id.version_txv;
      TextView versionTxv = ViewBindings.findChildViewById(rootView, id);
      if (versionTxv == null) {
        break missingId;
      }

      id = R.id.vip_action_btn;
      TextView vipActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtn == null) {
        break missingId;
      }

      id = R.id.vip_export_data_lay;
      LinearLayout vipExportDataLay = ViewBindings.findChildViewById(rootView, id);
      if (vipExportDataLay == null) {
        break missingId;
      }

      // vip_info2_txv is checked before vip_info_txv because '2' sorts before '_'. If both were
      // missing, the message would name vip_info2_txv.
      id = R.id.vip_info2_txv;
      TextView vipInfo2Txv = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo2Txv == null) {
        break missingId;
      }

      id = R.id.vip_info_txv;
      TextView vipInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoTxv == null) {
        break missingId;
      }

      id = R.id.vip_lay;
      ConstraintLayout vipLay = ViewBindings.findChildViewById(rootView, id);
      if (vipLay == null) {
        break missingId;
      }

      id = R.id.vip_logo_img;
      ImageView vipLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (vipLogoImg == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.welcome_txv;
      TextView welcomeTxv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTxv == null) {
        break missingId;
      }

      id = R.id.wpwc_lay;
      UserItemView wpwcLay = ViewBindings.findChildViewById(rootView, id);
      if (wpwcLay == null) {
        break missingId;
      }

      id = R.id.yhcx_lay;
      UserItemView yhcxLay = ViewBindings.findChildViewById(rootView, id);
      if (yhcxLay == null) {
        break missingId;
      }

      id = R.id.yhxy_lay;
      UserItemView yhxyLay = ViewBindings.findChildViewById(rootView, id);
      if (yhxyLay == null) {
        break missingId;
      }

      // Last check. Reaching the constructor below means every lookup above returned a non-null
      // view of its declared class.
      id = R.id.ysxy_lay;
      UserItemView ysxyLay = ViewBindings.findChildViewById(rootView, id);
      if (ysxyLay == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView. Any other root class throws
      // ClassCastException here even though all the child lookups succeeded.
      return new FragmentUserBinding((ScrollView) rootView, aboutLay, backupLay, byjlLay,
          carManagerLay, couponsIcon, couponsLay, couponsSubtitleTxv, couponsTitleTxv, cxbgLay,
          cxpmLay, helpLay, idTag, info1Tag, info1Txv, info2Tag, info2Txv, info3Tag, info3Txv,
          infoLay, kefuLay, loginLay, myBadgeLay, myInfoCollectList, promoPairLay, settingLay,
          shareLay, shopArrow, shopCancelTxv, shopIcon, shopLay, shopStatusTxv, skinLay,
          statusSpaceView, thirdInfoCollectList, tjLay, txLay, typeEditLay, upgradeLay, userIcon,
          userIdTxv, userNameTxv, versionTxv, vipActionBtn, vipExportDataLay, vipInfo2Txv,
          vipInfoTxv, vipLay, vipLogoImg, vipTag, welcomeTxv, wpwcLay, yhcxLay, yhxyLay, ysxyLay);
    }
    // Report the first required view that could not be found
    ExceptionThrowers.throwNullPointer("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    // The message comes from getResourceName, which returns the full package:type/entry name, so a
    // missing ysxy_lay appears as the resource package name followed by ":id/ysxy_lay". This
    // return only satisfies the compiler's rule that every path after the call above ends in a
    // return.
    return null;
  }
}
