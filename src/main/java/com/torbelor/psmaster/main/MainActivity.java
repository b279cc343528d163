/*
 * Hosts the app's five-page home screen and its bottom tab bar. onCreate injects dependencies,
 * sets the data-bound layout, builds the pager and restores the message dot. It then shows an
 * update dialog from cached version JSON, registers for EventBus events and posts account details
 * to a server; a sticky login event posts them again. The tab buttons, selectPage and onResume
 * (through the stored MAIN_INDEX) all move the pager and keep the buttons' selected states and the
 * status bar color in step with the page. onResume also reads an invitation text from the
 * clipboard, and the nested BaseNextIntent types tell the image picker which screen to open with
 * the chosen file.
 */
package com.torbelor.psmaster.main;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.databinding.library.baseAdapters.BR;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.google.gson.Gson;
import com.torbelor.model.imagepicker.BaseNextIntent;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.setting.AppInfo;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.util.TextUtil;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityMainBinding;
import com.torbelor.psmaster.doutu.FightFragment;
import com.torbelor.psmaster.face.LocalFaceTemplateActivityIntentBuilder;
import com.torbelor.psmaster.face.TemplateCenterFragmentBuilder;
import com.torbelor.psmaster.face.TemplateCenterTemplateViewModel;
import com.torbelor.psmaster.facemorph.FaceMorphActivityStarter;
import com.torbelor.psmaster.flash.FlashActivityStarter;
import com.torbelor.psmaster.pbbs.PBbsDotManager;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.result.ApiHelper;
import com.torbelor.psmaster.result.DataIdCallback;
import com.torbelor.psmaster.result.bean.CommonBaseBean1;
import com.torbelor.psmaster.result.bean.EventBean;
import com.torbelor.psmaster.result.dialog.UpdateDialog;
import com.torbelor.psmaster.smearphoto.SmearPhotoActivityStarter;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.util.ChannelUtil;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.util.UUidUtils;
import com.torbelor.psmaster.util.UpdateUtils;
import com.torbelor.psmaster.webfile.WebFileService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements IItemSize so template items can be sized from the measured screen width; both measure
 * methods depend on itemWidth, which is set after the first layout pass.
 */
