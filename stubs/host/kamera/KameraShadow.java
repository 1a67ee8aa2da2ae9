// Stand-in for the phone's camera device: a Robolectric shadow of android.hardware.Camera, registered
// for every run in robolectric.properties. Robolectric's own emulation hands takePicture an empty
// array; this one hands the JPEG callback a real small JPEG of one solid colour.
package kamera;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

@Implements(Camera.class)
public class KameraShadow extends ShadowCamera {

    @RealObject
    private Camera kamera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(jpeg(), kamera);
        }
    }

    /** A 640x480 JPEG, all one green. */
    public static byte[] jpeg() {
        BufferedImage resim = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = resim.createGraphics();
        g.setColor(new Color(0x2E7D32));
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ByteArrayOutputStream cikti = new ByteArrayOutputStream();
        try {
            ImageIO.write(resim, "jpg", cikti);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cikti.toByteArray();
    }
}
