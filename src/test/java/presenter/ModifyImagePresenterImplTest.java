/*
 * Checks that ModifyImagePresenterImpl never holds more than nine images. The list starts from the
 * IMAGE_LIST extra and is read back through a CallRecorder whose last call reads as name[args].
 */
package presenter;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import contract.ModifyImageContract;
import thwy.cust.android.CallRecorder;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyImagePresenterImplTest {

    /**
     * Returns the numbers from..to inclusive as strings; for example, images(1, 7) gives "1"
     * through "7".
     */
    private static ArrayList<String> images(int from, int to) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = from; i <= to; i++) images.add(i + "");
        return images;
    }

    @Test
    public void atMostNineImages() {
        CallRecorder view = new CallRecorder();
        ModifyImagePresenterImpl presenter = new ModifyImagePresenterImpl(view.as(ModifyImageContract.ModifyImageView.class));
        presenter.init(new Intent().putStringArrayListExtra("IMAGE_LIST", images(1, 7)));
        presenter.requestAddImage();
        assertEquals("showImageSelectMethodView[]", view.last());
        // Seven plus five would make twelve, so only 8 and 9 fit and x is refused. After 1 is
        // deleted, x fills the ninth slot, as the saved list shows.
        presenter.addImages(images(8, 12));
        presenter.addImage("x");
        presenter.requestAddImage();
        assertEquals("showMsg[最多添加9张图片]", view.last());
        presenter.deleteImage("1");
        presenter.addImage("x");
        presenter.save();
        assertEquals("setResult[[2, 3, 4, 5, 6, 7, 8, 9, x]]", view.last());
    }
}
