/*
 * Image-sending helpers for the chat screen, plus a dialog sizer. A picked or captured image URI
 * is resolved to a file path, then compressAndSendImage downsamples it to the screen size, fixes
 * its rotation, rewrites non-GIF files as JPEG in place and checks the 3 MB limit before sending.
 * The local message and the upload share the timestamp string tim, which the upload callback posts
 * back to the same Handler so progress and results can be matched to the message. Errors are shown
 * as centered toasts rather than thrown.
 */
package com.sobot.chat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.ChatApi;
import com.sobot.chat.api.model.ZhiChiInitModeBase;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;
import com.sobot.chat.widget.ExitDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class ChatImageUtils {

    /**
     * 提示是否退出当前会话
     */
    public static void showSelectPicDialog(final SobotChatActivity activity,
                                           View.OnClickListener clickListener) {
        // The side margin is 80 px only when the screen height is exactly 480 px, else 120; on a
        // 720 px wide screen the dialog becomes 600 px wide.
        int width = 0;
        int height = ScreenUtils.getScreenHeight(activity);
        if (height == 480) {
            width = 80;
        } else {
            width = 120;
        }
        final ExitDialog dialog = new ExitDialog(activity, activity);
        // The listener finishes the activity on button 0 and dismisses the dialog for any button.
        dialog.setOnDialogClickListener(new ExitDialogListener(activity, dialog));
        dialog.show();

        // 设置dialog的宽度
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() - width; // 宽度设置为屏幕宽度减去边距
        dialog.getWindow().setAttributes(p); // 设置生效
    }

    /**
     * 拍照发送图片
     */
    public static void sendImageFromUri(Context context, Handler handler,
                                        Uri uri, ZhiChiInitModeBase initModeBase, String appKey, ChatApi api) {

        ContentResolver resolver = context.getContentResolver();
        // A content URI yields a cursor whose DATA column holds the file path; a null cursor sends
        // control to the plain file branch below.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index > -1) {

                // An empty cursor gives null, and the literal text "null" is treated the same way
                // as a missing path.
                String filePath = cursor.moveToFirst() ? cursor.getString(index) : null;
                // The cursor is closed in both index branches before toasting or sending.
                cursor.close();
                if (filePath == null || filePath.equals("null")) {
                    Toast toast = Toast.makeText(context, "\u627e\u4e0d\u5230\u56fe\u7247",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The current millisecond time becomes the message id that later handler
                    // messages carry.
                    String tim = System.currentTimeMillis() + "";
                    // Type 0 posts a local image message before uploading; the file branch uses
                    // type 1, which only uploads.
                    compressAndSendImage(0, tim, filePath,
                            initModeBase.getCid(), initModeBase.getUid(),
                            handler, context, appKey, api);
                }
            } else {
                cursor.close();
                Toast toast = Toast.makeText(context, "\u6253\u5f00\u56fe\u7247\u51fa\u9519",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } else {
            // 空的, 说明是 file://
            File file = new File(uri.getPath());
            if (file.exists()) {
                String tim = System.currentTimeMillis() + "";
                compressAndSendImage(1, tim, file.getAbsolutePath(),
                        initModeBase.getCid(), initModeBase.getUid(), handler,
                        context, appKey, api);
            } else {
                Toast toast = Toast.makeText(context, "\u627e\u4e0d\u5230\u56fe\u7247",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

    }

    /**
     * Two-pass decode: read only the bounds, pick inSampleSize from the screen size, then decode
     * the sampled bitmap.
     */
    public static void compressAndSendImage(int sendType, String tim, String filepath,
                                            String cid, String uid, Handler handler, Context context,
                                            String appkey, ChatApi api) {
        LogUtils.i("filepathaaaaa:" + filepath);
        LogUtils.i("filepathaaaaa:" + new File(filepath).exists());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 解码图片
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the returned bitmap is null; only opts.outWidth and
        // outHeight are filled.
        Bitmap bitmap = BitmapFactory.decodeFile(filepath, opts);
        // 得到屏幕的宽和高
        WindowManager wm = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        int screenwidth = wm.getDefaultDisplay().getWidth();
        int srceenheight = wm.getDefaultDisplay().getHeight();
        // 计算缩放比例
        opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts,
                screenwidth, srceenheight);
        // 再次解码图片
        opts.inJustDecodeBounds = false;
        // A null result here, such as for an unreadable or non-image file, leads to the format
        // error toast.
        bitmap = BitmapFactory.decodeFile(filepath, opts);
        // 旋转角度
        if (bitmap != null) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, BitmapUtils.readPictureDegree(filepath));
            // Non-GIF files are overwritten at the same path with a JPEG at quality 80, so the
            // source file itself changes; GIFs keep their bytes.
            if (!filepath.endsWith(".gif") && !filepath.endsWith(".GIF")) {
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(filepath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Size is read after the rewrite, so the 3 * 1024 * 1024 = 3,145,728 byte limit
            // applies to the compressed file.
            long length = FileSizeUtils.getFileSize(filepath);
            DecimalFormat df = new DecimalFormat("#.00");
            if (length < 3 * 1024 * 1024) {

                // A sendType other than 0 or 1 passes the size check but sends nothing.
                if (sendType == 0) {
                    sendImageMessage(filepath, handler, tim);
                    uploadImage(cid, uid, filepath, handler, tim, appkey,
                            api);
                } else if (sendType == 1) {
                    uploadImage(cid, uid, filepath, handler, tim, appkey,
                            api);
                }

            } else {
                Toast toast = Toast.makeText(context, "\u56fe\u7247\u5927\u5c0f\u9700\u5c0f\u4e8e3M",
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 10);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(context, "\u56fe\u7247\u683c\u5f0f\u9519\u8bef",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 10);
            toast.show();
        }
    }

    /**
     * Builds a local message whose answer text is the file path, whose id is tim and whose sender
     * type is "6", and posts it to the handler with what 6.
     */
    public static void sendImageMessage(String path, Handler handler, String tim) {
        ZhiChiMessageBase base = new ZhiChiMessageBase();
        ZhiChiReplyAnswer answer = new ZhiChiReplyAnswer();
        answer.setMsg(path);
        base.setAnswer(answer);
        base.setId(tim);
        base.setSenderType("6");
        Message handlerMessage = new Message();
        handlerMessage.what = 6;
        handlerMessage.obj = base;
        handler.sendMessage(handlerMessage);
    }

    /**
     * Upload progress and results return through ImageUploadCallback, keyed by tim, on the same
     * handler.
     */
    public static void uploadImage(String cid, String uid, final String path,
                                   final Handler handler, final String tim, String appkey, ChatApi api) {
        LogUtils.i("sobot---" + path);
        api.sendPicture(
                cid, uid, path, appkey, new ImageUploadCallback(tim, handler)
        );
    }

}
