/*
 * Creates or edits a delivery address, chosen by the "type" extra, and saves it to the server with
 * optional address and doorplate photos. initView binds views and sets up photo picking; initData
 * reads the intent, fills the form in edit mode, loads country codes and watches the phone field.
 * A separate map screen (Google picker, H5 web map or AMap picker) returns the location through
 * onActivityResult into lat, lng and the address text. Saving runs isOk, then UpdateAddress posts
 * JSON plus image files. An SMS code is required only for a phone not in the passed list.
 */
package com.dorlalio.takeaways.activity.address;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.dorlalio.common.dialog.ImageCodeDialog;
import com.dorlalio.common.dialog.actionsheet.ActionSheetDialog;
import com.dorlalio.common.galleryfinal.GlideImageLoader;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.map.GaodeOption;
import com.dorlalio.common.model.CountryItem;
import com.dorlalio.common.model.Place;
import com.dorlalio.common.model.Response_AMap;
import com.dorlalio.common.model.Response_AddressResult;
import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.CommonUtils;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.EditUtils;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.JumpPermissionManagement;
import com.dorlalio.common.utils.LocationUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.RomUtils;
import com.dorlalio.common.utils.ScreenUtils;
import com.dorlalio.common.utils.StatusBarUtil;
import com.dorlalio.common.utils.TimeCountTextView;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.CommonTagsView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.dorlalio.takeaways.activity.WebViewActivity;
import com.dorlalio.takeaways.adapter.LabelAdapter;
import com.dorlalio.takeaways.bean.ReceiveAddress;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.model.GeoModel;
import com.dorlalio.takeaways.model.GeoResult;
import com.dorlalio.takeaways.utils.AnalyticsUtils;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRequestSuccessCallback itself because the delete and SMS requests pass this
 * activity as their callback; both replies land in the url-switching onSuccess below.
 */
public class AddAddressActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {
  /**
   * Values of the "type" extra. MODIFY fills the form from the "modle" extra and shows the delete
   * button; ADD starts with an empty form.
   */
  public static String ADD = "ADDRESS_ADD";
  public static String MODIFY = "ADDRESS_MODIFY";
  /**
   * Request codes for the AMap picker and the H5 map. The Google picker uses the literal 256
   * instead, and onActivityResult tells the three results apart by these codes.
   */
  public static int REQUEST_GAODE_CODE = 302;
  public static int REQUEST_H5_CODE = 301;

  /**
   * Assigned by the generated binder during initView, so these must stay non-private and are null
   * until binding runs.
   */
  EditText etConsigneeName, etConsigneePhone, etHouseNumber, etWX, etVerifyCode;
  TextView tvConsigneeAddress, tvAddSave, tvAddDelete, tvTitle, tvGetCode,tvCountryCode;
  LinearLayout llAddress, ll_sms_code, mPostPhotoLl, mPostDoorplateLl;
  ScrollView addressScrollView;
  Toolbar toolbar;
  GridView typeGridView;
  ImageView mAddImgIv, mNoticeIv, ivDoorPlate;
  List<String> labelList;
  /**
   * Crop size in pixels, computed by initCropWH.
   */
  int mImgWidth, mImgHeight;
  private ReceiveAddress mData;
  private String type;
  /**
   * Photo state comes in pairs. mAddressImg and mDoorplateImgPath hold compressed local files
   * waiting to be uploaded, while the Url fields hold photos already on the server from edit mode.
   * The close buttons clear both halves of a pair.
   */
  private String mAddressImg;
  private String mDoorplateImgPath;
  private String mAddressImgUrl;
  private String mDoorplateImgUrl;
  private TimeCountTextView timer;
  private boolean isFromOrder;
  CheckBox checkBox;
  /**
   * True when the typed number is missing from phoneList. This shows the SMS code row and makes
   * the code mandatory in isOk.
   */
  private boolean isNewPhone;
  private boolean isStartGMSLocation;
  /**
   * Chosen location as strings, taken from the stored address or a map result and sent unchanged
   * in the save request.
   */
  private String lat, lng;
  /**
   * 0 means the next picked photo goes to the address slot and 1 means the doorplate slot. onClick
   * sets it before the action sheet opens.
   */
  private int photoPosition;
  /**
   * Passed to Utils.loadIntoUseFitWidth, which reports through it whether an image loaded, so each
   * photo slot can switch between the upload prompt and the image.
   */
  public interface ImgLoadSuccess {
    void success();

    void fail();
  }

  private List<CountryItem.Country> countryList;
  private CommonTagsView tagsView;
  private LabelAdapter adapter;
  private View ivClose1, ivClose2;
  private ArrayList<String> phoneList;
  /**
   * The default "1" is replaced in initData by the intent extra, which may be null. The value is
   * passed back unchanged in the edit result.
   */
  private String mSupportCashOnline = "1";
  LinearLayout weChatLayout;
  private View dividerWx;
  /**
   * Address label id sent as "type": the 1-based position in the label list, with 4 as the
   * default.
   */
  private int typeId = 4;
  /**
   * True when the phone counts as a Chinese number. Together with the "cn" language, it makes the
   * WeChat account mandatory in isOk.
   */
  private boolean isChineseNumber;
  private ImageCodeDialog mImageCodeDialog;

