/*
 * Dialog that renders the constructor's content string as a QR code. onCreate inflates the layout
 * and sets the bitmap from createQrBitmap. createQrBitmap encodes the text with ZXing into a bit
 * matrix and paints the set modules opaque black on a transparent ARGB bitmap.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.landevel.taotao.R;

public class QrCodeDialog extends Dialog {

    private Context context;
    private ImageView iconView;
    private String content;

    public QrCodeDialog(Context context, String content) {
        super(context);

        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_qr_code);

        // Set here, so an outside tap cancels the dialog once it is created.
        this.setCanceledOnTouchOutside(true);
        iconView = (ImageView) findViewById(R.id.icon);
        // If encoding fails, the trace is printed and the image view is left without a bitmap.
        try {
            iconView.setImageBitmap(createQrBitmap(content));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public Bitmap createQrBitmap(String content) throws WriterException {
        // The requested size; the encoder decides the final matrix size.
        int width = 400;
        int height = 400;
        int blackColor = 0xFF000000;

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height);

        // Reading the size back keeps the pixel array and the bitmap in step with the matrix
        // actually produced.
        width = matrix.getWidth();
        height = matrix.getHeight();

        // Entries never set stay 0, which is fully transparent in ARGB_8888. Only cells where
        // matrix.get(x, y) is true become opaque black.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if(matrix.get(x, y)) {
                    // The array is row-major: with width 400, cell x 3, y 2 lands at index 803.
                    pixels[y * width + x] = blackColor;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because each row of the array is packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
