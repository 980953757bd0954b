/*
 * Checks the core helpers, one concern per test: QR encoding (verified by decoding with ZXing's
 * reader), clipboard reading and share-text extraction, dialog click routing, the status and JSON
 * response callbacks, price formatting, and the share chooser. The callback test feeds raw JSON
 * strings and errors to onResponse and onError. It then compares the ordered trace of callbacks
 * they produced as one string. Dialogs need a real activity, so one GuideActivity is built for
 * them; the other tests use Robolectric's application.
 */
package com.daltalor.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.clipboard.ClipboardUtils;
import com.daltalor.app.core.dialog.ConfirmDialog;
import com.daltalor.app.core.dialog.ExitDialog;
import com.daltalor.app.core.net.JsonCallback;
import com.daltalor.app.core.qrshare.QrCodeUtil;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.dialog.DialogListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilTest {

    @Test
    public void qrCodeDecodesBackToItsText() throws Exception {
        // Encodes a URL into a 300 by 300 bitmap, with null as the last argument.
        Bitmap qr = QrCodeUtil.createQrCode("https://s.click.taobao.com/abc", 300, 300, null);
        // getPixels copies ARGB ints row by row with a stride of 300, the layout
        // RGBLuminanceSource expects for a 300-wide image.
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        // The decoded text must equal the input.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals("https://s.click.taobao.com/abc", new QRCodeReader().decode(image).getText());
        // Empty text yields null instead of a bitmap.
        assertNull(QrCodeUtil.createQrCode("", 300, 300, null));
    }

    @Test
    public void clipboardIsReadOnceAndShareTextIsExtracted() {
        ClipboardUtils.copyText(RuntimeEnvironment.getApplication(), "hello");
        // The first take returns the copied text. The second returns "" because the clip has
        // already been taken.
        assertEquals("hello", ClipboardUtils.takeClipboardText(RuntimeEnvironment.getApplication()));
        assertEquals("", ClipboardUtils.takeClipboardText(RuntimeEnvironment.getApplication()));
        // From a share message, only the item text "好物" is extracted. Text without that framing
        // comes back wrapped in the $#$#$ marker on both sides.
        assertEquals("好物", ClipboardUtils.extractShareContent("【淘寳】复制这段描述好物后到淘宝"));
        assertEquals("$#$#$plain$#$#$", ClipboardUtils.extractShareContent("plain"));
    }

    @Test
    public void dialogClicksReachTheListenerByTag() {
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ExitDialog dialog = new ExitDialog(activity);
        List<Object> tags = new ArrayList<>();
        // One-element arrays let the anonymous listener set values that the test reads afterwards.
        boolean[] shown = {false};
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                shown[0] = true;
            }

            @Override
            public void onClick(View view) {
                // Records each clicked view's tag, so the list order shows which buttons were hit.
                tags.add(view.getTag());
            }
        });
        dialog.show();
        // onShow has run only after the main looper is idled.
        DaoTest.idle();
        assertTrue(dialog.isShowing());
        assertTrue(shown[0]);
        dialog.contentView.findViewById(R.id.d_exit_tb_close).performClick();
        dialog.contentView.findViewById(R.id.d_exit_tb_sure).performClick();
        // The close button carries tag 0 and the confirm button tag 1, in click order.
        assertEquals(0, tags.get(0));
        assertEquals(1, tags.get(1));

        ConfirmDialog confirm = new ConfirmDialog(activity, "确定不再逛一会了吗？");
        confirm.show();
        // A latest dialog being recorded confirms the confirm dialog went through Dialog.show.
        assertNotNull(ShadowDialog.getLatestDialog());
        confirm.contentView.findViewById(R.id.d_base_cancel).performClick();
        // Pressing cancel dismisses the confirm dialog.
        assertTrue(!confirm.isShowing());
        // Called only to check that it runs with this activity and 0 without throwing.
        EventTracker.trackAppLifecycle(activity, 0);
    }

    @Test
    public void statusAndJsonCallbacksBranchOnTheCode() {
        List<String> seen = new ArrayList<>();
        StatusCallback status = new StatusCallback() {
            @Override
            public void onSuccess(String data) {
                seen.add("ok:" + data);
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.add(code + ":" + e.getMessage());
            }

            @Override
            public void onTimeout() {
                seen.add("timeout");
            }
        };
        // Code 1 calls onSuccess with "data". Code 2 fails with its msg. When both message and msg
        // are present, as for code 3, message wins.
        status.onResponse("{\"code\":1,\"data\":\"d\"}", 0);
        status.onResponse("{\"code\":2,\"msg\":\"m\"}", 0);
        status.onResponse("{\"code\":3,\"message\":\"first\",\"msg\":\"m\"}", 0);
        // A body that parses to null fails with code -1 and "response is null.".
        status.onResponse("null", 0);
        // A SocketTimeoutException gives onFailure with code 7 and its message, then onTimeout, in
        // that order.
        status.onError(null, new SocketTimeoutException("timeout"), 7);
        // A plain IOException gives only onFailure, and its message is null.
        status.onError(null, new java.io.IOException(), 8);
        assertEquals("[ok:d, 2:m, 3:first, -1:response is null., 7:timeout, timeout, 8:null]", seen.toString());

        seen.clear();
        JsonCallback json = new JsonCallback() {
            @Override
            public void onSuccess() {
                seen.add("ok");
            }

            @Override
            public void onLink(String mobile, String url) {
                seen.add(mobile + "|" + url);
            }

            @Override
            public void onFailure(int code, Exception e) {
                // The exception may be null, so its message is read only when one is present.
                seen.add(code + ":" + (e == null ? null : e.getMessage()));
            }
        };
        json.onResponse("{\"code\":1}", 0);
        // Code 0 carries data that is itself a JSON string. Its mobile_url and url fields reach
        // onLink.
        json.onResponse("{\"code\":0,\"data\":\"{\\\"mobile_url\\\":\\\"m\\\",\\\"url\\\":\\\"u\\\"}\"}", 0);
        // Any other code without a message fails with "no message!".
        json.onResponse("{\"code\":5}", 0);
        // A null exception reaches onFailure unchanged, so the trace shows "4:null".
        json.onError(null, null, 4);
        assertEquals("[ok, m|u, 5:no message!, 4:null]", seen.toString());
    }

    @Test
    public void priceTextAndCouponPrice() {
        // 9.90f prints as "9.9" with no trailing zero, and 10.0 prints as "10" with no decimals.
        assertEquals("9.9", PriceFormatter.format(9.90f));
        assertEquals("10", PriceFormatter.format(10.0));
        // 12.9 minus a 10 coupon gives 2.9, compared within 0.0001 because float subtraction is
        // inexact.
        assertEquals(2.9f, PriceFormatter.getCouponPrice(12.9f, 10f), 0.0001f);
        // A coupon larger than the price gives 0 instead of a negative price.
        assertEquals(0f, PriceFormatter.getCouponPrice(5f, 10f), 0f);
    }

    @Test
    public void sharingToWeChatFromTheApplicationStartsTheChooser() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installs a package named com.tencent.mm in the shadow package manager so it is present
        // for the share call.
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).installPackage(weChat);
        // Called with the Application rather than an activity and with a null second argument. The
        // next started activity must be a chooser.
        com.daltalor.app.core.qrshare.ShareUtil.shareToWeChat(app, null, true);
        assertEquals(android.content.Intent.ACTION_CHOOSER, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getAction());
    }
}
