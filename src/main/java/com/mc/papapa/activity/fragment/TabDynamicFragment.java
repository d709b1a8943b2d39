/*
 * Runs the dynamic feed screen: a header with two text tabs, a follow icon and a "more" button
 * above one child NewDynamicFragment in the viewpager_dynamic container. initData adds that child
 * once. Later header clicks only restyle the labels through selectTab and tell the same child to
 * switchDynamicType; the fragment is never swapped. showPhotoDialog, takePhoto and pickPhoto start
 * the photo flow. Results return through onActivityResult, which resolves a file path and opens
 * PostPicTextActivity for image files. imageUri is shared between takePhoto and handleImageResult,
 * so the camera path reads the Uri that was stored before the capture began.
 */
package com.mc.papapa.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.activity.PostPicTextActivity;

/**
 * 首页动态
 */
public class TabDynamicFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.more) TextView more;
    @Bind(R.id.text_1) TextView text_1;
    @Bind(R.id.icon_follow) ImageView icon_follow;
    @Bind(R.id.text_2) TextView text_2;

    @Bind(R.id.viewpager_dynamic) LinearLayout viewpager_dynamic;
    /**
     * Host activity, cast to BaseActivity in initData and used later as the guide dialog's
     * context.
     */
    public BaseActivity activity;

    private final int firstTabType = 1;
    private final int secondTabType = 2;


    /**
     * Created once in initData and kept; every tab click reuses this same instance.
     */
    NewDynamicFragment newDynamicFragment;

    public TabDynamicFragment() {
        super(R.layout.fragment_tab_dynamic);
    }

    @Override
    protected void initData() {
        more.setBackgroundResource(R.drawable.edit_selector);
        more.setVisibility(View.VISIBLE);


        activity = (BaseActivity) getActivity();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        newDynamicFragment = new NewDynamicFragment();
        // Type 3 is the same type a tab_2 click requests, which matches selectTab(1) below bolding
        // text_2.
        newDynamicFragment.setDynamicType(3);
        // replace rather than add, so running initData again on the same container still leaves a
        // single child in it.
        fragmentTransaction.replace(R.id.viewpager_dynamic, newDynamicFragment);
        fragmentTransaction.commit();

        selectTab(1);
    }

    /**
     * 选择标题
     */
    public void selectTab(int index) {

        // Both labels get the same color, so only the typeface marks the choice. Index 0 bolds
        // text_1, index 1 bolds text_2, and index 2 (the follow icon) leaves both normal. Any
        // other index only resets the colors and keeps the previous typefaces.
        text_1.setTextColor(getResources().getColor(R.color.btn_text_color));

        text_2.setTextColor(getResources().getColor(R.color.btn_text_color));


        if (index == 0) {
            text_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            text_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (index == 1) {
            text_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            text_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (index == 2) {
            text_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            text_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onFragmentShow() {

    }

    @Override
    protected void onFragmentHide() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @OnClick({R.id.tab_1, R.id.tab_2, R.id.more, R.id.icon_follow})
    public void onclick(View view) {
        // Each branch restyles the header first and then changes the child's type: tab_1 gives
        // selectTab(0) and type 1, tab_2 gives selectTab(1) and type 3, and icon_follow gives
        // selectTab(2) and type 2. more only opens the dialog and leaves the tab state alone.
        // newDynamicFragment must already exist, so these clicks rely on initData having run.
        switch (view.getId()) {
            case R.id.tab_1:
                selectTab(0);
                newDynamicFragment.switchDynamicType(1);
                break;
            case R.id.tab_2:
                selectTab(1);
                newDynamicFragment.switchDynamicType(3);
                break;
            case R.id.more:
                showReleaseDialog();
                break;
            case R.id.icon_follow:
                selectTab(2);
                newDynamicFragment.switchDynamicType(2);
                break;
        }
    }

    /**
     * ===============发布动态dialog==============
     * <p/>
     * 图文,语音,视频发布
     */
    private void showReleaseDialog() {
        final AlertDialog publishDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.mycustom_dialog)).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is created. Content set earlier would be replaced.
        publishDialog.show();
        publishDialog.setCancelable(true);
        Window window = publishDialog.getWindow();
        // Zero decor padding plus a MATCH_PARENT width lets the layout span the full screen width;
        // this dialog is centered.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_release_select);

        // Each listener receives both this fragment and the dialog instance.
        window.findViewById(R.id.btn_tuwen)
                .setOnClickListener(new ImageTextPostListener(this, publishDialog));
        window.findViewById(R.id.btn_shipin)
                .setOnClickListener(new VideoPostListener(this, publishDialog));
        window.findViewById(R.id.btn_yuyin)
                .setOnClickListener(new VoicePostListener(this, publishDialog));
    }


    /**
     * 显示上传照片
     */
    final void showPhotoDialog() {
        AlertDialog uploadPhotoDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(),
                        R.style.mycustom_dialog)).create();
        uploadPhotoDialog.show();

        Window window = uploadPhotoDialog.getWindow();
        //Modify the dialog to the bottom of the screen
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same window setup as the release dialog, but the dialog is anchored to the bottom of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);


        window.setContentView(R.layout.dialog_user_photo);


        //拍照
        window.findViewById(R.id.rl_takephoto)
                .setOnClickListener(new TakePhotoListener(this, uploadPhotoDialog));
        //从相册选择
        window.findViewById(R.id.rl_pickphoto)
                .setOnClickListener(new PickPhotoListener(this, uploadPhotoDialog));
        //取消
        window.findViewById(R.id.rl_cancle_photo)
                .setOnClickListener(new CancelPhotoListener(this, uploadPhotoDialog));
    }


    private Uri imageUri;//媒体库Uri
    private String imagePath;//图片路径

    /**
     * 跳转系统拍照
     */
    final void takePhoto() {
        String state = Environment.getExternalStorageState();
        //判断SD卡是否可用
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Request code 1 marks a camera capture. handleImageResult treats any code other than
            // 2 this way and reads the path from imageUri.
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            //在媒体库中插入记录，得到保存照片的Uri
            ContentValues values = new ContentValues();
            // The photo is written into the new media-store row whose Uri is kept in imageUri, so
            // for this path the result intent does not need to carry data.
            imageUri = getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //指定拍照输出的Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        } else {
            // With no mounted external storage, no capture starts and imageUri keeps its earlier
            // value.
            Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从相册选择照片
     */
    final void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 marks a gallery pick; the picked Uri comes back as the result intent's
        // data.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult===============" + requestCode);
        // Any other result code, such as a cancelled capture, is ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            this.handleImageResult(requestCode, data);
        }
    }

    /**
     * 处理系统返回的数据
     * <p/>
     * 跳转图文发布界面
     *
     * @param requestCode 图片来源
     * @param intent      携带的数据
     */
    private void handleImageResult(int requestCode, Intent intent) {
        // For a pick, imageUri is replaced by the returned Uri. A null intent or null data ends
        // with an error toast before any query runs.
        if (requestCode == 2) {
            Log.d("TAG", "拍照===============");
            if (intent == null) {
                Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_SHORT)
                        .show();
                return;
            } else {
                imageUri = intent.getData();
            }
            if (imageUri == null) {
                Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        //managedQuery从媒体库找到图片路径
        Cursor cursor = getActivity().managedQuery(imageUri,
                proj, null, null, null);
        // Reset before reading, so a path left from an earlier result is never reused.
        imagePath = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(proj[0]);
            // Only the first row is read, since one Uri names one image. Without a row or the
            // column, the path stays null and the error toast shows.
            if (column_index >= 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(column_index);
            }
            try {
                // Build.VERSION.SDK is a string, hence the parse. The cursor is closed here only
                // below API 14; otherwise it stays with the activity that ran managedQuery.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //如果是图片文件,跳转编辑
        if (imagePath != null
                && (imagePath.endsWith(".png")
                || imagePath.endsWith(".PNG")
                || imagePath.endsWith(".jpg")
                || imagePath.endsWith(".JPG")
                || imagePath.endsWith(".jpeg") || imagePath
                .endsWith(".JPEG"))) {
            Intent toIntent = new Intent(getActivity(), PostPicTextActivity.class);
            toIntent.putExtra("path", imagePath);
            startActivity(toIntent);
        } else {
            Toast.makeText(getActivity(), "选择图片文件不正确", Toast.LENGTH_SHORT)
                    .show();
        }

    }


    /**
     * 动态引导
     */

    public void showGuideDialog() {

        // Uses the activity field, not getActivity(), so initData must have run before this is
        // called.
        AlertDialog guideDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.mycustom_dialog)).create();
        guideDialog.show();
        Window window = guideDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchored to the top-right corner of the screen.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_dynamic_gudie);
        window.findViewById(R.id.img_guide).setOnClickListener(new GuideClickListener(this, guideDialog));

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means the layout does not start loading more.
        return false;
    }

}
