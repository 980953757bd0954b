/*
 * Shows an image loaded from the asset share.png and offers to save it or share it through QQ,
 * Qzone, WeChat or WeChat Moments. initData fixes a per-day file name. initViews sizes the layout
 * from the base activity's unitSize and screen dimensions. onClick routes each button id to a
 * share or save method. The save button and every share path except Moments need the image file in
 * the gallery directory: the share paths reuse a file already there and otherwise write it through
 * saveBitmap, while save always rewrites it. ShareUtil then receives the file for QQ, Qzone and
 * WeChat, and after each write the static scanFile asks the media scanner to index the file.
 */
package com.daltalor.app.cmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.qrshare.ShareUtil;
import com.daltalor.app.core.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends BaseActivity {
    /**
     * These view fields are filled by ShareActivity_ViewBinding; they are null before binding and
     * after unbind.
     */
    RelativeLayout headLayout;
    ImageView mBack;
    RelativeLayout imgLayout;
    ImageView img;
    TextView hinta;
    TextView hintb;
    TextView qq;
    TextView qzone;
    TextView save;
    TextView wx;
    TextView pyq;
    // 自动保存文件的名称
    private String fileName = "";


    /**
     * 获取相机拍照目录, 创建文件夹
     */
    private File getImageDir() {
        // Prefers an existing DCIM/Camera folder and never creates it; otherwise it falls back to
        // an image folder at the root of external storage, created when missing.
        String dir = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM
                + File.separator
                + "Camera" + File.separator;
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/image";
            file = new File(dir);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
        }

        return file;
    }

    /**
     * 保存图片
     *
     * @return 成功/ 失败
     */
    private boolean saveShareImage() throws IOException {
        // 获取图片对象
        Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("share.png"));
        // 设置图片文件路径
        File file = new File(getImageDir(), fileName);
        // An IOException from opening the asset propagates to the caller, while write failures are
        // caught inside saveBitmap and come back as false.
        return saveBitmap(bitmap, file);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToMoments() throws IOException {
        // 先判断图片是否存在
        File file = new File(getImageDir(), fileName);
        // The short-circuit reuses a file already saved under today's name and writes the asset
        // only when the path is missing or is not a plain file.
        if ((file.exists() && file.isFile()) || saveShareImage()) {
            // No file is passed to ShareUtil here, unlike the QQ, Qzone and WeChat paths.
            ShareUtil.openWeChat(this);
        }
    }

    /**
     * 分享图片到QQ聊天框
     */
    private void shareToQq() throws IOException {
        // 先判断文件是否存在
        File file = new File(getImageDir(), fileName);
        if ((file.exists() && file.isFile()) || saveShareImage()) {
            ShareUtil.shareToQq(this, file, true);
        }
    }

    /**
     * 分享图片到QQ空间
     */
    private void shareToQzone() {
        try {
            File file = new File(getImageDir(), fileName);
            // Unlike the other share methods, this one catches its own exceptions, so a failure
            // here never reaches onClick's handler.
            if ((!file.exists() || !file.isFile()) && !saveShareImage()) {
                return;
            }
            // When isQzoneInstalled returns false, openQq is called instead of sharing the file.
            boolean qzoneInstalled = ShareUtil.isQzoneInstalled(this);
            if (qzoneInstalled) {
                ShareUtil.shareToQzone(this, file, "[" + getString(R.string.my_app_name) + "]");
            } else {
                ShareUtil.openQq(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWeChat() throws IOException {
        // 先判断图片是否存在
        File file = new File(getImageDir(), fileName);
        if ((file.exists() && file.isFile()) || saveShareImage()) {
            ShareUtil.shareToWeChat(this, file, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        super.initData();
        // Combines the package name with today's date as yyyy_MM_dd and digests it, so the name
        // stays the same within a day and every share or save on that day targets the same file.
        String time = getPackageName() + AppUtils.getCurrentDate("yyyy_MM_dd");
        fileName = AppUtils.digest(time) + ".png";
    }

    @Override
    protected void initViews() {
        super.initViews();
        headLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize));
        // Back button sizes derive from unitSize; with unitSize 120 the padding is 15 and
        // the button 72 by 72.
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(backSize, backSize);
        bp.addRule(RelativeLayout.CENTER_VERTICAL);
        bp.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(bp);
        mBack.setPadding(padding, padding, padding, padding);
        // 设置图片
        imgLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((screenHeight * 0.8) - unitSize - AppUtils.getStatusBarHeight(this))));
        // The image area set just above is 80% of the screen height minus the header and the
        // status bar: with screenHeight 2000, unitSize 120 and a 60-pixel status bar it is 1600 -
        // 120 - 60 = 1420. If the asset fails to open or decode, the error is printed and the
        // image stays empty.
        try {
            // 获取图片对象
            Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("share.png"));
            img.setImageBitmap(bitmap);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Vertical margins of unitSize / 4, which is 30 pixels when unitSize is 120, keep the
            // image off the top and bottom of its area.
            params.setMargins(0, unitSize / 4, 0, unitSize / 4);
            img.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dashes = "";
        // The divider holds screenWidth / 2 dashes, for example 540 on a 1080-pixel-wide screen,
        // built one character at a time.
        for (int i = 0; i < screenWidth / 2; i++) {
            dashes = dashes + "-";
        }
        hinta.setText(dashes);
        hintb.setText("立即分享");
        setupShareButton(qq, "QQ", R.mipmap.ic_share_qq, unitSize);
        setupShareButton(qzone, "空间", R.mipmap.ic_share_qzone, unitSize);
        setupShareButton(save, "保存", R.mipmap.ic_share_save, unitSize);
        setupShareButton(wx, "微信", R.mipmap.ic_share_wechat, unitSize);
        setupShareButton(pyq, "朋友圈", R.mipmap.ic_share_moment, unitSize);
    }

    /**
     * Any exception from a share or save path, including an IOException from reading the asset, is
     * printed, and the click has no other effect.
     */
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.share_back) {
                // 返回
                finish();
            } else if (id == R.id.share_qq) {
                // QQ
                shareToQq();
            } else if (id == R.id.share_qzone) {
                // 空间
                shareToQzone();
            } else if (id == R.id.share_save) {
                // 保存到手机
                if (saveShareImage()){
                    // The toast appears only when saveBitmap reported that the PNG was written; a
                    // failed write stays silent.
                    AppUtils.showToast("图片已保存到相册");
                }
            } else if (id == R.id.share_wx) {
                // 微信
                shareToWeChat();
            } else if (id == R.id.share_pyq) {
                // 朋友圈
                shareToMoments();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图标
     */
    private void setupShareButton(TextView view, String label, int iconRes, int iconSize) {
        Drawable icon = getResources().getDrawable(iconRes);
        // Icons are sized square to unitSize and placed above the label text.
        icon.setBounds(0, 0, iconSize, iconSize);
        view.setCompoundDrawables(null, icon, null, null);
        view.setCompoundDrawablePadding(5);
        view.setText(label);
    }

    /**
     * save bitmap 保存图片
     */
    private boolean saveBitmap(final Bitmap bitmap, File file) {
        // The bitmap is written as PNG with quality 100; an exception while opening or writing
        // returns false and skips the media scan.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 扫描图片
        try {
            // A scan failure is only printed, so the method still returns true once the file is
            // written.
            scanFile(this, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    // 媒体扫描连接, 通知相册收录新保存的图片
    private static MediaScannerConnection scanner;

    public static void scanFile(Context context, final String path) {
        // The MIME type comes from the text after the last dot, so a path ending in .png gives
        // image/png; with no dot, lastIndexOf gives -1 and the whole path becomes the extension.
        String ext = path.substring(path.lastIndexOf(".") + 1);
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The connection is shared statically. The first call creates it, scans when it connects,
        // and disconnects and clears it once that path completes. A call made while it still
        // exists reconnects if needed and scans directly.
        if (scanner == null) {
            scanner = new MediaScannerConnection(
                    context, new MediaScannerConnection.MediaScannerConnectionClient() {
                public void onMediaScannerConnected() {
                    scanner.scanFile(path, mimeType);
                }

                public void onScanCompleted(String scanpath, Uri puri) {
                    // Only the path from the call that created the connection ends it; completions
                    // for other paths leave it connected.
                    if (scanpath.equals(path)) {
                        scanner.disconnect();
                        scanner = null;
                    }
                }
            });
            try {
                scanner.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!scanner.isConnected()) {
                scanner.connect();
            }
            scanner.scanFile(path, mimeType);
        }
    }
}