  @Override
  protected void initView() {
    // Binding must come after setContentView, because the binder looks up views in the inflated
    // layout and throws if any required id is missing.
    setContentView(R.layout.activity_add_address);
    ButterKnife.bind(this);
    StatusBarUtil.immersive(this);
    StatusBarUtil.darkMode(this);
    StatusBarUtil.setPaddingSmart(this, toolbar);
    initCropWH();
    // GalleryFinal must be initialised before the gallery or camera is opened from the action
    // sheet.
    initGalleryFinal();
    
    // Letting the scroll view take focus before its children stops an EditText from grabbing focus
    // as soon as the screen opens.
    addressScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    addressScrollView.setFocusable(true);
    addressScrollView.setFocusableInTouchMode(true);
    // These two views are looked up only outside Chinese. Elsewhere they stay null, which is why
    // later code checks them before use.
    if (!LanguageUtils.INSTANCE.isZh()) {
      dividerWx = findViewById(R.id.dividerWx);
      tagsView = findViewById(R.id.tagsView);
    }
    // The close buttons may be absent from the layout, hence the null checks. Clearing a photo
    // empties both its local path and its server URL, so neither is sent on save, and the upload
    // prompt is shown again.
    ivClose1 = findViewById(R.id.ivClose1);
    if (ivClose1 != null) {
      ivClose1.setOnClickListener(v -> {
        mAddressImg = "";
        mAddressImgUrl = "";
        mPostPhotoLl.setVisibility(View.VISIBLE);
        mAddImgIv.setVisibility(View.GONE);
        ivClose1.setVisibility(View.GONE);
      });
    }
    ivClose2 = findViewById(R.id.ivClose2);
    if (ivClose2 != null) {
      ivClose2.setOnClickListener(v -> {
        mDoorplateImgPath = "";
        mDoorplateImgUrl = "";
        mPostDoorplateLl.setVisibility(View.VISIBLE);
        ivDoorPlate.setVisibility(View.GONE);
        ivClose2.setVisibility(View.GONE);
      });
    }
  }

  private void initCropWH() {
    // Width is the screen width minus a 24 margin converted by Utils.dip2px; height is a fixed 198
    // converted the same way.
    mImgWidth = ScreenUtils.getScreenWidth() - Utils.dip2px(this, 24);
    mImgHeight = Utils.dip2px(this, 198);
  }

