/*
 * Starts image selection for RegisterActivity from the entry chosen in a dialog. Results return to
 * the activity with request code 20 for the gallery and 21 for the camera. For the camera, the
 * photo is written to the file whose URI is left in activity.outputFileUri, where it stays for the
 * activity to read when code 21 comes back.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

import java.io.File;

class PhotoPickerListener implements DialogInterface.OnClickListener {

    final RegisterActivity activity;

    PhotoPickerListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // first item picks an image from the gallery, any other takes a photo with the camera
        if (which == 0) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(
                    Intent.createChooser(galleryIntent,
                            activity.getText(R.string.label_select_img)),
                    20);
        } else {
            try {
                // The photo always goes to the same file, chat/photo.jpg under external storage,
                // so each capture replaces the previous one.
                File imageStorageDir = new File(Environment.getExternalStorageDirectory(), "chat");
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                File image = new File(imageStorageDir, "photo.jpg");
                // The camera app receives a content URI from FileProvider rather than a file path,
                // and the authority string has to match the provider declared for the app.
                activity.outputFileUri = FileProvider.getUriForFile(activity, "com.ixnonix.fizzybeijingnights.android.provider", image);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.outputFileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, 21);
            } catch (Exception e) {
                // Any failure in this branch, such as unavailable storage or a path that the
                // provider does not cover, ends here with a toast and no camera launch.
                Toast.makeText(activity, "Error occured. Please try again later.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
