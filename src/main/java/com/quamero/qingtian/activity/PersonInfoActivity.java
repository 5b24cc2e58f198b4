/*
 * Shows and edits the user's profile. The form is prefilled from a UserInfo that arrives as a
 * sticky event. The head image is taken by camera or from the gallery and uploaded at once, sex is
 * picked from a drop-down popup, and the address comes from a three-level city picker. The upload
 * stores the returned address in imgurl, and the picker stores province, city and district in
 * fields. Submit reads the form text plus those fields and sends them in one request. On success
 * it posts an event with the same code the sticky handler listens for, then closes.
 */
package com.quamero.qingtian.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.Retrofithttp.MyRetrofitCallBack;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;
import com.quamero.qingtian.event.MyEvent;
import com.quamero.qingtian.event.MyEventBusUtil;
import com.quamero.qingtian.info.HeadImgInfo;
import com.quamero.qingtian.info.UserInfo;
import com.quamero.qingtian.utils.MyImageLoaderUtils;
import com.quamero.qingtian.utils.MyToastView;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.quamero.qingtian.view.LQRPhotoSelectUtils;
import com.qingtian.mylibrary.popwindow.CommonPopupWindow;
import com.qingtian.mylibrary.popwindow.MypopwindowOnclickListener;
import com.qingtian.mylibrary.popwindow.PopupAdapter;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;
import com.qingtian.mylibrary.utils.FileIOUtils;
import com.qingtian.mylibrary.utils.MyEmptyUtils;
import com.qingtian.mylibrary.utils.MyKeyBoardUtils;
import com.qingtian.mylibrary.utils.MyProgreeDialog;
import com.qingtian.mylibrary.utils.MySizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the camera permission result back
 * to this screen.
 */
