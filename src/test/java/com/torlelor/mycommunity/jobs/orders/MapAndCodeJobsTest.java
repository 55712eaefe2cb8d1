/*
 * Drives two utility screens under Robolectric and checks what they hand back. The first test
 * types a query into the map picker and idles the main looper so the search reply lands. It then
 * checks the picker's list against the adapter, confirms the choice, and reads the result code and
 * the location and address extras set on the result. The second test makes a QR image from typed
 * text and decodes its pixels with ZXing to prove the round trip. It then grants permissions,
 * starts the scanner, hands the scanned value back through receiveResult and checks the shown
 * text.
 */
package com.torlelor.mycommunity.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MapAddressActivity;
import com.torlelor.mycommunity.activity.QRcodeUseActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The map location picker other jobs open, and the QR tool. */
@RunWith(RobolectricTestRunner.class)
public class MapAndCodeJobsTest {

    @Test
    public void aSearchedPlaceIsPickedAsAddressAndLngLat() {
        // setup() runs create, start and resume, so the views exist before findViewById is called.
        MapAddressActivity map = Robolectric.buildActivity(MapAddressActivity.class).setup().get();
        ((EditText) map.findViewById(R.id.input_edittext)).setText("西湖");
        map.findViewById(R.id.btn_search).performClick();
        // The search reply arrives as looper work, so one second of looper time is idled to let it
        // and any delayed step run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView places = map.findViewById(R.id.listView);
        assertEquals("西湖文化广场", map.list.get(0).getTitle());
        // The activity's own list and the ListView adapter must agree in size, which shows the
        // adapter was filled from that same data.
        assertEquals(map.list.size(), places.getAdapter().getCount());

        map.findViewById(R.id.right_textView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity shadow = shadowOf(map);
        assertEquals(1024, shadow.getResultCode());
        // The location extra is longitude then latitude joined by a semicolon, as in
        // 120.1645;30.279.
        assertEquals("120.1645;30.279", shadow.getResultIntent().getStringExtra("location"));
        assertEquals("浙江省杭州市下城区朝晖街道中山北路580号西湖文化广场", shadow.getResultIntent().getStringExtra("address"));
    }

    @Test
    public void theQrToolEncodesTypedTextAndShowsAScannedOne() throws Exception {
        QRcodeUseActivity tool = Robolectric.buildActivity(QRcodeUseActivity.class).setup().get();
        ((EditText) tool.findViewById(R.id.edit_address)).setText("SQ201906060003");
        tool.findViewById(R.id.btn_generate_QR_code).performClick();
        // The generated image is read straight from the ImageView's BitmapDrawable, so any other
        // drawable type there makes this cast throw.
        Bitmap code = ((BitmapDrawable) ((ImageView) tool.findViewById(R.id.image_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // getPixels fills ARGB ints row by row with a stride equal to the width.
        // RGBLuminanceSource turns them into luminance, and HybridBinarizer turns that into the
        // black and white matrix QRCodeReader decodes.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("SQ201906060003", new QRCodeReader().decode(image).getText());

        // Permissions are granted on the application shadow before the scan tap, and the looper is
        // idled so any queued work runs first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        tool.findViewById(R.id.btn_san).performClick();
        // The recorded intent is kept because the same intent is passed back in receiveResult, so
        // the tool's result handler sees its own request.
        ShadowActivity.IntentForResult scan = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is built from the tool's scan intent, with codedContent set to 7003, the
        // value the result must carry.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent.putExtra("codedContent", "7003")).setup().get();
        // the stand-in scanner: the scanned text, then 确定
        ((ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Result code and intent are copied from the scanner to the tool by hand, since activities
        // built separately with Robolectric do not pass results to each other.
        shadowOf(tool).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The shown text is the prefix 扫描结果为： followed by the scanned value.
        assertEquals("扫描结果为：7003", ((TextView) tool.findViewById(R.id.result)).getText().toString());
    }
}
