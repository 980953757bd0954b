/*
 * Static helpers around the system clipboard: reading and then clearing the first clip's text,
 * clearing, copying text, and cutting a fragment out of a share text. The ClipboardManager is
 * fetched from the first Context passed in and cached in a static field for every later call.
 */
package com.daltalor.app.core.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {


    private static ClipboardManager clipboardManager;

    private static void initManager(Context context) {
        if (clipboardManager == null)
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 获取剪切板里的数据
     */
    public static String takeClipboardText(Context context) {
        // Returns "" when there is no clip, when the first item has no text, or when any call
        // throws.
        String ret = "";
        try {
            initManager(context);
            if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                CharSequence cs = clipboardManager.getPrimaryClip().getItemAt(0).getText();//获取剪切板数据
                if (!TextUtils.isEmpty(cs)) {
                    // The clipboard is emptied only after non-empty text is found, so a second
                    // call sees nothing until new text is copied.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, "")); //清空剪切板
                    ret = cs.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 清空剪贴板
     */
    public static void clearClipboard(Context context) {
        initManager(context);
        // Unlike the other clipboard methods, this one does not catch exceptions, so they reach
        // the caller.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, "")); //清空剪切板
    }


    /**
     * 复制文本到剪贴板
     */
    public static void copyText(Context context, String text) {
        try {
            initManager(context);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the part between "这段描述" and "后到" of a share text, or the text wrapped in "$#$#$" otherwise.
     */
    public static String extractShareContent(String text) {
        // text must be non-null. Both longer markers contain 寳, so the marker test passes whenever
        // 寳 appears. Example: "【A】寳 这段描述XYZ后到B" passes every check and returns "XYZ".
        if (text.startsWith("【")
                && (text.contains("淘♂寳♀") || text.contains("淘寳") || text.contains("寳"))
                && text.contains("】") && text.contains("这段描述") && text.contains("后到")) {
            String[] split = text.split("这段描述");
            // If 这段描述 appears more than once, only the text between its first and second
            // occurrence is searched for 后到.
            String[] split2 = split[1].split("后到");
            return split2[0];
        }
        return "$#$#$" + text + "$#$#$";
    }
}