public class MainActivity extends BaseActivity implements
        TemplateCenterTemplateViewModel.IItemSize {
    /**
     * Data-binding handle to activity_main; its root view is measured in onCreate to derive
     * itemWidth.
     */
    private ActivityMainBinding binding;
    private ViewModel viewModel;
    /**
     * True for 2000 ms after a first back press; a second press inside that window lets the
     * activity finish.
     */
    private boolean exitPending;
    @Bind(R.id.btnHome)
    View btnHome;
    @Bind(R.id.btnTemplate)
    View btnTemplate;
    @Bind(R.id.btnPBbs)
    View btnPBbs;
    @Bind(R.id.btnPBbs2)
    View btnPBbs2;
    @Bind(R.id.btnHot)
    View btnHot;
    @Bind(R.id.btnWd)
    View btnWd;
    @Bind(R.id.p_bbs_dot)
    View pBbsDot;
    @Bind(R.id.btnTask)
    View btnTask;
    /**
     * Filled by the Dagger inject call in onCreate and null before it runs.
     */
    @Inject
    TemplateDBManager templateDbManager;
    @Inject
    DiscoverTemplateContract.ILoadNativeAd nativeAdLoader;
    @Inject
    ApiService apiService;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Horizontal padding in pixels on each side of the template grid, read from resources in
     * onCreate.
     */
    private int itemPadding;

    /**
     * Sends account and device details as one JSON object without waiting for the result. A
     * failure is ignored, and DataIdCallback records the answer's dataId as a user.dataid event. A
     * missing account id or uuid is sent as the text "null", because of the "" + prefix.
     */
    private void postAccountInfo(){
        // A new client is built on every call, and enqueue runs the request on OkHttp's own
        // threads, so the caller never blocks.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .build();

        Map<String , String > params = new HashMap<>();
        params.put("accountId", "" + SPUtils.getInstance(this).getString("ACCOUNT_ID" ));
        // This fixed app name is the same token that the clipboard check in onResume requires
        // between its $$ markers.
        params.put("appName" ,  "PTUDASHEN_ANDROID_ELNORIO");
        params.put("deviceType" ,  "ANDROID");
        params.put("version",  AppInfo.getVersionName(this));
        params.put("deviceModel",  Build.MODEL);
        params.put("channel", new ChannelUtil(this).getChannelName());
        params.put("brand",  Build.BRAND );
        params.put("uuid",  "" + UUidUtils.getUuid(this));
        // Gson turns the map into one flat JSON object whose values are all strings.
        String res = new Gson().toJson(params);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, res);
        Request.Builder request = new Request.Builder();
        request.url("https://www.photo-service.example/ptu/info/getAccountInfo");
        request.post(body);
        Call c = httpClient.newCall(request.build());
        DataIdCallback callback = new DataIdCallback();
        callback.activity = this;
        // The response is handled only by DataIdCallback, which is given this activity before the
        // call is queued.
        c.enqueue(callback);


    }


    /**
     * The adapter builds each page on demand; index 2 is the page that the hot tab and both PBbs
     * tabs share.
     */
    private void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager() ) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return DiscoverFragmentNew.newInstance();
                    case 1:
                        TemplateCenterFragmentBuilder builder =
                                new TemplateCenterFragmentBuilder();
                        builder.hideTopBar(true);
                        return builder.build();
                    case 2:
                        return new FightFragment();
                    case 3:
                        return new TaskFragment();
                    case 4:
                        return new MyFragment();
                    default:
                        // Unreachable while getCount is 5, since the pager only asks for positions
                        // 0 to 4.
                        return null;
                }
            }

            @Override
            public int getCount() {
                // Must match the number of cases above and the tab indexes used by onClick,
                // selectPage and updateTabColor.
                return 5;
            }
        });
    }


    /**
     * Pages 0 to 2 share one status bar color, page 3 and any unknown index get white, and page 4
     * has its own color; for example selectPage(3) ends with a white bar.
     */
    private void updateTabColor(int index){
        switch (index) {
            case 0:
                setStatusBarColor( Color.parseColor("#fffed443"));
                break;
            case 1:
                setStatusBarColor( Color.parseColor("#fffed443"));
                break;
            case 2:
                setStatusBarColor( Color.parseColor("#fffed443"));
                break;
            case 3:
                setStatusBarColor( Color.WHITE);
                break;
            case 4:
                setStatusBarColor( Color.parseColor("#fff6f7fc"));
                break;
            default:
                setStatusBarColor( Color.WHITE);
                break;
        }
    }

    /**
     * Each branch moves the pager without animation, marks only its own button selected and
     * recolors the status bar. Three buttons lead to page 2, so the highlighted button is what
     * tells those cases apart.
     */
    @OnClick({R.id.btnHome, R.id.btnPBbs, R.id.btnTemplate, R.id.btnHot, R.id.btnWd, R.id.btnPBbs2, R.id.btnTask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHome:
                viewPager.setCurrentItem(0, false);
                btnHome.setSelected(true);
                btnTemplate.setSelected(false);
                btnPBbs.setSelected(false);
                btnPBbs2.setSelected(false);
                btnTask.setSelected(false);
                btnHot.setSelected(false);
                btnWd.setSelected(false);
                updateTabColor(0);
                break;
            case R.id.btnTemplate:
                viewPager.setCurrentItem(1, false);
                btnHome.setSelected(false);
                btnTemplate.setSelected(true);
                btnPBbs.setSelected(false);
                btnPBbs2.setSelected(false);
                btnHot.setSelected(false);
                btnTask.setSelected(false);
                btnWd.setSelected(false);
                updateTabColor(1);
                break;

            case R.id.btnPBbs:
                // The PBbs tab needs a stored mobile number. Without one the login screen opens,
                // and the return leaves the pager, the selections and the dot untouched.
                String mobile = new LoginSp(this).getMobile();
                if (mobile == null || TextUtils.isEmpty(mobile)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                viewPager.setCurrentItem(2, false);
                btnHome.setSelected(false);
                btnTemplate.setSelected(false);
                btnPBbs.setSelected(true);
                btnPBbs2.setSelected(false);
                btnHot.setSelected(false);
                btnWd.setSelected(false);
                btnTask.setSelected(false);
                updateTabColor(2);
                // Visiting this tab hides the dot both on screen and in PBbsDotManager's stored
                // state, so the next onCreate does not show it again.
                pBbsDot.setVisibility(View.GONE);
                PBbsDotManager.clearDot(this);
                break;

            case R.id.btnHot:
                // Same page as btnPBbs, but with no login check and the dot left as it is.
                viewPager.setCurrentItem(2, false);
                btnHome.setSelected(false);
                btnTemplate.setSelected(false);
                btnPBbs.setSelected(false);
                btnPBbs2.setSelected(false);
                btnHot.setSelected(true);
                btnTask.setSelected(false);
                btnWd.setSelected(false);
                updateTabColor(2);
                break;

            case R.id.btnTask:
                viewPager.setCurrentItem(3, false);
                btnHome.setSelected(false);
                btnTemplate.setSelected(false);
                btnPBbs.setSelected(false);
                btnPBbs2.setSelected(false);
                btnTask.setSelected(true);
                btnHot.setSelected(false);
                btnWd.setSelected(false);
                updateTabColor(3);
                // The task tab clears the same dot as the PBbs tabs.
                pBbsDot.setVisibility(View.GONE);
                PBbsDotManager.clearDot(this);
                break;


            case R.id.btnPBbs2:
                viewPager.setCurrentItem(2, false);
                btnHome.setSelected(false);
                 btnTemplate.setSelected(false);
                btnPBbs.setSelected(false);
                btnPBbs2.setSelected(true);
                btnHot.setSelected(false);
                btnWd.setSelected(false);
                updateTabColor(2);
                btnTask.setSelected(false);

                pBbsDot.setVisibility(View.GONE);
                PBbsDotManager.clearDot(this);
                break;

            case R.id.btnWd:
                viewPager.setCurrentItem(4, false);
                btnHome.setSelected(false);
                btnTemplate.setSelected(false);
                btnPBbs.setSelected(false);
                btnPBbs2.setSelected(false);
                btnTask.setSelected(false);
                btnHot.setSelected(false);
                btnWd.setSelected(true);
                updateTabColor(4);

                break;
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * Root view width, and one third of it after padding; both stay 0 until the first layout pass
     * completes.
     */
    private int viewWidth = 0;
    private int itemWidth = 0;
    /**
     * Used by checkAppUpdate to parse the cached version JSON.
     */
    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called before the content view is set, so the status bar already has page 0's color, the
        // page the pager starts on.
        updateTabColor(0);
        // Injection must come before any use of templateDbManager, nativeAdLoader or apiService.
        ComponentManager.getInstance().getMainActivityComponent().inject(this );

        startService(new Intent(this ,WebFileService.class));
        // The bound views are used only after this line, since they belong to the layout it sets.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main );
        viewModel = new ViewModel();
        binding.setViewModel(viewModel);

        // With a limit of 5 and only 5 pages, every page's fragment stays alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        itemPadding = getResources().getDimensionPixelOffset(
                R.dimen.template_center_item_horizontal_padding);
        binding.getRoot().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the width is read once, from the
                        // first complete layout.
                        binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        viewWidth = binding.getRoot().getWidth();
                        // Three items per row share the width left after padding on both sides;
                        // for a 1080 px root and 30 px padding, (1080 - 60) / 3 gives 340.
                        itemWidth = (viewWidth - itemPadding * 2) / 3;
                    }
                });

        btnHome.setSelected(true);
        // The dot starts from PBbsDotManager's stored state, which the tab handlers and selectPage
        // clear.
        if (PBbsDotManager.hasDot(MainActivity.this)) {
            pBbsDot.setVisibility(View.VISIBLE);
        } else {
            pBbsDot.setVisibility(View.GONE);
        }

        String jsonString = SPUtils.getInstance(this).getString("VERSION_JSON");

        // The task tab shows only when the cached version JSON enables missionCenter; the pager
        // keeps its page at index 3 either way.
        btnTask.setVisibility(UpdateUtils.isFeatureEnabled(jsonString, "missionCenter") ? View.VISIBLE : View.GONE);
        setupViewPager();
        checkAppUpdate();
        // The check avoids a second register, which EventBus rejects with an exception. Because
        // logSuccess is sticky, registering delivers any earlier LoginSucBean at once, which posts
        // account info before the explicit call below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        postAccountInfo();
    }


    /**
     * Reads the cached version JSON. With no cached JSON nothing happens. The dialog shows only
     * when the cached version is newer than the installed version name and differs from
     * ApiHelper.getAppVersion().
     */
    public void checkAppUpdate(){
        String jsonString = SPUtils.getInstance(this).getString("VERSION_JSON");
        if (TextUtil.isEmpty(jsonString)) {
            return;
        }

        CommonBaseBean1.ResultBean resultBean = gson.fromJson(jsonString, CommonBaseBean1.ResultBean.class);

        String versionNamString = resultBean.getVersion();
        boolean canUpdate = false;
        // A positive result from compareVersion is taken to mean the cached version is newer than
        // the installed one.
        if (UpdateUtils.compareVersion(versionNamString, AppInfo.getVersionName(this)) > 0) {
            canUpdate = true;
        }
        if(canUpdate){
            canUpdate = !versionNamString.equals(ApiHelper.getAppVersion());
        }
        if (canUpdate) {
            Dialog dialog = new UpdateDialog(this, resultBean);
            // Neither an outside touch nor the back key closes the dialog, so it stays until it is
            // dismissed from code.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Created during construction on the main thread, so the clipboard task posted in onResume
     * runs there.
     */
    private Handler mainHandler = new Handler();
    @Override
    protected void onResume() {
        super.onResume();

        getIntent().getIntExtra("PAGE_INDEX" , 0);
        // MAIN_INDEX is a one-shot request left in preferences: 2 selects page 0 and 1 selects
        // page 1. Either value is reset to 0 so it applies once, and 0 or any other value changes
        // nothing.
        int pbbsMainIndex = SPUtils.getInstance(this ).getInt("MAIN_INDEX", 0);
        if (pbbsMainIndex == 2) {
            selectPage(0);
                SPUtils.getInstance(this ).putInt("MAIN_INDEX" , 0);
            } else if ( pbbsMainIndex == 1 ){
            selectPage(1);
            SPUtils.getInstance(this ).putInt("MAIN_INDEX" , 0);
         }

        // Picks up an invitation text shared through the clipboard
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return;
            }
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip == null) {
                return;
            }
            ClipData.Item item;
            if (primaryClip.getItemCount() <= 0) {
                return;
            }
            item = primaryClip.getItemAt(0);
            if (item == null) {
                return;
            }
            // getText can be null for a non-text clip; that and any other exception in this block
            // end the check through the catch below.
            String session = item.getText().toString();

            if (!TextUtils.isEmpty(session)) {
                // Texts shorter than 10 characters are ignored.
                if (session.length() < 10) {
                    return;
                }
                // The part between the first two $$ markers must equal the app name sent in
                // postAccountInfo; otherwise the clipboard is left alone. For
                // "$$PTUDASHEN_ANDROID_ELNORIO$$##ABC##" the first $$ is at 0, and the name is
                // read up to the second $$ at 27.
                int ppStartIdx = session.indexOf("$$");
                String vvvvv = session.substring(ppStartIdx + 2);
                ppStartIdx = vvvvv.indexOf("$$");
                vvvvv = vvvvv.substring(0, ppStartIdx);

                Log.e( "MainActivity" , "run: " + vvvvv);
                if (vvvvv.equals("PTUDASHEN_ANDROID_ELNORIO")) {
                } else {
                    return;
                }

                // The invitation text lies between the first ## (which must not be at index 0) and
                // the next ##. In the example above ## sits at 29, the text runs from 31 to 34,
                // and "ABC" is stored under YAOQING_TXT. A second ## right after the first stores
                // nothing.
                int tqLiuLanQiIdx = session.indexOf("##");
                if (tqLiuLanQiIdx > 0) {
                    tqLiuLanQiIdx += 2;
                    int tqDianDianTransIdx = session.indexOf("##", tqLiuLanQiIdx);
                    if (tqDianDianTransIdx > tqLiuLanQiIdx) {
                        String currentYaoQingLogin =
                                session.substring( tqLiuLanQiIdx, tqDianDianTransIdx);
                        SPUtils.getInstance(MainActivity.this ).putString("YAOQING_TXT", "" + currentYaoQingLogin);
                    }
                }

                // Once the app name has matched, the clipboard is replaced with empty text even
                // when no invitation was found, so the same text is not handled on the next
                // resume.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label" , "") );

            }
        } catch (Exception e) {
            return;
        }

            }
    }, 500);
            }

    /**
     * Unlike onClick, this never highlights btnPBbs or btnPBbs2: page 2 lights btnHot instead. It
     * clears the stored dot but leaves pBbsDot's visibility as it is, and it does nothing while
     * viewPager is null.
     */
    public void selectPage(int idx){
        if (viewPager != null) {
            viewPager.setCurrentItem(idx, false);

            btnHome.setSelected(idx == 0);
            btnTemplate.setSelected(1 == idx);
            btnHot.setSelected(2 == idx);
            btnPBbs.setSelected(false);
            btnPBbs2.setSelected(false);
            btnWd.setSelected(4 == idx);
            updateTabColor(idx);

            btnTask.setSelected(3 == idx );
            PBbsDotManager.clearDot(this);

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens a single-image picker with the camera shown and the album directory as its image
     * directory; the chosen file leads to the smear screen through SmearPhotoNextIntent.
     */
    public void smear(View view) {
        ImagePicker imagePicker = ImagePicker.create(this);
        imagePicker.showCamera(true);
        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
        imagePicker.single();
        imagePicker.start(new SmearPhotoNextIntent());
    }

    /**
     * Carries no state, so parceling keeps only its type and the creator builds a fresh instance;
     * createIntent passes the file's absolute path to the smear screen.
     */
    public static class SmearPhotoNextIntent extends BaseNextIntent {
        @Override
        public Intent createIntent(Context context, File file) {
            return SmearPhotoActivityStarter.getIntent(context, file.getAbsolutePath());
        }

        public static final Parcelable.Creator<SmearPhotoNextIntent> CREATOR = new Parcelable.Creator<SmearPhotoNextIntent>() {
            @Override
            public SmearPhotoNextIntent createFromParcel(Parcel in) {
                return new SmearPhotoNextIntent();
            }

            @Override
            public SmearPhotoNextIntent[] newArray(int size) {
                return new SmearPhotoNextIntent[size];
            }
        };

    }

    public void face(View view) {
        // The check for stored face images runs on the io scheduler, and the picker is opened on
        // the main thread because it starts UI.
        templateDbManager.hasLocalFaceImages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean showFolder) {
                        ImagePicker imagePicker = ImagePicker.create(MainActivity.this);
                        imagePicker.showCamera(true);
                        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
                        // Folder mode is on only when local face images exist.
                        imagePicker.folderMode(showFolder);
                        imagePicker.imageProcess(ImagePickerConfig.ImageProcess.CAPTURE);
                        imagePicker.single();
                        imagePicker.start(new MainActivity.LocalFaceNextIntent());
                    }
                }, new Action1<Throwable>() {
                    // If the check fails, the picker still opens, with folder mode on and the
                    // camera off.
                    @Override
                    public void call(Throwable throwable) {
                        ImagePicker imagePicker = ImagePicker.create(MainActivity.this);
                        imagePicker.showCamera(false);
                        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
                        imagePicker.folderMode(true);
                        imagePicker.imageProcess(ImagePickerConfig.ImageProcess.CAPTURE);
                        imagePicker.single();
                        imagePicker.start(new MainActivity.LocalFaceNextIntent());
                    }
                });
    }


    /**
     * Turns the chosen file into the local face template screen's intent through its intent
     * builder.
     */
    public static class LocalFaceNextIntent extends BaseNextIntent {
        @Override
        public Intent createIntent(Context context, File file) {
            return new LocalFaceTemplateActivityIntentBuilder(file).createIntent(
                    context);
        }

        public static final Parcelable.Creator<LocalFaceNextIntent> CREATOR
                = new Parcelable.Creator<LocalFaceNextIntent>() {
            @Override
            public LocalFaceNextIntent createFromParcel(Parcel in) {
                return new LocalFaceNextIntent(in);
            }

            @Override
            public LocalFaceNextIntent[] newArray(int size) {
                return new LocalFaceNextIntent[size];
            }
        };

        public LocalFaceNextIntent() {
        }

        /**
         * Reads nothing from the parcel, matching a type with no fields to write.
         */
        protected LocalFaceNextIntent(Parcel in) {
        }
    }

    /**
     * Stateless like the other next-intent types; it hands the chosen file's absolute path to the
     * face morph screen.
     */
    public static class FaceMorphNextIntent extends BaseNextIntent {
        @Override
        public Intent createIntent(Context context, File file) {
            return FaceMorphActivityStarter.getIntent(context,
                    file.getAbsolutePath());
        }

        public static final Parcelable.Creator<FaceMorphNextIntent> CREATOR
                = new Parcelable.Creator<FaceMorphNextIntent>() {
            @Override
            public FaceMorphNextIntent createFromParcel(Parcel in) {
                return new FaceMorphNextIntent();
            }

            @Override
            public FaceMorphNextIntent[] newArray(int size) {
                return new FaceMorphNextIntent[size];
            }
        };
    }

    /**
     * Stateless; hands the chosen file's absolute path to the flash screen.
     */
    public static class FlashNextIntent extends BaseNextIntent {
        @Override
        public Intent createIntent(Context context, File file) {
            return FlashActivityStarter.getIntent(context, file.getAbsolutePath());
        }

        public static final Parcelable.Creator<FlashNextIntent> CREATOR
                = new Parcelable.Creator<FlashNextIntent>() {
            @Override
            public FlashNextIntent createFromParcel(Parcel in) {
                return new FlashNextIntent();
            }

            @Override
            public FlashNextIntent[] newArray(int size) {
                return new FlashNextIntent[size];
            }
        };
    }

    /**
     * Same picker setup as smear, but with the NULL image process and the flash screen as the next
     * step.
     */
    public void openFlashPicker() {
        ImagePicker imagePicker = ImagePicker.create(this);
        imagePicker.showCamera(true);
        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
        imagePicker.imageProcess(ImagePickerConfig.ImageProcess.NULL);
        imagePicker.single();
        imagePicker.start(new MainActivity.FlashNextIntent());
    }

    /**
     * Sticky, so a LoginSucBean posted before registration is still delivered when onCreate
     * registers; each delivery repeats postAccountInfo on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void logSuccess(EventBean.LoginSucBean event){
        postAccountInfo();
    }

    public void openFaceMorphPicker() {
        ImagePicker imagePicker = ImagePicker.create(this);
        imagePicker.showCamera(true);
        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
        imagePicker.imageProcess(ImagePickerConfig.ImageProcess.NULL);
        imagePicker.single();
        imagePicker.start(new MainActivity.FaceMorphNextIntent());
    }

    /**
     * Holds the layout's menu state; toggling notifies four bound property ids so the layout reads
     * them again.
     */
    public class ViewModel extends BaseObservable {
        private boolean menuOpen = false;

        public void toggleMenu(View view) {
            menuOpen = !menuOpen;
            // generated binding property ids
            notifyPropertyChanged(BR.bottomBtnRes);
            notifyPropertyChanged(BR.functionsVisibility);
            notifyPropertyChanged(BR.bottomBtnVisibility);
            notifyPropertyChanged(BR.grayBottomBgVisibility);
        }

        @Bindable
        public int getMenuVisibility() {
            // The menu button hides while the menu is open.
            return menuOpen ? View.INVISIBLE : View.VISIBLE;
        }

        public boolean isMenuOpen() {
            return menuOpen;
        }
    }


    @Override
    public void onBackPressed() {
        // An open menu is closed first, and the double-press exit applies only once it is closed.
        // For example, a press at 0 s shows the toast, one at 1.5 s exits, but one at 2.5 s just
        // shows the toast again.
        if (viewModel.isMenuOpen()) {
            viewModel.toggleMenu(null);
        } else if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this,
                    R.string.press_again_to_exit,
                    Toast.LENGTH_SHORT)
                    .show();
            // A new Handler on the main thread clears the flag after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // onWindowFocusGained runs only when focus is gained, not when it is lost.
        if (hasFocus) {
            onWindowFocusGained();
        }
    }

    @Override
    public int measureHeight(int originalWidth, int originalHeight) {
        // Keeps the item's aspect ratio at itemWidth: a 600 x 900 image with itemWidth 340 gives
        // 900 * 340 / 600 = 510. Before the first layout itemWidth is 0, so heights come out as 0.
        return (int) (originalHeight * (float) itemWidth / originalWidth);
    }

    @Override
    public int measureWidth(int originalWidth, int originalHeight) {
        // Every item gets the same width whatever its original size.
        return itemWidth;
    }
}