public class PersonInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_head_hint)
    ImageView imgHeadHint;
    @BindView(R.id.edit_info_username)
    EditText editInfoUsername;
    @BindView(R.id.edit_info_signname)
    EditText editInfoSignname;
    @BindView(R.id.tv_info_sex)
    TextView tv_info_sex;
    @BindView(R.id.edit_info_realname)
    EditText editInfoRealname;
    @BindView(R.id.edit_info_cardid)
    EditText editInfoCardid;
    @BindView(R.id.edit_info_score)
    EditText editInfoScore;
    @BindView(R.id.tv_info_city)
    TextView tvInfoCity;
    @BindView(R.id.btn_info_submit)
    Button btnInfoSubmit;

    /**
     * Set only by the address picker; they stay null until a place is picked and are sent as they
     * are on submit.
     */
    String province;
    String city;
    String district;
    /**
     * Sex drop-down, kept so a second tap while it is showing does nothing.
     */
    private CommonPopupWindow createpop;
    private CommonPopupWindow popupWindow;//图片选择
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Request code handed to EasyPermissions for the camera permission group.
     */
    private static final int RC_CAMERA_AND_LOCATION = 10011;
    private MyProgreeDialog dialog;
    private ArrayList<String> popitem;
    /**
     * Head image address sent on submit. It starts as the saved one from userInfo and is replaced
     * by the server address after a successful upload; it stays empty if neither has happened.
     */
    private String imgurl = "";
    /**
     * Filled only by receiveStickyEvent.
     */
    private UserInfo userInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);

        // The form is prefilled only when the sticky event has set userInfo before this point;
        // otherwise every field starts empty.
        if (userInfo != null) {
            tv_info_sex.setText(userInfo.getSex());
            editInfoUsername.setText(userInfo.getAliasName());
            editInfoCardid.setText(userInfo.getIdCard());
            Integer sesame = userInfo.getSesame();
            // A null score leaves the field blank; otherwise, for example, 650 is shown as "650".
            if (MyEmptyUtils.isNotEmpty(sesame)) {
                editInfoScore.setText(sesame + "");
            }
            editInfoRealname.setText(userInfo.getUserName());
            editInfoSignname.setText(userInfo.getSignature());
            imgurl = userInfo.getImg();
            if (MyEmptyUtils.isNotEmpty(imgurl)) {
                MyImageLoaderUtils.loadRound(mContext, imgurl, imgHead);
            }
        }
        // A recreated screen needs the photo helper before any permission or photo result arrives.
        initphoto();
        btnInfoSubmit.setEnabled(true);
        //初始化pop的数据
        if (popitem == null) {
            popitem = new ArrayList<>();
            popitem.add("男");
            popitem.add("女");
        }
    }

    @Override
    protected void receiveStickyEvent(MyEvent event) {
        super.receiveStickyEvent(event);
        // Same code that submithttp posts on success.
        if (event.getCode() == -2004318072) {
            userInfo = (UserInfo) event.getData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initHeaderLayout() {
        BaseWhiteHeaderView baseWhiteHeaderView = new BaseWhiteHeaderView(this);
        baseWhiteHeaderView.setTitleText("个人资料");
        baseWhiteHeaderView.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(baseWhiteHeaderView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the progress dialog here keeps its window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.frame_head, R.id.tv_info_sex, R.id.tv_info_city, R.id.btn_info_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_head:
                // Builds a fresh photo helper on each tap; its listener uploads whatever file it
                // returns.
                initphoto();
                seleteHead();
                break;
            case R.id.tv_info_sex:
                getpopText();
                break;
            case R.id.tv_info_city://地址选择
                getcityinfo();
                break;
            case R.id.btn_info_submit://信息添加
                String city=tvInfoCity.getText().toString();//省-市-县
                String sex=tv_info_sex.getText().toString();
                String idcard=editInfoCardid.getText().toString();
                String realname=editInfoRealname.getText().toString();
                String score=editInfoScore.getText().toString();
                String signname=editInfoSignname.getText().toString();
                String username=editInfoUsername.getText().toString();

                // this.city is the picker field, because the local city above holds the joined
                // text shown in tvInfoCity. The token comes from preferences and is empty if
                // missing.
                submithttp(SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN,""),username,signname,sex,realname,idcard,score,province,this.city,district,imgurl);
                break;
        }
    }

    private void initphoto() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                //返回的file
                byte[] bytes = FileIOUtils.readFile2BytesByChannel(outputFile);
                // Shows the chosen file at once, before the upload finishes, and hides the
                // placeholder hint.
                MyImageLoaderUtils.loadRoundBitmap(mContext, bytes, imgHead);
                imgHeadHint.setVisibility(View.GONE);
                // The upload starts immediately; submit only sees the new image once onSuccess has
                // set imgurl.
                tosendHead(outputFile);
            }
        }, false);
    }

    private void tosendHead(File file) {

        // Reuses a dialog that is already showing; otherwise builds a new one.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new MyProgreeDialog(mContext);
        }
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        RequestBody imgbody = RequestBody.create(MediaType.parse("image/jpg"), file);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "")));
        map.put("resType", RequestBody.create(MediaType.parse("text/plain"), "1"));
        // The quotes in this key make the part header carry a file name, e.g.
        // name="file";filename="a.jpg", so the image goes up as a file part.
        map.put("file\";filename=\"" + file.getName(), imgbody);

        HttpClientApi.getCommonClientApi().gethead(map).enqueue(new MyRetrofitCallBack<RetrofitBaseCall<HeadImgInfo>>(mContext) {

            @Override
            public void onSuccess(Response<RetrofitBaseCall<HeadImgInfo>> response) {
                dialog.dismiss();
                // On failure imgurl keeps its previous value, so a later submit sends the old
                // image address.
                imgurl = response.body().getData().getOssAddress();
                MyToastView.setCenter(mContext, "上传成功");
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
            }
        });
    }

    private void seleteHead() {
        // Ignores taps while the chooser is open, so only one chooser popup exists at a time.
        if(popupWindow !=null&&popupWindow.isShowing()){
            return;
        }
        //拍照或者选择图片
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_up, null);
        // The layout is measured here only to learn its height; the builder inflates its own copy
        // from the same id.
        MySizeUtils.measureWidthAndHeight(inflate);
        int measuredHeight = inflate.getMeasuredHeight();
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_up)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight)
                .setBackGroundLevel(0.5f)//背景暗度
                .setAnimationStyle(R.style.animation_InAndOut)//设置动画
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        final Button btn_take_photo = view.findViewById(R.id.btn_take_photo);
                        Button btn_select_photo = view.findViewById(R.id.btn_select_photo);
                        Button btn_cancel = view.findViewById(R.id.btn_cancel);
                        btn_take_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //相机
                                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // With all three permissions granted the camera opens now;
                                // otherwise the request result reaches onPermissionsGranted, which
                                // opens it then.
                                if (EasyPermissions.hasPermissions(mContext, perms)) {
                                    mLqrPhotoSelectUtils.takePhoto();
                                } else {
                                    EasyPermissions.requestPermissions(mContext, "获取相机权限后才能使用", RC_CAMERA_AND_LOCATION, perms);
                                }
                                // The chooser closes in both branches, including while the
                                // permission dialog is up.
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        btn_select_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyToastView.setCenter(mContext, "相册选择");
                                mLqrPhotoSelectUtils.selectPhoto();
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        // Touches that reach the popup root rather than a button close it and are
                        // consumed.
                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                return true;
                            }
                        });
                    }

                }).create();
        // Anchored at the bottom of the content view at full width, with the height measured
        // above.
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void submithttp(String token, String username, String signname, String sex, String realname, String idcard, String score, String province, String city, String district, String imgurl) {
        HttpClientApi.getCommonClientApi().getchangeInfo(HttpParamsHelper.getChangeInfo(token, username, signname, sex, realname, idcard, score, province, city, district, imgurl))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall> response) {
                        // Tells listeners the profile changed, using the code that
                        // receiveStickyEvent matches.
                        MyEventBusUtil.sendEvent(new MyEvent(-2004318072));
                        MyToastView.setCenter(mContext, "恭喜你,资料修改成功");
                        finish();
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    //地址选择
    private void getcityinfo() {
        // Hides the keyboard for every edit field so the picker is not covered.
        MyKeyBoardUtils.closeKeybord(editInfoCardid, mContext);
        MyKeyBoardUtils.closeKeybord(editInfoRealname, mContext);
        MyKeyBoardUtils.closeKeybord(editInfoScore, mContext);
        MyKeyBoardUtils.closeKeybord(editInfoSignname, mContext);
        MyKeyBoardUtils.closeKeybord(editInfoUsername, mContext);
        selectAddress();
    }

    private void selectAddress() {
        // Opens preselected at a fixed province, city and district. All three levels are shown, so
        // the listener receives three values.
        CityPicker cityPicker = new CityPicker.Builder(mContext)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("浙江省")
                .city("杭州市")
                .district("滨江区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0].trim();
                city = citySelected[1].trim();
                district = citySelected[2].trim();
                // Stored trimmed for submit and joined for display, e.g. province A, city B,
                // district C becomes "A-B-C".
                tvInfoCity.setText(province + "-" + city + "-" + district);
            }
        });
    }

    //PupWindow的下拉框
    private void getpopText() {
        //首先关闭软键盘
        MyKeyBoardUtils.closeKeybord(editInfoUsername, mContext);
        MyKeyBoardUtils.closeKeybord(editInfoSignname, mContext);
        // A second tap while the drop-down is showing does nothing.
        if(createpop!=null&&createpop.isShowing()){
            return;
        }
        createpop = new CommonPopupWindow.Builder(this)
                .setView(R.layout.item_popdown)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        //对pop进行操作
                        setSelect(view, layoutResId);
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Opens just below the sex text.
        createpop.showAsDropDown(tv_info_sex);
    }


    public void setSelect(View view, int layoutResId) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Lists popitem; a click reports the row position, which indexes popitem.
        PopupAdapter popupAdapter = new PopupAdapter(this, popitem);
        recyclerView.setAdapter(popupAdapter);

        popupAdapter.setOnItemClickListener(new MypopwindowOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextView choiceText = view.findViewById(R.id.choice_text);
                // Highlights the chosen row before the popup closes.
                choiceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_item_bg));
                choiceText.setTextColor(getResources().getColor(R.color.white));
                // Position 0 sets the first option and 1 the second.
                tv_info_sex.setText(popitem.get(position));
                if (createpop != null) {
                    createpop.dismiss();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only RC_CAMERA_AND_LOCATION is ever requested here, so requestCode is not checked.
        // perms holds only the granted ones; the camera opens only when it is among them.
        if (perms.contains(Manifest.permission.CAMERA)) {
            mLqrPhotoSelectUtils.takePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The user is sent to the settings screen only when the system will no longer ask; a plain
        // denial leaves the chooser closed and nothing else happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //引导用户去设置打开权限
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shown whenever the settings screen returns, whatever the user changed there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Toast.makeText(mContext, "设置权限成功", Toast.LENGTH_SHORT).show();
        }
        // Every result is passed on so the photo helper can handle camera and gallery results.
        // This relies on the helper created in onCreate or by a head tap.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
}
