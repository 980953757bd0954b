/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo in its center. createQrCode
 * encodes the content, copies the module matrix into an ARGB pixel array and, when a logo is
 * given, hands the result to overlayBitmap, which draws code and scaled logo onto a new bitmap.
 * Failures are logged and come back as null.
 */
package com.daltalor.app.core.qrshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {

    /**
     * 创建二维码图片
     *
     * @param content 二维码内容
     * @param width 图片宽度
     * @param height 图片高度
     * @param logoBm 中间logo图片
     *
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logoBm) {
        // Null or empty content returns null before any encoding.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (content.length() < 1) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H tolerates about 30% damaged modules, which leaves room for the logo covering
            // the middle.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone, not ZXing's default four, leaves more of the image to the
            // code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    hints);

            // Row-major layout: pixel (x, y) sits at y * width + x, so x 3, y 2 in a 100-wide
            // image is index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        // Light modules are fully transparent rather than white, so the code shows
                        // whatever is behind it.
                        pixels[y * width + x] = 0x00ffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBm != null) {
                bitmap = overlayBitmap(bitmap, logoBm);
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将两张图片叠加
     */
    protected static Bitmap overlayBitmap(Bitmap qrCodeBm, Bitmap logoBm) {
        if (qrCodeBm == null) {
            return null;
        }
        if (logoBm == null) {
            return qrCodeBm;
        }
        int qrCodeWidth = qrCodeBm.getWidth();
        int qrCodeHeight = qrCodeBm.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();
        // A zero-size code gives null, while a zero-size logo returns the code unchanged.
        if (qrCodeWidth == 0 || qrCodeHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrCodeBm;
        }
        //logo图片的宽高一般设置为二维码图片的宽高的 1/5
        float logoScaleSize = 1.0f * qrCodeWidth / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrCodeBm, 0, 0, null);
            // The same factor on both axes keeps the logo's aspect; a 500-px code and a 200-px
            // logo give 500 / 5 / 200 = 0.5, drawing the logo 100 px wide.
            canvas.scale(logoScaleSize, logoScaleSize, qrCodeWidth / 2, qrCodeHeight / 2);
            // The offsets center the unscaled logo, and because the scale pivots on the image
            // center it stays centered after scaling.
            canvas.drawBitmap(logoBm, (qrCodeWidth - logoWidth) / 2, (qrCodeHeight - logoHeight) / 2,
                    null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
