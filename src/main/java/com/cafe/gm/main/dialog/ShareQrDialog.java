/*
 * Encodes the URL passed to newInstance as a QR code when the view is created. It draws the code
 * into a square bitmap whose side is a dimension resource, one pixel per matrix cell. If encoding
 * fails, the image stays empty and the layout still shows.
 */
package com.cafe.gm.main.dialog;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码名片: shows the QR code of the shared link.
 */
public class ShareQrDialog extends DialogFragment {

    /**
     * Kept in the arguments Bundle, so the URL survives the dialog being recreated.
     */
    public static ShareQrDialog newInstance(String url) {
        ShareQrDialog dialog = new ShareQrDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_qr, container, false);
        // getDimension gives pixels as a float; the cast drops the fraction.
        int size = (int) getResources().getDimension(R.dimen.dimen_2_170);
        ImageView qrImage = (ImageView) view.findViewById(R.id.iv_share_qr);
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 hint, so non-ASCII characters in the URL encode correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bm = new QRCodeWriter().encode(getArguments().getString("url"),
                    BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major: with size 340, cell (x=2, y=1) lands at index 1 * 340 + 2 = 342.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // A set bit is a dark module.
                    pixels[y * size + x] = bm.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrImage.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // Only WriterException is caught.
            e.printStackTrace();
        }
        return view;
    }
}