  @Override
  protected void initData() {
    // type must be present, because it is compared with MODIFY and ADD below and again when
    // country codes arrive and when saving.
    type = getIntent().getStringExtra("type");
    phoneList = getIntent().getStringArrayListExtra("phone_list");
    isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
    mSupportCashOnline = getIntent().getStringExtra("support_cash_online");
    // Countdown of 60 seconds with 1-second ticks, attached to the get-code button. It is started
    // only when the SMS request succeeds without needing an image code.
    timer = new TimeCountTextView(60 * 1000, 1000, tvGetCode, this);

    toolbar.setNavigationOnClickListener(v -> finish());

    // The first three labels are shared by all languages. In Chinese a fourth label is added and a
    // grid is used, where tapping position p sets typeId to p + 1 (the third cell, position 2,
    // gives 3). Other languages use the tag view, whose selection is read only when saving.
    labelList = new ArrayList<>();
    labelList.add(getString(R.string.家));
    labelList.add(getString(R.string.公司));
    labelList.add(getString(R.string.学校));
    if (LanguageUtils.INSTANCE.isZh()) {
      labelList.add(getString(R.string.其他));
      adapter = new LabelAdapter(this);
      typeGridView.setAdapter(adapter);
      adapter.setData(labelList);
      typeGridView.setOnItemClickListener((parent, view, position, id) -> {
        typeId = position + 1;
        adapter.setPosition(position);
      });
    } else {
      if (tagsView != null) {
        tagsView.setTagItemPadding(8, 3);
        tagsView.setTagList(labelList);
      }
    }
    // In edit mode the stored address comes from the "modle" extra and fills the form. When opened
    // from an order, delete stays hidden in either mode.
    if (type.equals(MODIFY)) {
      tvTitle.setText(R.string.修改地址);
      tvAddDelete.setVisibility(View.VISIBLE);
      mData = (ReceiveAddress) getIntent().getSerializableExtra("modle");
      bindViewData();
    } else if (type.equals(ADD)) {
      tvTitle.setText(R.string.新增收货地址);
      tvAddDelete.setVisibility(View.GONE);
    }
    if (isFromOrder) {
      tvAddDelete.setVisibility(View.GONE);
    }
    // The check box is visible only when the API URL contains "io", and isGoogleAviable reads it
    // under that same condition.
    checkBox.setVisibility(Api.getApiUrl().contains("io") ? View.VISIBLE : View.GONE);
    // Only prepares the AMap client and its listener; no location request is started here.
    initLocation();
    //国别码 选择
    requestCountryCodes();
    etConsigneePhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Acts only once the text is longer than six characters. The SMS row is toggled only when
        // a non-empty phone list was passed; with no list, isNewPhone keeps its last value. Once
        // at least two country codes are loaded, a number that Utils.isChinaMobile accepts selects
        // entry 1 and any other number selects entry 0.
        if (s.length() > 6) {
          if (phoneList != null && phoneList.size() > 0) {
            if (phoneList.contains(s.toString())) {
              ll_sms_code.setVisibility(View.GONE);
              isNewPhone = false;
            } else {
              ll_sms_code.setVisibility(View.VISIBLE);
              isNewPhone = true;
            }
          }
          String phone = s.toString();
          if (countryList != null && countryList.size() >= 2) {
            if (Utils.isChinaMobile(phone)) {
              isChineseNumber = true;
              tvCountryCode.setText(countryList.get(1).code_short);
              mCountryCode = countryList.get(1).code;
            } else {
              isChineseNumber = false;
              tvCountryCode.setText(countryList.get(0).code_short);
              mCountryCode = countryList.get(0).code;
            }
          }
        }
      }
    });
    // Sets the WeChat row from the current language and isChineseNumber. The country picker calls
    // it again after each change.
    setCodeEdit();
  }
  /**
   * Shows the WeChat row only when the common LanguageUtils reports "cn", with a hint that depends
   * on isChineseNumber. In any other language the row and its divider are hidden.
   */
  private void setCodeEdit(){
    if (com.dorlalio.common.utils.LanguageUtils.getLanguageStr().equals("cn")){
      weChatLayout.setVisibility(View.VISIBLE);
      if (dividerWx != null) {
        dividerWx.setVisibility(View.VISIBLE);
      }
      if (isChineseNumber){
        etWX.setHint(getResources().getString(R.string.请输入微信账号方便联系取餐));
      }else {
        etWX.setHint("留下Wechat,可作为备用联系方式");
      }
    }else {
      weChatLayout.setVisibility(View.GONE);
      if (dividerWx != null) {
        dividerWx.setVisibility(View.GONE);
      }
    }
  }
  private void requestCountryCodes() {
    // Loads the country code list asynchronously. Until it arrives, countryList stays null, so the
    // phone watcher and the code picker skip their work.
    HttpUtils.postUrl(this, "magic/countrycode", null, false, new OnRequestSuccessCallback() {
      @Override
      public void onBeforeAnimate() {

      }

      @Override
      public void onSuccess(String url, String data) {
        Gson gson = new Gson();
        CountryItem countryItem = gson.fromJson(data, CountryItem.class);
        // Only error "0" is handled; any other code leaves the list unset and shows nothing. In
        // add mode the first entry becomes the default code, while edit mode keeps the code set by
        // bindViewData.
        if (countryItem.error.equals("0")) {
          countryList = countryItem.data;
          if (type.equals(ADD)) {
            tvCountryCode.setText(countryList.get(0).code_short);
            mCountryCode = countryList.get(0).code;
          }
          if (!countryList.isEmpty()){
            // The confirm callback receives the chosen row index. It updates the code, sets
            // isChineseNumber only for "0086", and when the phone is longer than six characters it
            // checks code and phone as one string. An invalid result only shows a warning and does
            // not block the change.
            countryPickerView = new OptionsPickerBuilder(AddAddressActivity.this, (int options1, int option2, int options3, View v) -> {
              tvCountryCode.setText(countryList.get(options1).code_short);
              mCountryCode = countryList.get(options1).code;
              isChineseNumber = TextUtils.equals("0086", mCountryCode);
              String phone = etConsigneePhone.getText().toString().trim();
              if (phone.length() > 6) {
                if (!Utils.isMobileOK(mCountryCode + phone)) {
                  ToastUtil.show(getString(R.string.手机号码有误));
                }
              }
              setCodeEdit();
            }).setCancelText(getString(R.string.取消)).setSubmitText(getString(R.string.确定)).build();
            countryPickerView.setPicker(countryList);
          }else {
            ToastUtil.show(countryItem.message);
          }
        }
      }

      @Override
      public void onErrorAnimate() {

      }
    });
  }

  @Override
  public void onSuccess(String url, String data) {
    try {
      Gson gson = new Gson();
      switch (url) {
        case "client/member/addr/delete":
          SharedResponse response = gson.fromJson(data, SharedResponse.class);
          if (response.error.equals("0")) {
            ToastUtil.show(getString(R.string.删除成功));
            finish();
          } else {
            // Utils.exit receives the server error code before the message is shown; what it does
            // depends on that code.
            Utils.exit(this, response.error);
            ToastUtil.show(response.message);
          }
          break;
        case "magic/sendsms":
          com.dorlalio.common.model.Response res = gson.fromJson(data, com.dorlalio.common.model.Response.class);
          if (res.error.equals("0")) {
            // sms_code "1" means an image code is needed first. The dialog is shown, and once it
            // verifies, RequestSMSData is sent again. Otherwise the SMS was sent and the countdown
            // starts.
            if (res.data.sms_code.equals("1")) {
              showImageCodeDialog(etConsigneePhone.getText().toString(), mCountryCode);
            }else {
              timer.start();
            }
          } else {
            ToastUtil.show(res.message);
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBeforeAnimate() {

  }

  @Override
  public void onErrorAnimate() {

  }

  /**
   * Fills the form from mData in edit mode. A missing country code is inferred: a number
   * Utils.isChinaMobile accepts becomes "0086", any other becomes "00855". Either "0086" or "+86"
   * marks the number as Chinese. An empty photo slot shows the upload prompt; otherwise the stored
   * URL is loaded and kept so it is sent again on save.
   */
  private void bindViewData() {
    etConsigneeName.setText(mData.contact);
    etConsigneePhone.setText(mData.phone_number);
    tvConsigneeAddress.setText(mData.address);
    etHouseNumber.setText(mData.house);
    etWX.setText(mData.wx_account);
    typeId = mData.type;
    lat = mData.lat;
    lng = mData.lng;
    mCountryCode = mData.country_code;
    if (TextUtils.isEmpty(mData.country_code)) {
      if (Utils.isChinaMobile(mData.phone_number)) {
        mCountryCode = "0086";
      } else {
        mCountryCode = "00855";
      }
    }
    tvCountryCode.setText(EditUtils.changeCode(mCountryCode));
    if (TextUtils.equals(mCountryCode,"0086") || TextUtils.equals(mCountryCode,"+86")) {
      isChineseNumber = true;
    }
    if (TextUtils.isEmpty(mData.addr_photo)) {
      mPostPhotoLl.setVisibility(View.VISIBLE);
      mAddImgIv.setVisibility(View.GONE);
      if (ivClose1 != null) {
        ivClose1.setVisibility(View.GONE);
      }
    } else {
      mAddressImgUrl = mData.addr_photo;
      loadAddressPic(mAddressImgUrl, mAddImgIv);
    }
    ELog.i("mData.addr_photo2" + mData.addr_photo2);
    if (TextUtils.isEmpty(mData.addr_photo2)) {
      mPostDoorplateLl.setVisibility(View.VISIBLE);
      ivDoorPlate.setVisibility(View.GONE);
      if (ivClose2 != null) {
        ivClose2.setVisibility(View.GONE);
      }
    } else {
      mDoorplateImgUrl = mData.addr_photo2;
      loadAddressPic(mDoorplateImgUrl, ivDoorPlate);
    }
    // The stored type is 1-based, while the grid and tag view select by 0-based index, so type 3
    // selects index 2.
    if (LanguageUtils.INSTANCE.isZh()) {
      adapter.setPosition(mData.type - 1);
    } else {
      tagsView.setSelectItem(typeId - 1);
    }
  }

  /**
   * Shows the image view and loads s into it, fitting its width. Remote URLs starting with http
   * are first turned into a 160 by 160 variant by ImageLoaderUtils, while local file paths pass
   * unchanged. The view id picks the placeholder and which prompt and close button to toggle: on
   * success the prompt hides and the close button appears, and on failure the reverse happens.
   */
  private void loadAddressPic(String s, ImageView imageView) {
    imageView.setVisibility(View.VISIBLE);
    if (s != null && (s.startsWith("http") || s.startsWith("https"))) {
      s = ImageLoaderUtils.INSTANCE.imageUriTransform(s, 160, 160);
    }

    if (imageView.getId() == R.id.iv_doorplate) {
      Utils.loadIntoUseFitWidth(context, s, imageView, R.mipmap.img_doorplate_black, new ImgLoadSuccess() {
        @Override
        public void success() {
          ELog.i("load success");
          mPostDoorplateLl.setVisibility(View.GONE);
          if (ivClose2 != null) {
            ivClose2.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void fail() {
          ELog.i("load fail");
          mPostDoorplateLl.setVisibility(View.VISIBLE);
          if (ivClose2 != null) {
            ivClose2.setVisibility(View.GONE);
          }
        }
      });
    } else {
      Utils.loadIntoUseFitWidth(context, s, imageView, R.mipmap.img_door_head_black, new ImgLoadSuccess() {
        @Override
        public void success() {
          mPostPhotoLl.setVisibility(View.GONE);
          if (ivClose1 != null) {
            ivClose1.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void fail() {
          mPostPhotoLl.setVisibility(View.VISIBLE);
          if (ivClose1 != null) {
            ivClose1.setVisibility(View.GONE);
          }
        }
      });
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // When the flag is set, the progress dialog is dismissed once and the flag is cleared. The
    // notice image is hidden every time the screen resumes.
    if (isStartGMSLocation) {
      ProgressDialogUtil.dismiss(this);
      isStartGMSLocation = false;
    }
    mNoticeIv.setVisibility(View.GONE);
  }

  /**
   * Cached so that repeated permission prompts reuse one dialog.
   */
  private CallDialog locationDlg;

  @Override
  public void showMissingPermissionDialog() {
    if (locationDlg == null) {
      locationDlg = new CallDialog(context);
      locationDlg.setTipTitle(context.getString(R.string.定位服务未开启2))
        .setMessage(context.getString(R.string.柬单点需要知道您的位置才能提供更好的服务请去开启定位服务))
        .setRightButton(context.getString(R.string.去开启), v -> JumpPermissionManagement.GoToSetting(AddAddressActivity.this))
        .setLeftButton(context.getString(R.string.取消), v -> startGoogleSeclctOrH5(Api.getLAT(), Api.getLNG()));
      locationDlg.setCancelable(false);
    }
    if (locationDlg != null && !locationDlg.isShowing()) {
      locationDlg.show();
    }
  }

  public void showMissingCameraDialog() {
    // A new dialog is built on each call. The refuse button's handler is empty.
    CallDialog mTipDialog = new CallDialog(context);
    mTipDialog.setTipTitle(context.getString(R.string.请求相机权限))
      .setMessage(context.getString(R.string.柬单点未获得相机权限拍照功能不能正常使用请开启权限后再使用))
      .setRightButton(context.getString(R.string.去设置), v -> JumpPermissionManagement.GoToSetting(AddAddressActivity.this))
      .setLeftButton(context.getString(R.string.拒绝), v -> {
      });
    mTipDialog.setCancelable(false);
    mTipDialog.show();
  }

  public void onClick(View view) {
    // Single click handler for every view the binder wired, dispatched by view id.
    switch (view.getId()) {
      case R.id.ll_country_code:
        // Preselects the row whose code equals mCountryCode. If none matches, row 0 is used, and
        // if several match, the last one wins. Nothing happens until the country codes have
        // loaded.
        if (countryPickerView != null && countryList != null) {
          int selector = 0;
          for (int i = 0; i < countryList.size(); i++) {
            String code = countryList.get(i).code;
            if (TextUtils.equals(mCountryCode, code)) {
              selector = i;
            }
          }
          countryPickerView.setSelectOptions(selector);
          countryPickerView.show();
        }
        break;
      case R.id.address_add_iv:
      case R.id.address_add_rl:
        // The photo and its container open the same picker; photoPosition tells the picker
        // callback which slot to fill.
        photoPosition = 0;
        ActionSheetDialogNoTitle();
        break;
      case R.id.iv_doorplate:
      case R.id.address_doorplate_rl:
        photoPosition = 1;
        ActionSheetDialogNoTitle();
        break;
      case R.id.notice_iv:
        // Reopens the map picker at the coordinates last passed to startGoogleSeclctOrH5.
        startGoogleSeclctOrH5(mTempLat, mTempLng);
        mNoticeIv.setVisibility(View.GONE);
        break;
      case R.id.tv_add_delete:
        CallDialog mTipDialog = new CallDialog(this);
        mTipDialog.setTipTitle(getString(R.string.温馨提示))
          .setMessage(getString(R.string.确定要删除该地址吗))
          .setLeftButton(getString(R.string.取消), null).setRightButton(getString(R.string.确认), v -> {
          // The delete request is sent and the screen finishes immediately; the reply is handled
          // in onSuccess.
          DeleteADdress();
          finish();
        }).show();
        break;
      case R.id.ll_address:
        // When opened from an order, the map location cannot be changed from this screen.
        if (isFromOrder) {
          break;
        }
        startMap();
        break;
      case R.id.tv_add_save:
        // A tap that Utils.isFastDoubleClick flags is ignored, and the address is saved only when
        // isOk passes.
        if (!Utils.isFastDoubleClick()) {
          if (isOk()) {
            UpdateAddress(type);
          }
        }
        break;
      case R.id.tv_get_code:
        String phone = etConsigneePhone.getText().toString();
        // The bare number, without the country code, is checked for emptiness and then by
        // Utils.isPhoneLegal before an SMS is requested.
        if (TextUtils.isEmpty(phone)) {
          ToastUtil.show(getString(R.string.手机号为空));
        } else if (!Utils.isPhoneLegal(phone)) {
          ToastUtil.show(getString(R.string.手机格式有误));
        } else {
          RequestSMSData();
        }
        break;

      default:
        break;
    }
  }

  /**
   * 不带title的dialog  拍照或者相册选择
   */
  private void ActionSheetDialogNoTitle() {
    // Asks for storage and camera permissions together. The two-item sheet appears only after they
    // are granted, and denial is silently ignored. Row 0 opens the gallery and any other row opens
    // the camera.
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    requestRuntimePermission(perms, new PermissionListener() {
      @Override
      public void onGranted() {
        String[] stringItems = {getString(R.string.从相册上传), getString(R.string.拍照)};
        final ActionSheetDialog dialog = new ActionSheetDialog(AddAddressActivity.this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
          if (position == 0) {
            openGallerySingle();
          } else {
            openCamera();
          }
          dialog.dismiss();
        });
      }

      @Override
      public void onDenied(List<String> deniedPermissions) {
      }
    });
  }

  /**
   * Global GalleryFinal setup with a Glide-based image loader; it must run before
   * openGallerySingle or openCamera.
   */
  private void initGalleryFinal() {
    ThemeConfig themeConfig = new ThemeConfig.Builder()
      .setIconCamera(R.mipmap.icon_camera)
      .build();
    CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), themeConfig).build();
    GalleryFinal.init(coreConfig);
  }

  /**
   * The gallery and the camera share this request code, so results are told apart by
   * photoPosition, not by code.
   */
  private final int CAPTURE_IMAGE = 10001;

  private void openGallerySingle() {
    FunctionConfig functionConfig = new FunctionConfig.Builder()
      .setEnableCamera(false)
      .setMutiSelectMaxSize(1)
      .setEnableEdit(false)
      .setEnableCrop(false)
      .setForceCrop(false)
      .setEnableRotate(false)
      .setEnablePreview(true)
      .build();
    GalleryFinal.openGallerySingle(CAPTURE_IMAGE, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
      @Override
      public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first result is used. It is compressed with Utils.compress, and the returned
        // path is stored for upload and shown in the slot chosen by photoPosition.
        if (photoPosition == 0) {
          mAddressImg = Utils.compress(2, resultList.get(0).getPhotoPath());
          loadAddressPic(mAddressImg, mAddImgIv);
        } else if (photoPosition == 1) {
          mDoorplateImgPath = Utils.compress(2, resultList.get(0).getPhotoPath());
          loadAddressPic(mDoorplateImgPath, ivDoorPlate);
        }
      }

      @Override
      public void onHanlderFailure(int requestCode, String errorMsg) {
      }
    });
  }

  private void openCamera() {
    // Rechecks only the camera permission. If it is not granted, the settings prompt is shown
    // instead of opening the camera.
    String[] arr = {Manifest.permission.CAMERA};
    List<String> permList = new ArrayList<>();
    for (int i = 0; i < arr.length; i++) {
      String perm = arr[i];
      if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
        permList.add(perm);
      }
    }
    if (!permList.isEmpty()) {
      showMissingCameraDialog();
      return;
    }
    FunctionConfig functionConfig = new FunctionConfig.Builder()
      .setEnableCamera(true)
      .setEnableEdit(false)
      .setEnableCrop(false)
      .setEnableRotate(false)
      .setEnablePreview(true)
      .build();
    GalleryFinal.openCamera(CAPTURE_IMAGE, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
      @Override
      public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        if (photoPosition == 0) {
          mAddressImg = Utils.compress(2, resultList.get(0).getPhotoPath());
          loadAddressPic(mAddressImg, mAddImgIv);
        } else if (photoPosition == 1) {
          mDoorplateImgPath = Utils.compress(2, resultList.get(0).getPhotoPath());
          loadAddressPic(mDoorplateImgPath, ivDoorPlate);
        }
      }

      @Override
      public void onHanlderFailure(int requestCode, String errorMsg) {
      }
    });
  }

  private void RequestSMSData() {
    JSONObject jsonObject = new JSONObject();
    try {
      // The number sent is the country code followed by the typed number; for example, "00855" and
      // "12345678" give "0085512345678".
      jsonObject.put("mobile", mCountryCode + etConsigneePhone.getText().toString());
      HttpUtils.postUrl(this, "magic/sendsms", jsonObject.toString(), true, this);
    } catch (Exception e) {
      ToastUtil.show(getString(R.string.网络出现了小问题));
    }
  }

  private void showImageCodeDialog(String phone, String code) {
    // Created once and reused, with the phone and code refreshed on each show. A verified image
    // code triggers another SMS request, whose reply comes back through onSuccess.
    if (mImageCodeDialog == null) {
      mImageCodeDialog = new ImageCodeDialog(AddAddressActivity.this);
      mImageCodeDialog.setVerifyImageCodeListener(new ImageCodeDialog.VerifyImageCodeListener() {
        @Override
        public void verifyResult(boolean result) {
          if (result) {
            RequestSMSData();
          }
        }
      });
    }
    mImageCodeDialog.setRequestParams(phone, code);
    mImageCodeDialog.show();

  }

  private void startMap() {
    // Only one distribution channel, read with WalleChannelReader, asks the server whether to use
    // the AMap picker. Every other channel goes straight to startGoogleSeclctOrH5 at the user's
    // last known coordinates.
    String channel = WalleChannelReader.getChannel(getApplicationContext());
    if (TextUtils.equals("huawei", channel)) {

      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("ver", CommonUtils.INSTANCE.getVersionName(false));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      HttpUtils.postUrl(this, "magic/maps", jsonObject.toString(), true, new OnRequestSuccessCallback() {
        @Override
        public void onBeforeAnimate() {

        }

        @Override
        public void onSuccess(String url, String data) {
          Gson gson = new Gson();
          Response_AMap response_aMap = gson.fromJson(data, Response_AMap.class);
          // The AMap picker is used only when the reply's is_gd_map is "1". A missing body or
          // data, any other value, or a request error falls back to the Google or H5 picker.
          if (response_aMap == null || response_aMap.data == null || !TextUtils.equals("1", response_aMap.data.is_gd_map)) {
            startGoogleSeclctOrH5(Api.USER_LAT, Api.USER_LNG);
          } else {
            //跳转高德地图
            Intent intent = new Intent(context, AMapPickerActivity.class);
            // Starts the picker at the saved coordinates when both parse to non-zero values;
            // otherwise it starts at Api.USER_LAT/USER_LNG.
            if (!TextUtils.isEmpty(lat)
              && !TextUtils.isEmpty(lng)
              && Double.valueOf(lat) != 0
              && Double.valueOf(lng) != 0) {
              intent.putExtra("update_lat", Double.valueOf(lat));
              intent.putExtra("update_lng", Double.valueOf(lng));
            } else {
              intent.putExtra("update_lat", Api.USER_LAT);
              intent.putExtra("update_lng", Api.USER_LNG);
            }
            intent.putExtra("name", tvConsigneeAddress.getText().toString());
            startActivityForResult(intent, REQUEST_GAODE_CODE);
          }
        }

        @Override
        public void onErrorAnimate() {
          startGoogleSeclctOrH5(Api.USER_LAT, Api.USER_LNG);
        }
      });
    } else {
      startGoogleSeclctOrH5(Api.USER_LAT, Api.USER_LNG);
    }

  }

  /**
   * The last coordinates passed to startGoogleSeclctOrH5, reused by the notice image click.
   */
  private double mTempLat, mTempLng;

  /**
   * Uses the H5 web map when RomUtils' vendor check reports true or Google is unavailable;
   * otherwise it uses the Google place picker with request code 256. The H5 page gets the given
   * coordinates, plus the saved ones as strings when both are set. The Google picker prefers the
   * saved coordinates when both are non-zero and falls back to the arguments.
   */
  private void startGoogleSeclctOrH5(double lat, double lng) {
    mTempLat = lat;
    mTempLng = lng;
    if (RomUtils.isHuawei() || !isGoogleAviable()) {//华为手机或者google服务不可用，都使用H5地图
      Intent intent = new Intent(this, WebViewActivity.class);
      intent.putExtra(WebViewActivity.URL, Api.APP_URL + "/ucenter/addr/add_android_map.html");
      intent.putExtra("update_lat", lat);
      intent.putExtra("update_lng", lng);
      if (!TextUtils.isEmpty(this.lat) && !TextUtils.isEmpty(this.lng)) {
        intent.putExtra("edit_lat", this.lat);
        intent.putExtra("edit_lng", this.lng);
      }
      intent.putExtra("map_notice", 0);
      startActivityForResult(intent, REQUEST_H5_CODE);
    } else {
      Intent intent = new Intent(context, GooglePlacePickerActivity.class);
      if (!TextUtils.isEmpty(this.lat)
        && !TextUtils.isEmpty(this.lng)
        && Double.valueOf(this.lat) != 0
        && Double.valueOf(this.lng) != 0) {
        intent.putExtra("update_lat", Double.valueOf(this.lat));
        intent.putExtra("update_lng", Double.valueOf(this.lng));
      } else {
        intent.putExtra("update_lat", lat);
        intent.putExtra("update_lng", lng);
      }
      intent.putExtra("name", tvConsigneeAddress.getText().toString());
      startActivityForResult(intent, 256);
    }
  }

  /**
   * Sends the stored address id to the delete endpoint; the reply is handled in onSuccess.
   */
  private void DeleteADdress() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("addr_id", mData.addressId);
      HttpUtils.postUrl(this, "client/member/addr/delete", jsonObject.toString(), true, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the save request and posts it together with any new photo files. It expects isOk to
   * have passed already. addr_id is included only in edit mode.
   */
  private void UpdateAddress(String type) {
    showProgressDialog(this);
    JSONObject jsonObject = new JSONObject();
    try {
      if (type.equals(MODIFY)) {
        jsonObject.put("addr_id", mData.addressId);
      }
      jsonObject.put("contact", etConsigneeName.getText().toString());
      jsonObject.put("addr", tvConsigneeAddress.getText().toString());
      jsonObject.put("house", etHouseNumber.getText().toString());
      jsonObject.put("lat", lat);
      jsonObject.put("lng", lng);
      // Outside Chinese, the type comes from the first selected tag as index + 1, or 4 when
      // nothing is selected. In Chinese, typeId was already set by grid taps.
      if (!LanguageUtils.INSTANCE.isZh()) {
        if (tagsView != null
          && tagsView.getSelectedTagInfo().size() > 0) {
          CommonTagsView.TagInfoBean infoBean = tagsView.getSelectedTagInfo().get(0);
          typeId = infoBean.getIndex() + 1;
        } else {
          typeId = 4;
        }
      }
      jsonObject.put("type", typeId);
      String wax = etWX.getText().toString().trim();
      String wxaccount = wax == null ? "" : wax;
      String verify = etVerifyCode.getText().toString().trim();
      String mobile = mCountryCode + etConsigneePhone.getText().toString().trim();
      jsonObject.put("mobile", mobile);
      jsonObject.put("wx_account", wxaccount);
      // The SMS code is sent only for a number that is not in the passed phone list.
      if (isNewPhone) {
        jsonObject.put("sms_code", verify);
      }
      // In edit mode, mData takes the new name, house number and mobile so the result intent
      // returns them. The address text and coordinates are not written into it.
      if (type.equals(MODIFY)) {
        mData.contact = etConsigneeName.getText().toString();
        mData.house = etHouseNumber.getText().toString();
        mData.mobile = mobile;
      }
      // Server URLs and new local files share the same keys. A slot emptied with its close button
      // sends "", while a URL that is still null is left out, since JSONObject.put with null
      // removes the key.
      jsonObject.put("addr_photo", mAddressImgUrl);
      jsonObject.put("addr_photo2", mDoorplateImgUrl);
      final String json = jsonObject.toString();
      Map<String, File> fileMap = new HashMap<>();
      if (!TextUtils.isEmpty(mAddressImg)) {
        fileMap.put("addr_photo", new File(mAddressImg));
      }
      if (!TextUtils.isEmpty(mDoorplateImgPath)) {
        fileMap.put("addr_photo2", new File(mDoorplateImgPath));
      }
      if (type.equals(MODIFY)) {
        // In edit mode a success returns the updated mData, the cash flag and the phone list with
        // result code -1, which is RESULT_OK, and then finishes.
        HttpUtils.postFile(this, "client/member/addr/update", json, fileMap, new StringCallback() {
          @Override
          public void onSuccess(String o, Call call, Response response) {
            try {
              Gson gson = new Gson();
              Response_AddressResult result = gson.fromJson(o, Response_AddressResult.class);
              if (result.error.equals("0")) {
                AnalyticsUtils.getInstance().onEventAnalysis("Quality_Users");
                ToastUtil.show(getString(R.string.保存成功));
                Intent intent = new Intent();
                intent.putExtra("address", mData);
                intent.putExtra("support_cash_online", mSupportCashOnline);
                intent.putStringArrayListExtra("phone_list", phoneList);
                setResult(-1, intent);
                finish();
              } else {
                Utils.exit(context, result.error);
                // A message that contains the invalid-phone text also logs an analytics event.
                if (result.message.contains(getString(R.string.err_手机号码有误))) {
                  AnalyticsUtils.getInstance().onEventAnalysis("Address_phone");
                }
                ToastUtil.show(result.message);
              }
            } catch (Exception e) {
              ToastUtil.show(e.getMessage());
            }
          }

          // Runs after both success and failure, so the progress dialog shown at the start is
          // always dismissed.
          @Override
          public void onAfter(String s, @Nullable Exception e) {
            super.onAfter(s, e);
            dismiss(AddAddressActivity.this);
          }
        });
      } else {
        HttpUtils.postFile(this, "client/member/addr/create", json, fileMap, new StringCallback() {
          @Override
          public void onSuccess(String o, Call call, Response response) {
            try {
              Gson gson = new Gson();
              Response_AddressResult result = gson.fromJson(o, Response_AddressResult.class);
              if (result.error.equals("0")) {
                ToastUtil.show(getString(R.string.保存成功));
                finish();
              } else {
                Utils.exit(context, result.error);
                ToastUtil.show(result.message);
              }
            } catch (Exception e) {
              ToastUtil.show(R.string.数据解析异常);
            }
          }

          @Override
          public void onAfter(String s, @Nullable Exception e) {
            super.onAfter(s, e);
            dismiss(AddAddressActivity.this);
          }
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Checks the fields in a fixed order and stops at the first problem with a message: name, phone,
   * country code, house number, map address, then WeChat when the language is "cn" and the number
   * is Chinese, then the SMS code for a new phone. Values are trimmed, so whitespace alone counts
   * as empty. The phone's format is not checked here.
   */
  public boolean isOk() {
    String consignee = etConsigneeName.getText().toString().trim();
    String phonenumber = etConsigneePhone.getText().toString().trim();
    String houseNumber = etHouseNumber.getText().toString().trim();
    String wxaccount = etWX.getText().toString().trim();
    String verify = etVerifyCode.getText().toString().trim();
    if (TextUtils.isEmpty(consignee)) {
      AnalyticsUtils.getInstance().onEventAnalysis("No_Address_name");
      Toast.makeText(this, R.string.请输入收货人姓名, Toast.LENGTH_SHORT).show();
      return false;
    } else if (TextUtils.isEmpty(phonenumber)) {
      Toast.makeText(this, R.string.请输入收货人手机号, Toast.LENGTH_SHORT).show();
      return false;
    } else if (TextUtils.isEmpty(mCountryCode)) {
      Toast.makeText(this, R.string.国别码不能为空, Toast.LENGTH_SHORT).show();
      return false;
    } else if (TextUtils.isEmpty(houseNumber)) {
      AnalyticsUtils.getInstance().onEventAnalysis("Address_detailed");
      Toast.makeText(this, R.string.详细地址不能为空, Toast.LENGTH_SHORT).show();
      return false;
    } else if (TextUtils.isEmpty(tvConsigneeAddress.getText())) {
      AnalyticsUtils.getInstance().onEventAnalysis("Address_Map");
      ToastUtil.show(getString(R.string.请选择地址));
      return false;
    } else if (com.dorlalio.common.utils.LanguageUtils.getLanguageStr().equals("cn") && isChineseNumber && TextUtils.isEmpty(wxaccount)) {
      ToastUtil.show(getString(R.string.请输入微信账号方便联系取餐));
      return false;
    } else if (isNewPhone) {
      if (TextUtils.isEmpty(verify)) {
        ToastUtil.show(getString(R.string.验证码不能为空));
        return false;
      }
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK
      && (requestCode == 256 || requestCode == REQUEST_GAODE_CODE)
      && data != null) {
      ProgressDialogUtil.dismiss(this);
      lat = data.getStringExtra("lat");
      lng = data.getStringExtra("lng");
      String address = data.getStringExtra("address");
      ELog.d("谷歌地图获取定位 lat:" + lat + " lng:" + lng + " name:" + address);
      tvConsigneeAddress.setText(address);
    }
    if (requestCode == REQUEST_H5_CODE && resultCode == 200 && null != data) {
      boolean isLocationSuccess = data.getBooleanExtra("location_status", false);
      if (!isLocationSuccess) {
        ToastUtil.show("定位失败！");
      } else {
        String name = data.getStringExtra("addr");
        lat = data.getStringExtra("lat");
        lng = data.getStringExtra("lng");
        ELog.d("H5获取定位 lat:" + lat + " lng:" + lng);
        tvConsigneeAddress.setText(name);
        // An address name that contains a degree sign is replaced with a reverse-geocoded name.
        if (!TextUtils.isEmpty(name) && name.contains("°")) {//获取谷歌地图逆地址解析
          requestGeoData(lat + "", lng + "");
        }
      }
    }
  }

  /*
   * 谷歌Geocoding API
   * 根据经纬度，反向获取地址名称
   */
  public void requestGeoData(String lat, String lng) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("lat", lat);
      jsonObject.put("lng", lng);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    final String json = jsonObject.toString();
    HttpUtils.postUrl(this, Api.GOOGLE_GEOCODE, json, true, new OnRequestSuccessCallback() {
      @Override
      public void onBeforeAnimate() {

      }

      @Override
      public void onSuccess(String url, String data) {
        ELog.i(data);
        Gson gson = new Gson();
        GeoResult geo = gson.fromJson(data, GeoResult.class);
        if ("OK".equalsIgnoreCase(geo.status)) {
          List<GeoModel> models = new ArrayList<>();
          List<GeoModel> list = geo.results;
          if (list == null || list.size() == 0) {
            return;
          }
          for (int i = 0; i < list.size(); i++) {
            GeoModel m = list.get(i);
            if (m.isDataValid()) {
              models.add(m);
            }
          }
          if (models.size() > 0) {
            Place place = models.get(0);
            tvConsigneeAddress.setText(place.getName());
          }
        }
        ProgressDialogUtil.dismiss(context);
      }

      @Override
      public void onErrorAnimate() {
        ProgressDialogUtil.dismiss(context);
      }
    });
  }

  /**
   * Utils.isGoogleAvaiable decides first. Only when it reports false and the API URL contains "io"
   * does the visible check box override it.
   */
  public boolean isGoogleAviable() {
    boolean isGoogleOk = Utils.isGoogleAvaiable();
    if (!isGoogleOk && Api.getApiUrl().contains("io")) {
      isGoogleOk = checkBox.isChecked();
    }
    return isGoogleOk;
  }

  /* **** 高德地图 ********************************************** */
  private AMapLocationClient locationClient = null;
  private AMapLocationClientOption locationOption = null;
  /**
   * Uses the AMap fix when errorCode is 0. Otherwise it starts from Api.getLAT/getLNG and replaces
   * them with the LocationUtils.getLocation fix when that is non-null. The result is written to
   * the shared Api.USER_LAT/USER_LNG, and the map picker opens there.
   */
  AMapLocationListener locationListener = location -> {
    ProgressDialogUtil.dismiss(context);
    double lat = 0.0;
    double lng = 0.0;
    if (null != location && location.getErrorCode() == 0) {
      lat = location.getLatitude();
      lng = location.getLongitude();
      ELog.i("AddAddressActivity 高德定位成功" + Api.getLAT() + " " + Api.getLNG());
    } else {
      lat = Api.getLAT();
      lng = Api.getLNG();
      Location loc = LocationUtils.getLocation(context);
      if (loc!=null){
        lat=loc.getLatitude();
        lng=loc.getLongitude();
      }
      ELog.i("AddAddressActivity 高德定位定位失败，loc is null 通过gps" + Api.getLAT() + " " + Api.getLNG());
    }
    Api.USER_LAT = lat;
    Api.USER_LNG = lng;
    startGoogleSeclctOrH5(Api.USER_LAT, Api.USER_LNG);
  };

  /**
   * Creates the client with GaodeOption's default settings and registers the listener. A fix
   * arrives only after startLocation starts the client.
   */
  private void initLocation() {
    //初始化client
    locationClient = new AMapLocationClient(getApplicationContext());
    locationOption = GaodeOption.getDefaultOption();
    //设置定位参数
    locationClient.setLocationOption(locationOption);
    // 设置定位监听
    locationClient.setLocationListener(locationListener);
  }

  private void startLocation() {
    // 设置定位参数
    locationClient.setLocationOption(locationOption);
    // 启动定位
    locationClient.startLocation();
  }

  /**
   * 销毁定位
   */
  private void destroyLocation() {
    // The client was created in initLocation, so it is destroyed here and its references are
    // dropped.
    if (null != locationClient) {
      /**
       * 如果AMapLocationClient是在当前Activity实例化的，
       * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
       */
      locationClient.onDestroy();
      locationClient = null;
      locationOption = null;
    }
  }

  @Override
  protected void onDestroy() {
    // Stops the location client and cancels the countdown so neither keeps running after the
    // screen closes.
    super.onDestroy();
    destroyLocation();
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }
}
